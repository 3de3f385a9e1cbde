/*
 * Shows a list of inquiries in a RecyclerView where the user picks one row. onBindViewHolder fills
 * each row and tags it with its position. The adapter itself is the click listener, so onClick
 * reads that tag, clears the selected flag on every inquiry, marks the tapped one and redraws all
 * rows. The selected flag lives on the shared Inquiry objects, and getSelectedInquiry reads it
 * back. bindInquiry picks the type badge and how much of the title fits, from the inquiry's
 * default types and the scene.
 */
package com.zenmerix.mvp.adapter.inquiry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.inquiry.InquiryListBean;

import java.util.List;

public class InquiryDialogAdapter extends RecyclerView.Adapter<InquiryDialogAdapter.ViewHolder> implements View.OnClickListener {
    public List<InquiryListBean.Inquiry> inquiries;
    public Context context;
    /**
     * Compared with equals in bindInquiry, so it must not be null; the value "repository" hides
     * the type badge on every row.
     */
    public String scene;

    public InquiryDialogAdapter(Context context, List<InquiryListBean.Inquiry> inquiries, String scene) {
        this.inquiries = inquiries;
        this.context = context;
        this.scene = scene;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no row is bound.
        return null != this.inquiries ? this.inquiries.size() : 0;
    }

    /**
     * Returns the first inquiry flagged selected, or null when none is; after a click onClick
     * leaves exactly one flag set.
     */
    public InquiryListBean.Inquiry getSelectedInquiry() {
        for (InquiryListBean.Inquiry inquiry : inquiries) {
            if (inquiry.isSelected()) {
                return inquiry;
            }
        }
        return null;
    }

    @Override
    @NonNull
    public InquiryDialogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inquiry_dialog, parent , false);
        return new InquiryDialogAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InquiryListBean.Inquiry inquiry = inquiries.get(position);
        holder.tvInquirySub.setText(inquiry.getSubTitle());
        // Mirrors the model flag on every bind, so a recycled row never keeps the previous row's
        // selected state.
        holder.viewSelected.setSelected(inquiry.isSelected());
        bindInquiry(holder, inquiry);
        // onClick reads this position back; it is rewritten on each bind, so a recycled view
        // always carries its current position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    /**
     * The title limit depends on how many default types there are: 14 for one, 12 for two, 16 for
     * three, and 20 for none or more than three.
     */
    public final void bindInquiry(@NonNull InquiryDialogAdapter.ViewHolder holder, InquiryListBean.Inquiry inquiry) {
        List<Integer> typeList = inquiry.getDefaultType();
        int maxLength = 20;
        // The badge is hidden in the repository scene, for an empty list, or when the only type is
        // 0; e.g. [0] hides it, while [1] shows it. A lone 0 still takes the one-type branch
        // below, so its title limit is 14.
        if (scene.equals("repository") || (typeList.size() == 1 && typeList.contains(0)) || typeList.size() == 0) {
            holder.tvInquiryType.setVisibility(View.GONE);
        } else {
            holder.tvInquiryType.setVisibility(View.VISIBLE);
        }
        // With one type the badge colour follows the code: 1 blue, 2 red, 4 green; any other
        // single code leaves the badge's text and style untouched.
        if (typeList.size() == 1) {
            maxLength = 14;
            if (typeList.contains(1)) {
                holder.tvInquiryType.setTextAppearance(context, R.style.blue12);
                holder.tvInquiryType.setText("\u6210\u7537\u00b7\u9ed8\u8ba4");
                ViewCompat.setBackground(holder.tvInquiryType, ContextCompat.getDrawable(context, R.drawable.bg_4_inquiry_blue));
            } else if (typeList.contains(2)) {
                holder.tvInquiryType.setTextAppearance(context, R.style.red12);
                holder.tvInquiryType.setText("\u6210\u5973\u00b7\u9ed8\u8ba4");
                ViewCompat.setBackground(holder.tvInquiryType, ContextCompat.getDrawable(context, R.drawable.bg_4_inquiry_red));
            } else if (typeList.contains(4)) {
                holder.tvInquiryType.setTextAppearance(context, R.style.green12);
                holder.tvInquiryType.setText("\u513f\u7ae5\u00b7\u9ed8\u8ba4");
                ViewCompat.setBackground(holder.tvInquiryType, ContextCompat.getDrawable(context, R.drawable.bg_4_inquiry_green));
            }

        } else if (typeList.size() == 2) {
            // Two types always use the blue style; the label is picked by which pair is present,
            // and a pair other than {1,2}, {1,4} or {2,4} leaves the text unchanged.
            maxLength = 12;
            holder.tvInquiryType.setTextAppearance(context, R.style.blue12);
            ViewCompat.setBackground(holder.tvInquiryType, ContextCompat.getDrawable(context, R.drawable.bg_4_inquiry_blue));
            if (typeList.contains(1) && typeList.contains(2)) {
                holder.tvInquiryType.setText("\u6210\u7537 \u6210\u5973\u00b7\u9ed8\u8ba4");
            } else if (typeList.contains(1) && typeList.contains(4)) {
                holder.tvInquiryType.setText("\u6210\u7537 \u513f\u7ae5\u00b7\u9ed8\u8ba4");
            } else if (typeList.contains(2) && typeList.contains(4)) {
                holder.tvInquiryType.setText("\u6210\u5973 \u513f\u7ae5\u00b7\u9ed8\u8ba4");
            }
        } else if (typeList.size() == 3) {
            // Three types share one blue label whichever codes they are.
            maxLength = 16;
            holder.tvInquiryType.setTextAppearance(context, R.style.blue12);
            ViewCompat.setBackground(holder.tvInquiryType, ContextCompat.getDrawable(context, R.drawable.bg_4_inquiry_blue));
            holder.tvInquiryType.setText("\u9ed8\u8ba4");
        }

        // Titles at or above the limit are cut to maxLength characters plus two dots; e.g. with
        // limit 12, a 20-character title shows its first 12 characters and "..", and a title of
        // exactly 12 also gets the dots.
        if (inquiry.getTitle().length() >= maxLength) {
            holder.tvInquiryTitle.setText(inquiry.getTitle().substring(0, maxLength) + "..");
        } else {
            holder.tvInquiryTitle.setText(inquiry.getTitle());
        }
    }

    @Override
    public void onClick(View v) {
        // Clearing every flag first keeps the selection single even if the list arrived with
        // several set.
        for (InquiryListBean.Inquiry inquiry : inquiries) {
            inquiry.setSelected(false);
        }
        // The tag is the Integer set in onBindViewHolder, unboxed here.
        int position = (int) v.getTag();
        inquiries.get(position).setSelected(true);
        // A full refresh rebinds all rows, so the old selection's indicator is cleared too.
        notifyDataSetChanged();
    }

    /**
     * Inner rather than static, so each holder keeps a reference to its adapter; ButterKnife.bind
     * fills the four fields through InquiryDialogAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_inquiry_title)
        public TextView tvInquiryTitle;
        @BindView(R.id.tv_inquiry_type)
        public TextView tvInquiryType;
        @BindView(R.id.tv_inquiry_sub)
        public TextView tvInquirySub;
        @BindView(R.id.view_selected)
        public View viewSelected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
