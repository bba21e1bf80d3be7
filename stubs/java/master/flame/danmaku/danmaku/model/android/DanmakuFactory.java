// Stand-in for DanmakuFlameMaster's DanmakuFactory: makes the danmaku items of a DanmakuContext.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku(type);
    }
}
