/*
 * Lists share targets, each pairing an id string with a display label and a drawable resource for
 * its icon.
 */
package com.zenmerix.mvp.bean.enumBean

import com.zenmerix.mp.R

enum class ShareEnum(val id:String,val content: String,val drawable:Int) {
    Wechat("wechat","微信好友", R.drawable.share_wechat),
    Moment("moment","微信朋友圈", R.drawable.share_moment),
    CONTACT("contact","通讯录患者", R.drawable.share_contact),
    LINK("link","复制分享链接", R.drawable.share_link),
}
