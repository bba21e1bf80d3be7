// Stand-in for the Youdao native-ad SDK: a served native ad (callers' name h; role NativeResponse):
// its values by key (a(key) = getExtra), impression recording (l()), click handling (b(view)), and the data the app downloader reads.
package com.youdao.sdk.nativeads;

import android.content.Context;
import android.view.View;

import com.youdao.sdk.common.SdkConfig;
import com.youdao.sdk.other.DownloadSettings;
import com.youdao.sdk.other.UrlPinger;
import com.youdao.sdk.other.aa;
import com.youdao.sdk.other.l;

import java.util.Map;

public class h {
    private final Context context;
    private final String adUnitId;
    private final e ad;
    private final aa listener;
    private final Map<String, Object> trackers;
    private boolean impressionRecorded;
    public DownloadSettings settings = SdkConfig.getDownloadSettings();
    /** Context a click on the ad opens from, and the activity shown when the click was made. */
    public Context a;
    public Context d_3;

    public h(Context context, String adUnitId, e ad, aa listener, Map<String, Object> trackers) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.ad = ad;
        this.listener = listener;
        this.trackers = trackers;
    }

    public Object a(String key) {
        return ad.a(key);
    }

    /** The ad's main image URL. */
    public String a() {
        Object url = a("mainimage");
        return url == null ? null : url.toString();
    }

    /** The ad's title. */
    public String f() {
        Object title = a("title");
        return title == null ? null : title.toString();
    }

    public Object getExtra(String key) {
        return a(key);
    }

    public String getBid() {
        Object bid = ad.a("bid");
        return bid == null ? null : bid.toString();
    }

    /** A click on the ad: pings the click tracker. */
    public void b(View view) {
        Object url = trackers.get(l.CLICKTHROUGH_URL.w);
        if (url != null) {
            UrlPinger.ping(url.toString(), a);
        }
    }

    /** Records the impression once, pinging the impression tracker. */
    public void l() {
        if (impressionRecorded) {
            return;
        }
        impressionRecorded = true;
        Object url = trackers.get(l.IMPRESSION_URL.w);
        if (url != null) {
            UrlPinger.ping(url.toString(), context);
        }
    }
}
