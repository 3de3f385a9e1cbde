/*
 * Lists the doctor's configured inquiry forms, toggles inquiry on or off, and opens the create,
 * edit and default-setting screens. Each onResume asks settingPresenter for the "configuration"
 * list. The reply becomes inquiryBean, gets a fresh InquiryAdapter that holds the handler, and
 * sets the switch's selected state. The handler reads a list position from arg1: what 1 opens the
 * detail screen and what 2 deletes that form. The modify button fetches the "repository" list into
 * a bottom sheet, and a pick there returns through inquiryOption to the edit screen. inquiryBean
 * stays null until the first configuration reply arrives.
 */
package com.zenmerix.mvp.activity.inquiry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.adapter.inquiry.InquiryAdapter;
import com.zenmerix.mvp.bean.inquiry.InquiryListBean;
import com.zenmerix.mvp.function.Switch.ISwitchView;
import com.zenmerix.mvp.function.Switch.SwitchPresenter;
import com.zenmerix.mvp.function.inquiry.BaseInquiryList.InquiryListPresenter;
import com.zenmerix.mvp.function.inquiry.InquirySetting.InquirySettingPresenter;
import com.zenmerix.mvp.function.inquiry.InquirySetting.InquirySettingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import utils.ToastUtil;

public class InquiryActivity extends ToolbarBaseActivity implements InquirySettingView, ISwitchView, InquiryListPresenter.InterfaceInquiryOption {

    @BindView(R.id.list_inquiry)
    public ListView listInquiry;
    @BindView(R.id.tv_inquiry_switch)
    public TextView tvInquirySwitch;
    @BindString(R.string.defaultInquiryCantDelete)
    public String toastNoDelete;
    @BindString(R.string.deleteSuccess)
    public String strDeleteSuccess;
    @BindString(R.string.modifySuccess)
    public String strModifySuccess;

    public InquirySettingPresenter settingPresenter;
    public SwitchPresenter switchPresenter;
    public InquiryAdapter adapter;
    public InquiryListBean inquiryBean;

    /**
     * Created with no Looper argument while the activity is built, so messages are handled on that
     * thread. arg1 indexes inquiryBean's current list, so a position sent by the adapter must
     * still match that list.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://编辑
                    int position = msg.arg1;
                    String inquiryId = inquiryBean.getInquiryList().get(position).getInquiryId();
                    InquiryDetailActivity.jumpIntent(InquiryActivity.this, inquiryId);
                    break;
                case 2://删除
                    InquiryListBean.Inquiry inquiry = inquiryBean.getInquiryList().get(msg.arg1);
                    List<Integer> defaultType = inquiry.getDefaultType();
                    // Deletion is blocked only when defaultType is non-empty and lacks 0. So [2]
                    // is refused, while [], [0] and [0,2] go on to deleteInquiry.
                    if(!defaultType.contains(0) && defaultType.size() != 0) {
                        ToastUtil.showCenter(getApplicationContext(), toastNoDelete);
                        return;
                    }
                    settingPresenter.deleteInquiry(inquiry);
                    break;

            }
        }
    };

    public static void jumpIntent(Context context, String inquirySwitch) {
        Intent intent = new Intent(context, InquiryActivity.class);
        intent.putExtra("intentInquirySwitch", inquirySwitch);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_inquiry_switch, R.id.tv_create_inquiry, R.id.tv_modify_inquiry,
    R.id.tv_setting_inquiry})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_inquiry_switch:
                // Selected means on, so the request asks for the opposite state: a selected view
                // sends 0 and an unselected one sends 1. The view itself flips only later, in
                // successSwitchConfig.
                int switchToStatus = v.isSelected() ? 0 : 1;
                switchPresenter.switchConfig("inquiry", switchToStatus);
                break;
            case R.id.tv_create_inquiry:
                InquiryEditActivity.jumpIntent(this, "configuration");
                break;
            case R.id.tv_modify_inquiry:
                // This reply does not replace inquiryBean; successGetInquiryList sends
                // "repository" results straight to the bottom sheet.
                settingPresenter.getInquiryList("repository", "");
                break;
            case R.id.tv_setting_inquiry:
                // Taps before the first configuration reply are ignored, because
                // getAvailableInquiries needs both lists from inquiryBean.
                if (inquiryBean == null) {
                    break;
                }
                InquiryDefaultActivity.jumpIntent(this, getAvailableInquiries(), inquiryBean.getTypeData());
                break;
        }
    }

    /**
     * 获取可选的问诊单 排除"只可使用" 以及 已经被使用的 选为默认的问诊单
     */
    public final List<InquiryListBean.Inquiry> getAvailableInquiries() {
        // For example, with typeData [1,2], a form [2] leaves diff [] and is kept, and a form []
        // is kept too. A form [3] leaves [3] and is dropped. Any form containing 0 is skipped
        // before the difference is taken. removeAll drops every copy of a matching value.
        List<InquiryListBean.Inquiry> list = new ArrayList<>();
        List<Integer> typeData = inquiryBean.getTypeData();
        for(InquiryListBean.Inquiry inquiry : inquiryBean.getInquiryList()) {
            List<Integer> inquiryDefaultType = inquiry.getDefaultType();
            if(inquiryDefaultType.contains(0)) {
                continue;
            }
            //取两个集合的差集　剩余集合不为0　表示该问诊单　的默认类型有　未在列表中
            List<Integer> diff = new ArrayList<>();
            diff.addAll(inquiryDefaultType);
            //list.removeAll()删除list中与list2相同的元素
            diff.removeAll(typeData);
            if(diff.size() == 0) {
                list.add(inquiry);
            }
        }
        return list;
    }

