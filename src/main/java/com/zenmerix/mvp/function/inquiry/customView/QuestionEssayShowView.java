/*
 * Shows one essay question read-only: a numbered title ending in an essay-type marker, plus the
 * placeholder text. qusNum keeps the current number for later renumbering. increaseQusNum and
 * decreaseQusNum redraw the number from qusNum and then step it. For example, with qusNum 3,
 * increaseQusNum shows "3." and leaves qusNum at 4.
 */
package com.zenmerix.mvp.function.inquiry.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.inquiry.QuestionEssayBean;
import com.zenmerix.mvp.widgets.NumTextView;

public class QuestionEssayShowView extends LinearLayout {
    @BindView(R.id.tv_question_title)
    public NumTextView tvQuestionTitle;
    @BindView(R.id.tv_question_describle)
    public TextView tvQuestionDescrible;

    public Context context;
    public int qusNum;

    public QuestionEssayShowView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public QuestionEssayShowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void init(){
        LayoutInflater.from(context).inflate(R.layout.question_essay_show, this, true);
        ButterKnife.bind(this);
    }

    /**
     * The number, label and type marker go to NumTextView as separate parts, so the number can be
     * replaced on its own later.
     */
    public void parseData(final QuestionEssayBean qusBean,int num){
        this.qusNum = num;
        tvQuestionTitle.setText(String.valueOf(num).concat("."), qusBean.getLabel(), "（问答题）");
        tvQuestionDescrible.setText(qusBean.getPlaceholder());
    }

    /**
     * Uses post-increment, so the label shows the value before the step.
     */
    public void increaseQusNum(){
        tvQuestionTitle.changeLeftText(String.valueOf(qusNum ++).concat("."));
    }

    public void decreaseQusNum(){
        tvQuestionTitle.changeLeftText(String.valueOf(qusNum --).concat("."));
    }

}
