/*
 * Shows a choice question read-only. parseData writes the number, the label and a type suffix into
 * a NumTextView title and adds one option row for each option in the bean. Type 2 gets a rectangle
 * icon, and type 1 and unknown types get a circle icon. The number is kept in qusNum so the two
 * adjust methods can relabel the left text later without the bean. ButterKnife fills both view
 * fields during init, which the constructors call.
 */
package com.zenmerix.mvp.function.inquiry.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.views.SameWidthViewGroup;
import com.zenmerix.mvp.bean.inquiry.QuestionMultipleBean;
import com.zenmerix.mvp.widgets.NumTextView;

import java.util.List;

/**
 * des：多选问题的展示View
 */

public class QuestionMultipleShowView extends LinearLayout {

    @BindView(R.id.tv_question_title)
    public NumTextView tvQuestionTitle;
    @BindView(R.id.same_group)
    public SameWidthViewGroup groupOptions;
    public Context context;
    /**
     * 问题编号
     */
    public int qusNum;

    public QuestionMultipleShowView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public QuestionMultipleShowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void decreaseQusNum() {
        tvQuestionTitle.changeLeftText(String.valueOf(qusNum--)
                .concat("."));
    }

    public void increaseQusNum() {
        tvQuestionTitle.changeLeftText(String.valueOf(qusNum++)
                .concat("."));
    }

    public void init() {
        LayoutInflater.from(context).inflate(R.layout.question_multi_show, this, true);
        ButterKnife.bind(this);
    }

    public void parseData(QuestionMultipleBean bean, int qusNum) {
        // Stored before the title is built, so later relabels start from this number.
        this.qusNum = qusNum;
        //设置问题编号 问题主体
        String strType;
        // Any type other than 1 or 2 gets no suffix.
        switch (bean.getType()) {
            case 1:
                strType = "（单选）";
                break;
            case 2:
                strType = "（多选）";
                break;
            default:
                strType = "";
                break;
        }
        // For example, number 2 with type 1 puts "2." as the left text, then the label, then the
        // single-choice suffix.
        tvQuestionTitle.setText(String.valueOf(qusNum)
                .concat("."), bean.getLabel(), strType);
        //添加选项
        List<String> list = bean.getOptions();
        for (int i = 0; i < list.size(); i++) {
            // Each row is inflated with a null root and added to the group, so each option in the
            // bean produces one row in bean order.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_multi_select, null);
            TextView tvOption = itemView.findViewById(R.id.tv_option);
            ImageView imgIcon = itemView.findViewById(R.id.img_icon);
            tvOption.setText(list.get(i));

            Drawable drawable;
            switch (bean.getType()) {
                case 1:
                    drawable = context.getResources().getDrawable(R.drawable.icon_cirlce);
                    break;
                case 2:
                    drawable = context.getResources().getDrawable(R.drawable.icon_rectangle);
                    break;
                default:
                    drawable = context.getResources().getDrawable(R.drawable.icon_cirlce);
                    break;
            }
            ViewCompat.setBackground(imgIcon, drawable);
            groupOptions.addView(itemView);
        }
    }

}
