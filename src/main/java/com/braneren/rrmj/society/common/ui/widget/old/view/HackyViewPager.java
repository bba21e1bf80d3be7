/*
 * A ViewPager that treats an IllegalArgumentException thrown while intercepting touches as no
 * interception, and that can animate itself between a thumbnail rectangle and full size. Opening
 * is deferred: startOpenAnimator sets a flag that the next onLayout consumes, so getWidth and
 * getHeight hold laid-out values when the scale ratios are computed. Closing starts at once. Both
 * animations read mThumbRect and mShadowView, so setThumbLocation and setShadowView must be called
 * first; one shared listener is attached to each run.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * 扩展ViewPager，拦截触摸事件时捕获IllegalArgumentException
 */
public class HackyViewPager extends ViewPager {

	private static final String TAG = "HackyViewPager";

	/**
	 * Its left and top become translation offsets, and its width and height are divided by this
	 * view's size to get the start or end scale.
	 */
	private Rect mThumbRect;

	public HackyViewPager(Context context) {
		this(context, null);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mOpenAnimatorFlag = false;
		mAnimatorListener = null;
		// Pivot at the top-left corner, so after scaling, the translation places that corner at
		// the thumbnail's left and top.
		setPivotX(0);
		setPivotY(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			// Any IllegalArgumentException from the superclass is logged and this returns false,
			// so the touch passes to the children.
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Set by startOpenAnimator and consumed by the next onLayout.
	 */
	private boolean mOpenAnimatorFlag;
	private Animator.AnimatorListener mAnimatorListener;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs after super.onLayout so the size is known; the flag is cleared first so later
		// layouts don't restart the animation.
		if (mOpenAnimatorFlag) {
			mOpenAnimatorFlag = false;
			startOpenAnimatorLocal();
		}
	}

	public void setThumbLocation(Rect thumbRect) {
		mThumbRect = thumbRect;
	}

	private void startOpenAnimatorLocal() {
		AnimatorSet set = new AnimatorSet();
		// The shadow is made visible before it fades in from 0 to 1.
		mShadowView.setVisibility(VISIBLE);
		ObjectAnimator shadowAnimator = ObjectAnimator.ofFloat(mShadowView,
				"alpha", 0, 1);
		ObjectAnimator animatorX = ObjectAnimator.ofFloat(this,
				"translationX"
				, mThumbRect.left, 0);
		ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "translationY",
				mThumbRect.top, 0);
		// A 200-pixel-wide thumbnail in a 1000-pixel-wide pager starts at scale 0.2 and grows to
		// 1.
		ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(this, "scaleX",
				mThumbRect.width() * 1f / getWidth(), 1);
		ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(this, "scaleY",
				mThumbRect.height() * 1f / getHeight(), 1);

		Animator alpha = ObjectAnimator.ofFloat(this, "alpha", 0, 1);
		alpha.setInterpolator(new AccelerateInterpolator());

		set.playTogether(shadowAnimator,animatorX, animatorY, animatorScaleX,
				animatorScaleY, alpha
		);
		
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		// All six animators run together over 400 ms.
		set.setDuration(400);
		if (mAnimatorListener != null) {
			set.addListener(mAnimatorListener);
		}
		set.start();
	}
	
	
	
	/**
	 * The reverse of the open animation; it starts immediately, so the view must already be laid
	 * out.
	 */
	private void startCloseAnimatorLocal() {
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator shadowAnimator = ObjectAnimator.ofFloat(mShadowView,
				"alpha", 1, 0);
		ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "translationX",
				0, mThumbRect.left);
		ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "translationY",
				0, mThumbRect.top);
		ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(this, "scaleX",
				1, mThumbRect.width() * 1f / getWidth());
		ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(this, "scaleY",
				1, mThumbRect.height() * 1f / getHeight());

		Animator alpha = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
		alpha.setInterpolator(new DecelerateInterpolator());
		set.playTogether(shadowAnimator,animatorX, animatorY, animatorScaleX,
				animatorScaleY, alpha
		);
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		set.setDuration(400);
		if (mAnimatorListener != null) {
			set.addListener(mAnimatorListener);
		}
		set.start();
	}

	private View mShadowView;

	public void setShadowView(View shadowView) {
		mShadowView = shadowView;
	}

	public void startOpenAnimator() {
		// Only sets the flag; nothing here requests a layout, so the animation starts at the next
		// layout pass.
		mOpenAnimatorFlag = true;
	}

	public void startCloseAnimator() {
		startCloseAnimatorLocal();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public void setOnAnimatorListener(Animator.AnimatorListener listener) {
		// The same listener is attached to both the open and close animator sets.
		this.mAnimatorListener = listener;
	}

}
