// Stand-in for DanmakuFlameMaster's DanmakuTimer (master.flame.danmaku.danmaku.model): the current time
// of the danmaku timeline, in milliseconds, handed to DrawHandler.Callback.updateTimer.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;

    public long update(long curr) {
        // This returns curr itself, whereas DanmakuFlameMaster returns the time elapsed since the
        // previous update, and onDraw here relies on getting curr back.
        currMillisecond = curr;
        return curr;
    }
}
