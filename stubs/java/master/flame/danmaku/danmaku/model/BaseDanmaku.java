// Stand-in for DanmakuFlameMaster's BaseDanmaku (master.flame.danmaku.danmaku.model): one danmaku item,
// with the public fields the app sets and its time on the danmaku timeline.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public int textColor;
    public float textSize;
    public int padding;
    public byte priority;
    public boolean isLive;
    public int index;

    private final int type;
    private long time;
    boolean shown;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** Marks the item shown; true only the first time. */
    public boolean markShown() {
        boolean first = !shown;
        shown = true;
        return first;
    }
}
