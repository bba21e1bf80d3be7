/*
 * Immutable pair of an action id and a title; QuickAction keeps these and shows each as one menu
 * entry.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view.londatiga;

/**
 * One entry of a QuickAction menu: the id reported on click and the title shown.
 */
public class ActionItem {

    private final int actionId;
    private final String title;

    public ActionItem(int actionId, String title) {
        this.actionId = actionId;
        this.title = title;
    }

    public int getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }
}
