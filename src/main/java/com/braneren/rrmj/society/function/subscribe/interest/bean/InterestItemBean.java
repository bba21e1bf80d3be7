/*
 * One category: id and name have no setters here, while selected starts false and changes only
 * through setSelected, so a picker can track choices.
 */
package com.braneren.rrmj.society.function.subscribe.interest.bean;

/**
 * One interest category of the picker; selected is kept on the client only.
 */
public class InterestItemBean {

    private long id;
    private String name;
    private boolean selected;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
