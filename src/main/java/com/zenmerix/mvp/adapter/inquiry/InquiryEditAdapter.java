/*
 * Feeds a MultiItemTypeAdapter with two row kinds for a list of questions, multiple-choice and
 * essay, told apart by each BaseQuestion's runtime class. init registers one delegate per kind,
 * giving its layout, its type test and how to fill the row. Each row's view is cast to a custom
 * edit view that parses the question together with the adapter's context, used as a
 * QusOptionInterface.
 */
package com.zenmerix.mvp.adapter.inquiry;

import android.content.Context;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.recyclerview.MultiItemTypeAdapter;
import com.zenmerix.mp.widgets.recyclerview.base.ItemViewDelegate;
import com.zenmerix.mp.widgets.recyclerview.base.ViewHolder;
import com.zenmerix.mvp.bean.inquiry.BaseQuestion;
import com.zenmerix.mvp.bean.inquiry.QuestionEssayBean;
import com.zenmerix.mvp.bean.inquiry.QuestionMultipleBean;
import com.zenmerix.mvp.function.inquiry.customView.QuestionEssayEditView;
import com.zenmerix.mvp.function.inquiry.customView.QuestionMultipleEditView;
import com.zenmerix.mvp.interfaces.QusOptionInterface;

import java.util.List;

public class InquiryEditAdapter extends MultiItemTypeAdapter<BaseQuestion> {
    public InquiryEditAdapter(Context context, List<BaseQuestion> datas) {
        super(context, datas);
    }

    /**
     * Both helpers return the same context; the delegates cast it to QusOptionInterface, so the
     * adapter must be built with a context implementing it, or binding throws ClassCastException.
     */
    public static Context multiChoiceContext(InquiryEditAdapter adapter) {
        return adapter.mContext;
    }

    public static Context essayContext(InquiryEditAdapter adapter) {
        return adapter.mContext;
    }

    /**
     * This class's constructor adds no delegates itself, so init has to be called before rows are
     * bound; a question that is neither QuestionMultipleBean nor QuestionEssayBean matches neither
     * delegate.
     */
    public void init() {
        addItemViewDelegate(new ItemViewDelegate<BaseQuestion>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_qus_choice;
            }
            @Override
            public boolean isForViewType(BaseQuestion item, int position) {
                return item instanceof QuestionMultipleBean;
            }
            @Override
            public void convert(ViewHolder holder, BaseQuestion qus, int position) {
                // The cast assumes the root view of item_qus_choice is a QuestionMultipleEditView.
                QuestionMultipleEditView editView = (QuestionMultipleEditView) holder.itemView;
                editView.parseData((QuestionMultipleBean) qus, (QusOptionInterface) multiChoiceContext(InquiryEditAdapter.this));
            }
        });

        addItemViewDelegate(new ItemViewDelegate<BaseQuestion>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_qus_essay;
            }
            @Override
            public boolean isForViewType(BaseQuestion item, int position) {
                return item instanceof QuestionEssayBean;
            }
            @Override
            public void convert(ViewHolder holder, BaseQuestion qus, int position) {
                // Likewise assumes the root view of item_qus_essay is a QuestionEssayEditView.
                QuestionEssayEditView editView = (QuestionEssayEditView) holder.itemView;
                editView.parseData((QuestionEssayBean) qus, (QusOptionInterface) essayContext(InquiryEditAdapter.this));
            }
        });
    }
}
