/*
 * Builds ShareSDK share parameters from a title, text, link and image, given as a URL or a Bitmap,
 * and sends them to QQ, QZone, WeChat or WeChat Moments, chosen by an int constant. Each public
 * share method fills a Platform.ShareParams and looks up the platform by name. It then either
 * calls sharePlatform or repeats its steps inline: toast an error when no platform was found,
 * attach a ShareListener, stop WeChat targets whose client is not valid, and otherwise share.
 * ShareListener shows results on the UI thread: an optional one-time success tip, and error toasts
 * styled by platform.
 */
package utils;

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

import com.lollipop.basemodule.R;

import java.util.HashMap;

public class ShareUtil {
    /**
     * Selector values passed as the int type or platform argument. Any other value matches no
     * branch, leaves the platform null and ends in the shareError toast.
     */
    public final static int QQTYPE = 1;
    public final static int QZONETYPE = 2;
    public final static int WECHATTYPE = 3;
    public final static int MOMTYPE = 4;

    /**
     * Last step for most share methods. A null platform means the type matched no constant or the
     * SDK returned none. The listener is attached before share so it receives the callbacks. Only
     * the two WeChat types are checked with isClientValid. QQ and QZone share without that check,
     * and a missing QQ client is recognised later by showQQError.
     */
    public static void sharePlatform(Activity activity, int type, Platform.ShareParams params, Platform platform) {
        if (platform == null) {
            Toast.makeText(activity, activity.getString(R.string.shareError), Toast.LENGTH_SHORT).show();
        } else {
            platform.setPlatformActionListener(new ShareListener(activity, type));
            if (!platform.isClientValid() && (type == WECHATTYPE || type == MOMTYPE)) {
                Toast.makeText(activity, activity.getString(R.string.noWXClient), Toast.LENGTH_SHORT).show();
            } else {
                platform.share(params);
            }
        }
    }

    /**
     * @param title    标题
     * @param text     文字内容
     * @param url      URL地址
     * @param platform 分享的平台
     */
    public static void share(Activity activity, String title, String text, String url, int platform) {
        // Delegates to the String-image overload, passing the share_icon_url resource as the
        // image.
        share(activity, title, text, url, activity.getResources().getString(R.string.share_icon_url), platform);
    }

    /**
     * @param imageData 图片的Bitmap格式
     */
    public static void share(Activity activity, String title, String text, String url, Bitmap imageData, int platform) {
        // Bitmap variant that repeats sharePlatform's checks inline instead of calling it. A
        // change to that flow has to be copied here and into the failToastTip overload.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImageData(imageData);
        sp.setUrl(url);
        sp.setTitleUrl(url);
        sp.setTitle(title);
        sp.setText(text);
        Platform pt = null;
        if (platform == QQTYPE) {
            pt = ShareSDK.getPlatform(QQ.NAME);
        } else if (platform == QZONETYPE) {
            pt = ShareSDK.getPlatform(cn.sharesdk.tencent.qzone.QZone.NAME);
        } else if (platform == WECHATTYPE) {
            pt = ShareSDK.getPlatform(Wechat.NAME);
            // WeChat targets are sent as a webpage card. QQ and QZone leave the share type unset.
            sp.setShareType(Platform.SHARE_WEBPAGE);
        } else if (platform == MOMTYPE) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            pt = ShareSDK.getPlatform(WechatMoments.NAME);
        }

