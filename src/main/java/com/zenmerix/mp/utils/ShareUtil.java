/*
 * Shares a link with a title, text and an image to QQ, QZone, WeChat or WeChat Moments through
 * ShareSDK. Each share overload fills Platform.ShareParams and picks the platform from the integer
 * type constants. It then checks the platform and installed client before calling share;
 * shareWithPlatform holds that last step for the overloads that take an image URL. Results come
 * back through ShareListener, which moves to the UI thread before showing any toast.
 */
package com.zenmerix.mp.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenmerix.mp.R;

import java.util.HashMap;

import utils.ToastUtil;

public class ShareUtil {
    /**
     * Type codes accepted by every share method and by ShareListener; any other value finds no
     * platform and shows the share-error toast.
     */
    public static final int QQTYPE = 1;
    public static final int QZONETYPE = 2;
    public static final int WECHATTYPE = 3;
    public static final int MOMTYPE = 4;

    public static void share(final Activity activity, String title, String text, String shareUrl, int type) {
        // Falls back to the default icon URL from resources; the String argument selects the
        // image-URL overload below.
        share(activity, title, text, shareUrl, activity.getResources().getString(R.string.share_icon_url), type);
    }


    public static void share(final Activity activity, String title, String text, String shareUrl, Bitmap bitmap, int type) {
        Platform platform = null;
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // The image is passed as bitmap data rather than as a URL.
        shareParams.setImageData(bitmap);
        shareParams.setUrl(shareUrl);
        shareParams.setTitleUrl(shareUrl);
        shareParams.setTitle(title);
        shareParams.setText(text);
        if (type == QQTYPE) {
            //分享到QQ
            platform = ShareSDK.getPlatform(QQ.NAME);
        } else if (type == QZONETYPE) {
            //分享到QQ空间
            platform = ShareSDK.getPlatform(QZone.NAME);
        } else if (type == WECHATTYPE) {
            //分享到微信
            platform = ShareSDK.getPlatform(Wechat.NAME);
            // Both WeChat targets share as a web page; the QQ targets keep the default share type.
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
        } else if (type == MOMTYPE) {
            //分享到朋友圈
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            platform = ShareSDK.getPlatform(WechatMoments.NAME);
        }
        if (platform == null) {
            Toast.makeText(activity, activity.getString(R.string.shareError), Toast.LENGTH_SHORT).show();
            return;
        }

        platform.setPlatformActionListener(new ShareListener(activity, type));
        // The installed-client check applies only to WeChat targets; QQ and QZone shares go ahead
        // without it.
        if (!platform.isClientValid() && (type == WECHATTYPE || type == MOMTYPE)) {
            Toast.makeText(activity, activity.getString(R.string.noWXClient), Toast.LENGTH_SHORT).show();
            return;
        }
        platform.share(shareParams);
    }

    /**
     * QQ or 微信等分享
     */
    public static void share(final Activity activity, String title, String text, String shareUrl, String shareImage, int type) {
        Platform platform = null;
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // A null or empty image URL falls back to the default icon from resources.
        shareParams.setImageUrl(TextUtils.isEmpty(shareImage) ? activity.getResources().getString(R.string.share_icon_url)
                : shareImage);
        shareParams.setUrl(shareUrl);
        shareParams.setTitleUrl(shareUrl);
        shareParams.setTitle(title);
        shareParams.setText(text);

        if (type == QQTYPE) {
            //分享到QQ
            platform = ShareSDK.getPlatform(QQ.NAME);
        } else if (type == QZONETYPE) {
            //分享到QQ空间
            platform = ShareSDK.getPlatform(QZone.NAME);
        } else if (type == WECHATTYPE) {
            //分享到微信
            platform = ShareSDK.getPlatform(Wechat.NAME);
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
        } else if (type == MOMTYPE) {
            //分享到朋友圈
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            platform = ShareSDK.getPlatform(WechatMoments.NAME);
        }
        shareWithPlatform(activity, type, shareParams, platform);
    }

    /**
     * Common final step for the URL-image overloads. A null platform, which an unknown type
     * produces, shows the share-error toast, and a WeChat target without a valid client shows the
     * missing-client toast. Otherwise the listener is attached and the share starts.
     */
    public static void shareWithPlatform(Activity aty, int from, Platform.ShareParams shareParams, Platform platform) {
        if (null == platform) {
            Toast.makeText(aty, aty.getString(R.string.shareError), Toast.LENGTH_SHORT).show();
        } else {
            platform.setPlatformActionListener(new ShareListener(aty, from));
            if (!platform.isClientValid() && (from == WECHATTYPE || from == MOMTYPE)) {
                Toast.makeText(aty, aty.getString(R.string.noWXClient), Toast.LENGTH_SHORT).show();
            } else {
                platform.share(shareParams);
            }
        }
    }


