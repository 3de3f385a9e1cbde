/*
 * Shows one choice question in editable form. parseData copies the type, number, title and options
 * from a QuestionMultipleBean into the inflated layout and stores the callback that the move-up,
 * move-down, edit and delete buttons report to. The views and strings are filled in by ButterKnife
 * during init, and the constructors run init, so every other method depends on it having run. The
 * question type picks both the header label and the icon on each option row. Demo questions refuse
 * all four actions with a toast and show the demo tag only when they are question 1.
 */
package com.zenmerix.mvp.function.inquiry.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerix.mp.R;
import com.zenmerix.mp.views.SameWidthViewGroup;
import com.zenmerix.mvp.bean.inquiry.QuestionMultipleBean;
import com.zenmerix.mvp.interfaces.QusOptionInterface;

import java.util.List;

import utils.ToastUtil;

/**
 * des：多选
 */

public class QuestionMultipleEditView extends QuestionEditBaseView {
    /**
     * These four strings are loaded by the generated binding class during ButterKnife.bind, not by
     * a resource lookup in this class.
     */
    @BindString(R.string.qusNumAndType)
    public String strNumAndType;
    @BindString(R.string.demoNoOption)
    public String strDemoNoOption;
    @BindString(R.string.qusRadio)
    public String strQusRadio;
    @BindString(R.string.qusMulti)
    public String strQusMulti;
    @BindView(R.id.tv_num_type) public TextView tvNumType;
    @BindView(R.id.tv_qus_title) public TextView tvQusTitle;
    @BindView(R.id.same_group) public SameWidthViewGroup groupOptions;
    @BindView(R.id.tv_qus_move_up) public TextView tvQusMoveUp;
    @BindView(R.id.tv_qus_move_down) public TextView tvQusMoveDown;
    @BindView(R.id.tv_qus_edit) public TextView tvQusEdit;
    @BindView(R.id.tv_qus_delete) public TextView tvQusDelete;
    @BindView(R.id.tv_demo) public TextView tvDemo;
    public Context context;
    /**
     * 问题回调
     */
    public QusOptionInterface qusOptionCallback;
    /**
     * 问题
     */
    public QuestionMultipleBean questionBean;

    /**
     * Both constructors inflate and bind at once, so the view fields are non-null from
     * construction onward.
     */
    public QuestionMultipleEditView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public QuestionMultipleEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    @Override
    public void changeQusNum(){
        updateNumType(numQus);
    }

    /**
     * Picks the type label from qusType: 1 uses the radio string, 2 the multi string, any other
     * value leaves it empty.
     */
    public final void updateNumType(int qusNum) {
        String strType="";
        switch (qusType) {
            case 1:
                strType = strQusRadio;
                break;
            case 2:
                strType = strQusMulti;
                break;
        }
        // For example, with qusNum 3 and qusType 2, the format receives 3 and strQusMulti; with
        // qusType 0 it receives 3 and an empty string.
        tvNumType.setText(String.format(strNumAndType, qusNum, strType));
    }

    public void init() {
        // Attaches the layout to this view, and binding runs only after that, because the binding
        // finds every id among this view's new children.
        LayoutInflater.from(context).inflate(R.layout.question_multi_edit, this, true);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_qus_move_up, R.id.tv_qus_move_down, R.id.tv_qus_edit, R.id.tv_qus_delete})
    public void onClick(View view) {
        // The demo check comes before the id switch, so a demo question blocks all four actions
        // alike.
        if (isDemo) {
            ToastUtil.showCenter(context.getApplicationContext(), strDemoNoOption);//demo不能编辑
            return;
        }
        switch (view.getId()) {//上移 下移 编辑 删除
            // qusOptionCallback is set only by parseData, so parseData must run before any button
            // can be clicked.
            case R.id.tv_qus_move_up:
                qusOptionCallback.moveUp(this);
                break;
            case R.id.tv_qus_move_down:
                qusOptionCallback.moveDown(this);
                break;
            case R.id.tv_qus_edit:
                qusOptionCallback.qusEdit(this);
                break;
            case R.id.tv_qus_delete:
                qusOptionCallback.qusDelete(this);
                break;
            default:
                break;
        }
    }

    public void parseData(QuestionMultipleBean bean, QusOptionInterface callback) {
        this.isDemo=bean.isDemo();
        this.qusOptionCallback = callback;
        questionBean = bean;
        // qusType has to be assigned before updateNumType, which reads it to choose the label.
        qusType=bean.getType();

        // Stores the bean as the view's tag, so it can be read back from the view with getTag().
        setTag(bean);
        updateNumType(bean.getQusNum());
        tvQusTitle.setText(bean.getLabel());
        //添加选项
        List<String> list = bean.getOptions();
        // Clears the rows from an earlier call, so calling parseData again on the same view does
        // not add the options twice.
        groupOptions.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // With a null root, the layout_* attributes on the item's root are ignored, and
            // addView gives the row the group's default layout params.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_multi_select, null);
            TextView tvOption = itemView.findViewById(R.id.tv_option);
            ImageView imgIcon = itemView.findViewById(R.id.img_icon);
            tvOption.setText(list.get(i));

            Drawable drawable;
            // Type 2 gets the rectangle icon. Type 1 and any unknown type get the circle icon.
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
        // The tag shows only for a demo question numbered 1; a demo question 2 or any non-demo
        // question hides it.
        tvDemo.setVisibility((!isDemo || bean.getQusNum() != 1) ? GONE : VISIBLE);//第一题是demo
    }

}