    @Override
    public void inquiryOption(InquiryListBean.Inquiry inquiry) {
        InquiryEditActivity.jumpIntent(this, inquiry.getInquiryId(), "repository");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_inquiry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        settingPresenter = new InquirySettingPresenter(this, this);
        switchPresenter = new SwitchPresenter(this, this);
    }

    /**
     * 解析参数
     */
    public final void parseIntent() {
        getIntent().getStringExtra("intentInquirySwitch");
    }

    @Override
    public void onDestroy() {
        // Both presenters are released before super.onDestroy, while the activity is still whole.
        settingPresenter.destroy();
        switchPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        settingPresenter.getInquiryList("configuration", "");
    }

    @Override
    public void successDeleteInquiry(InquiryListBean.Inquiry inquiry) {
        ToastUtil.showCenter(getApplicationContext(), strDeleteSuccess);
        // List.remove(Object) takes out the first element equal to inquiry, and the adapter is
        // then told to redraw.
        inquiryBean.getInquiryList().remove(inquiry);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void errorGetInquiryList() {

    }

    @Override
    public void successGetInquiryList(InquiryListBean inquiryBean, String action) {
        switch (action) {
            case "configuration":
                // Each configuration reply replaces the stored bean and builds a new adapter on
                // its list, so handler positions refer to the newest list. The switch is selected
                // only when inquiryConsult equals 1.
                this.inquiryBean = inquiryBean;
                adapter = new InquiryAdapter(this, inquiryBean.getInquiryList(), handler);
                listInquiry.setAdapter(adapter);
                tvInquirySwitch.setSelected(inquiryBean.getInquiryConsult() == 1);
                break;
            case "repository":
                settingPresenter.showBottomSheetDialog(inquiryBean, action, this);
                break;
        }
    }

    @Override
    public void successSwitchConfig(String action) {
        ToastUtil.showCenter(getApplicationContext(), strModifySuccess);
        // The server's new value is never read back; the local state just flips, and the event
        // carries "1" or "0" to match it.
        tvInquirySwitch.setSelected(!tvInquirySwitch.isSelected());
        EventBus.getDefault().post(new MessageEvent<>("actionInquirySwitch", tvInquirySwitch.isSelected() ? "1" : "0"));
    }

    @Override
    public void errorSwitchConfig(String action) {

    }
}
