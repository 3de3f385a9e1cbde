/*
 * Feeds a list widget with one row per patient, filling in the avatar, name, remark, labels, phone
 * digits, reject icon, sex, age and VIP tag from each patient bean. getView reuses rows through a
 * ViewHolder kept in the row's tag, so each optional view is shown or hidden on every call, and a
 * recycled row does not keep the previous patient's state. One search pattern, set through
 * setPattern, applies to all rows. When the pattern is non-empty, the nickname and the remark pass
 * through SpannableStringUtils.matcherSearchText with the highlight color before they are
 * displayed.
 */
package com.zenmerix.mp.adapter;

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

import com.zenmerix.im.util.AgeUtil;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.models.DoctorContactsModel;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mp.widgets.CircleImageView;

import java.util.List;

import utils.SpannableStringUtils;
import utils.ToastUtil;

public class ContactItemAdapter extends BaseAdapter {


    /**
     * Held by reference. getCount treats null as empty, but getItem and getView index this list
     * directly.
     */
    public List<DoctorContactsModel.DataBean.PatientsBean> patients;
    public Context context;
    public final LayoutInflater inflater;
    /**
     * Resolved once from R.color.bg_red in the constructor and used for every search highlight.
     */
    public int highlightColor;
    /**
     * Starts empty, so no highlighting. Setting it to null also counts as empty, because
     * isPatternEmpty uses TextUtils.isEmpty.
     */
    public String pattern = "";


    public ContactItemAdapter(Context context, List<DoctorContactsModel.DataBean.PatientsBean> patients) {
        this.context = context;
        this.patients = patients;
        inflater = LayoutInflater.from(context);
        highlightColor = context.getResources().getColor(R.color.bg_red);
    }


    public final boolean isPatternEmpty() {
        return TextUtils.isEmpty(pattern);

    }

    @Override
    public int getCount() {
        // A null or empty list both report zero rows.
        if (patients != null && patients.size() > 0) {
            return patients.size();
        }
        return 0;

    }

