/*
 * Lets the user compose and send a notice, either as text with photos ("normal") or as an article
 * link ("url"), and covers both creating a new notice and editing one passed in the intent.
 * onCreate binds the views, reads the "type" and "notice" extras, lays out the screen in applyType
 * and then calls DoctorAPI.checkNotice. The onSuccess and onError overrides pick out each reply by
 * the request URL it carries. Photos sit in photoInfos, whose last entry is an "add" placeholder;
 * handler messages add and delete entries and start uploads. Only one upload runs at a time,
 * tracked by the uploading flag and selectedPosition.
 */
package com.zenmerix.mp.activities;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenmerix.galleryfinal.GalleryFinal;
import com.zenmerix.galleryfinal.model.PhotoInfo;
import com.zenmerix.galleryfinal.utils.GalleryFinalUtil;
import com.zenmerix.im.util.BitmapCompressUtil;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.UploadPicAdapter;
import com.zenmerix.mp.models.MyOrgan;
import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.widgets.GridViewForScrollview;
import com.zenmerix.mvp.function.notice.INoticePhotoView;
import com.zenmerix.mvp.function.notice.NoticePhotoPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import utils.ToastUtil;

/**
 * Implements INoticePhotoView to receive photo-upload results from NoticePhotoPresenter, and
 * OnItemClickListener for taps in the photo grid.
 */
public class EditNoticeActivity extends BaseActivity implements INoticePhotoView, AdapterView.OnItemClickListener {

