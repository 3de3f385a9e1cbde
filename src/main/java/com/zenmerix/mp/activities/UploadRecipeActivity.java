/*
 * Lets a doctor collect prescription photos, wait for the patient to agree through the shown QR
 * code, and then upload them. onCreate builds a photo grid over the shared photoInfos list, ending
 * in an "add" placeholder, and requests the page data. onSuccess fills the QR panel and rebuilds
 * the adapter with the server's image limit. The upload runs on the "PATIENT_AGREE_UPLOAD_PIC"
 * message, or when the page request fails with code 1064 after page data exists. Its outcome sets
 * tvIGet's label, which later clicks and back presses read to choose their action.
 */
package com.zenmerix.mp.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zenmerix.galleryfinal.GalleryFinal;
import com.zenmerix.galleryfinal.model.PhotoInfo;
import com.zenmerix.galleryfinal.utils.GalleryFinalUtil;
import com.zenmerix.im.util.BitmapCompressUtil;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.UploadPicNoDelAdapter;
import com.zenmerix.mp.models.UploadRecipeModel;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.widgets.GridViewForScrollview;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import utils.SpannableStringUtils;
import utils.SpannableUtil;
import utils.ToastUtil;

public class UploadRecipeActivity extends BaseActivity {
    @BindView(R.id.tv_title_confirm)
    public TextView tvTitleConfirm;
    @BindView(R.id.gridview_pics)
    public GridViewForScrollview gridviewPics;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.img_qr_code)
    public ImageView imgQrCode;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.tv_scan_tip)
    public TextView tvScanTip;
    @BindView(R.id.tv_invite_scan)
    public TextView tvInviteScan;
    @BindView(R.id.tv_i_get)
    public TextView tvIGet;
    @BindView(R.id.tv_refresh)
    public TextView tvRefresh;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.layout_scan)
    public LinearLayout layoutScan;
    @BindView(R.id.layout_i_know)
    public LinearLayout layoutIKnow;
    @BindView(R.id.layout_has_follow)
    public LinearLayout layoutHasFollow;

    /**
     * Empty until an upload succeeds; onClickIGetIt refuses to open the patient page while either
     * id is empty.
     */
    public String patientId = "";
    public String topicId = "";
    public DialogUtil dialog;

    /**
     * Optional path from the "path" extra; when non-empty it becomes the first grid photo.
     */
    public String imagePath;
    public UploadPicNoDelAdapter picAdapter;
    /**
     * Shared by every adapter built here; new photos are inserted at index 0, ahead of the "add"
     * placeholder appended last.
     */
    public List<PhotoInfo> photoInfos;
    /**
     * Null until the page request succeeds; back and refreshStatus test it before reading its
     * mapping id or QR data.
     */
    public UploadRecipeModel recipeModel;

    public Gson gson = new Gson();
    public MsgListener msgListener;

    /**
     * Reused by collectImagePaths, so each call overwrites the list an earlier caller received.
     */
    public List<String> imagePaths;
    public Unbinder unbinder2;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String path;
            switch (msg.what) {
                case 1://图库回来
                    path = (String) msg.obj;
                    photoInfos.add(0, new PhotoInfo(0, path, 0, 0));
                    picAdapter.notifyDataSetChanged();
                    break;
                case 0:
                    int index = msg.arg1;
                    // An out-of-range index is ignored; for example, arg1 of 3 with three items
                    // removes nothing.
                    if (index >= photoInfos.size()) {
                        break;
                    }
                    TextUtils.isEmpty(photoInfos.get(msg.arg1).getKey());
                    photoInfos.remove(msg.arg1);
                    picAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    //传送文件过来时指定的requstCode, 这里指定打开照相机的requstCdoe
                    int opencamerResultCode = 1000;
                    GalleryFinal.openCamera(opencamerResultCode, resultCallback);
                    break;
                case 100://现在是处理进gridview list 里的
                    picAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    //获取派发到回调
    public GalleryFinal.OnHandlerResultCallback resultCallback = new GalleryFinal.OnHandlerResultCallback() {
        @Override
        public void onHandlerSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null result is ignored; only the first returned photo is used.
            if (resultList == null) {
                return;
            }
            final PhotoInfo photoInfo = resultList.get(0);
            final String photoPath = photoInfo.getPhotoPath();

            final File sourceFile = new File(photoPath);
            System.out.println("luban: before大小:" + sourceFile.length() / 1024);
            // Integer division means files up to 103423 bytes count as 100 KB or less and are
            // added uncompressed; larger files go through Luban.
            if (sourceFile.length() / 1024 <= 100) {
                photoInfos.add(0, photoInfo);//调用系统相机的自动取文件的路径
                handler.sendEmptyMessage(100);
                return;
            }
            // On success the compressed copy replaces the photo's path, and the photo is inserted
            // at index 0, so the newest shows first.
            Luban.with(UploadRecipeActivity.this)
                    .load(photoPath)                                   // 传人要压缩的图片路径
                    .ignoreBy(100)                                  // 设置忽略大小 kb
                    .setTargetDir(getCachePath())                        // 设置压缩后文件存储位置
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                            System.out.println("luban: start");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // A null result leaves this photo out of the grid.
                            if (file == null) {
                                System.out.println("luban: onSuccess file null");
                                return;
                            }
                            GalleryFinal.cleanFileQuietly(sourceFile);
                            //路径与原来的photoinfo里不一样
                            photoInfo.setPhotoPath(file.getPath());
                            photoInfos.add(0, photoInfo);//调用系统相机的自动取文件的路径
                            handler.sendEmptyMessage(100);
                            System.out.println("luban: after大小:" + file.length() / 1024);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On compression failure the photo is dropped and only the error
                            // message is shown.
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            System.out.println("luban: onError");
                        }
                    }).launch();    //启动压缩

        }

        @Override
        public void onHandlerFailure(int reqeustCode, String errorMsg) {
            ToastUtil.showCenter(getApplicationContext(), errorMsg);
        }
    };

    public static void jumpIntent(Context context, String path) {
        Intent intent = new Intent(context, UploadRecipeActivity.class);
        intent.putExtra("path", path);
        ((Activity) context).startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_upload_recipe;
    }

    /**
     * Creates the cache directory if needed before Luban writes its output there.
     */
    public final String getCachePath() {
        File f = BitmapCompressUtil.getCachePath(this);
        f.mkdirs();
        return f.getPath();
    }

    public final void initGalleryFinal() {
        GalleryFinalUtil.init(UploadRecipeActivity.this);
    }


    private void initPhotoGrid() {
        initGalleryFinal();

        photoInfos = new ArrayList<>();
        if (!TextUtils.isEmpty(imagePath)) {
            photoInfos.add(0, new PhotoInfo(0, imagePath, 0, 0));
        }
        photoInfos.add(new PhotoInfo(0, "add", 0, 0));//加号添加图片
        // The first adapter uses a limit of 5; onSuccess replaces it with one using the server's
        // uploadImageLimit over the same list.
        picAdapter = new UploadPicNoDelAdapter(this, photoInfos, handler, 5);

        gridviewPics.setAdapter(picAdapter);
        gridviewPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the grid cell index and is passed unchanged as the starting index
                // into the filtered path list.
                PicsViewActivity.jumpIntent(UploadRecipeActivity.this, collectImagePaths(), position, "");
            }
        });
    }

    public final List<String> collectImagePaths() {
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        } else {
            imagePaths.clear();
        }
        for (PhotoInfo info : photoInfos) {
            // Skips the placeholder and empty paths; for example, [a.jpg, b.jpg, add] gives
            // [a.jpg, b.jpg].
            if (info.getPhotoPath().equals("add") || TextUtils.isEmpty(info.getPhotoPath())) {
                continue;
            }
            imagePaths.add(info.getPhotoPath());
        }

        return imagePaths;
    }

    public final void uploadPrescImages() {
        // Sends every collected path with the mapping id from the loaded page; the button stays
        // disabled and relabeled until onSuccess, onError or onFail restores it.
        DoctorAPI.uploadPresc(okHttpCallback, recipeModel.getMappingId(), collectImagePaths());
        tvIGet.setEnabled(false);
        tvIGet.setText("正在上传处方图片...");
        showProgressDialog();
    }

    @OnClick(R.id.tv_i_get)
    public void onClickIGetIt() {
        // The label doubles as state: "再次上传" is set only after a failed upload, so a click
        // retries; any other label leads to the patient page.
        if (tvIGet.getText().toString().equals("再次上传")) {
            uploadPrescImages();
            return;
        }

        if (TextUtils.isEmpty(patientId) || TextUtils.isEmpty(topicId)) {
            ToastUtil.showCenter(getApplicationContext(), "id为空,");
            return;
        }
        Intent intent = new Intent(UploadRecipeActivity.this, PatientInfoActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("topicId", topicId);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, since initPhotoGrid and the listener use the bound views.
        unbinder2 = ButterKnife.bind(this);

        imagePath = getIntent().getStringExtra("path");

        msgListener = new MsgListener() {
            @Override
            public void onMsg(Object o, String msgName, Object... objects) {
                if (msgName.equals("PATIENT_AGREE_UPLOAD_PIC")) {
                    layoutScan.setVisibility(View.GONE);
                    layoutHasFollow.setVisibility(View.VISIBLE);
                    layoutIKnow.setVisibility(View.VISIBLE);
                    uploadPrescImages();
                }
            }
        };
        // The listener is built before the grid but registered after it; the page request follows,
        // and its response fills the rest of the screen.
        initPhotoGrid();

        MsgCenter.addListener(msgListener, "PATIENT_AGREE_UPLOAD_PIC");
        DoctorAPI.getUploadPrescPage(okHttpCallback, "");
        showProgressDialog();
    }


    @Override
    public void onDestroy() {
        if (msgListener != null) {
            MsgCenter.remove(msgListener);
            msgListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(JSONObject response, String urlString) {
        super.onSuccess(response, urlString);

        if (urlString.contains("v2p7/doctor/presc/uploadPrescriptionPage")) {
            JSONObject data = response.optJSONObject("data");
            recipeModel = gson.fromJson(data.toString(), UploadRecipeModel.class);
            // The title shows the server's limit; for example, a limit of 9 appends （最多9张） at 0.75
            // size.
            tvTitleConfirm.setText(SpannableStringUtils.getBuilder("患者确认以下处方照")
                    .append("（最多" + recipeModel.getUploadImageLimit() + "张）")
                    .setProportion(0.75f).create());
            // The new adapter keeps the same photoInfos list, so photos added before the response
            // remain.
            picAdapter = new UploadPicNoDelAdapter(this, photoInfos, handler, recipeModel.getUploadImageLimit());
            gridviewPics.setAdapter(picAdapter);

            ImgLoadUtil.loadDefaultCircle(this, recipeModel.getQrCode().getUrl(), imgQrCode);
            tvTip.setText(recipeModel.getQrCode().getTip());
            SpannableStringBuilder builder = SpannableUtil.getArrayBuilder()
                    .regular(recipeModel.getQrCode().getContent());
            tvInviteScan.setText(builder);
            tvScanTip.setText(SpannableUtil.getArrayBuilder().regular(recipeModel.getQrCode().getTitle()));
        } else if (urlString.contains("v2p7/doctor/presc/doctorUploadPrescription")) {
            JSONObject data = response.optJSONObject("data");
            tvIGet.setEnabled(true);
            tvIGet.setText("完成上传");
            ToastUtil.showCenter(getApplicationContext(), "上传成功");
            // These ids let the next click on the "完成上传" button open PatientInfoActivity.
            topicId = data.optString("topicId");
            patientId = data.optString("patientId");
        } else if (urlString.contains("v2p7/doctor/presc/cancelUploadPrescription")) {
            // After the exit prompt in back, the screen closes only once the server confirms the
            // cancellation.
            finish();
        }

    }

    @Override
    public void onError(JSONObject response, String urlString) {
        if (urlString.contains("v2p7/doctor/presc/uploadPrescriptionPage")) {
            // recipeModel is required because the upload reads its mapping id, so this branch can
            // only act on a refresh after a successful load.
            if (response.optString("code").equals("1064") && recipeModel != null) {
                //与患者同意上传时的处理相同
                layoutScan.setVisibility(View.GONE);
                layoutHasFollow.setVisibility(View.VISIBLE);
                layoutIKnow.setVisibility(View.VISIBLE);
                uploadPrescImages();
                return;
            }
        } else if (urlString.contains("v2p7/doctor/presc/doctorUploadPrescription")) {
            // Upload errors get the base handling, then the button is re-enabled as a retry.
            super.onError(response, urlString);
            tvIGet.setEnabled(true);
            tvIGet.setText("再次上传");
            return;
        }
        // All other errors, including page errors other than 1064 and 1064 before any page data,
        // get only the base handling.
        super.onError(response, urlString);
    }

    @Override
    public void onFail(String urlString) {
        super.onFail(urlString);
        // A network failure of the upload leads to the same retry state as a server error; other
        // failures get only the base handling.
        if (urlString.contains("v2p7/doctor/presc/doctorUploadPrescription")) {
            ToastUtil.showCenter(getApplicationContext(), "处方照片上传失败");
            tvIGet.setEnabled(true);
            tvIGet.setText("再次上传");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back runs the same checks as the back image and is not passed on, so the screen
        // closes only through back()'s own paths.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.img_back)
    public void back() {
        // Before page data arrives there is nothing to cancel, so the screen closes directly.
        if (recipeModel == null) {
            finish();
            return;
        }
        // While waiting for the scan, confirming the server's exit prompt requests cancellation;
        // onSuccess then finishes the screen.
        if (layoutScan.getVisibility() == View.VISIBLE) {
            dialog = new DialogUtil(this, recipeModel.getQrCode().getExitPrompt(), "取消", "确认返回", new DialogUtil.SureInterface() {
                @Override
                public void sureTodo() {
                    DoctorAPI.cancelUploadPresc(okHttpCallback, recipeModel.getMappingId());
                    showProgressDialog();
                }
            }, () -> {
            });
            dialog.showCustomDialog();
            return;
        }
        // After a failed upload the doctor is warned before leaving; in any other state back
        // simply finishes.
        if (tvIGet.getText().toString().equals("再次上传")) {
            dialog = new DialogUtil(this,
                    "处方照片#上传失败，返回后该照片将失效，#是否确认返回，" +
                            "您也可从患者资料页为患者重新上传", "取消", "确认返回", () -> finish(), () -> {
            });
            dialog.showCustomDialog();
        } else {
            finish();
        }

    }

    @OnClick(R.id.tv_refresh)
    public void refreshStatus() {
        // The mapping id from the loaded page is reused, or empty as on the first load.
        DoctorAPI.getUploadPrescPage(okHttpCallback, recipeModel == null ? "" : recipeModel.getMappingId());
        showProgressDialog();
    }
}
