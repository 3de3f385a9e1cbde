/*
 * Lets the user compose a group message to patients: text with photos when the "type" extra is
 * "normal", or an article link when it is "url". onCreate reads intent extras (initData), then
 * shows the layout for the type (setupByType), and each onResume asks the server which recipients
 * are selected and how many sends remain. Photos live in one list that always ends with an "add"
 * placeholder; messageHandler, which the grid adapter is given, inserts, removes, uploads and
 * opens the photo chooser. Uploads run one at a time, and the presenter's callbacks write to the
 * item at selectedPos. Sending posts the text, the uploaded photo URLs and the group and patient
 * IDs as JSON.
 */
package com.zenmerix.mp.activities;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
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
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.UploadPicAdapter;
import com.zenmerix.mp.models.GroupMsg;
import com.zenmerix.mp.models.MyOrgan;
import com.zenmerix.mp.models.SendGroupMsg;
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

import utils.SpannableStringUtils;
import utils.ToastUtil;

/**
 * INoticePhotoView brings the presenter's upload results back through uploadPhotoSuccess and
 * uploadPhotoError, and OnItemClickListener handles taps on the photo grid.
 */
public class GroupMsgActivity extends BaseActivity implements INoticePhotoView,AdapterView.OnItemClickListener {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.layout_back)
    public RelativeLayout layoutBack;
    @BindView(R.id.tv_save)
    public TextView tvSave;

    @BindView(R.id.layout_title)
    public RelativeLayout layoutTitle;
    @BindView(R.id.layout_send_to)
    public RelativeLayout layoutSendTo;
    @BindView(R.id.tv_send_to_group)
    public TextView tvSendToGroup;
    @BindView(R.id.tv_names)
    public TextView tvNames;
    @BindView(R.id.layout_batch_msg)
    public LinearLayout layoutBatchMsg;
    @BindView(R.id.img_selected)
    public ImageView imgSelected;
    @BindView(R.id.tv_batch)
    public TextView tvBatch;
    @BindView(R.id.edit_change)
    public EditText editChange;
    @BindView(R.id.gridview_pics)
    public GridViewForScrollview gridviewPics;

    @BindString(R.string.camera)
    public String strCamera;
    @BindString(R.string.photo)
    public String strPhoto;
    @BindString(R.string.cancel)
    public String strCancel;
    @BindString(R.string.uploadingPhoto)
    public String strUploadingPhoto;
    @BindString(R.string.uploadPhotoFail)
    public String strUploadPhotoFail;
    @BindString(R.string.uploadPhotoSuccess)
    public String strUploadPhotoSuccess;
    @BindView(R.id.tv_label)
    public TextView tvLabel;
    @BindView(R.id.layout_edit)
    public LinearLayout layoutEdit;
    @BindColor(R.color.main_color_orange)
    public int colorRed;
    @BindColor(R.color.cool_grey)
    public int coolGrey;
    @BindView(R.id.layout_url)
    public LinearLayout layoutUrl;
    @BindView(R.id.btn_paste)
    public TextView btnPaste;
    @BindView(R.id.btn_preview)
    public TextView btnPreview;
    @BindView(R.id.layout_btn)
    public LinearLayout layoutBtn;
    @BindView(R.id.layout_hint)
    public LinearLayout layoutHint;

    /**
     * Toggled by layout_batch_msg and sent as 1 or 0 in the second argument of sendGroupMsg.
     */
    public boolean batchMsg = false;//是否群发单条消息
    /**
     * Cleared when a send request goes out and set again only by the send URL's success or error,
     * so a second tap while the request runs does nothing.
     */
    public boolean canSubmit = true;
    public Gson gson;
    public String groupIds;//群发的组ID列表,JSON数据
    public String patientsJson;//群发的患者ID数组，JSON数据
    public ArrayList<GroupMsg.PatientsBean> patients;
    /**
     * Kept as the server's string and shown as "(N人)" next to the send-to label.
     */
    public String sendToNum;//已选择发送对象的数量
    public int sendNum = 0;
    public MyOrgan.NoticeListBean notice;//批量群发从通知记录发起时使用。
    /**
     * Index in photos that the upload callbacks write to; it is lowered when an earlier item is
     * removed so it keeps pointing at the same photo.
     */
    public int selectedPos = -1;//当前选择的照片
    /**
     * Only one upload runs at a time; while this is true, new uploads and the photo chooser are
     * refused.
     */
    public boolean uploading = false;//是否处于正在上传的状态
    public NoticePhotoPresenter presenter;

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // Ignores taps while a send request is still open.
                if (!canSubmit) return;
                String content = editChange.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showCenter(getApplicationContext(),getString(R.string.no_empty));
                    return;
                }
                // Trimmed text of 1000 characters or more is rejected, so 999 is the longest that
                // is sent.
                if (content.length() >= 1000) {
                    ToastUtil.showCenter(getApplicationContext(),
                            getString(R.string.notice_too_long));
                    return;
                }
                // Only photos that already have an uploaded URL go into the message; the
                // placeholder and photos that failed or are still uploading are left out.
                SendGroupMsg sendGroupMsg = new SendGroupMsg(content,getPicUrlsList());
                canSubmit = false;
                // The ID strings are rebuilt from the lists at send time, e.g. groupIdList ["7"]
                // gives "[\"7\"]" and an empty patientIds gives "[]".
                groupIds = gson.toJson(groupIdList);
                patientsJson = gson.toJson(patientIds);
                DoctorAPI.sendGroupMsg("normal", batchMsg?1:0,isAll?1:0,fromHome,
                        groupIds,patientsJson,gson.toJson(sendGroupMsg),okHttpCallback);
                showProgressDialog();
                break;
            case R.id.layout_send_to:
                // Hands the current groups and patients to the picker so it opens with them
                // already selected.
                SendToGroupActivity.jumpIntent(this, "GroupMsg", groupIdList, patients);
                break;
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_batch_msg:
                batchMsg = !batchMsg;
                if (batchMsg) {
                    imgSelected.setSelected(true);
                } else {
                    imgSelected.setSelected(false);
                }
                break;
            case R.id.btn_preview:
                // btnPaste is a TextView that holds the pasted link; an empty one gets a hint
                // instead of a request.
                if (TextUtils.isEmpty(btnPaste.getText().toString())){
                    ToastUtil.showCenter(getApplicationContext(),"您还未填写文章链接");
                    break;
                }
                if (btnPaste.getText().toString().startsWith("http://") ||
                        btnPaste.getText().toString().startsWith("https://")){
                    DoctorAPI.checkUrl(btnPaste.getText().toString(),okHttpCallback);
                    showProgressDialog("");
                }
                else
                    ToastUtil.showCenter(getApplicationContext(), "您填写的文章链接无法识别，请确认链接格式是否正确");
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_group_msg;
    }

    public MsgListener msgListener;
    public DialogUtil clipDialog;
    public List<PhotoInfo> photos;
    public String groupId;
    public ArrayList<String> patientIds;
    public ArrayList<String> groupIdList;
    public UploadPicAdapter uploadAdapter;
    public boolean isAll = false;
    public List<String> picUrls;
    public String type;
    public boolean fromHome = false;


    /**
     * ButterKnife must bind before initData, which writes into editChange. The "type" extra must
     * be read before setupByType runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        presenter = new NoticePhotoPresenter(this, this);
        initData();
        setupByType(type);
        msgListener = new MsgListener() {
            @Override
            public void onMsg(Object sender, String id, Object... args) {
                // Lets another screen finish this one through MsgCenter; the listener is removed
                // in onDestroy.
                if (id.equals("close_group_msg"))
                    finish();
            }
        };
        MsgCenter.addListener(msgListener,"close_group_msg");
    }

    /**
     * isAll ends up true only when there is no groupId and fromHome is false. For example, groupId
     * "7" gives groupIdList ["7"] and isAll false; no groupId and fromHome true gives an empty
     * list and isAll false.
     */
    public final void initData() {
        gson = new Gson();
        String content = null;
        notice = (MyOrgan.NoticeListBean) getIntent().getSerializableExtra("notice");
        if (notice != null){
            content = notice.getContent();
            // When started from a notice record, its text is copied into the editor and the cursor
            // is placed at the end.
            editChange.setText(content);
            editChange.setSelection(notice.getContent().length());
        }
        groupId = getIntent().getStringExtra("groupId");
        fromHome = getIntent().getBooleanExtra("fromHome",false);
        groupIdList = new ArrayList<>();
        patientIds = new ArrayList<>();
        if (!TextUtils.isEmpty(groupId)){
            groupIdList.add(groupId);
            isAll = false;
        }
        else isAll = true;
        if (fromHome){
            isAll = false;
        }
        // The first JSON strings are set here so that onResume's checkGroupMsg has values before
        // any picker result arrives.
        groupIds = gson.toJson(groupIdList);
        patientsJson = gson.toJson(patientIds);
    }

    /**
     * The send-to row can be tapped only when no fixed groupId came in; then it shows a right
     * arrow. setBounds is needed because setCompoundDrawables draws using the drawable's bounds.
     */
    public final void setupByType(String type) {
        if (TextUtils.isEmpty(groupId)) {
            layoutSendTo.setEnabled(true);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_right_black);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSendToGroup.setCompoundDrawables(null, null, drawable, null);
        } else {
            layoutSendTo.setEnabled(false);
            tvSendToGroup.setCompoundDrawables(null, null, null, null);
        }
        layoutBack.setOnClickListener(this);
        layoutBatchMsg.setOnClickListener(this);
        setViewClick(R.id.tv_save);
        setViewClick(R.id.layout_send_to);

        // type must not be null, because a switch on a null String throws NullPointerException;
        // values other than the two cases set up neither layout.
        switch (type){
            case "normal":
                tvTitle.setText("群发图文消息");
                tvSave.setVisibility(View.VISIBLE);
                layoutEdit.setVisibility(View.VISIBLE);
                layoutUrl.setVisibility(View.GONE);
                layoutBtn.setVisibility(View.GONE);
                initGalleryFinal();
                photos = new ArrayList<>();
                if (notice != null){
                    if (notice.getPhotos() != null && notice.getPhotos().size() >= 0){
                        // Each photo id from the notice becomes a list item ahead of the
                        // placeholder.
                        for (String photoid: notice.getPhotos()
                        ) {
                            PhotoInfo photoInfo = new PhotoInfo(0,"",photoid,0,0);
                            photos.add(photoInfo);
                        }
                    }
                }
                // The trailing "add" item is the placeholder. New photos are inserted at size-1,
                // getPicUrlsList skips it by its path "add", and onItemClick never uploads the
                // last position.
                photos.add(new PhotoInfo(0,"add",0,0));
                List<String> picUrls = new ArrayList<>();

                // The adapter gets messageHandler so that taps inside the grid can post codes 0, 1
                // and 101.
                uploadAdapter = new UploadPicAdapter(this, photos,  messageHandler,3);
                gridviewPics.setAdapter(uploadAdapter);
                gridviewPics.setOnItemClickListener(this);
                break;
            case "url":
                tvTitle.setText("群发链接");
                tvSave.setVisibility(View.GONE);
                layoutEdit.setVisibility(View.GONE);
                layoutUrl.setVisibility(View.VISIBLE);
                layoutBtn.setVisibility(View.VISIBLE);
                btnPreview.setOnClickListener(this);
                checkClipboard();
                break;

        }
        new DialogUtil(this, getString(R.string.send_notice_ok), getString(R.string.i_get_it), new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                finish();
            }
        });
    }

    /**
     * 在移到到该页面的时候检测剪贴板上是否有链接，如有则显示
     */
    public final void checkClipboard(){
        // Looks only at the first item of a plain-text clip and offers it only if it starts with
        // "http". Confirming copies it into btnPaste and hides the keyboard; cancelling does
        // nothing.
        ClipboardManager clip = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        if (!clip.hasPrimaryClip()) {
            return;
        }
        ClipDescription clipDes = clip.getPrimaryClipDescription();
        if (clipDes.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            ClipData.Item clipItem = clip.getPrimaryClip().getItemAt(0);
            if (clipItem.getText() != null && clipItem.getText().toString().startsWith("http")){
                clipDialog = new DialogUtil(this,"已检测到剪贴板上有可粘贴链接"+clipItem.getText().toString(),"取消",
                        "粘贴链接", new DialogUtil.SureInterface() {
                    @Override
                    public void sureTodo() {
                        btnPaste.setText(clipItem.getText().toString());
                        hideInputMethod();
                    }
                },new DialogUtil.NativeInterface() {
                    @Override
                    public void NativeTodo() {
                    }
                });
                clipDialog.showCustomDialog();
            }
        }
    }

    public DialogUtil cameraDialog;
    /**
     * Only the first chosen photo is used. Its size is taken in whole KB by integer division:
     * 250000 bytes gives 244, which is over 100 and is compressed into the cache directory, while
     * 102500 bytes gives 100 and is added as it is.
     */
    public GalleryFinal.OnHandlerResultCallback photoCallback =new GalleryFinal.OnHandlerResultCallback()
    {
        @Override
        public void onHandlerSuccess(int requestCode, List<PhotoInfo> resultList) {
            if(resultList!=null){
                final PhotoInfo info = resultList.get(0);
                String imgPath = info.getPhotoPath();
                File image = new File(imgPath);
                System.out.println("luban: before大小:"+ image.length()/1024);
                //超过100KB才压缩
                if (image.length()/1024 > 100) {
                    Luban.with(GroupMsgActivity.this)
                            .load(imgPath)
                            .ignoreBy(100)
                            .setTargetDir(getCachePath())
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    System.out.println("luban: start");
                                }

                                @Override
                                public void onSuccess(File file) {
                                    if (file == null){
                                        System.out.println("luban: onSuccess file null");
                                        return;
                                    }
                                    // The compressed file replaces the original path. The photo is
                                    // inserted before the placeholder, and message 100 then
                                    // uploads it; if compression fails, nothing is added.
                                    info.setPhotoPath(file.getPath());
                                    photos.add(photos.size()-1,info);
                                    messageHandler.sendEmptyMessage(100);
                                    System.out.println("luban: after大小:"+ file.length()/1024);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();

                                    System.out.println("luban: onError");
                                }
                            }).launch();    //启动压缩
                }
                else {
                    photos.add(photos.size()-1,info);
                    messageHandler.sendEmptyMessage(100);

                }
            }
        }
        @Override
        public void onHandlerFailure(int requestCode, String errorMsg) {
            ToastUtil.showCenter(getApplicationContext(),errorMsg);
        }
    };


    /**
     * Codes 0 and 1 change the list and fall through to the refresh at the end. Code 100 selects
     * and uploads the newest photo, code 101 opens the camera or gallery chooser, and any other
     * code is ignored.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    int i =msg.arg1;
                    // Removal at arg1 is skipped when the index is past the end. Removing an item
                    // before selectedPos shifts it down, e.g. selectedPos 2 with item 0 removed
                    // becomes 1.
                    if (i>=photos.size())
                        return;
                    TextUtils.isEmpty(photos.get(i).getKey());
                    photos.remove(msg.arg1);
                    if (i < selectedPos)
                        selectedPos--;
                    break;
                case 1:
                    String path = (String) msg.obj;
                    int size = photos.size();
                    photos.add(size - 1,new PhotoInfo(0,path,0,0));
                    break;
                case 100:
                    // size-2 is the newest real photo, just before the placeholder; with three
                    // items that is index 1.
                    selectedPos = photos.size()-2;
                    uploadAdapter.notifyDataSetChanged();
                    uploadPhoto(selectedPos);
                    return;
                case 101:
                {
                    if (uploading){
                        ToastUtil.showCenter(getApplicationContext(),"照片正在上传中，请稍等");
                        return;
                    }
                    // The chooser dialog is built once and reused. Camera and gallery results both
                    // come back to photoCallback, with request codes 1000 and 1001.
                    if (cameraDialog == null){
                        cameraDialog = new DialogUtil(GroupMsgActivity.this, R.layout.layout_camera_photo, strCamera, strPhoto, strCancel);
                        View view = cameraDialog.getLayout();
                        TextView tvOptionOne = view.findViewById(R.id.tv_optionOne);
                        TextView tvOptionTwo = view.findViewById(R.id.tv_optionTwo);
                        tvOptionOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GalleryFinal.openCamera(1000, photoCallback);
                                cameraDialog.dismiss();
                            }
                        });
                        tvOptionTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GalleryFinal.openGallerySingle(1001, photoCallback);
                                cameraDialog.dismiss();
                            }
                        });
                    }
                    cameraDialog.showCustomBottomDialog();
                    return;
                }
                default:
                    return;
            }
            uploadAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is kept, unless an upload is running, so that upload callbacks find
        // their item. Only a photo neither uploaded nor holding a URL is retried.
        if (!uploading)
            selectedPos = position;
        // The last position is the "add" placeholder, so it is never uploaded.
        if (position != photos.size() - 1){
            PhotoInfo info = photos.get(position);
            if (!info.isUpdateSuccess()
                    && TextUtils.isEmpty(info.getPicUrl())){
                uploadPhoto(position);
            }

        }
    }
    @Override
    public void onDestroy() {
        // Removing the listener stops MsgCenter from calling back into a finished activity.
        if (msgListener != null)
            MsgCenter.remove(msgListener);
        msgListener = null;
        super.onDestroy();
    }


    public final void initGalleryFinal() {
        GalleryFinalUtil.init(this);
    }

    public final String getCachePath() {
        File cacheDirPath = BitmapCompressUtil.getCachePath(this);
        // mkdirs makes sure the directory exists before Luban writes into it; if it already
        // exists, nothing changes.
        cacheDirPath.mkdirs();
        return cacheDirPath.getPath();
    }

    @Override
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard needs the focused view's window token, so it is done only when some
        // view has focus.
        if (imm.isActive()
                && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker result with request code 1001 and result code 200 is used. It replaces
        // the JSON strings, and since onResume runs after this, the next checkGroupMsg sends the
        // new selection.
        if (requestCode == 1001 && resultCode == 200){
            isAll = data.getBooleanExtra("isAll",false);
            groupIds = data.getStringExtra("groups");
            patientsJson = data.getStringExtra("patients");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so counts and names are refreshed after the picker
        // closes; the response is handled under the editGroupMsg URL in onSuccess.
        DoctorAPI.checkGroupMsg(type,isAll,fromHome,groupIds,patientsJson,okHttpCallback);
        showProgressDialog();
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String url) {
        super.onSuccess(jsonObject, url);
        // Responses are told apart by a substring of the request URL.
        if (url.contains("v2/doctor/group/editGroupMsg")) {
            tvBatch = findViewById(R.id.tv_batch);
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                GroupMsg groupMsg = gson.fromJson(data.toString(), GroupMsg.class);
                isAll = groupMsg.isAll();
                List<GroupMsg.GroupsBean> groups = groupMsg.getGroups();
                // Both ID lists are cleared and refilled from the response. Repeated patient IDs
                // are kept once, e.g. p1, p1, p2 gives ["p1","p2"].
                patientIds.clear();
                groupIdList.clear();
                if (groups != null) {
                    for (GroupMsg.GroupsBean bean : groups
                            ) {
                        groupIdList.add(bean.getGroupId());
                    }
                }
                // The full patient objects are kept so they can be handed back to the picker.
                patients = (ArrayList<GroupMsg.PatientsBean>) groupMsg.getPatients();
                for (GroupMsg.PatientsBean bean : groupMsg.getPatients()) {
                    if (!patientIds.contains(bean.getPatientId()))
                        patientIds.add(bean.getPatientId());
                }
                String send = data.optString("sendNum");
                String sendTo = data.optString("sendTo");
                sendToNum = data.optString("sendToNum");
            try {
                // A missing or non-numeric sendNum counts as 0. "5" is shown as 本月还可群发5次, with the
                // number in colorRed between grey text.
                sendNum = Integer.parseInt(send);
            } catch (NumberFormatException e) {
                sendNum = 0;
            }
            tvBatch.setText(SpannableStringUtils.getBuilder("本月还可群发").setForegroundColor(coolGrey)
                    .append(String.valueOf(sendNum)).setForegroundColor(colorRed).append("次")
                    .setForegroundColor(coolGrey).create());
            tvSendToGroup.setText("(" + sendToNum + "人)");
            tvNames.setText(sendTo);
        }
    }
    else if (url.contains("v2/doctor/group/sendGroupMsg")){
        // A successful send lets the user submit again, shows a toast and closes the screen.
        canSubmit = true;
        ToastUtil.showCenter(getApplicationContext(),"发送成功");
        finish();
    }else if (url.contains("v2/doctor/checkUrl")){
        // After the link passes the check, the preview screen gets the link and fromHome, plus
        // groupId only when one was given.
        Intent intent = new Intent(this, GroupMsgPreviewActivity.class);
        intent.putExtra("noticeUrl", btnPaste.getText().toString());
        if (!TextUtils.isEmpty(groupId))
            intent.putExtra("groupId",groupId);
        intent.putExtra("fromHome",fromHome);
        startActivity(intent);
    }
    }
    @Override
    public void onError(JSONObject jsonObject, String url) {
        super.onError(jsonObject, url);
        // Only a failed send frees the submit button again; other failed requests change no state.
        if (url.contains("v2/doctor/group/sendGroupMsg")){
            canSubmit = true;
        }
    }
    /**
     * 图片上传成功的回调
     */
    @Override
    public void uploadPhotoSuccess(String key, String hash,String imgPath) {
        // The result is written to the item at selectedPos, so that index must still point at the
        // uploading photo; onItemClick leaves it unchanged while uploading, and code 0 shifts it.
        uploading = false;
        ToastUtil.showCenter(getApplicationContext(), strUploadPhotoSuccess);
        PhotoInfo item = photos.get(selectedPos);
        item.setPicUrl(imgPath);
        item.setUpdateSuccess(true);
        item.setShowProgress(false);
        item.setShowUploadFail(false);
        uploadAdapter.notifyDataSetChanged();
    }

    @Override
    public void uploadPhotoError(String code, String msg, String url) {
        uploading = false;
        // For code "1057" the photo is removed, with the server's message shown when there is one.
        // Any other code marks it as failed, and since it then has no URL, a tap on it uploads it
        // again.
        if (code.equals("1057")){
            if (!TextUtils.isEmpty(msg))
                ToastUtil.showCenter(GroupMsgActivity.this,msg);
            photos.remove(selectedPos);
        }else {
            PhotoInfo item = photos.get(selectedPos);

            item.setShowProgress(false);
            item.setShowUploadFail(true);
            item.setUpdateSuccess(false);
        }
        uploadAdapter.notifyDataSetChanged();
    }

    /**
     * Refuses to start while another upload runs. It clears the item's flags, turns on its
     * progress display and sets uploading before calling the presenter. The progress callback
     * reads selectedPos rather than position, and refreshes the grid only when the progress flag
     * was off.
     */
    public final void uploadPhoto(final int position) {
        if (uploading){
            ToastUtil.showCenter(getApplicationContext(),"照片正在上传中，请稍等");
            return;
        }
        photos.get(position).setShowUploadFail(false);
        photos.get(position).setUpdateSuccess(false);
        photos.get(position).setShowProgress(true);
        uploading = true;
        presenter.uploadPhoto(photos.get(position), new UploadListener() {
            @Override
            public void onRequestProgress(long current, long total, String imgPath) {
                if (photos.get(selectedPos).isShowProgress())
                    return;
                photos.get(selectedPos).setShowProgress(true);
                uploadAdapter.notifyDataSetChanged();
            }
        });
        uploadAdapter.notifyDataSetChanged();
    }

    /**
     * The same list is cleared and reused on each call. For example, [A with URL u1, B without
     * URL, add] gives [u1].
     */
    public final List<String> getPicUrlsList(){
        if (picUrls == null){
            picUrls = new ArrayList<>();
        }
        else picUrls.clear();
        for (PhotoInfo p : photos
                ) {
            if (p.getPhotoPath().equals("add"))
                continue;
            if (!TextUtils.isEmpty(p.getPicUrl()))
                picUrls.add(p.getPicUrl());
        }
        return picUrls;
    }
}
