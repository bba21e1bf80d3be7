// Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku.ui.widget): the view that layouts
// use for an IDanmakuView. It keeps the parsed and added items, runs its own timeline clock
// (start/pause/resume/seek), and draws the items whose time has come scrolling right to left while shown.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {
    /** How long an item takes to cross the view at scroll speed factor 1. */
    private static final long SCROLL_DURATION_MS = 3800;

    private final List<BaseDanmaku> items = new ArrayList<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean danmakuVisible = true;
    private long baseTime;
    private long startedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        parser.setConfig(config);
        synchronized (items) {
            // The items are parsed on the calling thread before prepare returns, and only the
            // prepared flag and callback wait for the main looper, whereas DanmakuFlameMaster
            // hands parsing to its draw handler's thread.
            items.addAll(parser.parse().getItems());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * The body is empty, so no frame-rate overlay appears, whereas DanmakuFlameMaster draws one
     * when show is true.
     */
    @Override
    public void showFPS(boolean show) {
    }

    /**
     * The body is empty and drawing is always direct, whereas DanmakuFlameMaster turns its bitmap
     * drawing cache on or off here.
     */
    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        synchronized (items) {
            items.add(item);
        }
        postInvalidate();
    }

    @Override
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        // The flag is ignored and items already on screen vanish at the next draw, whereas
        // DanmakuFlameMaster keeps them on screen when the flag is false.
        synchronized (items) {
            items.clear();
        }
        postInvalidate();
    }

    @Override
    public void removeAllLiveDanmakus() {
        synchronized (items) {
            for (Iterator<BaseDanmaku> it = items.iterator(); it.hasNext(); ) {
                if (it.next().isLive) {
                    it.remove();
                }
            }
        }
        postInvalidate();
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        baseTime = 0;
        startedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public void pause() {
        if (started && !paused) {
            baseTime = getCurrentTime();
            paused = true;
        }
    }

    @Override
    public void resume() {
        if (started && paused) {
            paused = false;
            startedAt = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void seekTo(Long ms) {
        baseTime = ms;
        startedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public long getCurrentTime() {
        if (!started || paused) {
            return baseTime;
        }
        return baseTime + SystemClock.uptimeMillis() - startedAt;
    }

    @Override
    public void show() {
        danmakuVisible = true;
        invalidate();
    }

    @Override
    public void hide() {
        danmakuVisible = false;
        invalidate();
    }

    @Override
    public boolean isShown() {
        return danmakuVisible && super.isShown();
    }

    @Override
    public void release() {
        started = false;
        prepared = false;
        handler.removeCallbacksAndMessages(null);
        synchronized (items) {
            items.clear();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || !prepared) {
            return;
        }
        long now = timer.update(getCurrentTime());
        if (callback != null) {
            callback.updateTimer(timer);
        }
        if (danmakuVisible) {
            long duration = (long) (SCROLL_DURATION_MS * (config == null ? 1f : config.getScrollSpeedFactor()));
            float scale = config == null ? 1f : config.getScaleTextSize();
            List<BaseDanmaku> shown = new ArrayList<>();
            synchronized (items) {
                for (BaseDanmaku item : items) {
                    long age = now - item.getTime();
                    if (age >= 0 && age <= duration) {
                        shown.add(item);
                    }
                }
            }
            int line = 0;
            for (BaseDanmaku item : shown) {
                paint.setTextSize(item.textSize * scale);
                paint.setColor(item.textColor);
                float lineHeight = paint.getFontSpacing();
                int maxLines = config == null ? 0 : config.getMaximumLines(item.getType());
                if ((maxLines > 0 && line >= maxLines) || (line + 1) * lineHeight > getHeight()) {
                    line = 0;
                }
                String text = String.valueOf(item.text);
                float width = paint.measureText(text) + item.padding;
                float x = getWidth() - (getWidth() + width) * (now - item.getTime()) / duration;
                canvas.drawText(text, x, (line + 1) * lineHeight, paint);
                line++;
                if (item.markShown() && callback != null) {
                    callback.danmakuShown(item);
                }
            }
        }
        if (!paused) {
            postInvalidateOnAnimation();
        }
    }
}
