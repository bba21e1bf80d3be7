/*
 * A LinearLayout holding ad platform name constants and, from its one-argument constructor, a
 * context.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {
    private final String platformRrmj = "RRMJ";
    private final String platformWyyd = "WYYD";
    private final String platformGdt = "GDT";
    private final String platformAdmob = "ADMOB";
    private final String platformInmobi ="INMOBI";
    private Context context;


    public AdView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * This constructor leaves context null.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

}