    /**
     * Same as the Bitmap overload, except that the listener carries tmpMessage, which is shown as
     * a toast when the share completes.
     */
    public static void share(String tmpMessage, final Activity activity, String title, String text, String shareUrl, Bitmap bitmap, int type) {
        Platform platform = null;
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setImageData(bitmap);
        shareParams.setUrl(shareUrl);
        shareParams.setTitleUrl(shareUrl);
        shareParams.setTitle(title);
        shareParams.setText(text);
        if (type == QQTYPE) {
            //分享到QQ
            platform = ShareSDK.getPlatform(QQ.NAME);
        } else if (type == QZONETYPE) {
            //分享到QQ空间
            platform = ShareSDK.getPlatform(QZone.NAME);
        } else if (type == WECHATTYPE) {
            //分享到微信
            platform = ShareSDK.getPlatform(Wechat.NAME);
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
        } else if (type == MOMTYPE) {
            //分享到朋友圈
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            platform = ShareSDK.getPlatform(WechatMoments.NAME);
        }
        if (platform == null) {
            Toast.makeText(activity, activity.getString(R.string.shareError), Toast.LENGTH_SHORT).show();
            return;
        }

        platform.setPlatformActionListener(new ShareListener(activity, type, tmpMessage));
        if (!platform.isClientValid() && (type == WECHATTYPE || type == MOMTYPE)) {
            Toast.makeText(activity, activity.getString(R.string.noWXClient), Toast.LENGTH_SHORT).show();
            return;
        }
        platform.share(shareParams);
    }


    /**
     * 小程序分享
     *
     * @param wxUserName   微信原始ID
     * @param wxPath       微信小程序的路径
     * @param miniProgType 微信小程序的类型
     */
    public static void shareMINIGram(final Activity activity, String title, String text, String shareUrl, String shareImage, int type, String wxUserName, String wxPath, int miniProgType) {
        Platform platform = null;
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setImageUrl(TextUtils.isEmpty(shareImage) ? activity.getResources().getString(R.string.share_icon_url)
                : shareImage);
        shareParams.setUrl(shareUrl);
        shareParams.setTitleUrl(shareUrl);
        shareParams.setTitle(title);
        shareParams.setText(text);
        // The mini-program fields are set for every target, but only the WeChat branches change
        // the share type.
        shareParams.setWxPath(wxPath);
        shareParams.setWxMiniProgramType(miniProgType);
        shareParams.setWxUserName(wxUserName);

        if (type == QQTYPE) {
            //分享到QQ
            platform = ShareSDK.getPlatform(QQ.NAME);
        } else if (type == QZONETYPE) {
            //分享到QQ空间
            platform = ShareSDK.getPlatform(QZone.NAME);
        } else if (type == WECHATTYPE) {
            //分享到微信
            platform = ShareSDK.getPlatform(Wechat.NAME);
            // Share type 11 is passed for both WeChat targets, instead of the web-page type used
            // by the other overloads.
            shareParams.setShareType(11);
        } else if (type == MOMTYPE) {
            //分享到朋友圈
            shareParams.setShareType(11);
            platform = ShareSDK.getPlatform(WechatMoments.NAME);
        }
        shareWithPlatform(activity, type, shareParams, platform);
    }


    /**
     * Receives ShareSDK callbacks, which may arrive off the main thread, and posts each toast
     * through runOnUiThread. It keeps the activity it was built with, and platformType decides
     * which error handler runs.
     */
    public static class ShareListener implements PlatformActionListener {
        public Activity activity;
        public int platformType;
        /**
         * Null unless the three-argument constructor was used, in which case onComplete shows it
         * once.
         */
        public String message;

        public ShareListener(Activity activity, int from) {
            this.activity = activity;
            this.platformType = from;
        }

        public ShareListener(Activity activity, int from, String tmpMessage) {
            this.activity = activity;
            this.platformType = from;
            this.message = tmpMessage;
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            //分享成功
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        // Cleared after showing, so a second completion callback on the same
                        // listener shows nothing.
                        message = "";
                    }
                }
            });
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            //分享失败
            if (platformType == QQTYPE || platformType == QZONETYPE) {
                activity.runOnUiThread(() -> showQQError(throwable));
            } else if (platformType == WECHATTYPE || platformType == MOMTYPE) {
                activity.runOnUiThread(() -> showWeChatError(throwable));
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            //分享取消
            activity.runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        }

        private void showWeChatError(Throwable throwable) {
            // Appends the exception's class name and, on a new line, its message to the WeChat
            // failure text.
            ToastUtil.showCenterLong(activity, activity.getString(R.string.WXFail)
                    + " " + throwable.getClass().getName() + "\n" + throwable.getMessage());
        }

        private void showQQError(Throwable throwable) {
            // Treats the error as a missing QQ client when either the exception's class name or
            // its message contains ClientNotExist. Every other error shows the generic QQ failure
            // text followed by the class name and message, or the text alone when there is no
            // throwable.
            if ((throwable != null && throwable.getClass().getName() != null && throwable.getClass().getName().contains("ClientNotExist"))
                    || (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("ClientNotExist"))) {
                ToastUtil.showCenterLong(activity, activity.getString(R.string.NotExist));
            } else {
                ToastUtil.showCenterLong(activity, activity.getString(R.string.QQFail) + " " +
                        (null == throwable ? "" : (throwable.getClass().getName() + '\n' + throwable.getMessage())));
            }
        }
    }


}
