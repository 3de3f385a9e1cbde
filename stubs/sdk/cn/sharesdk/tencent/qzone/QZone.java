// Stand-in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone), written from this app's callers:
// the QQ zone share target. See cn.sharesdk.framework.Platform for what sharing does here.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }
}
