/*
 * ListView adapter for picking patients to add to a group: patients holds the full list shown,
 * groupedPatients a copy of the members passed in, and each row is drawn with one of two layouts.
 * A patient whose isGrouped flag is set but whose id is not in groupedPatients gets the second,
 * non-selectable layout; all others get the first, which also shows the selected mark. setData
 * replaces the list and addData appends, both refreshing the view.
 */
package com.zenmerix.mvp.adapter.group;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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

/**
 * 分组--添加患者页面，适配器
 */
public class AddPatientAdapter extends BaseAdapter {
    public List<GroupPatientBean> patients = new ArrayList<>();//所有的患者
    public List<GroupPatientBean> groupedPatients = new ArrayList<>();//小组内部的的患者
    public Context context;
    public LayoutInflater inflater;
    public static final int TYPE_ONE = 0;//患者可选
    public static final int TYPE_TWO = 1;//患者已在小组内--不可选


    /**
     * groupedPatients may be null, which leaves the member list empty.
     */
    public AddPatientAdapter(Context context, List<GroupPatientBean> groupedPatients) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The members are copied, so later changes to the caller's list do not change row types.
        if (groupedPatients != null) {
            this.groupedPatients.addAll(groupedPatients);
        }
    }

    /**
     * 判断患者是否在小组内部的患者列表中
     */
    public final boolean isAlreadyGrouped(int position) {
        GroupPatientBean bean = patients.get(position);
        for (GroupPatientBean patient : groupedPatients) {
            if (patient.getPatientId().equals(bean.getPatientId())) {
                return true;
            }
        }
        return false;
    }
    /**
     * 添加数据
     */
    public void addData(List<GroupPatientBean> groupPatientBeans) {
        patients.addAll(groupPatientBeans);
        this.notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setData(List<GroupPatientBean> groupPatientBeans) {
        patients.clear();
        // Relies on addData to notify, so the cleared state is never drawn on its own.
        addData(groupPatientBeans);
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two view types from getItemViewType, so the ListView keeps separate
        // recycling pools and a recycled convertView holds the holder type its tag is cast to.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        GroupPatientBean bean = patients.get(position);
        // Example: a patient with isGrouped true whose id is absent from groupedPatients returns
        // TYPE_TWO; the same patient passed in groupedPatients returns TYPE_ONE.
        if (bean.isGrouped() && !isAlreadyGrouped(position)) {//已分组，且不在小组内部的患者列表中
            return TYPE_TWO;
        }
        return TYPE_ONE;
    }

    public static class ViewHolderOne {//可选可不选
        @BindView(R.id.img_patient_head)
        public CircleImageView imgPatientHead;
        @BindView(R.id.tv_name_remark)
        public TextView tvNameRemark;
        @BindView(R.id.tv_sex_age)
        public TextViewSexAge tvSexAge;
        @BindView(R.id.img_selected)
        public ImageView imgSelected;
        @BindView(R.id.view_split)
        public View viewSplit;

        public ViewHolderOne(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderTwo {//不可选
        @BindView(R.id.img_patient_head)
        public CircleImageView imgPatientHead;
        @BindView(R.id.tv_name_remark)
        public TextView tvNameRemark;
        @BindView(R.id.tv_sex_age)
        public TextViewSexAge tvSexAge;
        @BindView(R.id.view_split)
        public View viewSplit;

        public ViewHolderTwo(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getCount() {
        if (patients != null) {
            return patients.size();
        }
        return 0;
    }


    @Override
    public Object getItem(int position) {
        // Returns the patient bean at position, so callers can cast the item to GroupPatientBean.
        return patients.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderOne viewHolderOne = null;
        ViewHolderTwo viewHolderTwo = null;
        GroupPatientBean bean = patients.get(position);
        // The type is computed once and used for inflation, tag lookup and binding, so all three
        // agree.
        int viewType = getItemViewType(position);
        // New rows inflate the layout for their type and keep the holder in the view tag; recycled
        // rows read it back from the tag.
        if (convertView == null) {
            switch (viewType) {
                case TYPE_ONE:
                    convertView = inflater.inflate(R.layout.item_select_patient_one, parent, false);
                    viewHolderOne = new ViewHolderOne(convertView);
                    convertView.setTag(viewHolderOne);
                    break;
                case TYPE_TWO:
                    convertView = inflater.inflate(R.layout.item_select_patient_two, parent, false);
                    viewHolderTwo = new ViewHolderTwo(convertView);
                    convertView.setTag(viewHolderTwo);
                    break;
                default:
                    break;
            }
        } else {
            switch (viewType) {
                case TYPE_ONE:
                    viewHolderOne = (ViewHolderOne) convertView.getTag();
                    break;
                case TYPE_TWO:
                    viewHolderTwo = (ViewHolderTwo) convertView.getTag();
                    break;
                default:
                    break;
            }
        }

        switch (viewType) {
            case TYPE_ONE:
                // Name line: with a remark, nameAndRemark is filled with the name then the remark;
                // otherwise the name alone is shown.
                ImgLoadUtil.loadDefaultSquare(context, bean.getPatientHeadUrl(), viewHolderOne.imgPatientHead);
                if (!TextUtils.isEmpty(bean.getMarkedName())) {
                    viewHolderOne.tvNameRemark.setText(String.format(context.getResources().getString(R.string.nameAndRemark), bean.getPatientName(), bean.getMarkedName()));
                } else {
                    viewHolderOne.tvNameRemark.setText(bean.getPatientName());
                }
                viewHolderOne.imgSelected.setSelected(bean.isSelected());
                viewHolderOne.tvSexAge.setAge(String.valueOf(bean.getPatientAge()));
                viewHolderOne.tvSexAge.setSex(bean.getPatientSex());
                // The divider is hidden only under the last row; it is set both ways because
                // recycled rows keep the visibility from their previous position.
                if (position == patients.size() - 1) {
                    viewHolderOne.viewSplit.setVisibility(View.GONE);
                } else {
                    viewHolderOne.viewSplit.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_TWO:
                // Same binding as the first type without the selection mark, which this layout
                // lacks.
                ImgLoadUtil.loadDefaultSquare(context, bean.getPatientHeadUrl(), viewHolderTwo.imgPatientHead);
                if (!TextUtils.isEmpty(bean.getMarkedName())) {
                    viewHolderTwo.tvNameRemark.setText(String.format(context.getResources().getString(R.string.nameAndRemark), bean.getPatientName(), bean.getMarkedName()));
                } else {
                    viewHolderTwo.tvNameRemark.setText(bean.getPatientName());
                }
                viewHolderTwo.tvSexAge.setAge(String.valueOf(bean.getPatientAge()));
                viewHolderTwo.tvSexAge.setSex(bean.getPatientSex());
                if (position == patients.size() - 1) {
                    viewHolderTwo.viewSplit.setVisibility(View.GONE);
                } else {
                    viewHolderTwo.viewSplit.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        return convertView;
    }
}
