/*
 * Wraps a Google Mobile Ads banner inside a LinearLayout. Callers set adUnitId, and optionally
 * fixedBanner, before calling loadAd. loadAd builds the banner, attaches a listener, starts the
 * request and adds the banner hidden; the banner becomes visible only when the ad loads. When the
 * user closes the ad and a login token exists, a POST goes to the app's ad callback.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;

public class AdViewGoogle extends LinearLayout {

    public String adUnitId;
    private Context context;
    /**
     * Used only when fixedBanner is false.
     */
    private AdSize  adSize = AdSize.SMART_BANNER;
    /**
     * When true, loadAd uses a full-width banner 120 dp tall instead of the smart banner and sets
     * no layout params on it.
     */
    public boolean fixedBanner =false;


    public AdViewGoogle(Context context) {
        super(context);
        this.context = context;
    }

    public AdViewGoogle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AdViewGoogle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Each call creates and appends a new banner, so repeated calls stack banners. Returns this
     * for chaining.
     */
    public final AdViewGoogle loadAd() {

        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);

        if (fixedBanner){
            adView.setAdSize(new AdSize(AdSize.FULL_WIDTH,120));
        }else {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0,0,0);
            adView.setLayoutParams(params);
            adView.setAdSize(this.adSize);
        }
        // adUnitId must already be set here, since the SDK needs the unit id before loadAd.
        adView.setAdUnitId(this.adUnitId);
        adView.setAdListener(new AdListener() {


            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reports like ShareDialog's copy branch: sent only with a non-empty token, with
                // just the common token parameters, and the response is ignored.
                String token = UserConfig.getInstance().token;
                if (!TextUtils.isEmpty(token)) {
                    VolleyResponseListener responseListener = new VolleyResponseListener(context) {
                        @Override
                        public void getResult(boolean success, String msg, JsonObject rspObject) {
                        }
                    };
                    VolleyErrorListener errorListener = new VolleyErrorListener(context) {
                        @Override
                        public void onErrorCallback(VolleyError error) {
                        }
                    };
                    String url =  RrmjApiURLConstant.getConstantAdCallbackURL();
                    MyVolleyRequest request = new MyVolleyRequest(context, Request.Method.POST, url, RrmjApiParams.getCommonWithTokenParam(UserConfig.getInstance().token), responseListener, errorListener);
                    CApplication.getInstance().addToRequestQueue(request, "VOLLEY_TAG_RECORD_SHARE_BEHAVIOR");
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Reveals the banner only once it is filled, so an ad that never loads takes no
                // space.
                adView.setVisibility(VISIBLE);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Added with MATCH_PARENT width and WRAP_CONTENT height, then hidden until onAdLoaded
        // runs.
        addView(adView,-1,-2);
        adView.setVisibility(GONE);
        return this;
    }
}
