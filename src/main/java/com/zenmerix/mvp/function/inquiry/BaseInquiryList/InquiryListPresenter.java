/*
 * Loads an inquiry list through InquiryListModel and passes the result or the failure on to the
 * InquiryListView. It can also show a given list in a bottom-sheet dialog where the user picks one
 * inquiry. The dialog preselects entries that match a default id and sets its title and button
 * text from the scene. When the user taps the next button, it hands the adapter's selected inquiry
 * to the caller's callback and closes. Subclasses reuse the view and model fields for their own
 * requests.
 */
package com.zenmerix.mvp.function.inquiry.BaseInquiryList;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.mp.R;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mvp.adapter.inquiry.InquiryDialogAdapter;
import com.zenmerix.mvp.bean.inquiry.InquiryListBean;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

import utils.ToastUtil;

public class InquiryListPresenter extends BasePresenter {

    public InquiryListView inquiryView;
    public InquiryListModel inquiryModel;

    public interface InterfaceInquiryOption{
        void inquiryOption(InquiryListBean.Inquiry inquiry);
    }

    public InquiryListPresenter(Context context, InquiryListView inquiryView){
        super(context);
        this.inquiryView = inquiryView;
        inquiryModel = new InquiryListModel(context);
    }

    //获取问诊单列表
    public void getInquiryList(String scene,String orderId){
        // The scene is passed back with the bean, so one view can tell which kind of list has
        // arrived.
        inquiryModel.requestInquiryList(scene,orderId, new ApiInterface<InquiryListBean>() {
            @Override
            public void success(InquiryListBean inquiryListBean) {
                inquiryView.successGetInquiryList(inquiryListBean, scene);
            }

            @Override
            public void error() {
                inquiryView.errorGetInquiryList();
            }

        });
    }

    /**
     * Passes sex 0 and an empty default id, so nothing is preselected and the "configuration"
     * title template is shown unformatted.
     */
    public void showBottomSheetDialog(InquiryListBean inquiryListBean, String scene, InterfaceInquiryOption interfaceInquiryOption){
        showBottomSheetDialog(inquiryListBean,scene,0,"",interfaceInquiryOption);
    }

    public void showBottomSheetDialog(InquiryListBean inquiryListBean, String scene, int sex, String selectDefaultId, InterfaceInquiryOption interfaceInquiryOption){

        DialogUtil dialogUtil = new DialogUtil(context,R.layout.dialog_inquiry_list);
        View view = dialogUtil.getLayout();

        /**获取布局*/
        RecyclerView recyclerView = view.findViewById(R.id.recycler_inquiry);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvNext = view.findViewById(R.id.tv_next);
        View layout = view.findViewById(com.zenmerix.im.R.id.img_close);

        // Marks every inquiry whose id equals selectDefaultId; it only sets selection and never
        // clears it, and it changes the beans that were passed in, so several matching ids would
        // all end up selected.
        if (!TextUtils.isEmpty(selectDefaultId)) {
            for (InquiryListBean.Inquiry inquiry : inquiryListBean.getInquiryList()) {
                if (inquiry.getInquiryId().equals(selectDefaultId)) {
                    inquiry.setSelected(true);
                }
            }
        }

        /**列表*/
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        InquiryDialogAdapter inquiryDialogAdapter = new InquiryDialogAdapter(context,inquiryListBean.getInquiryList(),scene);
        recyclerView.setAdapter(inquiryDialogAdapter);

        // Sex 1, 2 and 4 each fill the title template with a different label; any other sex leaves
        // the template text as it is. A scene that matches no case keeps the layout's own title
        // and button text.
        switch (scene){
            case "configuration":
                String defaultStr = context.getResources().getString(R.string.inquiryDialogTitleDefault);
                if (sex == 1){
                    defaultStr = String.format(defaultStr, "成男");
                }else if (sex == 2){
                    defaultStr = String.format(defaultStr, "成女");
                }else if (sex == 4){
                    defaultStr = String.format(defaultStr, "儿童");
                }
                tvNext.setText(context.getResources().getString(R.string.confirm));
                tvDialogTitle.setText(defaultStr);
                break;
            case "invitation":
            case "repository":
                tvNext.setText(context.getResources().getString(R.string.confirm));
                tvDialogTitle.setText(context.getResources().getString(R.string.inquiryDialogTitleInvitation));
                break;
            case "topic":
                tvNext.setText(context.getResources().getString(R.string.send));
                tvDialogTitle.setText(context.getResources().getString(R.string.inquiryDialogTitleTopic));
                break;
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback the button does nothing and the dialog stays open. With no
                // selection a toast asks the user to pick one, and the dialog also stays open.
                if (interfaceInquiryOption != null){
                    if (inquiryDialogAdapter.getSelectedInquiry() == null){
                        ToastUtil.showCenter(context,"请选择问诊单");
                        return;
                    }

                    interfaceInquiryOption.inquiryOption(inquiryDialogAdapter.getSelectedInquiry());
                    dialogUtil.dismiss();
                }

            }
        });

        // Shown only after the adapter and both click listeners are in place.
        dialogUtil.showBottomDialog();
    }

}
