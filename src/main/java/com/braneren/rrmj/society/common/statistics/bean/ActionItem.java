/*
 * One item with a type and optional extra map, used as an entry in ActionEventV2's item list.
 */
package com.braneren.rrmj.society.common.statistics.bean;

import java.util.Map;

public class ActionItem implements IActionEvent {
    private String item;
    private String type;
    private Map<String, String> ext;


    public ActionItem(String item, String type) {
        this.item = item;
        this.type = type;
    }

    public ActionItem(String item, String type, Map<String, String> ext) {
        this(item, type);
        this.ext = ext;
    }

}
