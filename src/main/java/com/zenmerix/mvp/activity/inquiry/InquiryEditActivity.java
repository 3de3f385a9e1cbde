/*
 * Lets the user edit a questionnaire: a header holding title and description fields sits above a
 * list of questions kept in `questions` and shown through `adapter`, which is wrapped by
 * `headerFooterWrapper`. onCreate builds the presenter and the list before parseIntent runs, and
 * both load paths end in loadInquiry: a bean passed in the intent is loaded directly, while an id
 * is fetched by the presenter and arrives in successInquiryInit. New questions come back from
 * QuestionMultiActivity or QuestionEssayActivity through onActivityResult, where the request code
 * picks between append and replace. Each question's qusNum is kept equal to its 1-based list
 * position, so the delete, move and replace paths compute adapter positions as header count plus
 * qusNum minus one. Saving checks the inquiry, writes the edits into inquiryBean and passes its
 * Gson JSON to the presenter; on success the father bean is returned to the caller, and on failure
 * the user can save again or reload.
 */
package com.zenmerix.mvp.activity.inquiry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenmerix.mp.R;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.widgets.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.adapter.inquiry.InquiryEditAdapter;
import com.zenmerix.mvp.bean.inquiry.BaseQuestion;
import com.zenmerix.mvp.bean.inquiry.InquiryBean;
import com.zenmerix.mvp.bean.inquiry.InquiryFatherBean;
import com.zenmerix.mvp.bean.inquiry.QuestionEssayBean;
import com.zenmerix.mvp.bean.inquiry.QuestionMultipleBean;
import com.zenmerix.mvp.function.inquiry.InquiryInit.InquiryInitPresenter;
import com.zenmerix.mvp.function.inquiry.InquiryInit.InquiryInitView;
import com.zenmerix.mvp.interfaces.QusOptionInterface;
import com.zenmerix.mvp.widgets.FocusChangeEditText;
import com.zenmerix.mvp.widgets.XLToolbar;

import java.util.ArrayList;
import java.util.List;

import utils.ToastUtil;

/**
 * Desc ：问诊编辑
 */

