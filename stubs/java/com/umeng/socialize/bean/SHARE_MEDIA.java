// Stand-in for the Umeng share/OAuth SDK's SHARE_MEDIA (com.umeng.socialize.bean): the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
