/*
 * Hosts a rich-text article editor: a title field, a WebView-based RichEditor and a formatting
 * toolbar whose three pop-up cards are toggled by switchOptionCard. While the screen is in the
 * foreground, a single-thread scheduler sends the current title and HTML to the presenter every
 * ten seconds. The presenter's replies update the shared articleId and serverCacheTime, or
 * overwrite the editor when the server asks for a refresh. Edit listeners feed that loop by
 * writing content, changeCount and lastEditTime. Pictures from camera or gallery are compressed
 * above 100 KB, passed to the main thread through photoHandler, uploaded and inserted by URL;
 * completing saves through the presenter and branches on its success or error callbacks.
 */
package com.zenmerix.mvp.activity.article;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmerix.galleryfinal.GalleryFinal;
import com.zenmerix.galleryfinal.model.PhotoInfo;
import com.zenmerix.galleryfinal.utils.GalleryFinalUtil;
import com.zenmerix.im.util.BitmapCompressUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.SendToGroupActivity;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.bean.article.ArticleDetailBean;
import com.zenmerix.mvp.bean.article.ArticleSyncBean;
import com.zenmerix.mvp.bean.im.UploadPhotoBean;
import com.zenmerix.mvp.function.article.writeArticle.IWriteArticleView;
import com.zenmerix.mvp.function.article.writeArticle.WriteArticlePresenter;
import com.zenmerix.mvp.widgets.FocusChangeEditText;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import utils.ToastUtil;

/**
 * 写文章
 */
public class WriteArticleActivity extends ToolbarBaseActivity implements IWriteArticleView {
    /**
     * The three TYPE_ keys are compile-time constants so they can serve as case labels in
     * switchOptionCard; any other string, including "", hides every card.
     */
    public final static String TYPE_TITLE = "typeTitle";
    public final static String TYPE_GRAVITY = "typeGravity";
    public final static String TYPE_ORDER = "typeOrder";
    /**
     * Pop-up cards holding heading, alignment and list choices; switchOptionCard keeps at most one
     * of them visible.
     */
    @BindView(R.id.card_title) CardView cardTitle;
    @BindView(R.id.card_gravity) CardView cardGravity;
    @BindView(R.id.card_order) CardView cardOrder;
    /**
     * WebView-backed editor whose HTML is mirrored into content through its text-change listener.
     */
    @BindView(R.id.webView) RichEditor mEditor;
    //文章标题
    @BindView(R.id.ed_title) FocusChangeEditText edTitle;
    /**
     * Formatting toolbar row, hidden while the title field has focus.
     */
    @BindView(R.id.layout_option) LinearLayout layoutOption;
    @BindView(R.id.action_content) TextView tvContent;
    @BindView(R.id.action_h1) TextView tvH1;
    @BindView(R.id.action_h2) TextView tvH2;
    @BindView(R.id.action_bold) ImageButton actionBold;
    @BindView(R.id.action_font_size) ImageButton actionFontSize;
    @BindView(R.id.action_gravity) ImageButton actionGravity;
    @BindView(R.id.action_list) ImageButton actionList;
    @BindView(R.id.action_picture) ImageButton actionPicture;
    @BindView(R.id.action_gravity_left) ImageButton actionGravityLeft;
    @BindView(R.id.action_gravity_center) ImageButton actionGravityCenter;
    @BindView(R.id.action_gravity_right) ImageButton actionGravityRight;
    @BindView(R.id.action_unorder_list) ImageButton actionUnorderList;
    @BindView(R.id.action_order_list) ImageButton actionOrderList;
    @BindView(R.id.action_split) ImageButton actionSplit;
    /**
     * Enabled only while the trimmed title is non-empty, driven by the title TextWatcher.
     */
    @BindView(R.id.tv_complete) TextView tvComplete;
    //hint
    @BindView(R.id.tv_hint) TextView tvHint;
    //文章无网状态条
    @BindView(R.id.tv_no_net) TextView tvNoNet;
    //关闭
    @BindView(com.zenmerix.im.R.id.img_close) ImageView imgClose;
    //电脑写文章
    @BindView(R.id.tv_write_computer) TextView tvWriteComputer;

