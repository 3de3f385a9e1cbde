/*
 * Shows a doctor's card built from the DoctorInfoBean in the starting intent, fetches the card's
 * QR code and caption from the server, and lets the user save or share it. init wires the views:
 * the title-right button renders cardLayout with getViewBitmap and passes it to saveImg, which
 * writes a JPEG and registers it with the media store. The share button opens a bottom dialog
 * around the inflated share layout, whose icons route through onClick to ShareUtil.share.
 * onSuccess fills cardCode and alwaysBottomText when the maxCard request answers, and write
 * permission is requested at creation.
 */
package com.zenmerix.mp.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.R;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.NewHomeDataModel;
import com.zenmerix.mp.utils.ShareUtil;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mvp.single.DoctorInfoSingle;

import config.BaseConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

import utils.ToastUtil;

/**
 * Acts as the click listener for every icon in the share layout; views in the activity's own
 * layout use anonymous listeners instead.
 */
public class DoctorCardActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, View.OnClickListener{
    /**
     * Overrides the base hook with no body; this activity's clicks go through onClick and the
     * anonymous listeners set in init.
     */
    @Override
    public void OnViewClick(View pView) {

    }
    /**
     * These share icons and labels live in shareView, not in the activity layout, and are looked
     * up from it in init.
     */
    public ImageView weChatImage ;
    public ImageView friendImage ;
    public ImageView qqImage ;
    public ImageView qzoneImage ;
    public ImageView finishedImage ;
    public TextView nextText ;
    public TextView shareText ;
    public TextView titleText ;
    public View shareView ;

    /**
     * Link sent to every platform, built in init as HOSTWX +
     * /doctor-share.html?doctorId=<EUID>&appId=<stored app id>.
     */
    public String shareUrl ;
    /**
     * Intent extra key under which the caller puts a serializable DoctorInfoBean; if it is absent,
     * doctorInfo stays null and the doctor fields are not bound.
     */
    public static final String DOCTOR_INFO = "doctor_info";
    public NewHomeDataModel.DoctorInfoBean doctorInfo;
    public CircleImageView doctorHead;
    public TextView doctorName;
    public TextView alwaysBottomText ;
    public TextView doctorTitle;
    public TextView doctorOrg;
    public ImageButton backButton;
    public TextView titleRight ;
    /**
     * Receives the QR image loaded in onSuccess; it is assigned only when doctorInfo is non-null,
     * and it is cleared in onDestroy.
     */
    public ImageView cardCode ;
    public LinearLayout bottomLogoLayout ;
    /**
     * Container rendered to a bitmap for saving; its measured size sets the image size.
     */
    public LinearLayout cardLayout ;
    public TextView bottomCardText ;
    /**
     * Created on the first showShareDialog call and reused afterwards, so the close and next
     * controls dismiss that same dialog.
     */
    public AlertDialog shareDialog ;

