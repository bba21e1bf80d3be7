/*
 * Pre-renders both waves, at default amplitude, level and wave length, into a bitmap the size of
 * the view whenever the size changes. It wraps the bitmap in a BitmapShader that tiles sideways
 * and clamps vertically. Each onDraw then only sets the shader's matrix: a scale about the water
 * line for the current amplitude and wave length, then a sideways translation for the shift. The
 * background is drawn first and the waves over it, in the same circle or square. Only the
 * background shows until setShowWave(true).
 */
package com.braneren.rrmj.society.common.ui.widget.wave;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water seen through a circle or a square: a front and a behind sine wave over a background,
 * drawn from a repeating shader that WaveHelper shifts sideways while the waves swell and ebb.
 */
public class WaveView extends View {

    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    private static final float DEFAULT_AMPLITUDE_RATIO = 0.05f;
    private static final float DEFAULT_WATER_LEVEL_RATIO = 0.5f;
    private static final float DEFAULT_WAVE_LENGTH_RATIO = 1.0f;

    /**
     * These colours are read only when the shader is built, so a change shows at the next
     * createShader.
     */
    public int mFrontWaveColor = 0x28FFFFFF;
    public int mBehindWaveColor = 0x3CFFFFFF;
    public int mBackgroundColor = 0x00000000;
    public BitmapShader mWaveShader;

    private final Matrix mShaderMatrix = new Matrix();
    private final Paint mViewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ShapeType mShapeType = ShapeType.CIRCLE;
    /**
     * False by default, so only the background is drawn until it is turned on.
     */
    private boolean mShowWave;
    private float mAmplitudeRatio = DEFAULT_AMPLITUDE_RATIO;
    private float mWaveLengthRatio = DEFAULT_WAVE_LENGTH_RATIO;
    private float mWaveShiftRatio;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShapeType(ShapeType shapeType) {
        mShapeType = shapeType;
        invalidate();
    }

    public void setWaveLengthRatio(float waveLengthRatio) {
        // This setter does not invalidate, so a new ratio shows at the next draw.
        mWaveLengthRatio = waveLengthRatio;
    }

    public void setShowWave(boolean showWave) {
        mShowWave = showWave;
        invalidate();
    }

    /** Horizontal shift of the waves, as a fraction of the view width (0..1). */
    public void setWaveShiftRatio(float waveShiftRatio) {
        // An unchanged value skips invalidate, so repeated equal values do not force redraws.
        if (mWaveShiftRatio != waveShiftRatio) {
            mWaveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    /** Wave height, as a fraction of the view height. */
    public void setAmplitudeRatio(float amplitudeRatio) {
        if (mAmplitudeRatio != amplitudeRatio) {
            mAmplitudeRatio = amplitudeRatio;
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size needs a new bitmap, because the wave length, amplitude and level are
        // fractions of width and height.
        createShader();
    }

    /**
     * Draws one wave length of both waves at the default amplitude and level into a bitmap that
     * repeats sideways; onDraw scales it to the current amplitude and level.
     */
    public void createShader() {
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is 0, so no shader is made and onDraw draws only the background.
        if (width <= 0 || height <= 0) {
            return;
        }
        // One full sine period spans the width. For example, width 400 gives ω = 2π / 400, so the
        // curve ends where it began and the sideways tiling joins without a step.
        double angularFrequency = 2.0f * Math.PI / DEFAULT_WAVE_LENGTH_RATIO / width;
        // For example, height 400 gives a 20 px amplitude around a water line at y = 200.
        float amplitude = height * DEFAULT_AMPLITUDE_RATIO;
        float waterLevel = height * DEFAULT_WATER_LEVEL_RATIO;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setStrokeWidth(2);

        float[] waveY = new float[width + 1];
        wavePaint.setColor(mBehindWaveColor);
        for (int x = 0; x <= width; x++) {
            waveY[x] = (float) (waterLevel + amplitude * Math.sin(x * angularFrequency));
            // Each column is a vertical line from the wave down to the bottom, filling the water
            // below the curve.
            canvas.drawLine(x, waveY[x], x, height, wavePaint);
        }
        wavePaint.setColor(mFrontWaveColor);
        // The front wave is the same curve read a quarter of the width further along, so it is a
        // quarter period out of phase. The modulo wraps indexes past the end: with width 400 and
        // shift 100, x = 350 reads waveY[450 % 401], which is waveY[49].
        int shift = width / 4;
        for (int x = 0; x <= width; x++) {
            canvas.drawLine(x, waveY[(x + shift) % (width + 1)], x, height, wavePaint);
        }
        // REPEAT lets the shift slide the tile sideways without gaps. CLAMP extends the top and
        // bottom rows when the scaled bitmap does not cover the view's height.
        mWaveShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        mViewPaint.setShader(mWaveShader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        mBackgroundPaint.setColor(mBackgroundColor);
        if (mShowWave && mWaveShader != null) {
            // Restores the shader that an earlier draw with the wave off had removed.
            if (mViewPaint.getShader() == null) {
                mViewPaint.setShader(mWaveShader);
            }
            // Scales about the default water line at y = height / 2, so the level stays put while
            // the waves grow or shrink. For example, an amplitude ratio of 0.025 gives a vertical
            // scale of 0.5, halving the wave height.
            mShaderMatrix.setScale(mWaveLengthRatio / DEFAULT_WAVE_LENGTH_RATIO,
                    mAmplitudeRatio / DEFAULT_AMPLITUDE_RATIO, 0, height * DEFAULT_WATER_LEVEL_RATIO);
            // The translation comes after the scale, so it is in view pixels. For example, ratio
            // 0.25 on a 400 px view moves the waves 100 px to the right.
            mShaderMatrix.postTranslate(mWaveShiftRatio * width, 0);
            mWaveShader.setLocalMatrix(mShaderMatrix);
        } else {
            mViewPaint.setShader(null);
        }
        if (mShapeType == ShapeType.CIRCLE) {
            // Uses the smaller side so the circle fits. In a 300 x 400 view the radius is 150.
            float radius = Math.min(width, height) / 2f;
            canvas.drawCircle(width / 2f, height / 2f, radius, mBackgroundPaint);
            if (mViewPaint.getShader() != null) {
                canvas.drawCircle(width / 2f, height / 2f, radius, mViewPaint);
            }
        } else {
            canvas.drawRect(0, 0, width, height, mBackgroundPaint);
            if (mViewPaint.getShader() != null) {
                canvas.drawRect(0, 0, width, height, mViewPaint);
            }
        }
    }
}
