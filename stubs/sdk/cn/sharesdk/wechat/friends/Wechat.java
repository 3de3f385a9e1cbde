// Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends), written from this app's callers:
// the WeChat friends share target. See cn.sharesdk.framework.Platform for what sharing does here.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