    /**
     * EasyPermissions calls this again when request 2003 is granted; it asks only when the
     * permission is not yet held, so later calls do nothing.
     */
    @AfterPermissionGranted(2003)
    public final void requestWritePermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(DoctorCardActivity.this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permissions_tips_write), 2003, perms);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_doctor_card;
    }

    /**
     * Binds the card views from doctorInfo and the share views from a separately inflated layout;
     * the fields that depend on doctorInfo are looked up only when the extra is present.
     */
    public final void init() {
        doctorInfo = (NewHomeDataModel.DoctorInfoBean) getIntent().getSerializableExtra(DOCTOR_INFO);
        backButton = (ImageButton) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareUrl= BaseConfigration.HOSTWX+"/doctor-share.html?doctorId="+ BaseConfig.EUID+"&appId="+ DoctorInfoSingle.getInstance(getApplicationContext()).getWeChatAppId();
        titleRight = (TextView) findViewById(R.id.title_right);
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renders the card as currently laid out, so the saved image takes the card's
                // measured width and height.
                Bitmap bitmap = getViewBitmap(cardLayout);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    int bytes = bitmap.getAllocationByteCount();
                    int kb = bytes / 1024;
                    int mb = kb / 1024;
                }
                if (bitmap==null){
                    return;
                }
                saveImg(bitmap);
                // Recycled right after saving, because this bitmap only feeds the file and is
                // never displayed.
                bitmap.recycle();
            }
        });
        if (doctorInfo != null) {
            if (!TextUtils.isEmpty(doctorInfo.getHeadUrl())) {
                doctorHead = (CircleImageView) findViewById(R.id.doctor_head);
                ImgLoadUtil.loadDefaultCircle(this,doctorInfo.getHeadUrl(),doctorHead);
            }
            cardCode  = (ImageView) findViewById(R.id.card_code) ;
            doctorName = (TextView) findViewById(R.id.doctor_name);
            doctorName.setText(doctorInfo.getName());
            bottomCardText = (TextView) findViewById(R.id.tv_card_bottom);
            alwaysBottomText = (TextView) findViewById(R.id.tv_always_bottom);
            bottomLogoLayout = (LinearLayout)findViewById(R.id.layout_bottom_logo);
            bottomCardText.setText("在 线 复 诊");
            bottomLogoLayout.setVisibility(View.GONE);
            bottomCardText.getPaint().setFakeBoldText(true);
            doctorTitle = (TextView) findViewById(R.id.doctor_title);
            doctorTitle.setText(doctorInfo.getTitle());
            doctorOrg = (TextView) findViewById(R.id.doctor_org);
            // getOrgan() is dereferenced directly, so a passed bean must carry an organization.
            doctorOrg.setText(doctorInfo.getOrgan().getName());
        }

        TextView shareCard = (TextView) findViewById(R.id.tv_share_card);
        // Inflated once with no parent and kept, so the same view hierarchy is reused each time
        // the share dialog opens.
        shareView = LayoutInflater.from(this).inflate(R.layout.layout_share,null);
        weChatImage = (ImageView) shareView.findViewById(R.id.img_weChat) ;
        friendImage = (ImageView) shareView.findViewById(R.id.img_pengyou) ;
        qqImage = (ImageView) shareView.findViewById(R.id.img_QQ) ;
        qzoneImage = (ImageView) shareView.findViewById(R.id.img_Qzone) ;
        finishedImage = (ImageView) shareView.findViewById(R.id.img_finished) ;
        nextText = (TextView) shareView.findViewById(R.id.txt_next) ;
        shareText = (TextView) shareView.findViewById(R.id.txt_share) ;
        titleText = (TextView) shareView.findViewById(R.id.tv_title) ;
        shareText.setText(getString(R.string.share_card_content));
        titleText.setText(getString(R.string.share_card_title));
        finishedImage.setOnClickListener(this);
        nextText.setOnClickListener(this);
        qzoneImage.setOnClickListener(this);
        qqImage.setOnClickListener(this);
        friendImage.setOnClickListener(this);
        weChatImage.setOnClickListener(this);
        shareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorCardActivity activity = DoctorCardActivity.this;
                // The static helpers just return this activity's shareView and call
                // showShareDialog with it.
                openShareDialog(activity, getShareView(activity));
            }
        });

        // The tv_save_* views get the name, title and organization again, and img_save_card_code
        // takes the QR from doctorInfo rather than the one fetched in onSuccess.
        cardLayout = (LinearLayout) findViewById(R.id.layout_card) ;
        TextView saveName = (TextView) findViewById(R.id.tv_save_name);
        TextView saveTitle = (TextView) findViewById(R.id.tv_save_title);
        TextView saveHos = (TextView) findViewById(R.id.tv_save_hos);
        if (doctorInfo != null) {
            saveName.setText(doctorInfo.getName());
            saveTitle.setText(doctorInfo.getTitle());
            saveHos.setText(doctorInfo.getOrgan().getName());
            ImageView saveCard = (ImageView) findViewById(R.id.img_save_card_code);
            if (!TextUtils.isEmpty(doctorInfo.getQrUrl())) {
                ImgLoadUtil.loadDefaultCircle(this,doctorInfo.getQrUrl(),saveCard);
            }
        }

    }

    /**
     * Static pass-through; the dialog belongs to the given activity.
     */
    public static void openShareDialog(DoctorCardActivity activity, View shareView) {
        activity.showShareDialog(shareView);
    }
    @Override
    public void onClick(View v) {
        // Builds the title, content and image for the tapped platform, then shares shareUrl; next
        // and close only dismiss the dialog, and any other id returns without sharing. For
        // example, img_QQ gives title <name> plus the invitation suffix, the fixed QQ caption, the
        // head image URL and QQTYPE.
        int id = v.getId() ;
        String url = shareUrl ;
        String title = "" ;
        String content = "" ;
        String imagePath = "" ;
        int platform = 0 ;
        switch (id){
            case R.id.img_weChat :
                title = doctorInfo.getName()+"医生的邀请|青禾联盟" ;
                content = "这是我的二维码名片,如有需要可随时线上咨询" ;
                imagePath = doctorInfo.getHeadUrl();
                platform = ShareUtil.WECHATTYPE  ;
                break;
            case R.id.img_pengyou:
                title = doctorInfo.getName()+"医生邀请您扫描二维码名片|青禾诊所" ;
                content = "" ;
                imagePath = doctorInfo.getHeadUrl();
                platform = ShareUtil.MOMTYPE  ;
                break;
            case R.id.img_QQ:
                title = doctorInfo.getName()+"医生的邀请|青禾联盟" ;
                content = "扫码后可在微信上随时找我咨询" ;
                imagePath = doctorInfo.getHeadUrl();
                platform = ShareUtil.QQTYPE  ;
                break;
            case R.id.img_Qzone:
                // Qzone puts the invitation text in content and leaves the title empty, the
                // reverse of the friends-circle case.
                title = "" ;
                content = doctorInfo.getName()+"医生邀请您扫描二维码名片|青禾诊所" ;
                imagePath = doctorInfo.getHeadUrl();
                platform = ShareUtil.QZONETYPE  ;
                break;
            // Both controls close the dialog; shareDialog is already set, because these views are
            // reachable only inside it.
            case R.id.txt_next:
            case R.id.img_finished:
                shareDialog.dismiss();
                return;
            default:
                return;
        }
        ShareUtil.share(DoctorCardActivity.this,title,content,url,imagePath,platform);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        int maximumDrawingCacheSize = ViewConfiguration.get(this).getScaledMaximumDrawingCacheSize();
        init();
        // Starts the maxCard request; onSuccess matches its answer by URL.
        DoctorAPI.getMaxCard(okHttpCallback);
        showProgressDialog();
        // Saving to external storage needs this permission; a denial only disables saving, as
        // reported by onPermissionsDenied.
        requestWritePermission();
    }

    @Override
    public void onDestroy() {
        // Drops the QR bitmap from its view before teardown; cardCode is null when no doctor info
        // was passed.
        if (cardCode!=null)
            cardCode.setImageBitmap(null);
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial is only reported; the save button stays active.
        ToastUtil.showCenter(getApplicationContext(),"将无法使用保存名片功能");
    }


    public static LinearLayout getCardLayout(DoctorCardActivity activity){
        return activity.cardLayout;
    }

    /**
     * Draws the view onto a new ARGB_8888 bitmap of its measured size, at 4 bytes per pixel, so a
     * 1080x1600 card takes 6,912,000 bytes; an unmeasured view has zero size, which
     * Bitmap.createBitmap rejects.
     */
    public static Bitmap getViewBitmap(View cardView){
        int w = cardView.getMeasuredWidth();
        int h = cardView.getMeasuredHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        cardView.draw(c);
        return bmp ;
    }

    public static View getShareView(DoctorCardActivity doctorCardActivity) {
        return doctorCardActivity.shareView;
    }

    @Override
    public void onSuccess(JSONObject response,String url){
        super.onSuccess(response, url);
        // Only the maxCard response is handled here, after super has processed every response;
        // optString returns empty strings for missing keys, and an empty qrUrl leaves the QR image
        // unchanged.
        if (url.contains("v2/doctor/maxCard")) {
            JSONObject jsonObject = response.optJSONObject("data");
            String content = jsonObject.optString("content");
            String qrUrl = jsonObject.optString("qrUrl");
            if (!TextUtils.isEmpty(qrUrl)) {
                ImgLoadUtil.loadDefaultCircle(this,qrUrl,cardCode);
            }
            alwaysBottomText.setText(content);
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named <current millis>.jpg in a folder on external
     * storage, then inserts it into the media store and broadcasts a scan; each failure shows its
     * own toast and stops before the later steps.
     */
    public void saveImg(Bitmap bmp){
        //首先保存图片
        String path = "zhongyidoctor";
        File appDir = new File(Environment.getExternalStorageDirectory(), path);

        if (!appDir.exists()) {
            // If the folder cannot be created, opening the stream below throws
            // FileNotFoundException, which shows the not-found toast.
            appDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";// 保存图片的名字
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // Closes the stream even when compress or flush throws, and the exception still
                // reaches the IOException handler.
                fos.close();
            }
        } catch (FileNotFoundException e) {
            ToastUtil.showCenter(getApplicationContext(),"抱歉，保存失败！找不到文件");
            e.printStackTrace();
            return;
        } catch (IOException e) {
            ToastUtil.showCenter(getApplicationContext(),"抱歉，保存失败！输出流异常");
            e.printStackTrace();
            return;
        }
        try {
            // Adds the written file to the media store with fileName as its title, so the gallery
            // lists it.
            MediaStore.Images.Media.insertImage(getContentResolver(),file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            ToastUtil.showCenter(getApplicationContext(),"抱歉，保存失败！插入失败");
            e.printStackTrace();
            return;
        }
        // 最后通知图库更新
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
        ToastUtil.showCenter(getApplicationContext(),"图片保存成功");
    }
    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit uses the left-in and right-out animations; the back
        // button also ends up here.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    public final void showShareDialog(View view) {
        if (shareDialog == null ) {
            shareDialog = new AlertDialog.Builder(this).create();
            shareDialog.setCancelable(true);
        }
        // show() comes before setContentView and the window changes, since the dialog's window
        // content is built on first show; the width is then set to the full display width.
        shareDialog.show();
        shareDialog.setContentView(view);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopupAnimation); //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (1 * window.getWindowManager().getDefaultDisplay().getWidth()); //设置宽度
        window.setAttributes(lp);
    }
}
