// Stand-in for DanmakuFlameMaster's AcFunDanmakuParser (master.flame.danmaku.danmaku.parser.android):
// reads a JSON array of danmaku. Each item is either AcFun's {"c": "time,color,type,size,...", "m": text}
// or the backend's {"p": "time,,,color,...", "d": text}; time is in seconds.
package master.flame.danmaku.danmaku.parser.android;

import org.json.JSONArray;
import org.json.JSONObject;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuFactory;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public abstract class AcFunDanmakuParser extends BaseDanmakuParser {
    private float textSize = 25f;

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public Danmakus doParse(JSONArray array) {
        Danmakus danmakus = new Danmakus();
        DanmakuFactory factory = mContext != null ? mContext.mDanmakuFactory : new DanmakuFactory();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            boolean acfun = object.has("c");
            String[] values = object.optString(acfun ? "c" : "p").split(",");
            String text = object.optString(acfun ? "m" : "d", null);
            int colorIndex = acfun ? 1 : 3;
            if (text == null || values.length <= colorIndex) {
                continue;
            }
            try {
                int type = acfun && values.length > 2 ? Integer.parseInt(values[2]) : BaseDanmaku.TYPE_SCROLL_RL;
                BaseDanmaku item = factory.createDanmaku(type);
                item.setTime((long) (Double.parseDouble(values[0]) * 1000));
                item.textColor = Integer.parseInt(values[colorIndex]) | 0xFF000000;
                // Every item gets the parser's one size, whereas DanmakuFlameMaster reads the size
                // from each item's own field.
                item.textSize = textSize;
                item.text = text;
                item.index = i;
                danmakus.addItem(item);
            } catch (NumberFormatException ignored) {
            }
        }
        return danmakus;
    }
}
