/*
 * Lets the doctor choose which inquiry form is the default for each type. jumpIntent passes in the
 * forms and the already-chosen types, which InquiryDefaultAdapter shows. Tapping a row's change
 * view stores its tagged type in currentType and fetches the configuration list. That reply opens
 * a bottom sheet with the current default's id. Picking a form calls inquiryOption, which saves
 * selectedInquiry and asks the presenter to change the default. successChangeDefault then updates
 * the local list using both saved values, so they must be set in this order.
 */
package com.zenmerix.mvp.activity.inquiry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindString;
import butterknife.BindView;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.adapter.inquiry.InquiryDefaultAdapter;
import com.zenmerix.mvp.bean.inquiry.InquiryListBean;
import com.zenmerix.mvp.function.inquiry.BaseInquiryList.InquiryListPresenter;
import com.zenmerix.mvp.function.inquiry.InquiryDefault.IInquiryDefaultView;
import com.zenmerix.mvp.function.inquiry.InquiryDefault.InquiryDefaultPresenter;

import java.io.Serializable;
import java.util.List;

import utils.ToastUtil;

public class InquiryDefaultActivity extends ToolbarBaseActivity implements View.OnClickListener
        , IInquiryDefaultView, InquiryListPresenter.InterfaceInquiryOption {

    @BindView(R.id.list_inquiry)
    public ListView listInquiry;

    @BindString(R.string.modifySuccess)
    public String strModifySuccess;

    public InquiryDefaultPresenter presenter;
    public InquiryDefaultAdapter adapter;

    public List<InquiryListBean.Inquiry> inquiries;
    public List<Integer> typeData;
    public int currentType;//当前操作的类型 修改后会更新
    public InquiryListBean.Inquiry selectedInquiry;

    /**
     *  跳转方法
     *  @param context context
     *  @param typeData 已经选择的类型(首次查到 默认类型的问诊单为止)
     *  @param inquiries 问诊单集合
     */
    public static void jumpIntent(Context context, List<InquiryListBean.Inquiry> inquiries, List<Integer> typeData) {
        Intent intent = new Intent(context, InquiryDefaultActivity.class);
        // Both lists are cast to Serializable, so callers must pass a list type that implements
        // it, such as ArrayList, or the cast throws ClassCastException.
        intent.putExtra("intentDefaultInquiry", (Serializable) inquiries);
        intent.putExtra("intentTypeData", (Serializable) typeData);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_inquiry_default;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        // init must come after parseIntent because the adapter is built from inquiries and
        // typeData.
        init();
        presenter = new InquiryDefaultPresenter(this, this);
    }

    /**
     * 参数解析
     */
    public final void parseIntent() {
        Intent intent = getIntent();
        // Unchecked casts; if an extra is missing, getSerializableExtra returns null, so both
        // extras must be present for the adapter and the lookup loop.
        inquiries = (List<InquiryListBean.Inquiry>) intent.getSerializableExtra("intentDefaultInquiry");
        typeData = (List<Integer>) intent.getSerializableExtra("intentTypeData");
    }

    /**
     * 初始化
     */
    public final void init() {
        adapter = new InquiryDefaultAdapter(this, inquiries, typeData, this);
        listInquiry.setAdapter(adapter);
    }

    @Override
    public void errorGetInquiryList() {

    }

    @Override
    public void successGetInquiryList(InquiryListBean inquiryBean, String action) {
        //根据当前的type 把之前已经设置过的那个问诊单id取出来 到bottomsheet里面选中
        InquiryListBean.Inquiry defaultInquiry = findCurrentDefaultInquiry();
        String myCheckId = defaultInquiry != null ? defaultInquiry.getInquiryId() : "";
        presenter.showBottomSheetDialog(inquiryBean, action, currentType, myCheckId, this);
    }

    /**
     * 获取旧的当前类型的默认问诊单
     */
    public final InquiryListBean.Inquiry findCurrentDefaultInquiry() {
        // The first form whose defaultType holds currentType wins, and null means no form has that
        // type yet. The int is boxed before contains, so values are compared, not references.
        for(InquiryListBean.Inquiry inquiry : inquiries) {
            // 把之前已经设置过的那个问诊单取出来
            if(inquiry.getDefaultType().contains(currentType)) {
                return inquiry;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_inquiry:
                // The row's tag must hold an Integer; the cast unboxes it, so a missing tag would
                // throw.
                currentType = (int)v.getTag();
                presenter.getInquiryList("configuration", "");
                break;
        }
    }
    @Override
    public void inquiryOption(InquiryListBean.Inquiry inquiry) {
        this.selectedInquiry = inquiry;
        // The form is kept because successChangeDefault takes no argument and needs it to update
        // the local list.
        presenter.changeInquiryDefault(currentType, inquiry.getInquiryId());
    }


    @Override
    public void successChangeDefault() {
        ToastUtil.showCenter(getApplicationContext(), strModifySuccess);
        //修改本地数据
        //找到旧默认问诊单 并移除：当前点击时 选择了另一个默认问诊单替换了原默认问诊单
        InquiryListBean.Inquiry defaultInq = findCurrentDefaultInquiry();
        //旧默认非空 并且不是当前选中的
        if(defaultInq != null
                && !defaultInq.getInquiryId().equals(selectedInquiry.getInquiryId())) {
            // The local list changes only when an old default exists and differs from the selected
            // form. For example, with currentType 2, an old default A [1,2] and a selected form B
            // [], B gains 2, A keeps only 1, and B is appended.
            InquiryListBean.Inquiry localInq = null;
            // Forms are matched by id, not by reference, because the picked form comes from the
            // bottom-sheet list, which a separate fetch builds.
            for(InquiryListBean.Inquiry inquiry : inquiries) {
                if(inquiry.getInquiryId().equals(selectedInquiry.getInquiryId())) {
                    localInq = inquiry;
                    break;
                }
            }
            if(localInq != null) {
                localInq.getDefaultType().add(currentType);//本地已有则给它添加当前类型
            } else {
                selectedInquiry.getDefaultType().add(currentType);//给选中添加当前类型
            }
            // Integer.valueOf makes this remove(Object), which removes the value; remove(int)
            // would treat currentType as an index instead.
            defaultInq.getDefaultType().remove(Integer.valueOf(currentType));//旧默认只去掉当前类型
            if(localInq == null) {
                inquiries.add(selectedInquiry);//给本地数组添加新选中的
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released before super.onDestroy.
        presenter.destroy();
        super.onDestroy();
    }
}
