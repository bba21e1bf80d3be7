/*
 * A vertical layout that shows a text child capped to a line count when collapsed, plus a toggle
 * image button that switches between collapsed and expanded by animating the layout's own height.
 * setText sets needsMeasure; the next onMeasure then measures the text uncapped, records its full
 * height, reapplies the cap if collapsed, shows the button and records the collapsed layout
 * height. A click on the text or the button flips collapsed and runs a HeightAnimation, which on
 * each frame writes the layout height and the text's max height and fades the text toward opaque.
 * Touches are intercepted while that animation runs.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

/**
 * 可折叠的文本框
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = ExpandableTextView.class.getSimpleName();
    /**
     * Height of the whole layout with the text capped and the button shown, recorded in onMeasure
     * while collapsed; the collapse animation shrinks back to it.
     */
    private int collapsedHeight;
    /**
     * Full text height at all lines, including the compound paddings; set only when the text
     * overflows the cap.
     */
    private int textHeightWithMaxLines;
    /**
     * Starts true, so the first full measure caps the text and the button shows the expand
     * drawable.
     */
    private boolean collapsed = true;

    /**
     * Line cap for the collapsed state; attribute index 0, default 8.
     */
    private int maxCollapsedLines;
    /**
     * Space between the text's bottom and the layout's bottom (the button and any padding), read
     * after layout; HeightAnimation subtracts it to get the text's max height.
     */
    private int marginBetweenTxtAndBottom;

    protected TextView textView;
    protected ImageButton toggleButton;

    private Drawable expandDrawable;
    private Drawable collapseDrawable;

    /**
     * Set by setText and cleared by onMeasure, so the costly measure pass runs once per text
     * change.
     */
    private boolean needsMeasure;
    /**
     * True from a toggle click until the animation ends; onInterceptTouchEvent returns it.
     */
    private boolean animating;
    private int animationDuration;
    /**
     * Text alpha at the start of an animation, default 0.7; HeightAnimation raises it to 1 by the
     * end.
     */
    private float animationAlpha;

    /**
     * When non-null, onClick stores the new collapsed flag in it under position.
     */
    private SparseBooleanArray collapsedStates;
    private int position;

    private ExpandStateListener stateListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * initAttributes sets VERTICAL, so the text and the button stack; HORIZONTAL is refused.
     */
    @Override
    public void setOrientation(int orientation) {
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    @Override
    public void onClick(View view) {
        new StringBuilder("onClick() .... ").append(toggleButton.getVisibility() != View.VISIBLE);


        // Clicks do nothing unless the text has more lines than the cap, which matches onMeasure
        // leaving the button GONE in that case.
        if (textView.getLineCount() > maxCollapsedLines) {
            new StringBuilder("onClick() .... ").append(toggleButton.getVisibility() != View.VISIBLE);
            // 展开与缩起状态切换
            collapsed = !collapsed;

            toggleButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);

            if (collapsedStates != null) {
                collapsedStates.put(position, collapsed);
            }

            animating = true;
            // Animate摘要或者内容的目标大小
            Animation animation;
            // Expanding grows the layout by the text's missing height: layout 300, text view 200
            // and full text 500 give a target of 300 + 500 - 200 = 600.
            if (collapsed) {
                animation = new HeightAnimation(this, getHeight(), collapsedHeight);
            } else {
                // 动画动作主要是随着textview的高度的变化面变化的。展开：由collapsedheight 展开到 collapsedheight + textHeightWithMaxLines = 展开以后高度
                // textHeightWithMaxLines - textView.getHeight() = 展开以后textview的实际高度-当前的高度
                // 差值就是一个变化的过程
                animation = new HeightAnimation(this, getHeight(), getHeight() + textHeightWithMaxLines - textView.getHeight());
            }

            // Holds the final frame until onAnimationEnd clears it; the layout params height set
            // by the last frame stays.
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // 设置半透明颜色
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        // Below Honeycomb a zero-length AlphaAnimation with fillAfter holds the
                        // same alpha in place of setAlpha.
                        textView.setAlpha(animationAlpha);
                    } else {
                        AlphaAnimation alphaAnimation = new AlphaAnimation(animationAlpha, animationAlpha);
                        alphaAnimation.setDuration(0);
                        alphaAnimation.setFillAfter(true);
                        textView.startAnimation(alphaAnimation);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 清除动画，使布局（例如where the Expand/Collapse button）不变
                    clearAnimation();
                    // Clearing this lets children receive touches again.
                    animating = false;

                    if (stateListener != null) {
                        ExpandStateListener listener = stateListener;
                        TextView textView = ExpandableTextView.this.textView;
                        boolean collapsed = ExpandableTextView.this.collapsed;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // Stops any running height animation first, so only one animation writes the layout
            // height.
            clearAnimation();
            startAnimation(animation);
        }
    }

    /**
     * Returning true sends every touch to this layout, so the text and button cannot be clicked
     * mid-animation.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 处理在动画期间发生的顶层Views的触摸事件
        // 这里拦截操作，处理 顶层view的touch事件
        return animating;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated children need the ids expandable_text and expand_collapse; both get this
        // view as click listener, so tapping the text also toggles.
        textView = (TextView) findViewById(R.id.expandable_text);
        textView.setOnClickListener(this);

        toggleButton = (ImageButton) findViewById(R.id.expand_collapse);
        toggleButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
        toggleButton.setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        new StringBuilder("onMeasure() .... ").append(needsMeasure).append(" , ").append(getVisibility() == View.GONE);


        // mNeedsMeasure : 初始值 ：setText可以改变这个变量
        if (!needsMeasure || getVisibility() == View.GONE) {

            // No new text, or hidden: a plain measure, keeping the current cap and button
            // visibility.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        needsMeasure = false;
        // 我们必须先隐藏展开/收起按钮，否则不能估算每行的高度
        toggleButton.setVisibility(View.GONE);
        // Uncapped, so getLineCount after the next measure reflects the whole text.
        textView.setMaxLines(Integer.MAX_VALUE);

        // 执行第一次测量，如果背后有更多的行数，那么初始化最大的摘要文本就就是最合适的选择（ 只有当有超过maxCollapsedLines行数时 ）
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        new StringBuilder("onMeasure() .... mTv.getLineCount() : ").append(textView.getLineCount()).append(" , ").append(maxCollapsedLines);
        new StringBuilder("onMeasure() .... (mTv.getLineCount() <= mMaxCollapsedLines) : ").append(textView.getLineCount() <= maxCollapsedLines);


        //如果有超过 mMaxCollapsedLines 行以上 则会记录mTextHeightWithMaxLines ，否则简单的什么也不做就好了
        //如果在 mMaxCollapsedLines 行以内，直接显示textview的所有文本就好了，结束测量。

        if (textView.getLineCount() <= maxCollapsedLines) {
            // The text fits within the cap, so the button stays GONE and the text is shown in
            // full.
            return;
        }

        //计算textview显示全部行时的高度（含上下内边距）：textHeightWithMaxLines
        int lineTop = textView.getLayout().getLineTop(textView.getLineCount());
        int compoundPaddingTop = textView.getCompoundPaddingTop();
        // getLineTop at the line count is the bottom of the last line; e.g. 600 plus paddings 10
        // and 10 gives 620.
        textHeightWithMaxLines = textView.getCompoundPaddingBottom() + compoundPaddingTop + lineTop;



        // 如果整体设计的折叠状态时
        //设置mTv最为我们初始化的mMaxCollapsedLines行数,并再次调用measure.
        if (collapsed) {
            // Only the collapsed state is capped; an expanded view keeps all lines.
            textView.setMaxLines(maxCollapsedLines);
        }


        //显示展开/收起按钮
        toggleButton.setVisibility(View.VISIBLE);

        // 重绘测量
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 调整margin，避免操作 具体显示文字以外的空白文字区域
        // textview总高度(hasText.getHeight()) - width(textView.getHeight())  = padding（上下边距）
        if (collapsed) {
            // Posted so it runs after layout, when getHeight values are real; e.g. layout 300 and
            // text 240 give a margin of 60.
            textView.post(new Runnable() {
                @Override public void run() {
                    marginBetweenTxtAndBottom = getHeight() - textView.getHeight();

                }
            });
            // Taken from the second measure pass, with the cap applied and the button visible.
            collapsedHeight = getMeasuredHeight();
        }

    }

    /**
     * 设置展开状态变化的监听
     */
    public void setOnExpandStateChangeListener(@Nullable ExpandStateListener listener) {
        stateListener = listener;
    }

    /**
     * 设置可扩展textView上的文本。
     * <b> Text是 {@link TextView#getText()} 不可用， 使用{@link #getText()} instead</b>
     */
    public void setText(@Nullable CharSequence text) {
        // Forces the next onMeasure to run the full pass for the new text.
        needsMeasure = true;
        // Drops the fixed height left by an earlier height animation.
        clearAnimation();
        // HeightAnimation writes a fixed pixel height into the layout params; this returns to
        // wrap_content so the new text sizes the view.
        if (getLayoutParams() != null) {
            getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        requestLayout();
        textView.setText(text);
        // 不存在文字，隐藏这个view
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Nullable public CharSequence getText() {
        // Before inflation finds the text child this returns an empty string.
        return textView == null ? "" : textView.getText();
    }

    private void initAttributes(AttributeSet attrs) {
        // Read by position within the styleable array: 0 line cap, 1 duration in ms, 2 start
        // alpha, 3 expand drawable, 4 collapse drawable.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxCollapsedLines = typedArray.getInt(0, 8);
        animationDuration = typedArray.getInt(1, 300);
        animationAlpha = typedArray.getFloat(2, 0.7f);
        expandDrawable = typedArray.getDrawable(3);
        collapseDrawable = typedArray.getDrawable(4);

        // Falls back to the bundled holo icons when the attributes give none.
        if (expandDrawable == null) {
            expandDrawable = loadDrawable(getContext(), R.drawable.ic_expand_small_holo_light);
        }
        if (collapseDrawable == null) {
            collapseDrawable = loadDrawable(getContext(), R.drawable.ic_collapse_small_holo_light);
        }

        // Recycled only after every value has been read.
        typedArray.recycle();

        // 强制垂直布局
        setOrientation(LinearLayout.VERTICAL);
        // ExpandableTextView的内容没有初始化之前，应该是不可见的对用户而言
        setVisibility(GONE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable loadDrawable(@NonNull Context context, @DrawableRes int drawableId) {
        Resources resources = context.getResources();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return resources.getDrawable(drawableId, context.getTheme());
        } else {
            return resources.getDrawable(drawableId);
        }
    }

    /**
     * 扩展或摘要状态的回调
     */
    public interface ExpandStateListener {
    }

    /**
     * an animation to change {@link View}'s height
     * 可折叠展开高度动画
     */
    final class HeightAnimation extends Animation {
        private final View view;
        private final int startHeight;
        private final int endHeight;

        /**
         * An inner class, so it reads the enclosing view's animationDuration, textView and
         * marginBetweenTxtAndBottom.
         */
        public HeightAnimation(View v, int startHeight, int endHeight) {
            this.view = v;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animationDuration);
        }

        @Override protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear in interpolated time: start 300, end 600 and time 0.5 give 450.
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            // The text's max height follows the layout minus the bottom margin, so the button
            // keeps its space; 450 - 60 = 390.
            textView.setMaxHeight(newHeight - marginBetweenTxtAndBottom);

            // 在动画的过程中，alpha-value 在 animationAlpha 和 1.0之间改变，当完成扩展或summary
            // 通过透明和不透明状态进行动画
            if (Float.compare(animationAlpha, 1.0f) != 0) {
                // Alpha 0.7 at time 0.5 gives 0.7 + 0.3 * 0.5 = 0.85, reaching 1 at the end; when
                // the start alpha is already 1 this is skipped.
                float alpha = animationAlpha + ((1.0f - animationAlpha) * interpolatedTime);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    textView.setAlpha(alpha);
                } else {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
                    alphaAnimation.setDuration(0);
                    alphaAnimation.setFillAfter(true);
                    textView.startAnimation(alphaAnimation);
                }
            }

            // Writes the layout params directly, so the view must already have them, then
            // relayouts on every frame.
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }

        @Override public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        /**
         * Tells the framework this animation changes the view's bounds.
         */
        @Override public boolean willChangeBounds() {
            return true;
        }
    }

}
