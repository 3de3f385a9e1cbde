/*
 * Lists inquiry templates from a caller-owned list and reports user actions to a Handler instead
 * of through listeners. Each row shows the title, the subtitle and a badge built from the
 * template's default-type codes. A tap on a row sends message what=1, and the pop menu's "delete"
 * option sends what=2; both put the row position in arg1. The Handler's owner is left to act on
 * the list and refresh the adapter.
 */
package com.zenmerix.mvp.adapter.inquiry;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.im.model.PopMenuBean;
import com.zenmerix.im.util.PopMenuUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.inquiry.InquiryListBean;

import java.util.List;

public class InquiryAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List<InquiryListBean.Inquiry> inquiries;
    public Context context;
    /**
     * Receives every row message. It has to be non-null by the time a row is tapped or its menu is
     * used.
     */
    public Handler handler;

    public InquiryAdapter(Context context, List<InquiryListBean.Inquiry> data, Handler handler) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        inquiries = data;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return inquiries != null ? inquiries.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Neither getItem nor getItemId exposes row data; callers locate the inquiry by the
        // position in the Handler message.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_inquiry, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final InquiryListBean.Inquiry inquiry = inquiries.get(position);
        holder.tvInquiryTitle.setText(inquiry.getTitle());
        holder.tvInquiryDescription.setText(inquiry.getSubTitle());

        // 设置默认问诊类型
        List<Integer> types = inquiry.getDefaultType();
        // The badge is hidden when there are no codes or the only code is 0 (e.g. [0]); every
        // other list shows it.
        if (types.size() == 0 || (types.size() == 1 && types.contains(0))) {
            holder.tvDefaultType.setVisibility(View.GONE);
        } else {
            holder.tvDefaultType.setVisibility(View.VISIBLE);
        }

        // 1成男、2成女、4儿童
        if (types.size() == 1) {
            if (types.contains(1)) {
                holder.tvDefaultType.setTextAppearance(context, R.style.blue12);
                holder.tvDefaultType.setText("成男·默认");
                ViewCompat.setBackground(holder.tvDefaultType, ContextCompat.getDrawable(context, R.drawable.bg_4_inquiry_blue));
            } else if (types.contains(2)) {
                holder.tvDefaultType.setTextAppearance(context, R.style.red12);
                holder.tvDefaultType.setText("成女·默认");
                ViewCompat.setBackground(holder.tvDefaultType, ContextCompat.getDrawable(context, R.drawable.bg_4_inquiry_red));
            } else if (types.contains(4)) {
                holder.tvDefaultType.setTextAppearance(context, R.style.green12);
                holder.tvDefaultType.setText("儿童·默认");
                ViewCompat.setBackground(holder.tvDefaultType, ContextCompat.getDrawable(context, R.drawable.bg_4_inquiry_green));
            }
        } else if (types.size() == 2) {
            holder.tvDefaultType.setTextAppearance(context, R.style.blue12);
            ViewCompat.setBackground(holder.tvDefaultType, ContextCompat.getDrawable(context, R.drawable.bg_4_inquiry_blue));
            if (types.contains(1) && types.contains(2)) {
                holder.tvDefaultType.setText("成男 " + "成女·默认");
            } else if (types.contains(1) && types.contains(4)) {
                holder.tvDefaultType.setText("成男 " + "儿童·默认");
            } else if (types.contains(2) && types.contains(4)) {
                holder.tvDefaultType.setText("成女 " + "儿童·默认");
            }
        } else if (types.size() == 3) {
            holder.tvDefaultType.setTextAppearance(context, R.style.blue12);
            ViewCompat.setBackground(holder.tvDefaultType, ContextCompat.getDrawable(context, R.drawable.bg_4_inquiry_blue));
            holder.tvDefaultType.setText("默认");
        }

        // 点击展示删除执行菜单
        new PopMenuUtil(context, "inquiry", new PopMenuUtil.PopClickListener() {
            @Override
            public void popClick(View v) {
                PopMenuBean bean = (PopMenuBean) v.getTag();
                // Only the "delete" option id is handled; any other id does nothing.
                switch (bean.getOptionId()) {
                    case "delete":
                        // 删除
                        Message message = handler.obtainMessage();
                        message.what = 2;
                        message.arg1 = position;
                        handler.sendMessage(message);
                        break;
                }
            }
        }).bindAnchorView(view);

        // The click listener is replaced on each bind, so a recycled view reports its new position
        // and not the one it was inflated for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage();
                message.what = 1;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });
        return view;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_inquiry_title)
        public TextView tvInquiryTitle;
        @BindView(R.id.tv_default_type)
        public TextView tvDefaultType;
        @BindView(R.id.tv_inquiry_description)
        public TextView tvInquiryDescription;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
