/*
 * Renders MpAccDetailModel.ContentBean entries as account-detail rows through CommonAdapter, which
 * supplies mContext and calls convert for each row with a ViewHolder that finds views by id. Each
 * row shows a title, a signed amount, a creation time and a serial id.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.MpAccDetailModel;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mp.widgets.recyclerview.CommonAdapter;
import com.zenmerix.mp.widgets.recyclerview.base.ViewHolder;

import java.util.List;

public class MpAccDetailAdapter extends CommonAdapter<MpAccDetailModel.ContentBean> {
    public MpAccDetailAdapter(Context context, int layoutId, List<MpAccDetailModel.ContentBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, MpAccDetailModel.ContentBean mpAccDetailBean, int pos) {
        TextView payType= holder.getView(R.id.pay_type);
        TextView payNumber= holder.getView(R.id.pay_number);
        TextView payId= holder.getView(R.id.pay_id);
        TextView payTime= holder.getView(R.id.pay_time);

        payType.setText(mpAccDetailBean.getTitle());
        // Amounts without a leading minus get "+ " in front, so "12.00" shows as "+ 12.00" while
        // "-5.00" is unchanged. getMoney must not be null.
        payNumber.setText(mpAccDetailBean.getMoney().startsWith("-") ? mpAccDetailBean.getMoney():"+ "+mpAccDetailBean.getMoney());
        // Only the exact string "gray" selects grey. Anything else, including empty, selects
        // orange.
        if(!TextUtils.isEmpty(mpAccDetailBean.getColor()) && mpAccDetailBean.getColor().equals("gray")){
            payNumber.setTextColor(mContext.getResources().getColor(R.color.cool_grey));
        }else {
            payNumber.setTextColor(mContext.getResources().getColor(R.color.main_color_orange));
        }
        payTime.setText(ZhongYiBangUtil.getTimeYearToMinute(System.currentTimeMillis(),mpAccDetailBean.getCreate_time(),true));
        // An empty id leaves the field blank instead of showing the serial-number prefix on its
        // own.
        payId.setText(TextUtils.isEmpty(mpAccDetailBean.getId()) ? "":"流水号："+mpAccDetailBean.getId());
    }
}
