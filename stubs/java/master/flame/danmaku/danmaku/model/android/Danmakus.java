// Stand-in for DanmakuFlameMaster's Danmakus (master.flame.danmaku.danmaku.model.android): the items a
// parser produces, in time order.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class Danmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    public void addItem(BaseDanmaku item) {
        items.add(item);
    }

    public List<BaseDanmaku> getItems() {
        return items;
    }
}