        if (pt == null) {
            Toast.makeText(activity, activity.getString(R.string.shareError), Toast.LENGTH_SHORT).show();
        } else {
            pt.setPlatformActionListener(new ShareListener(activity, platform));
            if (!pt.isClientValid() && (platform == WECHATTYPE || platform == MOMTYPE)) {
                Toast.makeText(activity, activity.getString(R.string.noWXClient), Toast.LENGTH_SHORT).show();
            } else {
                pt.share(sp);
            }
        }
    }

    /**
     * @param imageUrl 图片的URL地址
     */
    public static void share(Activity activity, String title, String text, String url, String imageUrl, int platform) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // An empty or null imageUrl falls back to the share_icon_url resource, because
        // TextUtils.isEmpty treats both as empty.
        sp.setImageUrl(TextUtils.isEmpty(imageUrl)?activity.getResources().getString(R.string.share_icon_url): imageUrl);
        sp.setUrl(url);
        sp.setTitleUrl(url);
        sp.setTitle(title);
        sp.setText(text);
        Platform pt = null;
        if (platform == QQTYPE) {
            pt = ShareSDK.getPlatform(QQ.NAME);
        } else if (platform == QZONETYPE) {
            pt = ShareSDK.getPlatform(cn.sharesdk.tencent.qzone.QZone.NAME);
        } else if (platform == WECHATTYPE) {
            pt = ShareSDK.getPlatform(Wechat.NAME);
            sp.setShareType(Platform.SHARE_WEBPAGE);
        } else if (platform == MOMTYPE) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            pt = ShareSDK.getPlatform(WechatMoments.NAME);
        }
        sharePlatform(activity, platform, sp, pt);
    }



    /**
     * @param imageData 图片的Bitmap格式
     */
    public static void share(String failToastTip,Activity activity, String title, String text, String url, Bitmap imageData, int platform) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImageData(imageData);
        sp.setUrl(url);
        sp.setTitleUrl(url);
        sp.setTitle(title);
        sp.setText(text);
        Platform pt = null;
        if (platform == QQTYPE) {
            pt = ShareSDK.getPlatform(QQ.NAME);
        } else if (platform == QZONETYPE) {
            pt = ShareSDK.getPlatform(cn.sharesdk.tencent.qzone.QZone.NAME);
        } else if (platform == WECHATTYPE) {
            pt = ShareSDK.getPlatform(Wechat.NAME);
            sp.setShareType(Platform.SHARE_WEBPAGE);
        } else if (platform == MOMTYPE) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            pt = ShareSDK.getPlatform(WechatMoments.NAME);
        }

        if (pt == null) {
            Toast.makeText(activity, activity.getString(R.string.shareError), Toast.LENGTH_SHORT).show();
        } else {
            // Same flow as the other Bitmap overload, except the listener carries failToastTip.
            // ShareListener.onComplete shows that tip, so it appears after a completed share.
            pt.setPlatformActionListener(new ShareListener(activity, platform,failToastTip));
            if (!pt.isClientValid() && (platform == WECHATTYPE || platform == MOMTYPE)) {
                Toast.makeText(activity, activity.getString(R.string.noWXClient), Toast.LENGTH_SHORT).show();
            } else {
                pt.share(sp);
            }
        }
    }


    /**
     * @param pathString 转跳路径字符串
     */
    public static void shareMINIGram(Activity activity, String textTitle, String text, String url, String imageUrl, int platform, String userName, String pathString, int intType) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImageUrl(TextUtils.isEmpty(imageUrl)?activity.getResources().getString(R.string.share_icon_url): imageUrl);
        sp.setUrl("https://miniprogram.example");
        sp.setTitle(textTitle);
        sp.setText(text);
        // Path to open inside the mini-program. The type and original id set below identify which
        // mini-program WeChat opens.
        sp.setWxPath(pathString);
        /** 微信小程序类型 */
        sp.setWxMiniProgramType(intType);
        /** 微信小程序原始 id */
        sp.setWxUserName(userName);
        Platform pt = null;
        if (platform == QQTYPE) {
            pt = ShareSDK.getPlatform(QQ.NAME);
        } else if (platform == QZONETYPE) {
            pt = ShareSDK.getPlatform(cn.sharesdk.tencent.qzone.QZone.NAME);
        } else if (platform == WECHATTYPE) {
            // Only the WeChat targets get share type 11. QQ and QZone are sent with no share type,
            // so they get only the plain title, text, image and link fields.
            sp.setShareType(11);
            pt = ShareSDK.getPlatform(Wechat.NAME);
        } else if (platform == MOMTYPE) {
            sp.setShareType(11);
            pt = ShareSDK.getPlatform(WechatMoments.NAME);
        }
        sharePlatform(activity, platform, sp, pt);
    }

    /**
     * Same as shareMINIGram, but the thumbnail is a Bitmap and there is no default-icon fallback
     * when it is null.
     */
    public static void shareMINIGramBm(Activity activity, String textTitle, String text, String url, Bitmap bitmap, int platform, String userName, String pathString, int intType) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImageData(bitmap);
        sp.setUrl("https://miniprogram.example");
        sp.setTitle(textTitle);
        sp.setText(text);
        sp.setWxPath(pathString);
        /** 微信小程序类型 */
        sp.setWxMiniProgramType(intType);
        /** 微信小程序原始 id */
        sp.setWxUserName(userName);
        Platform pt = null;
        if (platform == QQTYPE) {
            pt = ShareSDK.getPlatform(QQ.NAME);
        } else if (platform == QZONETYPE) {
            pt = ShareSDK.getPlatform(cn.sharesdk.tencent.qzone.QZone.NAME);
        } else if (platform == WECHATTYPE) {
            sp.setShareType(11);
            pt = ShareSDK.getPlatform(Wechat.NAME);
        } else if (platform == MOMTYPE) {
            sp.setShareType(11);
            pt = ShareSDK.getPlatform(WechatMoments.NAME);
        }
        sharePlatform(activity, platform, sp, pt);
    }




    /**
     * Holds the activity used for toasts, the platform constant that chooses the error style, and
     * an optional success tip that is shown once.
     */
    public static class ShareListener implements PlatformActionListener {
        public Activity activity;
        public int type;
        public String text;//分享完成时的提示语
        public ShareListener(Activity activity, int type) {
            this.activity = activity;
            this.type = type;
        }
        public ShareListener(Activity activity, int type,String tip) {
            this.activity = activity;
            this.type = type;
            this.text=tip;
        }
        @Override
        public void onCancel(Platform platform, int action) {
            // Cancel posts an empty runnable, so a cancelled share shows nothing to the user.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> result) {
            // Toasts are posted through runOnUiThread so they reach the main thread whichever
            // thread the SDK calls back on.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(!TextUtils.isEmpty(text)){
                        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                        // Clearing text means the tip shows at most once for each listener, even
                        // if onComplete fires again.
                        text="";
                    }

                }
            });
        }
        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            // The error style follows the type given to the constructor, not the Platform
            // argument. A type outside the four constants shows nothing.
            switch (type) {
                case QQTYPE:
                case QZONETYPE:
                    activity.runOnUiThread(() -> showQQError(throwable));
                    break;
                case WECHATTYPE:
                case MOMTYPE:
                    activity.runOnUiThread(() -> showWeChatError(throwable));
                    break;
            }

        }

        /**
         * 显示对应的错误
         */
        private void showWeChatError(Throwable throwable) {
            // Shows the WXFail text, the exception class name, a newline, then the exception
            // message.
            ToastUtil.showCenterLong(activity, activity.getString(R.string.WXFail) + " " + throwable.getClass().getName() + "\n"
                    + throwable.getMessage());
        }

        /**
         * 显示对应的错误
         */
        private void showQQError(Throwable throwable) {
            // QQ is treated as not installed, and the NotExist text is shown, when either the
            // exception class name or its message contains ClientNotExist. Because && binds
            // tighter than ||, each half carries its own null checks.
            if (throwable != null && throwable.getClass().getName() != null && throwable.getClass().getName().contains("ClientNotExist") ||
                    throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("ClientNotExist")) {
                ToastUtil.showCenterLong(activity, activity.getString(R.string.NotExist));
            } else {
                // A null throwable gives just the QQFail text followed by a space.
                ToastUtil.showCenterLong(activity, activity.getString(R.string.QQFail) + " " + (throwable != null
                        ? throwable.getClass().getName() + '\n' + throwable.getMessage() : ""));
            }
        }
    }




    public static void sharePic(Activity activity,String url,int platform) {
        // An empty URL stops here with a toast before any parameters are built.
        if(url.isEmpty()){
            ToastUtil.showCenter(activity,"图片链接为空");
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImageUrl(url);
        Platform pt = null;
        // Only WeChat and Moments are handled, both as image shares. QQ or QZone leave pt null, so
        // sharePlatform shows shareError.
        if (platform == WECHATTYPE) {
            pt = ShareSDK.getPlatform(Wechat.NAME);
            sp.setShareType(Platform.SHARE_IMAGE);
        } else if (platform == MOMTYPE) {
            pt = ShareSDK.getPlatform(WechatMoments.NAME);
            sp.setShareType(Platform.SHARE_IMAGE);
        }
        sharePlatform(activity, platform, sp, pt);
    }

}
