/*
 * Shows one essay question in the questionnaire editor. The constructors inflate the layout and
 * bind its views and strings. parseData then fills them from a QuestionEssayBean and stores the
 * callback. Taps on move up, move down, edit and delete go to QusOptionInterface with this view as
 * the argument, so the owner can find the row and its bean through the tag. Demo questions block
 * all four actions with a toast.
 */
package com.zenmerix.mvp.function.inquiry.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.inquiry.QuestionEssayBean;
import com.zenmerix.mvp.interfaces.QusOptionInterface;

import utils.ToastUtil;

/**
 * 问卷显示问答题
 */

public class QuestionEssayEditView extends QuestionEditBaseView {

    @BindView(R.id.tv_num_type)
    public TextView tvNumType;
    @BindView(R.id.tv_qus_title)
    public TextView tvQusTitle;
    @BindView(R.id.tv_question_describle)
    public TextView tvQuestionDescrible;
    @BindView(R.id.tv_qus_move_up)
    public TextView tvQusMoveUp;
    @BindView(R.id.tv_qus_move_down)
    public TextView tvQusMoveDown;
    @BindView(R.id.tv_qus_edit)
    public TextView tvQusEdit;
    @BindView(R.id.tv_qus_delete)
    public TextView tvQusDelete;
    @BindView(R.id.tv_demo)
    public TextView tvDemo;

    @BindString(R.string.qusNumAndType)
    public String strNumAndType;
    @BindString(R.string.demoNoOption)
    public String strDemoNoOption;
    @BindString(R.string.qusEssay)
    public String strQusEssay;

    public Context context;

    public QuestionEssayBean essayBean;
    public QusOptionInterface option;

    public QuestionEssayEditView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public QuestionEssayEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void init(){
        LayoutInflater.from(context).inflate(R.layout.question_essay_edit, this, true);
        ButterKnife.bind(this);
    }

    @Override
    public void changeQusNum() {
        // Shows the number last given through setNumQus.
        tvNumType.setText(String.format(strNumAndType,numQus,strQusEssay));
    }

    /**
     * Must run before any action tap, because onClick calls option without a null check.
     */
    public void parseData(final QuestionEssayBean esBean, QusOptionInterface mOption){
        this.option = mOption;
        this.essayBean = esBean;
        isDemo = esBean.isDemo();

        // essay question type
        qusType = 3;

        // The bean is stored as the tag so whoever gets this view back through the callback can
        // read its data.
        setTag(esBean);

        // The first label uses the bean's own number; numQus changes only through setNumQus, which
        // redraws the label from that field.
        tvNumType.setText(String.format(strNumAndType,esBean.getQusNum(),strQusEssay));
        tvQusTitle.setText(esBean.getLabel());
        tvQuestionDescrible.setText(esBean.getPlaceholder());
        // The demo hint appears only on question 1 of a demo; for example, a demo bean numbered 2
        // hides it.
        tvDemo.setVisibility(isDemo && esBean.getQusNum() == 1 ? VISIBLE : GONE);
    }

    @OnClick({R.id.tv_qus_move_up, R.id.tv_qus_move_down, R.id.tv_qus_edit, R.id.tv_qus_delete})
    public void onClick(View view) {
        // The demo check comes before the switch, so no action reaches option for a demo question.
        if (isDemo){
            ToastUtil.showCenter(context.getApplicationContext(), strDemoNoOption);
            return;
        }

        switch (view.getId()) {
            case R.id.tv_qus_move_up:
                option.moveUp(this);
                break;
            case R.id.tv_qus_move_down:
                option.moveDown(this);
                break;
            case R.id.tv_qus_edit:
                option.qusEdit(this);
                break;
            case R.id.tv_qus_delete:
                option.qusDelete(this);
                break;
        }
    }

}
