// Stand-in for DanmakuFlameMaster's IDanmakuView (master.flame.danmaku.controller): the danmaku view
// interface the app drives (prepare, start/pause/resume/seek, show/hide, add and remove items).
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    void setCallback(DrawHandler.Callback callback);

    void showFPS(boolean show);

    void enableDanmakuDrawingCache(boolean enable);

    void addDanmaku(BaseDanmaku item);

    void removeAllDanmakus(boolean isClearDanmakusOnScreen);

    void removeAllLiveDanmakus();

    void start();

    void pause();

    void resume();

    boolean isPaused();

    void seekTo(Long ms);

    long getCurrentTime();

    void show();

    void hide();

    boolean isShown();

    void release();
}
