// Stand-in for ShareSDK's WechatMoments platform (cn.sharesdk.wechat.moments), written from this app's callers:
// the WeChat Moments share target. See cn.sharesdk.framework.Platform for what sharing does here.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
