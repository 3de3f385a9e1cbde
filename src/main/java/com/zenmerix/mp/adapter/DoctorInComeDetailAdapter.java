/*
 * Fills one income or payout record per row of a recycler list built on CommonAdapter, setting the
 * title, signed amount, time and serial number. The amount's color depends only on the record's
 * color field.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.IncomeDetail;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mp.widgets.recyclerview.CommonAdapter;
import com.zenmerix.mp.widgets.recyclerview.base.ViewHolder;

import java.util.List;

public class DoctorInComeDetailAdapter extends CommonAdapter<IncomeDetail.ContentBean> {


    public DoctorInComeDetailAdapter(Context context, int layoutId, List<IncomeDetail.ContentBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, IncomeDetail.ContentBean contentBean, int position) {
        TextView payType = holder.getView(R.id.pay_type);
        TextView payNumber = holder.getView(R.id.pay_number);
        TextView payId = holder.getView(R.id.pay_id);
        TextView payTime = holder.getView(R.id.pay_time);
        payType.setText(contentBean.getTitle());
        // An amount that already starts with "-" is shown as is; any other amount gets a "+ "
        // prefix. For example, "12.50" becomes "+ 12.50", and "-3.00" stays "-3.00".
        payNumber.setText(contentBean.getMoney().startsWith("-") ? contentBean.getMoney() : "+ " + contentBean.getMoney());
        // Only the exact value "gray" gives grey text; null, empty or any other value falls
        // through to orange.
        if (!TextUtils.isEmpty(contentBean.getColor()) && (contentBean.getColor().equals("gray"))) {
            payNumber.setTextColor(mContext.getResources().getColor(R.color.cool_grey));
        } else {
            payNumber.setTextColor(mContext.getResources().getColor(R.color.main_color_orange));
        }
        // The creation time is formatted relative to the current clock at bind time, so the same
        // record can read differently on a later bind.
        payTime.setText(ZhongYiBangUtil.getTimeYearToMinute(System.currentTimeMillis(), contentBean.getCreate_time(), true));
        // An empty id shows blank text rather than the serial-number label with nothing after it.
        payId.setText(TextUtils.isEmpty(contentBean.getId()) ? "" : "流水号：" + contentBean.getId());
    }
}