    @Override
    public Object getItem(int position) {
        // There is no bounds or null check; this relies on position being below getCount.
        return patients.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so it does not stay stable when the list changes.
        return position;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with the parent for layout params but not attached, because the
            // list attaches returned views itself.
            convertView = inflater.inflate(R.layout.item_contact, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the reject icon's click listener can capture this row's patient.
        final DoctorContactsModel.DataBean.PatientsBean patient = patients.get(position);

        ImgLoadUtil.loadDefaultCircle(context, patient.getPatientHeadUrl(), holder.imgHead);

        //是否是新患者
        if (patient.getIsNewPatient() == 1) {
            holder.imgRead.setVisibility(View.VISIBLE);
        } else {
            holder.imgRead.setVisibility(View.GONE);
        }

        //设置昵称
        if (isPatternEmpty()) {
            holder.tvPatientName.setText(patient.getPatientNickName());
        } else {
            holder.tvPatientName.setText(SpannableStringUtils.matcherSearchText(highlightColor, patient.getPatientNickName(), getPattern()));
        }

        CharSequence remarkText;
        //设置备注
        String patientRemark = patient.getPatientRemark();
        // An empty or null remark hides the remark view entirely.
        if (TextUtils.isEmpty(patientRemark)) {
            holder.tvRemark.setVisibility(View.GONE);
        } else {
            holder.tvRemark.setVisibility(View.VISIBLE);
            // A remark over 10 characters is cut to its first 8 plus "..". For example,
            // "ABCDEFGHIJK" (11 characters) becomes "(ABCDEFGH..)", while "ABC" becomes "(ABC)".
            // Highlighting runs on this bracketed text, so a match only in the dropped tail is not
            // highlighted.
            if (patientRemark.length() > 10) {
                remarkText = "(" + patientRemark.substring(0, 8) + "..)";
                if (!isPatternEmpty()) {
                    // The cast holds because remarkText was just assigned a String built by
                    // concatenation.
                    remarkText = SpannableStringUtils.matcherSearchText(highlightColor, (String) remarkText, getPattern());
                }
                holder.tvRemark.setText(remarkText);
            } else {
                remarkText = "(" + patientRemark + ")";
                if (!isPatternEmpty()) {
                    remarkText = SpannableStringUtils.matcherSearchText(highlightColor, (String) remarkText, getPattern());
                }
                holder.tvRemark.setText(remarkText);
            }
        }

        //设置最后更新时间
        String updateTime = ZhongYiBangUtil.getUpdateTime(System.currentTimeMillis(), patient.getTimestamp());
        // Shows the relative update time, then a space, then the patient type, in one view.
        holder.tvTime.setText(updateTime + " " + patient.getPatientType());

        //是否有处方的标签label
        if (!TextUtils.isEmpty(patient.getHistoryPrescTag())) {
            holder.tvHasNote.setText(patient.getHistoryPrescTag());
            holder.tvHasNote.setVisibility(View.VISIBLE);
            String historyPrescLabelColor = patient.getHistoryPrescLabelColor();
            // Only "gray", "green" and "red" restyle the label, and "red" uses the orange
            // resources. Any other value uses the gray style, so a reused view never keeps the
            // previous row's style.
            switch (historyPrescLabelColor) {
                case "gray":
                    holder.tvHasNote.setBackgroundResource(R.drawable.bg_2_gray_white);
                    holder.tvHasNote.setTextColor(context.getResources().getColor(R.color.cool_grey));
                    break;
                case "green":
                    holder.tvHasNote.setBackgroundResource(R.drawable.bg_2_green_white);
                    holder.tvHasNote.setTextColor(context.getResources().getColor(R.color.asparagus));
                    break;
                case "red":
                    holder.tvHasNote.setBackgroundResource(R.drawable.bg_2_orange_white);
                    holder.tvHasNote.setTextColor(context.getResources().getColor(R.color.main_color_orange));
                    break;
                default:
                    holder.tvHasNote.setBackgroundResource(R.drawable.bg_2_gray_white);
                    holder.tvHasNote.setTextColor(context.getResources().getColor(R.color.cool_grey));
                    break;
            }

        } else {
            // Only visibility changes here; the text and style set for an earlier row stay but are
            // hidden.
            holder.tvHasNote.setVisibility(View.GONE);
        }

        //设置后四位电话
        if (!TextUtils.isEmpty(patient.getShortConsultPhone())) {
            holder.tvLast4Phone.setText(patient.getShortConsultPhone());
        } else {
            // A missing short phone shows the "no_write" string, so a recycled row never keeps the
            // previous patient's digits.
            holder.tvLast4Phone.setText(context.getResources().getString(R.string.no_write));
        }

        //是否被驳回处方
        if (!TextUtils.isEmpty(patient.getHistoryPrescRejectReason())) {
            holder.imgReject.setVisibility(View.VISIBLE);
            // A new listener replaces the old one on each bind, and reads the reason from the
            // captured patient when tapped. In the else branch the old listener remains, but the
            // view is GONE.
            holder.imgReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showCenter(context.getApplicationContext(), patient.getHistoryPrescRejectReason());
                }
            });
        } else {
            holder.imgReject.setVisibility(View.GONE);
        }

        //如果remote_type_v_3.5不为空 显示该字段
        if (!TextUtils.isEmpty(patient.getRemoteTypeV_3_5())) {
            holder.tvPatientType.setText(patient.getRemoteTypeV_3_5());
            holder.tvPatientType.setVisibility(View.VISIBLE);
        } else {
            holder.tvPatientType.setVisibility(View.GONE);
        }

        //设置患者性别
        switch (patient.getSex()) {
            case 0:
                holder.imgSex.setImageResource(R.drawable.icon_male);
                holder.imgSex.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.imgSex.setImageResource(R.drawable.icon_female);
                holder.imgSex.setVisibility(View.VISIBLE);
                break;
            default:
                holder.imgSex.setVisibility(View.GONE);
                break;
        }

        //设置患者年龄
        holder.tvAge.setText(AgeUtil.convertAge(patient.getAge()));
        // The VIP tag shows the level text only when it is non-empty; otherwise the tag is hidden.
        if (!TextUtils.isEmpty(patient.getVipLevel())) {
            holder.tvVip.setVisibility(View.VISIBLE);
            holder.tvVip.setText(patient.getVipLevel());
        } else {
            holder.tvVip.setVisibility(View.GONE);
        }


        return convertView;
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor, which uses the matching
     * generated binding class.
     */
    public static class ViewHolder {
        @BindView(R.id.img_head)
        public CircleImageView imgHead;
        @BindView(R.id.img_read)
        public ImageView imgRead;
        @BindView(R.id.tv_has_note)
        public TextView tvHasNote;
        @BindView(R.id.tv_last4_phone)
        public TextView tvLast4Phone;
        @BindView(R.id.tv_patient_name)
        public TextView tvPatientName;
        @BindView(R.id.tv_remark)
        public TextView tvRemark;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_sex)
        public ImageView imgSex;
        @BindView(R.id.tv_patient_type)
        public TextView tvPatientType;
        @BindView(R.id.img_reject)
        public ImageView imgReject;
        @BindView(R.id.tv_age)
        public TextView tvAge;
        @BindView(R.id.tv_vip)
        public TextView tvVip;

        public ViewHolder(View view) {
            // The Unbinder returned by bind is not kept, so these views are never explicitly
            // unbound.
            ButterKnife.bind(this, view);

        }
    }
}
