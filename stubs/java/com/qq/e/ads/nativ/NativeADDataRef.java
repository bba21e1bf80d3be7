// Stand-in for the GDT (Tencent) ad SDK's NativeADDataRef (com.qq.e.ads.nativ): one native ad. The
// stand-in serves none.
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    void onClicked(View view);

    void onExposured(View view);
}
