/*
 * Holds one statistics event: an id, an optional item and a map of extra string values. It has no
 * setters or constructor, so the fields can only be filled reflectively.
 */
package com.braneren.rrmj.society.function.me.main.bean;

import java.util.Map;

/**
 * A statistics event of the "me" screens: event id, optional item and extra values.
 */
public class ActionData {
    private String id;
    private String item;
    private Map<String, String> extern;

    public String getId() {
        return id;
    }

    public String getItem() {
        return item;
    }

    public Map<String, String> getExtern() {
        return extern;
    }
}
