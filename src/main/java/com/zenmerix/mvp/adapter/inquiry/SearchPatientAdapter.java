/*
 * Backs a ListView-style widget with patient search results, one row per patient showing avatar,
 * name with optional remark, and sex and age. Data comes in through setData, which replaces the
 * list, and addData, which appends; both end in notifyDataSetChanged. getView recycles row views
 * through a holder kept in the view's tag.
 */
package com.zenmerix.mvp.adapter.inquiry;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mvp.bean.group.GroupPatientBean;
import com.zenmerix.mvp.widgets.TextViewSexAge;

import java.util.ArrayList;
import java.util.List;

public class SearchPatientAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Created empty and kept as the same list instance; setData clears it in place rather than
     * swapping the reference.
     */
    public List<GroupPatientBean> patients = new ArrayList<>();

    public SearchPatientAdapter(Context context, List<GroupPatientBean> patients) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears first and then delegates to addData, so one notify covers both steps.
     */
    public void setData(List<GroupPatientBean> patients) {
        this.patients.clear();
        addData(patients);
    }

    /**
     * The passed list must not be null; its elements are appended to the adapter's own list, so
     * later changes to the caller's list are not seen.
     */
    public void addData(List<GroupPatientBean> patients) {
        this.patients.addAll(patients);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.patients != null ? this.patients.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.patients.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupPatientBean patient = patients.get(position);
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder
        // stored in the tag; otherwise the holder comes from the tag, which assumes every recycled
        // view was made here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_patient, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImgLoadUtil.loadDefaultSquare(context, patient.getPatientHeadUrl(), holder.imgPatientHead);
        // A null or empty remark counts as none; otherwise name and remark are combined through
        // the nameAndRemark format string, patient name first.
        if (!TextUtils.isEmpty(patient.getMarkedName())) {
            holder.tvNameRemark.setText(String.format(context.getResources().getString(R.string.nameAndRemark),
                    patient.getPatientName(), patient.getMarkedName()));
        } else {
            holder.tvNameRemark.setText(patient.getPatientName());
        }
        // Age is turned into text with String.valueOf before it reaches the custom view.
        holder.tvSexAge.setAge(String.valueOf(patient.getPatientAge()));
        holder.tvSexAge.setSex(patient.getPatientSex());
        // The divider is hidden only under the last row; e.g. with 3 patients, position 2 has none
        // and positions 0 and 1 show it. Both branches set visibility because a recycled view
        // keeps its old value.
        if (position == patients.size() - 1) {
            holder.viewSplit.setVisibility(View.GONE);
        } else {
            holder.viewSplit.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Plain holder kept in the row's tag; ButterKnife.bind fills its fields through
     * SearchPatientAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder {
        @BindView(R.id.img_patient_head)
        public CircleImageView imgPatientHead;
        @BindView(R.id.tv_name_remark)
        public TextView tvNameRemark;
        @BindView(R.id.tv_sex_age)
        public TextViewSexAge tvSexAge;
        @BindView(R.id.view_split)
        public View viewSplit;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
