/*
 * Draws a blurred copy of another view, set with setBlurredView, under a solid overlay colour. On
 * each draw it renders that view into a bitmap shrunk by the downsample factor, blurs it with a
 * RenderScript intrinsic, and draws the result scaled back up at the target's offset. The bitmaps,
 * canvas and allocations are cached between draws and rebuilt when the target's size changes or
 * the dirty flag is set. RenderScript objects are released on detach and recreated on attach.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;

import com.braneren.rrmj.society.R;

public class BlurringView extends View {
	private Context context;
	private ScriptIntrinsicBlur blurScript;
	private View blurredView;
	private Allocation outputAllocation;

	private Canvas inputCanvas;
	private Bitmap inputBitmap;

	private Bitmap outputBitmap;
	private Allocation inputAllocation;
	private RenderScript renderScript;
	private int overlayColor;
	private int blurRadius;
	private int downsampleFactor;
	private int lastWidth;
	private int lastHeight;
	/**
	 * Set by setDownsampleFactor so the next draw rebuilds its buffers even if the target's size
	 * is unchanged.
	 */
	private boolean dirty;

	public BlurringView(Context context) {
		this(context, null);
	}

	public BlurringView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		Resources resources = getResources();
		int blurRadius = resources.getInteger(R.integer.default_blur_radius);
		int downsampleFactor = resources.getInteger(R.integer.default_downsample_factor);
		int overlayColor = resources.getColor(R.color.default_overlay_color);
		renderScript = RenderScript.create(context);
		blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
		// Styled attributes are read by index: 0 for radius, 1 for downsample factor, 2 for
		// overlay colour. The resource defaults apply where an attribute is absent.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PxBlurringView);
		setBlurRadius(ta.getInt(0, blurRadius));
		setDownsampleFactor(ta.getInt(1, downsampleFactor));
		setOverlayColor(ta.getColor(2, overlayColor));
		ta.recycle();
	}

	public void setBlurredView(View blurredView) {
		this.blurredView = blurredView;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// After a detach the script is recreated here, and the stored radius is applied again
		// because a fresh script does not carry it over.
		if (renderScript == null) {
			renderScript = RenderScript.create(context);
			blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
			blurScript.setRadius(blurRadius);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (inputAllocation != null) {
			inputAllocation.destroy();
			inputAllocation = null;
		}
		if (outputAllocation != null) {
			outputAllocation.destroy();
			outputAllocation = null;
		}
		if (blurScript != null) {
			blurScript.destroy();
			blurScript = null;
		}
		if (renderScript != null) {
			renderScript.destroy();
			renderScript = null;
		}
		// Forces the allocations to be rebuilt on the next draw.
		inputCanvas = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (blurredView != null) {
			// Initialize the input bitmap and canvas for the first draw
			boolean isNotton = true;
			int width = blurredView.getWidth();
			int height = blurredView.getHeight();
			if (inputCanvas == null || dirty || lastWidth != width || lastHeight != height) {
				dirty = false;
				lastWidth = width;
				lastHeight = height;
				// Example: width 1080 with factor 8 gives 135, and 135 - 3 + 4 = 136. An exact
				// multiple still grows: 128 becomes 132.
				int scaledWidth = width / downsampleFactor;
				int scaledHeight = height / downsampleFactor;
				// ensure that the bitmap size is a multiple of 4
				scaledWidth = scaledWidth - scaledWidth % 4 + 4;
				scaledHeight = scaledHeight - scaledHeight % 4 + 4;
				// The bitmaps are reallocated only when the scaled size changes, but the canvas
				// and both allocations are rebuilt every time this outer branch runs.
				if (outputBitmap == null
						|| outputBitmap.getWidth() != scaledWidth
						|| outputBitmap.getHeight() != scaledHeight) {
					inputBitmap = Bitmap.createBitmap(
							scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
					if (inputBitmap == null) {
						isNotton = false;
					} else {
						outputBitmap = Bitmap.createBitmap(
								scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
						if (outputBitmap == null) {
							isNotton = false;
						}
					}
				}
				if (isNotton) {
					inputCanvas = new Canvas(inputBitmap);
					// Scaling by 1/factor lets the full-size view draw itself into the small
					// bitmap.
					inputCanvas.scale(1 / (float) downsampleFactor, 1 / (float) downsampleFactor);
					inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap,
							Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
					outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
				}
			}
			if (isNotton) {
				// Copy the view background, or clear the canvas for the blurred view
				Drawable backgroundDrawable = blurredView.getBackground();
				// A ColorDrawable background fills the bitmap with its colour. Any other
				// background, or none, clears it to 0 (transparent) before the view draws into it.
				if (backgroundDrawable != null && backgroundDrawable instanceof ColorDrawable) {
					inputBitmap.eraseColor(((ColorDrawable) backgroundDrawable).getColor());
				} else {
					inputBitmap.eraseColor(0);
				}
				blurredView.draw(inputCanvas);
				// Blur the input bitmap

				inputAllocation.copyFrom(inputBitmap);
				// The blur reads the input allocation and writes into the output allocation, which
				// is then copied back into outputBitmap.
				blurScript.setInput(inputAllocation);
				blurScript.forEach(outputAllocation);
				outputAllocation.copyTo(outputBitmap);
				canvas.save();
				// The offset between the two views' positions lines the blurred image up under the
				// target. Scaling by the factor enlarges the small bitmap back to the target's
				// size.
				canvas.translate(blurredView.getX() - getX(), blurredView.getY() - getY());
				canvas.scale(downsampleFactor, downsampleFactor);
				canvas.drawBitmap(outputBitmap, 0, 0, null);
				canvas.restore();
			}

			// The overlay is painted whenever a target view is set, whether or not the blur ran.
			canvas.drawColor(overlayColor);
		}
	}

	/**
	 * The radius is stored so it can be applied again after a reattach. ScriptIntrinsicBlur only
	 * accepts radii above 0 and up to 25.
	 */
	public void setBlurRadius(int radius) {
		blurRadius = radius;
		if (blurScript != null) {
			blurScript.setRadius(radius);
		}
	}

	public void setDownsampleFactor(int factor) {
		// Zero or a negative value is rejected because onDraw divides the target's size by this
		// factor.
		if (factor <= 0) {
			throw new IllegalArgumentException(
					"Downsample factor must be greater than 0.");
		}
		if (downsampleFactor != factor) {
			downsampleFactor = factor;
			dirty = true;
		}
	}

	public void setOverlayColor(int color) {
		overlayColor = color;
	}
}
