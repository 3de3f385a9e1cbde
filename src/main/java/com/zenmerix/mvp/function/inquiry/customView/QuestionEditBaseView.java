/*
 * Base class for editable question rows. It holds the question type, number and demo flag that
 * subclasses fill in and read. Changing the number through setNumQus stores the value first and
 * then calls the abstract changeQusNum, so a subclass can redraw its label from the updated
 * numQus.
 */
package com.zenmerix.mvp.function.inquiry.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public abstract class QuestionEditBaseView extends LinearLayout {

    //题目类型
    public int qusType;
    //题目序号
    public int numQus;
    //是否为demo
    public boolean isDemo;

    public QuestionEditBaseView(Context context) {
        super(context);
    }

    public QuestionEditBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionEditBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void changeQusNum();

    public int getQusType() {
        return qusType;
    }

    public void setQusType(int qusType) {
        this.qusType = qusType;
    }

    public int getNumQus() {
        return numQus;
    }

    /**
     * The number is stored before the redraw because changeQusNum reads the field.
     */
    public void setNumQus(int numQus) {
        this.numQus = numQus;

        changeQusNum();
    }

    public boolean isDemo() {
        return isDemo;
    }

    public void setDemo(boolean demo) {
        isDemo = demo;
    }
}
