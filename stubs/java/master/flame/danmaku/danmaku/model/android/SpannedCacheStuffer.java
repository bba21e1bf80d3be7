// Stand-in for DanmakuFlameMaster's SpannedCacheStuffer (master.flame.danmaku.danmaku.model.android).
package master.flame.danmaku.danmaku.model.android;

public class SpannedCacheStuffer extends BaseCacheStuffer {
}