    @BindDimen(com.zenmerix.im.R.dimen.x20) int padding;
    /**
     * Labels handed to DialogUtil for the camera/gallery chooser and the confirm dialogs.
     */
    @BindString(R.string.camera) String strCamera;
    @BindString(R.string.cancel) String strCancel;
    @BindString(R.string.photo) String strPhoto;
    @BindString(R.string.contentLackTitle) String strContentLackTitle;
    @BindString(R.string.contentLackContent) String strContentLackContent;
    @BindString(R.string.contentSensitiveEdit) String strContentSensitiveEdit;
    @BindString(R.string.contentSensitiveSend) String strContentSensitiveSend;
    @BindString(R.string.backToEdit) String strBackToEdit;
    /**
     * Button labels for the dialog shown on error code "1059" in errorFinishArticle.
     */
    @BindString(R.string.userOther) String userOther;
    @BindString(R.string.userMine) String userMine;
    /**
     * Created in init and released in onDestroy; every save, sync and upload of this screen goes
     * through it.
     */
    private WriteArticlePresenter presenter;
    //文章id
    private String articleId = "";
    /**
     * Latest editor HTML; null until the editor reports a change or bindArticle loads one, and
     * TextUtils.isEmpty in checkCanFinish treats that null as empty. The sync task reads this
     * field together with articleId, serverCacheTime, lastEditTime and changeCount on the
     * scheduler thread, while the listeners and presenter callbacks write them.
     */
    private String content;
    /**
     * Recreated by startSync in each onResume and shut down in onPause, so syncing only runs while
     * the screen is in the foreground.
     */
    private ScheduledExecutorService syncExecutor;
    //后台缓存的更新时间
    private long serverCacheTime = 0;
    //本地修改文章内容的时间
    private long lastEditTime;
    //是否有修改
    private int changeCount = 0;
    //处理拍照以及相册之后事件
    private Handler photoHandler = new Handler() {
        // Runs on the Looper of the thread that built the handler, the main thread for an activity
        // field, so the upload starts there whichever thread posted. A message with what 0 carries
        // a PhotoInfo ready to upload.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                PhotoInfo photoInfo = (PhotoInfo) msg.obj;
                presenter.uploadPhoto(photoInfo,null);
            }
        }
    };
    /**
     * Shows the no-network bar when there is no active network and hides it otherwise; registered
     * in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            tvNoNet.setVisibility(info != null ? View.GONE : View.VISIBLE);
        }
    };

    private ArticleDetailBean articleDetail;
    /**
     * Passes the bean under "articleInfo" and starts with request code 1027; a null bean leaves
     * articleDetail null, which the screen treats as a new article. The context must be an
     * Activity, because the cast is unconditional.
     */
    public static void jumpIntent(ArticleDetailBean articleInfo, Context context) {
        Intent intent = new Intent(context, WriteArticleActivity.class);
        intent.putExtra("articleInfo", articleInfo);
        ((Activity) context).startActivityForResult(intent, 1027);

    }

    //弹出的dialog
    private DialogUtil dialog;
    //处理返回的相机图片
    GalleryFinal.OnHandlerResultCallback photoResultCallback = new GalleryFinal.OnHandlerResultCallback() {
        // Takes only the first picked photo. Size is whole kilobytes from integer division: a
        // 102,400-byte file gives 100 and is uploaded as is, while 150,000 bytes gives 146 and
        // goes through Luban, which also skips files under 100 KB because of ignoreBy(100).
        @Override
        public void onHandlerSuccess(int requestCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                PhotoInfo photoInfo = resultList.get(0);
                String photoPath = photoInfo.getPhotoPath();
                long size = new File(photoPath).length() / 1024;
                if (size <= 100) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = photoInfo;
                    photoHandler.sendMessage(message);
                } else {
                    // Compressed output lands in the folder from createCompressDir; on success the
                    // same PhotoInfo is repointed to the new file before being queued, so the
                    // upload sends the smaller copy. A null file drops the photo without a
                    // message, and an error only shows a toast.
                    Luban.with(WriteArticleActivity.this)
                            .load(photoPath)
                            .ignoreBy(100)
                            .setTargetDir(createCompressDir())
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    if (file == null) return;
                                    photoInfo.setPhotoPath(file.getPath());
                                    Message message = new Message();
                                    message.what = 0;
                                    message.obj = photoInfo;
                                    photoHandler.sendMessage(message);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    Toast.makeText(getApplicationContext(), throwable.getMessage(),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }).launch();
                }
            }
        }

        // Picker failures are shown as a centered toast and no upload happens.
        @Override
        public void onHandlerFailure(int requestCode, String errorMsg) {
            ToastUtil.showCenter(getApplicationContext(), errorMsg);
        }
    };

    /**
     * Built once on first use and reused, so the three listeners are attached only once. The
     * camera uses request code 1000 and the gallery 1001, both reporting to photoResultCallback.
     */
    private void showPhotoDialog() {
        if (dialog == null) {
            dialog = new DialogUtil(this, R.layout.layout_camera_photo, strCamera, strPhoto, strCancel);
            View inflateView = dialog.getLayout();
            TextView tvCamera = (TextView) inflateView.findViewById(R.id.tv_optionOne);
            TextView tvPhoto = (TextView) inflateView.findViewById(R.id.tv_optionTwo);
            TextView tvCancel = (TextView) inflateView.findViewById(R.id.tv_cancel);
            tvCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GalleryFinal.openCamera(1000, photoResultCallback);
                    dialog.dismiss();
                }
            });
            tvPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GalleryFinal.openGallerySingle(1001, photoResultCallback);
                    dialog.dismiss();
                }
            });
            // Cancelling gives the keyboard back, since the picture button hid it before opening
            // this dialog.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    //弹出输入法
                    showInputMethod();
                }
            });

        }
        dialog.showCustomBottomDialog();
    }

    /**
     * Shutting down also stops the repeating sync task, because a scheduled executor by default
     * drops periodic tasks after shutdown; a tick already running may still finish.
     */
    private void stopSync() {
        if (null != syncExecutor) {
            syncExecutor.shutdown();
        }
    }

    /**
     * 开始同步
     */
    private void startSync() {
        // The first tick fires 10 s after resume, then every 10 s. Each tick sends the title,
        // HTML, change flag, current time, lastEditTime and serverCacheTime, then resets
        // changeCount, so a tick with no edit since the previous one sends 0. Example for a new
        // article edited at 12 s: ticks at 10, 20 and 30 s send 0, 1, 0.
        syncExecutor = Executors.newSingleThreadScheduledExecutor();
        syncExecutor.scheduleAtFixedRate(
                new Runnable() {
                    @Override
                    public void run() {
                        presenter.syncArticle(articleId, edTitle.getText().toString().trim(),
                                content, changeCount,
                                System.currentTimeMillis(), lastEditTime, serverCacheTime);
                        //设置初始状态 没有改变
                        changeCount = 0;
                    }
                },
                10000, 10000, TimeUnit.MILLISECONDS);
    }

    /**
     * Branches on the presenter's error code from a save. For "1059" the data is round-tripped
     * through Gson into ArticleDetailBean, and a dialog offers either the save-success flow for
     * that article's id or loading it into the editor with bindArticle. Any other code toasts the
     * message when there is one.
     */
    @Override
    public void errorFinishArticle(String errorCode, String errorMsg, Object data) {
        switch (errorCode) {
            case "1056":
                //内容含有敏感词汇
                showConfirmDialog(strContentSensitiveEdit);
                break;
            case "1059":
                Gson gson = new Gson();
                ArticleDetailBean articleDetailBean = gson.fromJson(gson.toJsonTree(data).getAsJsonObject(), ArticleDetailBean.class);
                new DialogUtil(this, errorMsg, userOther, userMine, new DialogUtil.SureInterface() {
                    @Override
                    public void sureTodo() {
                        showSaveSuccessDialog(articleDetailBean.getArticleId());
                    }
                }, new DialogUtil.NativeInterface() {
                    @Override
                    public void NativeTodo() {
                        bindArticle(articleDetailBean);
                    }
                }).showCustomDialog();
                break;
            default:
                if (errorMsg != null) {
                    ToastUtil.showCenterLong(getApplicationContext(), errorMsg);
                }
                break;
        }
    }

    /**
     * A failed upload only restores the keyboard that was hidden for the picture dialog.
     */
    @Override
    public void errorUploadPhoto() {
        //弹出输入法
        showInputMethod();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_write_article;
    }

    /**
     * Must run after parseIntent, since it branches on articleDetail: an existing article is
     * loaded into the views, a new one just shows the hint. The write-on-computer entry is always
     * hidden here.
     */
    private void init() {
        presenter = new WriteArticlePresenter(this, this);
        if (articleDetail != null) {
            bindArticle(articleDetail);
        } else {
            tvHint.setVisibility(View.VISIBLE);
        }
        tvWriteComputer.setVisibility(View.GONE);
    }

    /**
     * Each direct formatting action applies its command to the editor and closes the card it came
     * from, while the font size, gravity and list buttons only open their card through
     * switchOptionCard. Bold acts without touching any card.
     */
    @OnClick({R.id.action_bold, R.id.action_content, R.id.action_font_size, R.id.action_gravity, R.id.action_gravity_center,
            R.id.action_gravity_left, R.id.action_gravity_right, R.id.action_h1, R.id.action_h2, R.id.action_list,
            R.id.action_order_list, R.id.action_picture, R.id.action_split, R.id.action_unorder_list})
    void jsOnClick(View view) {
        switch (view.getId()) {
            // H1, H2 and paragraph are the choices on the title card, so each hides cardTitle.
            case R.id.action_h1:
                cardTitle.setVisibility(View.GONE);
                mEditor.setHeading(1);
                break;
            case R.id.action_h2:
                cardTitle.setVisibility(View.GONE);
                mEditor.setHeading(2);
                break;
            case R.id.action_font_size:
                switchOptionCard(TYPE_TITLE);
                break;
            case R.id.action_content:
                mEditor.setP();
                cardTitle.setVisibility(View.GONE);
                break;
            case R.id.action_gravity_center:
                mEditor.setAlignCenter();
                cardGravity.setVisibility(View.GONE);
                break;
            case R.id.action_gravity_left:
                mEditor.setAlignLeft();
                cardGravity.setVisibility(View.GONE);
                break;
            case R.id.action_gravity_right:
                mEditor.setAlignRight();
                cardGravity.setVisibility(View.GONE);
                break;
            case R.id.action_gravity:
                switchOptionCard(TYPE_GRAVITY);
                break;
            case R.id.action_list:
                switchOptionCard(TYPE_ORDER);
                break;
            case R.id.action_order_list:
                mEditor.setNumbers();
                cardOrder.setVisibility(View.GONE);
                break;
            // The keyboard is hidden before the picture dialog opens; successUploadPhoto,
            // errorUploadPhoto and the dialog's cancel bring it back.
            case R.id.action_picture:
                //隐藏输入法
                hideInputMethod();
                showPhotoDialog();
                switchOptionCard("");
                break;
            case R.id.action_split:
                mEditor.insertLine();
                switchOptionCard("");
                break;
            case R.id.action_unorder_list:
                mEditor.setBullets();
                cardOrder.setVisibility(View.GONE);
                break;
            case R.id.action_bold:
                mEditor.setBold();
                break;
        }

    }

    /**
     * Buttons outside the formatting toolbar: completion, close and write-on-computer.
     */
    @Override
    @OnClick({R.id.tv_complete, R.id.img_close, R.id.tv_write_computer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_write_computer:
                //显示电脑写文章弹窗
                showComputerDialog();
                break;
            case R.id.tv_complete://完成
                //判断当前内容时候已经有题目
                if (checkCanFinish()) {
                    // Existing articles resend their stored date, new ones an empty string. The
                    // title is trimmed and content is the latest editor HTML; the presenter
                    // answers through successFinishArticle or errorFinishArticle.
                    String date = "";
                    if (articleDetail != null) {
                        date = articleDetail.getArticleInfo().getDate();
                    }
                    presenter.finishArticle(articleId, edTitle.getText().toString().trim(),
                            content, date,true, "edit");
                }
                break;
            // Closing posts the update event and returns RESULT_OK without calling finishArticle.
            case R.id.img_close:
                //发送文章更新事件
                EventBus.getDefault().post(new MessageEvent<String>("actionUpdateArticle"));
                setResult(RESULT_OK);
                finish();
                break;

        }

    }

    /**
     * Order matters: parseIntent sets articleDetail before init reads it, and initListeners runs
     * before init so that loading an existing article through bindArticle already passes through
     * the title watcher, enabling completion and setting changeCount to 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        initListeners();
        init();
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The WebView editor is destroyed before the receiver and presenter are released.
     */
    @Override
    public void onDestroy() {
        mEditor.destroy();
        unregisterReceiver(networkReceiver);
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopSync();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        articleDetail = (ArticleDetailBean) intent.getSerializableExtra("articleInfo");
    }

    @Override
    protected void onResume() {
        super.onResume();
        startSync();
    }

    /**
     * The title is checked before content; a missing title puts the field into state -1 and opens
     * a confirm dialog. Content must be non-empty HTML, and null counts as empty.
     */
    private boolean checkCanFinish() {
        String text = edTitle.getText().toString().trim();
        //不能没有题目
        if (TextUtils.isEmpty(text)) {
            edTitle.changeState(-1);
            showConfirmDialog(strContentLackTitle);
            return false;
        } else if (TextUtils.isEmpty(content)) {
            //不能没有内容
            showConfirmDialog(strContentLackContent);
            return false;
        }
        return true;
    }

    /**
     * The returned id replaces any id learned from syncing before the success dialog uses it.
     */
    @Override
    public void successFinishArticle(String articleId) {
        this.articleId = articleId;
        showSaveSuccessDialog(articleId);
    }

    /**
     * The response's articleId and serverCacheTime replace the local ones and go out with the next
     * tick. When the server flags a refresh, its title and HTML overwrite the editor and the
     * cursor moves to the end of the title; setText also fires the title watcher, so that refresh
     * sets changeCount to 1 for the following tick.
     */
    @Override
    public void successSyncArticle(ArticleSyncBean articleSyncBean) {
        serverCacheTime = articleSyncBean.getServerCacheTime();
        articleId = articleSyncBean.getArticleId();
        boolean needRefresh = articleSyncBean.isNeedRefresh();
        if (needRefresh) {//需要刷新数据
            edTitle.setText(articleSyncBean.getTitle());
            mEditor.setHtml(articleSyncBean.getContent());
            edTitle.setSelection(edTitle.getText().toString().trim().length());
            mEditor.focusEditor();
        }

    }

    /**
     * The image is inserted by its uploaded URL with an empty alt text, so the HTML refers to the
     * server copy and not the local file.
     */
    @Override
    public void successUploadPhoto(UploadPhotoBean uploadPhotoBean) {
        mEditor.insertImage(uploadPhotoBean.getImageUrl(), "");
        //显示软键盘
        showInputMethod();
    }

    /**
     * For a new article (articleDetail null) a bottom dialog stays over the editor: cancel closes
     * the screen, send opens SendToGroupActivity with the id and keeps the dialog, close only
     * dismisses it. An existing article returns RESULT_OK at once. Both paths post the update
     * event and set the articleGuide preference to false.
     */
    private void showSaveSuccessDialog(String articleId) {
        if (articleDetail == null) {
            final DialogUtil dialog = new DialogUtil(this, R.layout.dialog_add_article_succ);
            View inflateView = dialog.getLayout();
            View cancelView = inflateView.findViewById(R.id.tv_cancel);
            View sendView = inflateView.findViewById(R.id.tv_send);
            View closeView = inflateView.findViewById(R.id.img_close);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            sendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SendToGroupActivity.jumpIntent(WriteArticleActivity.this, "fromArticle", articleId, true);
                }
            });
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.showBottomDialog();
        } else {
            setResult(RESULT_OK);
            finish();
        }
        EventBus.getDefault().post(new MessageEvent<String>("actionUpdateArticle"));
        SharedPreferencesUtil.editSharedPreference(WriteArticleActivity.this,
                "articleGuide", false);
    }

    /**
     * 创建保存图片的文件夹
     */
    private String createCompressDir() {
        // The result of mkdirs is not checked, so an existing folder is fine and its path is
        // returned either way.
        File parentFile = BitmapCompressUtil.getCachePath(this);
        parentFile.mkdirs();
        return parentFile.getPath();
    }

    /**
     * Called once from onCreate; wires the editor and title listeners that feed the sync loop.
     */
    private void initListeners() {
        // A padding of 20 on each side is passed to the editor as literal numbers.
        mEditor.setPadding(20, 20, 20, 20);
        // Every editor change copies the HTML into content, flags the change for the next sync
        // tick, stamps lastEditTime, and shows the hint only while the HTML is empty.
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                content = text;
                //记录已经修改过
                changeCount = 1;
                lastEditTime = System.currentTimeMillis();
                tvHint.setVisibility(TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
            }
        });
        GalleryFinalUtil.init(this);
        // Returning false lets the editor still handle the touch; the listener only closes any
        // open card.
        mEditor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switchOptionCard("");
                return false;
            }
        });
        // Completion is enabled only for a non-blank trimmed title: "  " disables it, " a "
        // enables it. Every title change also flags the next sync tick.
        edTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tvComplete.setEnabled(false);
                } else {
                    tvComplete.setEnabled(true);
                }
                //记录已经修改过
                changeCount = 1;
                lastEditTime = System.currentTimeMillis();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Focus on the title hides the toolbar and its cards, whose commands all target mEditor;
        // leaving the title shows the toolbar again.
        edTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    layoutOption.setVisibility(View.GONE);
                    switchOptionCard("");
                } else {
                    layoutOption.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Loads an article into the views and the shared state. An empty body leaves the editor as is
     * and shows the hint, and the cursor moves to the end of the title. It also replaces
     * articleDetail, so a later save treats this as an existing article and finishes at once.
     */
    private void bindArticle(ArticleDetailBean article) {
        articleDetail = article;
        ArticleDetailBean.ArticleInfoBean articleInfoBean = article.getArticleInfo();
        content = articleInfoBean.getArticleContent();
        if (!TextUtils.isEmpty(content)) {
            mEditor.setHtml(content);
        } else {
            tvHint.setVisibility(View.VISIBLE);
        }
        edTitle.setText(articleInfoBean.getTitle());
        edTitle.setSelection(edTitle.getText().toString().length());
        articleId = article.getArticleId();

    }


    /**
     * Full-screen dialog whose only wired control is its close button.
     */
    private void showComputerDialog() {
        final DialogUtil dialog = new DialogUtil(this, R.layout.layout_write_computer);
        View inflateView = dialog.getLayout();
        View closeView = inflateView.findViewById(R.id.img_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showScreenDialog();

    }

    /**
     * Used for a missing title, missing content and code "1056". The confirm callback reopens the
     * keyboard and focuses the editor; the other callback does nothing.
     */
    private void showConfirmDialog(String message) {
        new DialogUtil(this, message, strCancel, strBackToEdit, new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                showInputMethod();
                mEditor.focusEditor();
            }

        }, new DialogUtil.NativeInterface() {

            @Override
            public void NativeTodo() {

            }
        }).showCustomDialog();
    }


    /**
     * Each TYPE_ key shows its own card and hides the other two, so at most one card is visible.
     */
    private void switchOptionCard(String type) {
        switch (type) {
            case TYPE_TITLE:
                cardTitle.setVisibility(View.VISIBLE);
                cardGravity.setVisibility(View.GONE);
                cardOrder.setVisibility(View.GONE);
                break;
            case TYPE_GRAVITY:
                cardTitle.setVisibility(View.GONE);
                cardGravity.setVisibility(View.VISIBLE);
                cardOrder.setVisibility(View.GONE);
                break;
            case TYPE_ORDER:
                cardTitle.setVisibility(View.GONE);
                cardGravity.setVisibility(View.GONE);
                cardOrder.setVisibility(View.VISIBLE);
                break;
            default:
                cardTitle.setVisibility(View.GONE);
                cardGravity.setVisibility(View.GONE);
                cardOrder.setVisibility(View.GONE);
                break;
        }
    }
}