public class InquiryEditActivity extends ToolbarBaseActivity
        implements QusOptionInterface, InquiryInitView {

    //UI
    @BindView(R.id.toolbar)
    public XLToolbar toolbar;
    @BindView(R.id.recycler_inquiry)
    public RecyclerView recyclerInquiry;
    @BindView(R.id.tv_add_qus)
    public TextView tvAddQus;

    //model
    public HeaderAndFooterWrapper headerFooterWrapper;
    /**
     * Built over `questions` in initRecyclerView and only reached through the wrapper, which adds
     * the header rows in front of it.
     */
    public InquiryEditAdapter adapter;
    public InquiryFatherBean inquiryFatherBean;
    /**
     * Kept as one list object for the whole screen: loadInquiry clears and refills it in place,
     * and every edit path mutates it directly.
     */
    public List<BaseQuestion> questions = new ArrayList<>();
    public DialogUtil dialogUtil;
    public FocusChangeEditText titleEdit, descriptionEdit;
    public String inquiryId, action;
    /**
     * demo is true when the loaded bean supplied demo data; demoCleared makes sure those demo
     * questions are dropped only once, when the first real question is added.
     */
    public boolean demo, demoCleared = false;
    public InquiryInitPresenter presenter;
    public InquiryBean inquiryBean;
    /**
     * Version read in loadInquiry and sent unchanged with each save request.
     */
    public String inquiryVersion;
    @BindString(R.string.toastCheckInquiryTitle)
    public String toastCheckInquiryTitle;
    @BindString(R.string.toastCheckQusNum)
    public String toastCheckQusNum;
    @BindString(R.string.toastSaveSuccess)
    public String toastSaveSuccess;
    @BindString(R.string.alertSaveContent)
    public String alertSaveContent;
    @BindString(R.string.save)
    public String srtSave;
    @BindString(R.string.cancel)
    public String strCancel;
    @BindString(R.string.userMine)
    public String userMine;
    @BindString(R.string.userOther)
    public String userOther;

    /**
     * All three entry points start this screen for request code 1022, and each casts context to
     * Activity, so the caller must be an Activity.
     */
    public static void jumpIntent(Context context, InquiryFatherBean inquiryFatherBean, String action) {
        Intent intent = new Intent(context, InquiryEditActivity.class);
        intent.putExtra("intentInquiryFatherBean", inquiryFatherBean);
        intent.putExtra("intentAction", action);
        ((Activity) context).startActivityForResult(intent, 1022);
    }

    /**
     * With no bean and no id, inquiryId stays null and parseIntent passes null to
     * presenter.inquiryInit.
     */
    public static void jumpIntent(Context context, String action) {
        Intent intent = new Intent(context, InquiryEditActivity.class);
        intent.putExtra("intentAction", action);
        ((Activity) context).startActivityForResult(intent, 1022);
    }

    public static void jumpIntent(Context context, String inquiryId, String action) {
        Intent intent = new Intent(context, InquiryEditActivity.class);
        intent.putExtra("intentInquiryId", inquiryId);
        intent.putExtra("intentAction", action);
        ((Activity) context).startActivityForResult(intent, 1022);
    }

    @OnClick(R.id.tv_add_qus)
    public void addQus() {
        // Taps are ignored until a bean has loaded, because the essay option in the dialog calls
        // findTypeData, which reads inquiryFatherBean.
        if (inquiryFatherBean == null) {
            return;
        }
        showQusTypeDialog();
    }

    private void initRecyclerView() {
        // The header is inflated without a parent, so it gets no layout params from the inflater;
        // the ones set below make it match the list width.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater
                .from(this).inflate(R.layout.header_inquiry_edit, null);
        titleEdit = linearLayout.findViewById(R.id.edit_inquiry_title);
        descriptionEdit = linearLayout.findViewById(R.id.edit_inquiry_description);

        adapter = new InquiryEditAdapter(this, questions);
        headerFooterWrapper = new HeaderAndFooterWrapper(adapter);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The header takes the first adapter positions, which is why every question position below
        // is offset by getHeadersCount.
        headerFooterWrapper.addHeaderView(linearLayout);
        adapter.init();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerInquiry.setLayoutManager(linearLayoutManager);
        recyclerInquiry.setAdapter(headerFooterWrapper);
    }

    /**
     * Needs presenter, titleEdit and descriptionEdit to exist already, which is why onCreate calls
     * it after creating the presenter and running initRecyclerView.
     */
    public final void parseIntent() {
        Intent intent = getIntent();
        inquiryFatherBean = (InquiryFatherBean) intent.getSerializableExtra("intentInquiryFatherBean");
        inquiryId = intent.getStringExtra("intentInquiryId");
        action = intent.getStringExtra("intentAction");
        if (inquiryFatherBean != null) {
            loadInquiry(inquiryFatherBean);
            // When a bean is passed, the id is taken from its inquiry data and overrides any id
            // that came in the intent.
            inquiryId = inquiryFatherBean.getInquiryData().getInquiryId();
        } else {
            presenter.inquiryInit(inquiryId);
        }
    }

    /**
     * The dialog and its listeners are built on first use and reused after that. Single and
     * multiple choice both use request 1023, with question type 1 or 2, and the essay option uses
     * 1024 with the type-3 data; onActivityResult relies on these codes.
     */
    public final void showQusTypeDialog() {
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil(this, R.layout.dialog_qus_type);
            View layout = dialogUtil.getLayout();
            ImageView imgClose = layout.findViewById(com.zenmerix.im.R.id.img_close);
            LinearLayout layoutRadioChoice = layout.findViewById(R.id.layout_radio_choice);
            LinearLayout layoutMultiChoice = layout.findViewById(R.id.layout_multi_choice);
            LinearLayout layoutEssay = layout.findViewById(R.id.layout_essay);
            //关闭
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUtil.dismiss();
                }
            });
            //单选题
            layoutRadioChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUtil.dismiss();
                    QuestionMultiActivity.jumpIntent(InquiryEditActivity.this, null,
                            1, 1023);
                }
            });
            //多选题
            layoutMultiChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUtil.dismiss();
                    QuestionMultiActivity.jumpIntent(InquiryEditActivity.this,
                            null, 2,
                            1023);
                }
            });
            //问答题
            layoutEssay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUtil.dismiss();
                    QuestionEssayActivity.jumpIntent(InquiryEditActivity.this,
                            null, findTypeData(3),
                            1024);
                }
            });

        }
        dialogUtil.showBottomDialog();
    }

    /**
     * Linear scan that returns the first entry whose type matches, or null if none does; it
     * assumes inquiryFatherBean is already loaded.
     */
    public final InquiryFatherBean.TypeData findTypeData(int questionType) {
        for (InquiryFatherBean.TypeData typeData : inquiryFatherBean.getTypeDataList()) {
            if (typeData.getType() == questionType) {
                return typeData;
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1023 and 1024 append a new question from the type dialog; 1025 and 1026 replace an
        // existing one edited through qusEdit.
        if (requestCode == 1023 && resultCode == RESULT_OK && data != null) {
            // The first question the user adds replaces the whole demo content.
            if (!demoCleared && demo) {
                demoCleared = true;
                questions.clear();//清除demo数据
            }
            QuestionMultipleBean bean = (QuestionMultipleBean) data.getSerializableExtra("intent_qus_multi");
            questions.add(bean);
            // The number is set after the add, so it equals the new size: adding to a list of two
            // gives qusNum 3.
            bean.setQusNum(questions.size());
            headerFooterWrapper.notifyDataSetChanged();
            scrollToBottom();
        } else if (requestCode == 1024 && resultCode == RESULT_OK && data != null) {
            if (!demoCleared && demo) {
                demoCleared = true;
                questions.clear();//清除demo数据
            }
            QuestionEssayBean bean = (QuestionEssayBean) data.getSerializableExtra("intent_qus_essay");
            questions.add(bean);
            bean.setQusNum(questions.size());
            headerFooterWrapper.notifyDataSetChanged();
            scrollToBottom();
        } else if (requestCode == 1025
                && resultCode == RESULT_OK && data != null) {
            QuestionMultipleBean bean = (QuestionMultipleBean) data.getSerializableExtra("intent_qus_multi");
            // The returned bean still carries its qusNum, which selects the slot to replace. If
            // getHeadersCount returns 1, qusNum 2 replaces list index 1 and refreshes adapter
            // position 2.
            questions.set(bean.getQusNum() - 1, bean);
            headerFooterWrapper.notifyItemChanged(headerFooterWrapper.getHeadersCount() + bean.getQusNum() - 1);
        } else if (requestCode == 1026
                && resultCode == RESULT_OK && data != null) {
            QuestionEssayBean bean = (QuestionEssayBean) data.getSerializableExtra("intent_qus_essay");
            questions.set(bean.getQusNum() - 1, bean);
            headerFooterWrapper.notifyItemChanged(headerFooterWrapper.getHeadersCount() + bean.getQusNum() - 1);
        }
    }

    public final void scrollToBottom() {
        // Targets the last adapter position, which counts header rows as well as questions.
        recyclerInquiry.smoothScrollToPosition(headerFooterWrapper.getItemCount() - 1);
    }

    /**
     * Rebuilds the whole screen from the bean and enables the toolbar save button. inquiryBean is
     * set to demo data or real data, and that object is the one saveInquiry later changes and
     * serializes.
     */
    public final void loadInquiry(InquiryFatherBean bean) {
        this.inquiryFatherBean = bean;
        //默认可保存
        toolbar.changeRightEnable(true);
        inquiryBean = null;

        this.demo = bean.isDemo();
        if (demo) {
            this.inquiryBean = bean.getDemoData();
        } else {
            this.inquiryBean = bean.getInquiryData();
        }

        // Every question is renumbered 1..n in list order, and in demo mode each is flagged as
        // demo so that isAllDemo can reject saving them.
        questions.clear();
        questions.addAll(inquiryBean.getSubjects());
        for (int i = 0; i < questions.size(); i++) {
            BaseQuestion question = questions.get(i);
            question.setQusNum(i + 1);
            if (demo) {
                questions.get(i).setDemo(true);
            }
        }
        headerFooterWrapper.notifyDataSetChanged();

        //问诊标题、问诊描述
        titleEdit.setText(inquiryBean.getTitle());
        descriptionEdit.setText(inquiryBean.getSubTitle());
        // The version comes from the same demo-or-real choice made above.
        InquiryBean inquiryBean;
        if (inquiryFatherBean.isDemo()) {
            inquiryBean = inquiryFatherBean.getDemoData();
        } else {
            inquiryBean = inquiryFatherBean.getInquiryData();
        }
        this.inquiryVersion = inquiryBean.getInquiryVersion();
    }

    /**
     * Copies the trimmed title and description and the current question list into inquiryBean
     * before it is serialized. The id, action, version and flag are passed through unchanged.
     */
    public final void saveInquiry(boolean isSaveDraft) {
        inquiryBean.setTitle(titleEdit.getText().toString().trim());
        inquiryBean.setSubTitle(descriptionEdit.getText().toString().trim());
        inquiryBean.setSubjects(questions);
        presenter.inquirySave(inquiryId, action, new Gson().toJson(inquiryBean),
                inquiryVersion, isSaveDraft);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_inquiry_edit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before parseIntent, which may call presenter.inquiryInit straight away.
        presenter = new InquiryInitPresenter(this, this);
        initRecyclerView();
        parseIntent();

        // Starting a drag on the list hides the soft keyboard.
        recyclerInquiry.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideInputMethod();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void leftOption() {
        showExitDialog();
    }

    @Override
    public void rightOption(View view) {
        // The toolbar's right button saves only after validateInquiry passes, with the flag set to
        // true.
        if (validateInquiry()) {
            saveInquiry(true);
        }
    }

    /**
     * 显示是否保存的dialog
     */
    public final void showExitDialog() {
        // The back key and the toolbar left button both lead here. The SureInterface callback
        // validates and saves, and the NativeInterface callback finishes without saving.
        new DialogUtil(this,
                alertSaveContent,
                strCancel,
                srtSave, new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                if (validateInquiry()) {
                    saveInquiry(true);
                }
            }
        },
                new DialogUtil.NativeInterface() {
                    @Override
                    public void NativeTodo() {
                        finish();
                    }
                }).showCustomDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the activity closes only through the dialog's choices.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 删除第qusNum题
     */
    @Override
    public void qusDelete(View view) {
        //题目序号
        BaseQuestion question = (BaseQuestion) view.getTag();
        // qusNum is read before any renumbering, so it still gives the removed row's adapter
        // position.
        int qusNum = question.getQusNum();

        //设置后面的题目title标题序号
        int index = questions.indexOf(question);
        // Questions after the deleted one are renumbered while index still points at it. For
        // example, deleting question 2 of 4 turns questions 3 and 4 into 2 and 3.
        for (int i = index + 1; i < questions.size(); i++) {
            BaseQuestion qus = questions.get(i);
            qus.setQusNum(qus.getQusNum() - 1);
        }
        //删除
        questions.remove(question);
        // If getHeadersCount returns 1, deleting question 2 removes adapter position 2.
        int needAddHeaderNum = headerFooterWrapper.getHeadersCount() + qusNum;
        headerFooterWrapper.notifyItemRemoved(needAddHeaderNum - 1);
        // notifyItemRemoved does not rebind the rows that shift up. The full refresh 500 ms later
        // makes those rows show their new numbers.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InquiryEditActivity.this.headerFooterWrapper.notifyDataSetChanged();
            }
        }, 500);
    }

    /**
     * 问题修改界面跳转
     */
    @Override
    public void qusEdit(View view) {
        BaseQuestion question = (BaseQuestion) view.getTag();
        // Types 1 and 2 use the multiple-choice editor with request 1025, and type 3 uses the
        // essay editor with request 1026; any other type does nothing.
        switch (question.getType()) {
            case 1:
            case 2:
                QuestionMultiActivity.jumpIntent(this, (QuestionMultipleBean) question,
                        question.getType(), 1025);
                break;
            case 3:
                QuestionEssayActivity.jumpIntent(this, (QuestionEssayBean) question,
                        findTypeData(3),
                        1026);
                break;
        }
    }

    /**
     * 上移
     */
    @Override
    public void moveUp(View view) {
        BaseQuestion question = (BaseQuestion) view.getTag();
        int qusNum = question.getQusNum();
        // The first question cannot move up.
        if (qusNum == 1) {
            return;
        } else {
            int index = questions.indexOf(question);
            BaseQuestion upQuestion = questions.get(index - 1);

            //数据交换
            upQuestion.setQusNum(qusNum);
            question.setQusNum(qusNum - 1);
            questions.set(index, upQuestion);
            questions.set(index - 1, question);

            //RecyclerView位置交换
            int needAddHeaderNum = headerFooterWrapper.getHeadersCount() + qusNum;
            headerFooterWrapper.notifyItemChanged(needAddHeaderNum - 1);
            headerFooterWrapper.notifyItemChanged(needAddHeaderNum - 2);
            headerFooterWrapper.notifyItemMoved(needAddHeaderNum - 1, needAddHeaderNum - 2);
        }
    }

    /**
     * 下移
     */
    @Override
    public void moveDown(View view) {
        BaseQuestion question = (BaseQuestion) view.getTag();
        int qusNum = question.getQusNum();
        // The last question is detected by comparing qusNum with the wrapper's getRealItemCount.
        if (qusNum == headerFooterWrapper.getRealItemCount()) {
            return;
        } else {
            int index = questions.indexOf(question);
            BaseQuestion downQuestion = questions.get(index + 1);

            //数据交换
            downQuestion.setQusNum(qusNum);
            question.setQusNum(qusNum + 1);
            questions.set(index, downQuestion);
            questions.set(index + 1, question);

            //RecyclerView位置交换
            int needAddHeaderNum = headerFooterWrapper.getHeadersCount() + qusNum;
            headerFooterWrapper.notifyItemChanged(needAddHeaderNum - 1);
            headerFooterWrapper.notifyItemChanged(needAddHeaderNum);
            headerFooterWrapper.notifyItemMoved(needAddHeaderNum - 1, needAddHeaderNum);
        }
    }

    @Override
    public void successInquirySave(String version) {
        // The new version is stored on whichever data set is in use, so the bean returned to the
        // caller carries it.
        InquiryBean inquiryBean;
        if (inquiryFatherBean.isDemo()) {
            inquiryBean = inquiryFatherBean.getDemoData();
        } else {
            inquiryBean = inquiryFatherBean.getInquiryData();
        }
        inquiryBean.setInquiryVersion(version);

        ToastUtil.showCenter(getApplicationContext(), toastSaveSuccess);
        Intent intent = new Intent();
        intent.putExtra("intentInquiryBean", inquiryFatherBean);
        // The caller gets RESULT_OK, with the updated father bean under "intentInquiryBean".
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void errorInquirySave(String errMessage, final InquiryFatherBean inquiryFatherBean) {
        new DialogUtil(InquiryEditActivity.this,
                errMessage,
                userOther,
                userMine,
                new DialogUtil.SureInterface() {
                    @Override
                    public void sureTodo() {
                        // Resends the current edits through saveInquiry with the flag false.
                        saveDraft();
                    }
                }, new DialogUtil.NativeInterface() {
            @Override
            public void NativeTodo() {
                // Goes through loadInquiry, which replaces the list and both header fields with
                // the passed bean's content and drops unsaved edits.
                reloadInquiry(inquiryFatherBean);
            }
        }).showCustomDialog();
    }

    private void saveDraft() {
        saveInquiry(false);
    }

    private void reloadInquiry(InquiryFatherBean inquiryFatherBean) {
        loadInquiry(inquiryFatherBean);
    }

    @Override
    public void errorInquiryInit() {
    }

    @Override
    public void successInquiryInit(Object response) {
        // A new father bean is filled from the raw response and then loaded the same way as an
        // intent-supplied bean.
        this.inquiryFatherBean = new InquiryFatherBean();
        inquiryFatherBean.parseJson(response);
        loadInquiry(inquiryFatherBean);
    }

    /**
     * This also returns true for an empty list; validateInquiry checks for an empty list before
     * calling it.
     */
    public final boolean isAllDemo() {
        for (BaseQuestion question : questions) {
            if (!question.isDemo()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Saving needs a title that is not blank after trimming, and at least one question that is not
     * a demo question; each failure shows its own toast.
     */
    public final boolean validateInquiry() {
        String title = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showCenter(getApplicationContext(),
                    toastCheckInquiryTitle);
            return false;
        } else if (questions.size() == 0 || isAllDemo()) {
            ToastUtil.showCenter(getApplicationContext(), toastCheckQusNum);
            return false;
        }
        return true;
    }
}
