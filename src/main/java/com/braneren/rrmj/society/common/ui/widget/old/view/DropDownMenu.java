/*
 * Vertical filter menu built in code. It has a horizontal tab row at index 0, a 1 dp divider at
 * index 1 and a full-size FrameLayout for dropdown content at index 2. Colours, text size and
 * resources come from DropDownMenu attributes, each falling back to its field's initial value.
 * selectedTab, which is -1 when nothing is selected, decides which tab setTabText renames.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

/**
 * 顶部可实现下拉筛选效果的dropDownView
 */

public class DropDownMenu extends LinearLayout {

    // 选中的tab位置，-1表示未选中
    private int selectedTab = -1;

    /**
     * 顶部菜单布局
     */
    private LinearLayout tabLayout;

    private FrameLayout contentContainer;

    /**
     * tab选中颜色
     */
    private int tabSelectedColor = 0xff890c85;

    private int tabIconRes;

    private int tabBackgroundRes;


    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        // Attribute index 0 is not read. The field defaults declared below the constructors are
        // already in place here, because Java runs all field initializers before the constructor
        // body.
        int textColor = a.getColor(1, tabTextColor);
        tabTextColor = textColor;
        tabSelectedColor = a.getColor(2, tabSelectedColor);
        menuTextColor = a.getColor(3, menuTextColor);
        // Defaults to opaque white and is used as the tab row's background rather than stored.
        int middleLineColor = a.getColor(4, 0xffffffff);
        maskColor = a.getColor(5, maskColor);

        // The default of 14 is passed as a pixel size, not scaled by density.
        tabTextSize = a.getDimensionPixelSize(6, tabTextSize);

        tabIconRes = a.getResourceId(7, tabIconRes);
        tabBackgroundRes = a.getResourceId(8, tabBackgroundRes);
        a.recycle();

        //顶部tab
        tabLayout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tabLayout.setOrientation(HORIZONTAL);
        tabLayout.setBackgroundColor(middleLineColor);
        tabLayout.setLayoutParams(params);

        addView(tabLayout, 0);
        //中间灰

        View middleLine = new View(getContext());

        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, getResources().getDisplayMetrics());

        // 1 dp converted to pixels and rounded to the nearest whole pixel: at density 2.75, 2.75 +
        // 0.5 = 3.25 truncates to 3 px.
        LinearLayout.LayoutParams heightParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (px + 0.5));
        middleLine.setLayoutParams(heightParams);

        middleLine.setBackgroundResource(R.drawable.shape_drop_down_menu);
        addView(middleLine,1);

        contentContainer = new FrameLayout(context);
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addView(contentContainer, 2);

    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context) {
        this(context, null);
    }

    private int tabTextColor = 0xffcccccc;

    /**
     * 菜单不选中颜色
     */
    private int menuTextColor = 0xff111111;
    /**
     * 遮罩颜色
     */
    private int maskColor = 0x88888888;
    private int tabTextSize = 14;

    /**
     * 设置title文字
     */
    public void setTabText(String text) {
        // With no tab selected (-1) the call does nothing; otherwise the child at selectedTab must
        // be a TextView.
        if (selectedTab != -1) {
            ((TextView) (tabLayout.getChildAt(selectedTab))).setText(text);
        }
    }

    /**
     * 设置tab是否可点击
     */
    public void setTabClickable(boolean clickable) {
        // Steps by two, so only children at even indices change; with five children, indices 0, 2
        // and 4 are touched.
        for (int i = 0; i < tabLayout.getChildCount(); i += 2) {
            View view = tabLayout.getChildAt(i);
            view.setClickable(clickable);
        }
    }
}