    @BindView(R.id.tv_label)
    public TextView tvLabel;
    @BindView(R.id.tv_batch)
    public TextView tvBatch;
    @BindView(R.id.layout_back)
    public RelativeLayout layoutBack;
    @BindView(R.id.edit_change)
    public EditText editChange;
    @BindView(R.id.img_selected)
    public ImageView imgSelected;
    @BindView(R.id.layout_batch_msg)
    public RelativeLayout layoutBatchMsg;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.layout_title)
    public RelativeLayout layoutTitle;
    @BindView(R.id.gridview_pics)
    public GridViewForScrollview gridviewPics;
    @BindView(R.id.btn_paste)
    public TextView btnPaste;
    @BindView(R.id.layout_url)
    public LinearLayout layoutUrl;
    @BindView(R.id.btn_preview)
    public TextView btnPreview;
    @BindView(R.id.layout_btn)
    public LinearLayout layoutBtn;
    @BindView(R.id.layout_edit)
    public LinearLayout layoutEdit;
    @BindView(R.id.layout_hint)
    public LinearLayout layoutHint;

    @BindString(R.string.uploadingPhoto)
    public String strUploadingPhoto;
    @BindString(R.string.uploadPhotoFail)
    public String strUploadPhotoFail;
    @BindString(R.string.uploadPhotoSuccess)
    public String strUploadPhotoSuccess;
    @BindString(R.string.camera)
    public String strCamera;
    @BindString(R.string.photo)
    public String strPhoto;
    @BindString(R.string.cancel)
    public String strCancel;

    /**
     * Toggled by the layout_batch_msg click. After checkNotice succeeds, onSuccess simulates that
     * click, so the flag normally ends up true.
     */
    public boolean batchSelected = false; // 是否为一键发送
    public boolean saveEnabled = true; // 标识是否可以保存
    /**
     * Parsed from the checkGroupNotice reply. It is 0 when the value is missing or not a number.
     */
    public int sendNum = 0; // 发送人数
    public DialogUtil sendSuccessDialog; // 发送成功弹框
    public String type; // 用于判断是普通发送消息，或是url文章发送
    /**
     * In "normal" mode the last element is always the "add" placeholder, so real photos occupy
     * indexes 0 to size-2. In "url" mode this list stays null.
     */
    public List<PhotoInfo> photoInfos; // 未上传、上传到云空间的图片列表
    public UploadPicAdapter picAdapter;

    public NoticePhotoPresenter presenter;
    /**
     * Index of the photo being uploaded. uploadPhotoSuccess and uploadPhotoError read it, and the
     * handler shifts it when an earlier photo is deleted.
     */
    public int selectedPosition = -1;
    /**
     * Allows one upload at a time. It is set in uploadPhotoAt and cleared by both upload
     * callbacks.
     */
    public boolean uploading = false;
    public DialogUtil cameraDialog;
    public MyOrgan.NoticeListBean notice; // 是否是编辑状态，即其中有传notice值
    public DialogUtil clipboardDialog; // 剪切板 一般为url
    /**
     * Buffer reused by collectPicUrls. Every call clears and refills this same instance, so a
     * caller holding an earlier result sees it change.
     */
    public List<String> picUrlList;
    public Gson gson = new Gson();

    @Override
    public void OnViewClick(View view) {
        // Handles clicks on the views that applyType registers: back, batch toggle, save and
        // preview.
        switch (view.getId()) {
            case R.id.btn_preview:
                if (TextUtils.isEmpty(btnPaste.getText().toString())) {
                    ToastUtil.showCenter(getApplicationContext(),"您还未填写文章链接");
                    break;
                }
                if (btnPaste.getText().toString().startsWith("http://")
                        || btnPaste.getText().toString().startsWith("https://")) {
                    // 检查链接有效性
                    DoctorAPI.checkUrl(btnPaste.getText().toString(), okHttpCallback);
                    // The progress dialog appears after the request is queued. A successful
                    // checkUrl reply opens NoticePreviewActivity in onSuccess.
                    showProgressDialog("");
                } else {
                    ToastUtil.showCenter(getApplicationContext(),"您填写的文章链接无法识别，请确认链接格式是否正确");
                }
                break;
            case R.id.layout_back: // 返回
                finish();
                break;
            case R.id.layout_batch_msg:
                batchSelected = !batchSelected;
                // 更新发送按钮显示
                updateSendLabel();
                break;
            case R.id.tv_save:
                // Blocks a second submit while a request is in flight. Only the notices branches
                // of onSuccess and onError set it back to true.
                if (!saveEnabled) return;

                String content = editChange.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showCenter(getApplicationContext(), getString(R.string.no_empty));
                    break;
                }

                // The trimmed text must be shorter than 1000 characters. A 999-character text
                // passes and 1000 is rejected.
                if (content.length() >= 1000) {
                    ToastUtil.showCenter(getApplicationContext(),
                            getString(R.string.notice_too_long));
                    break;
                }

                // Only photos that have a remote URL are included. With two uploaded photos and
                // one failed photo, this becomes a JSON array holding the two URLs.
                String photosListStr = gson.toJson(collectPicUrls());

                // Disabled before the request is sent so a fast second tap returns at the guard
                // above.
                saveEnabled = false;
                showProgressDialog();
                // An edit keeps the notice's id and date and passes true here. The forced send in
                // onError's 1059 branch repeats this call with false.
                if (notice != null) { // 编辑 不变url
                    DoctorAPI.patchNotice(notice.getNoticeId(), "", content, type,
                            batchSelected, notice.getDate(), true, okHttpCallback, photosListStr);
                } else {
                    DoctorAPI.postNotice("", content, type, batchSelected, okHttpCallback, photosListStr);
                }
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_edit_notice;
    }
    @Override
    public void hideInputMethod() {
        View view;
        InputMethodManager imm = (InputMethodManager) getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // The second getCurrentFocus call is stored in view, so the keyboard is hidden from
        // whichever view has focus at that moment.
        if (imm.isActive() && getCurrentFocus() != null) {
            if ((view = getCurrentFocus()) != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    public final void initGalleryFinal() {
        // 初始化公共类库
        GalleryFinalUtil.init(this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_notice);
        // Binding must happen before applyType, because applyType reads and changes the bound
        // views.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        presenter = new NoticePhotoPresenter(this, this);
        // loadNotice must run before applyType, because applyType fills the editor and photo list
        // from notice and updateSendLabel chooses its text by it.
        loadNotice();
        applyType(type);
        // This runs after applyType has attached the layoutBatchMsg listener, which the
        // performClick in onSuccess depends on.
        DoctorAPI.checkNotice(okHttpCallback); // 检查完成后决定发送弹框上的显示
    }
    @Override
    public void onError(final JSONObject jsonObject, String url) {
        // Each branch below sets saveEnabled back so the user can submit again.
        if (url.contains("v2/doctor/notices")) { // 发送或更新通知的接口
            String code = jsonObject.optString("code");
            String message = jsonObject.optString("message");
            saveEnabled = true;
            // The confirm action for code 1056 does nothing, so the dialog only closes and leaves
            // the user on the editor to change the text.
            if (code.equals("1056")) {
                new DialogUtil(this, message, "去修改", new DialogUtil.SureInterface() {
                    @Override
                    public void sureTodo() {
                    }
                }).showCustomDialog();
            } else if (code.equals("1059")) {
                final JSONObject doctorNotice = jsonObject.optJSONObject("data").optJSONObject("doctorNotice");
                // The 1059 reply carries the server's current notice under data.doctorNotice. The
                // dialog offers to load it or to send anyway.
                new DialogUtil(this, message, "不，直接发送", "更新内容", new DialogUtil.SureInterface() {
                    @Override
                    public void sureTodo() {
                        // 载入最新内容
                        if (doctorNotice != null) {
                            // This replaces the edited notice. applyType then refills the editor
                            // and, in normal mode, rebuilds photoInfos from the server's photo
                            // URLs, dropping photos that were only added locally.
                            notice = gson.fromJson(doctorNotice.toString(), MyOrgan.NoticeListBean.class);
                            applyType(type);
                            DoctorAPI.checkNotice(okHttpCallback);
                        }
                    }
                }, new DialogUtil.NativeInterface() {
                    @Override
                    public void NativeTodo() {
                        // 强行发送
                        String content = editChange.getText().toString().trim();
                        String photosListStr = gson.toJson(collectPicUrls());
                        // Sends the current editor text and uploaded photo URLs again, with false
                        // as the flag argument.
                        DoctorAPI.patchNotice(notice.getNoticeId(), "", content,
                                type, batchSelected, notice.getDate(), false, okHttpCallback, photosListStr);
                    }
                }).showCustomDialog();
            } else {
                // Any other code is shown raw to the user as "code:<code> - <message>".
                ToastUtil.showCenter(getApplicationContext(),"code:" + code + " - " + message);
            }
            return;
        }
        // Replies from other URLs go to the base class handling.
        super.onError(jsonObject, url);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 最后一项为添加按钮
        if (!uploading) selectedPosition = position;
        // The last position is the "add" placeholder, and tapping it does nothing here.
        if (position != photoInfos.size() - 1) {
            // 显示图片
            PhotoInfo info = photoInfos.get(position);
            // A photo counts as viewable once it is uploaded or came with a URL from the edited
            // notice. The viewer gets only URL photos, so the grid position is mapped through
            // PhotoInfo.uploadedIndex.
            if (info.isUpdateSuccess() || !TextUtils.isEmpty(info.getPicUrl())) {
                PicsViewActivity.jumpIntent(this, collectPicUrls(), PhotoInfo.uploadedIndex(photoInfos, position), "");
            } else { // 未上传成功，重新上传
                // A photo without a URL is uploaded again. If another upload is running,
                // uploadPhotoAt refuses it with a toast.
                uploadPhotoAt(position);
            }
        }
    }
    @Override
    public void onSuccess(JSONObject result, String url) {
        super.onSuccess(result, url);
        if (url.contains("doctor/new/info/checkGroupNotice")) { // 检查群发消息
            // The two label views are looked up again before they are updated.
            tvLabel = findViewById(R.id.tv_label);
            tvBatch = findViewById(R.id.tv_batch);

            JSONObject data = result.optJSONObject("data");
            if (data != null) {
                String label = data.optString("label");
                String content = data.optString("content");
                String sendNumStr = data.optString("sendNum");
                try {
                    // For example, "12" gives 12, while "" or "abc" falls back to 0.
                    sendNum = Integer.parseInt(sendNumStr);
                } catch (NumberFormatException e) {
                    sendNum = 0;
                }

                tvLabel.setText(label);
                highlightDigits(tvBatch, content);
            }

            // Turns batch mode on by simulating the toggle click, which also refreshes the label.
            // If the flag is already true, for example after the 1059 reload calls checkNotice
            // again, it is left as it is.
            if (!batchSelected) {   // batch_selected 默认值为false
                layoutBatchMsg.performClick();
            }
        } else if (url.contains("v2/doctor/notices")) { // 发送或更新通知的接口
            saveEnabled = true;
            // Tells other parts of the app, through the "UpdateNotices" event, that the notice
            // list changed.
            MsgCenter.fireNull("UpdateNotices");
            // The success dialog shows only for a batch send to at least one recipient. Its
            // confirm button finishes the activity, and every other case finishes right away.
            if (batchSelected && sendNum > 0) { // 显示发送条数
                sendSuccessDialog.showCustomDialog();
            } else {    // 直接返回
                ToastUtil.showCenter(getApplicationContext(),"发送成功");
                finish();
            }
        } else if (url.contains("v2/doctor/checkUrl")) { // 链接有效，进入预览
            Intent intent = new Intent(this, NoticePreviewActivity.class);
            // The preview opens the exact text that was checked in OnViewClick.
            intent.putExtra("noticeUrl", btnPaste.getText().toString());
            startActivity(intent);
        }
    }
    /**
     * Colours in orange a span that starts at the first digit and is as long as the total digit
     * count. For "共12人" the first digit is at 1 and there are 2 digits, so the span [1,3) colours
     * "12". With no digits the span is empty at 0.
     */
    public final void highlightDigits(TextView textView, String content) {
        StringBuilder digits = new StringBuilder();
        int startPos = 0;
        int firstDigitPos = -1;
        for (int i = 0; i < content.length(); i++) {
            int c = Character.codePointAt(content, i);
            if (Character.isDigit(c)) {  // 判断是否是数字
                digits.append(content.charAt(i));
                if (firstDigitPos == -1)
                    firstDigitPos = i;
            }
        }
        if (firstDigitPos != -1) {
            startPos = firstDigitPos;
        }

        SpannableStringBuilder sp = new SpannableStringBuilder(content);
        sp.setSpan(new ForegroundColorSpan(
                        getResources().getColor(R.color.main_color_orange)),
                startPos, digits.length() + startPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(sp);
    }
    public final void checkClipboard() {
        // 检查剪切板 一般为url
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Returns quietly unless the clipboard holds plain text.
        if (!clipboard.hasPrimaryClip()) {
            return;
        }
        if (!(clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
            return;
        }

        // Only the first clip item is looked at.
        final ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);

        // 第一项文本须为链接
        if (item.getText() == null
                || !item.getText().toString().startsWith("http")) {
            return;
        }

        // Choosing to paste puts the link into btnPaste and hides the keyboard. Cancel does
        // nothing.
        clipboardDialog = new DialogUtil(this,
                "已检测到剪贴板上有可粘贴链接" + item.getText().toString(),
                "取消", "粘贴链接", new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                btnPaste.setText(item.getText().toString());
                hideInputMethod();
            }
        }, new DialogUtil.NativeInterface() {
            @Override
            public void NativeTodo() {

            }
        });
        clipboardDialog.showCustomDialog();
    }
    public final String prepareTargetDir() {
        // Makes the cache directory Luban compresses into. The mkdirs result is ignored, and the
        // path is returned either way.
        File file = BitmapCompressUtil.getCachePath(this);
        file.mkdirs();
        return file.getPath();
    }
    public final void loadNotice() {
        // The result is null when the intent has no "notice" extra, which means a new notice is
        // being written.
        notice = (MyOrgan.NoticeListBean) getIntent().getSerializableExtra("notice");
    }
    public final void applyType(String typeParam) {
        if (notice != null) {
            editChange.setText(notice.getContent());
            // Places the cursor after the existing text.
            editChange.setSelection(notice.getContent().length());
        }
        layoutBack.setOnClickListener(this);
        layoutBatchMsg.setOnClickListener(this);
        // The save button is registered through BaseActivity's setViewClick, while the other views
        // use this activity as the listener directly.
        setViewClick(R.id.tv_save);

        // Only "url" and "normal" set up a section. Any other value leaves both layouts and the
        // photo list untouched.
        switch (typeParam) {
            case "url":
                layoutEdit.setVisibility(View.GONE);
                layoutUrl.setVisibility(View.VISIBLE);
                layoutBtn.setVisibility(View.VISIBLE);
                btnPreview.setOnClickListener(this);

                checkClipboard(); // 检查剪切板
                break;

            case "normal":
                layoutEdit.setVisibility(View.VISIBLE);
                layoutUrl.setVisibility(View.GONE);
                layoutBtn.setVisibility(View.GONE);
                initGalleryFinal();

                // A fresh list on every call, so calling applyType again discards the current
                // photo entries.
                photoInfos = new ArrayList<>();
                if(notice != null && notice.getPhotos() != null) {
                    if (notice.getPhotos().size() >= 0) {
                        for (String photoUrl : notice.getPhotos()) {
                            // Existing photos come in with their remote URL already set, so
                            // collectPicUrls and the viewer treat them as uploaded.
                            PhotoInfo photoInfo = new PhotoInfo(0, "", photoUrl, 0, 0);
                            photoInfos.add(photoInfo);
                        }
                    }
                }
                // The placeholder is marked by the photo path "add", which collectPicUrls checks
                // for.
                photoInfos.add(new PhotoInfo(0, "add", 0, 0));

                // The adapter gets the handler so grid actions can post the 0, 1 and 101 messages
                // handled below.
                picAdapter = new UploadPicAdapter(this, photoInfos, handler, 3);
                gridviewPics.setAdapter(picAdapter);
                gridviewPics.setOnItemClickListener(this);

                updateSendLabel();
                break;
        }

        // Created again on each applyType call. onSuccess shows it after a batch send.
        sendSuccessDialog = new DialogUtil(this, getString(R.string.send_notice_ok),
                getString(R.string.i_get_it), new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                finish();
            }
        });
    }
    public final List<String> collectPicUrls() {
        if (picUrlList == null) {
            picUrlList = new ArrayList<>();
        } else {
            picUrlList.clear();
        }
        // 若有加号 去除
        if (photoInfos != null)
        for (PhotoInfo photoInfo : photoInfos) {
            // Skips the placeholder and any photo that has no URL, whether it failed or is still
            // uploading.
            if (!photoInfo.getPhotoPath().equals("add") && !TextUtils.isEmpty(photoInfo.getPicUrl())) {
                picUrlList.add(photoInfo.getPicUrl());
            }
        }
        return picUrlList;
    }
    @Override
    public void uploadPhotoError(String code, String errInfo, String details) {
        uploading = false;
        // Code 1057 removes the photo at selectedPosition from the grid. Any other error keeps it,
        // marked as failed, so a tap in onItemClick retries the upload.
        if (code.equals("1057")) {
            if (!TextUtils.isEmpty(errInfo))
                ToastUtil.showCenter(this, errInfo);
            photoInfos.remove(selectedPosition);
        } else {
            PhotoInfo photoInfo = photoInfos.get(selectedPosition);
            photoInfo.setShowProgress(false);
            photoInfo.setShowUploadFail(true);
            photoInfo.setUpdateSuccess(false);
        }

        picAdapter.notifyDataSetChanged();
    }
    @Override
    public void uploadPhotoSuccess(String clientId, String errorCode, String url) {
        uploading = false;
        ToastUtil.showCenter(getApplicationContext(), strUploadPhotoSuccess);
        PhotoInfo photoInfo = photoInfos.get(selectedPosition);
        // Storing the URL is what makes collectPicUrls include this photo in the next save.
        photoInfo.setPicUrl(url);
        photoInfo.setUpdateSuccess(true);
        photoInfo.setShowProgress(false);
        photoInfo.setShowUploadFail(false);

        picAdapter.notifyDataSetChanged();
    }
    public final void updateSendLabel() {
        if (batchSelected) {
            imgSelected.setImageResource(R.drawable.choose);
            tvSave.setText("发送");
        } else {
            imgSelected.setImageResource(R.drawable.choose2);
            tvSave.setText(notice != null ? "发送并置顶" : "发送");
        }
    }
    // 拍照或相册选图的回调，过大的图片先压缩
    public GalleryFinal.OnHandlerResultCallback resultCallback = new GalleryFinal.OnHandlerResultCallback() {
        @Override
        public void onHandlerSuccess(int requestCode, final List<PhotoInfo> resultList) {
            if (resultList != null) {
                final PhotoInfo pickedPhoto = resultList.get(0);
                final String path = pickedPhoto.getPhotoPath();

                File f = new File(path);
                System.out.println("luban: before大小:" + (f.length() / 1024));

                long sizeKb = f.length() / 1024;
                if (sizeKb <= 100) {
                    photoInfos.add(photoInfos.size() - 1, pickedPhoto);
                    handler.sendEmptyMessage(100);
                }else {
                    Luban
                            .with(EditNoticeActivity.this)
                            .load(path)
                            .ignoreBy(100)
                            .setTargetDir(prepareTargetDir())
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    System.out.println("luban: start");
                                }

                                @Override
                                public void onSuccess(File file) {


                                    // A null result drops the picked photo without any message.
                                    if (file == null) {
                                        System.out.println("luban: onSuccess file null");
                                        return;
                                    }

                                    // The photo now points at the compressed copy, so the smaller
                                    // file is the one uploaded.
                                    pickedPhoto.setPhotoPath(file.getPath());

                                    photoInfos.add(photoInfos.size() - 1, pickedPhoto);
                                    handler.sendEmptyMessage(100);
                                    System.out.println("luban: after大小:" + (
                                            file.length() / 1024));
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Toast.makeText(EditNoticeActivity.this
                                            .getApplicationContext(), e
                                            .getMessage(), Toast.LENGTH_SHORT).show();
                                    System.out.println("luban: onError");
                                }
                            }).launch();

                }
            }
        }

        @Override
        public void onHandlerFailure(int requestCode, String errorMsg) {
            ToastUtil.showCenter(getApplicationContext(),errorMsg);
        }
    };
    /**
     * Runs on the thread of the handler's looper. Messages 0 and 1 fall through to the notify call
     * at the end, while 100 and 101 return early.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: //点删除照片
                    int index = msg.arg1; // index 为删除图片编号
                    // An index past the end is ignored.
                    if (index >= photoInfos.size()) return;
                    // 已成功删除 可以加提示
                    PhotoInfo photo = photoInfos.get(index);
                    if (!TextUtils.isEmpty(photo.getKey())) {
                    }

                    photoInfos.remove(msg.arg1);
                    // Keeps selectedPosition on the same photo. For example, with index 2
                    // uploading, deleting index 0 moves it to 1.
                    if (uploading && index < selectedPosition) selectedPosition--;
                    break;

                case 1: // 添加图片
                    String pathUrl = (String) msg.obj;
                    int count = photoInfos.size();
                    PhotoInfo photoInfo = new PhotoInfo(0, pathUrl, 0, 0);
                    // Inserts the path just before the placeholder without starting an upload.
                    photoInfos.add(count - 1, photoInfo);
                    break;
                case 100:
                    // A photo just inserted before the placeholder sits at size-2. For [a, b, add]
                    // that is 1.
                    selectedPosition = photoInfos.size() - 2;
                    picAdapter.notifyDataSetChanged();
                    uploadPhotoAt(selectedPosition);
                    // Returns early because uploadPhotoAt already refreshes the adapter.
                    return;

                case 101:
                    if (!uploading) {
                        // The camera and gallery chooser is built once and reused for later taps.
                        if (cameraDialog == null) {
                            cameraDialog = new DialogUtil(EditNoticeActivity.this, R.layout.layout_camera_photo,
                                    strCamera, strPhoto, strCancel);

                            View layout = cameraDialog.getLayout();
                            TextView optionOne = (TextView) layout.findViewById(R.id.tv_optionOne);
                            TextView optionTwo = (TextView) layout.findViewById(R.id.tv_optionTwo);

                            optionOne.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) { // 打开照相机
                                    // Request codes 1000 and 1001 both report to resultCallback,
                                    // which does not tell them apart.
                                    GalleryFinal.openCamera(
                                            1000, resultCallback);

                                    cameraDialog.dismiss();
                                }
                            });

                            optionTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) { // 打开相册
                                    GalleryFinal.openGallerySingle(
                                            1001, resultCallback);

                                    cameraDialog.dismiss();
                                }
                            });
                        }

                        cameraDialog.showCustomBottomDialog();
                    } else {
                        ToastUtil.showCenter(getApplicationContext(),"照片正在上传中，请稍等");
                    }
                    return;
                default:
                    return;
            }
            // Refreshes the grid after a delete or an add.
            picAdapter.notifyDataSetChanged();
        }
    };
    public final void uploadPhotoAt(int photoIndex) {
        // Only one upload at a time. Callers set selectedPosition to photoIndex first, because
        // both upload callbacks act on selectedPosition.
        if (uploading) {
            ToastUtil.showCenter(getApplicationContext(),"照片正在上传中，请稍等");
            return;
        }

        photoInfos.get(photoIndex).setShowUploadFail(false); //上传之前，先把上传失败框去掉
        photoInfos.get(photoIndex).setUpdateSuccess(false);//上传之前，先把上传成功框去掉
        photoInfos.get(photoIndex).setShowProgress(true);
        uploading = true;
        // The result arrives in uploadPhotoSuccess or uploadPhotoError, which clear uploading.
        presenter.uploadPhoto(photoInfos.get(photoIndex), new UploadListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength, String data) {
                // Puts the spinner back on the uploading photo if something hid it while the
                // upload was running.
                if (!photoInfos.get(selectedPosition).isShowProgress()) {
                    photoInfos.get(selectedPosition).setShowProgress(true);
                    picAdapter.notifyDataSetChanged();
                }
            }
        });
        picAdapter.notifyDataSetChanged();
    }
}
