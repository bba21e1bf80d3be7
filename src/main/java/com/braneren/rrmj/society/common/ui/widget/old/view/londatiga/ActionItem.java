package com.braneren.rrmj.society.common.ui.widget.old.view.londatiga;

/**
 * One entry of a QuickAction menu: the id reported on click and the title shown.
 */
public class ActionItem {

    private final int actionId;
    private String title;
    private final int iconResId;

    public ActionItem(int actionId, String title) {
        this(actionId, title, 0);
    }

    public ActionItem(int actionId, String title, int iconResId) {
        this.actionId = actionId;
        this.title = title;
        this.iconResId = iconResId;
    }

    public int getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }
}
