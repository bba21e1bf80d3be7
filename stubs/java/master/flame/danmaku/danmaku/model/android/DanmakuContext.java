// Stand-in for DanmakuFlameMaster's DanmakuContext (master.flame.danmaku.danmaku.model.android): the
// display settings of a danmaku view (style, scroll speed, text scale, line limits) and its item factory.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    int danmakuStyle;
    float[] danmakuStyleValues;
    boolean duplicateMergingEnabled;
    float scrollSpeedFactor = 1f;
    float scaleTextSize = 1f;
    BaseCacheStuffer cacheStuffer;
    Map<Integer, Integer> maximumLines;
    Map<Integer, Boolean> preventOverlapping;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        danmakuStyleValues = values;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enable) {
        duplicateMergingEnabled = enable;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    /**
     * The proxy argument is dropped here, whereas DanmakuFlameMaster sets it on the cache stuffer.
     */
    public DanmakuContext setCacheStuffer(BaseCacheStuffer cacheStuffer, BaseCacheStuffer.Proxy cacheStufferAdapter) {
        this.cacheStuffer = cacheStuffer;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        maximumLines = maxLinesPair;
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> enabledPair) {
        preventOverlapping = enabledPair;
        return this;
    }

    public float getScrollSpeedFactor() {
        return scrollSpeedFactor;
    }

    public float getScaleTextSize() {
        return scaleTextSize;
    }

    /** The line limit for a danmaku type, or 0 for none. */
    public int getMaximumLines(int type) {
        Integer lines = maximumLines == null ? null : maximumLines.get(type);
        return lines == null ? 0 : lines;
    }
}
