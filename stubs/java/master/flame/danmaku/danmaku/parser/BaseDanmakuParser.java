// Stand-in for DanmakuFlameMaster's BaseDanmakuParser (master.flame.danmaku.danmaku.parser): turns a
// danmaku source into items; the view calls parse() when it is prepared with the parser.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {
    protected DanmakuContext mContext;

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        mContext = config;
        return this;
    }

    public abstract Danmakus parse();
}
