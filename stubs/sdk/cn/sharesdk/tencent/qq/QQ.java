// Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq), written from this app's callers:
// the QQ share target. See cn.sharesdk.framework.Platform for what sharing does here.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
