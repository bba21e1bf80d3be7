// Stand-in for DanmakuFlameMaster's BaseCacheStuffer (master.flame.danmaku.danmaku.model.android): the
// drawing-cache strategy a DanmakuContext is given; the stand-in view draws items directly.
package master.flame.danmaku.danmaku.model.android;

public abstract class BaseCacheStuffer {

    public abstract static class Proxy {
    }
}
