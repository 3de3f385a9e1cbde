/*
 * Shows one row per default-type code, not one per inquiry, and pairs each code with the first
 * inquiry whose default types include it. A row shows an avatar and label for its code, the
 * matched inquiry's title and subtitle, and a change button. The button carries its code as a tag
 * and uses the shared click listener given to the constructor. Both lists are held by reference,
 * so the caller changes them and then refreshes the adapter.
 */
package com.zenmerix.mvp.adapter.inquiry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mvp.bean.inquiry.InquiryListBean;

import java.util.List;

public class InquiryDefaultAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List<InquiryListBean.Inquiry> inquiries;
    /**
     * This list drives the row count and may be null for no rows. Once rows are bound, inquiries
     * has to be non-null because findInquiryByType iterates over it.
     */
    public List<Integer> types;
    public Context context;
    public View.OnClickListener clickListener;

    public InquiryDefaultAdapter(Context context, List<InquiryListBean.Inquiry> inquiries, List<Integer> types, View.OnClickListener clickListener) {
        inflater = LayoutInflater.from(context);
        this.inquiries = inquiries;
        this.types = types;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return types != null ? types.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_inquiry_default, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Integer type = types.get(i);
        InquiryListBean.Inquiry inquiry = findInquiryByType(type);
        // When no inquiry matches, the title and introduction are cleared during this bind.
        if (inquiry != null) {
            holder.tvInquiryTitle.setText(inquiry.getTitle());
            holder.tvInquiryIntroduction.setText(inquiry.getSubTitle());
        } else {
            holder.tvInquiryTitle.setText("");
            holder.tvInquiryIntroduction.setText("");
        }

        // The tag gives the shared listener the code of the row whose change button was pressed,
        // e.g. 4 for the child row.
        holder.tvChangeInquiry.setTag(type);


        // 1成男、2成女、4儿童
        switch (type) {
            case 1:
                holder.imgHead.setImageResource(R.drawable.inquiry_icon_man);
                holder.tvInquiryType.setText(context.getResources().getString(R.string.InquiryDefaultMan));
                break;
            case 2:
                holder.imgHead.setImageResource(R.drawable.inquiry_icon_women);
                holder.tvInquiryType.setText(context.getResources().getString(R.string.InquiryDefaultWoman));

                break;
            case 4:
                holder.imgHead.setImageResource(R.drawable.inquiry_icon_child);
                holder.tvInquiryType.setText(context.getResources().getString(R.string.InquiryDefaultChild));
                break;
        }

        // 点击切换问诊
        if (clickListener != null) {
            holder.tvChangeInquiry.setOnClickListener(clickListener);
        }
        return view;
    }


    public static class ViewHolder {
        @BindView(R.id.img_head)
        public CircleImageView imgHead;
        @BindView(R.id.tv_inquiry_type)
        public TextView tvInquiryType;
        @BindView(R.id.layout_type)
        public LinearLayout layoutType;
        @BindView(R.id.tv_inquiry_title)
        public TextView tvInquiryTitle;
        @BindView(R.id.tv_change_inquiry)
        public TextView tvChangeInquiry;
        @BindView(R.id.tv_inquiry_introduction)
        public TextView tvInquiryIntroduction;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 根据 type 查找对应的 inquiry
     */
    public final InquiryListBean.Inquiry findInquiryByType(Integer type) {
        // A linear scan where the first match wins. With inquiries A [1,2] and B [2], type 2
        // returns A. contains compares with equals, so boxed Integers match by value. Returns null
        // when no inquiry lists the type.
        for (InquiryListBean.Inquiry inquiry : inquiries) {
            if (inquiry.getDefaultType().contains(type)) {
                return inquiry;
            }
        }
        return null;
    }
}
