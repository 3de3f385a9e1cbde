/*
 * Shows one row per follow-up candidate and turns every tap into a Message for the handler given
 * at construction. getView reuses recycled rows through a ViewHolder kept in the row's tag, fills
 * patient fields from the optional PatientInfoBean and the rest from the InfosBean itself, then
 * replaces all three click listeners on each bind. send is the single place that builds those
 * messages, so the handler sees the same what/arg1/obj layout for each action.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.zenmerix.mp.models.FilterFollowUp;
import com.zenmerix.mp.widgets.CircleImageView;

import java.util.List;

/**
 * Patients waiting for a follow-up. Row taps post what 1, the delete button what 2 (both with the
 * position in arg1), and the remind button what 0 with the topic id as obj, to the handler. The
 * remind button is shown only while the reminder has not been sent.
 */
public class FilterConsultAdapter extends BaseAdapter {

    /**
     * Kept for ImgLoadUtil, which loads the avatars.
     */
    public Context context;
    public final LayoutInflater inflater;
    public List<FilterFollowUp.InfosBean> infos;
    /**
     * Must be non-null, as send calls it on every tap without a check.
     */
    public Handler handler;

    public FilterConsultAdapter(Context context, List<FilterFollowUp.InfosBean> infos, Handler handler) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.infos = infos;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_filter_consult, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FilterFollowUp.InfosBean bean = infos.get(position);
        FilterFollowUp.InfosBean.PatientInfoBean patient = bean.getPatientInfo();
        // Without patient info all three patient views are reset below, so a recycled row does not
        // show the previous patient.
        if (patient != null) {
            ImgLoadUtil.loadDefaultCircle(context, patient.getPatientHeadPic(), holder.imgHead);
            // A null name becomes empty so the remark can still be appended; name A with remark B
            // gives "A(B)", and an empty remark leaves "A".
            String name = patient.getPatientName() == null ? "" : patient.getPatientName();
            if (!TextUtils.isEmpty(patient.getPatientRemark())) {
                name = name + "(" + patient.getPatientRemark() + ")";
            }
            holder.tvPatientName.setText(name);
            String sex = patient.getPatientSex() == null ? "" : patient.getPatientSex();
            String age = patient.getPatientAge() == null ? "" : patient.getPatientAge();
            // trim drops the gap when a part is missing: sex "F" with a null age gives "F", and
            // both null give "".
            holder.tvSexAge.setText((sex + " " + age).trim());
        } else {
            // An empty url still goes through the loader so the recycled avatar is replaced.
            ImgLoadUtil.loadDefaultCircle(context, "", holder.imgHead);
            holder.tvPatientName.setText("");
            holder.tvSexAge.setText("");
        }
        holder.tvContent.setText(bean.getHistoryText());
        int unread = bean.getUnReadNum();
        // Zero or a negative count hides the badge.
        holder.tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.tvUnread.setText(String.valueOf(unread));

        holder.tvAlert.setText(bean.getRemindText());
        holder.tvAlert.setVisibility(bean.isHasSend() ? View.GONE : View.VISIBLE);
        // The lambdas capture this bind's position and bean, and each bind installs new ones, so a
        // recycled row reports the row it now shows.
        holder.tvAlert.setOnClickListener(v -> send(0, position, bean.getTopicId()));
        holder.tvDelete.setOnClickListener(v -> send(2, position, null));
        // Taps on tv_alert and tv_delete are taken by their own listeners, so only taps elsewhere
        // on the row post what 1.
        convertView.setOnClickListener(v -> send(1, position, null));
        return convertView;
    }

    /**
     * obtainMessage takes a pooled Message already targeted at handler; obj stays null for what 1
     * and 2.
     */
    private void send(int what, int position, Object obj) {
        Message message = handler.obtainMessage();
        message.what = what;
        message.arg1 = position;
        message.obj = obj;
        handler.sendMessage(message);
    }

    public static class ViewHolder {
        @BindView(R.id.img_head)
        public CircleImageView imgHead;
        @BindView(R.id.tv_patient_name)
        public TextView tvPatientName;
        @BindView(R.id.tv_sex_age)
        public TextView tvSexAge;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.tv_unread)
        public TextView tvUnread;
        @BindView(R.id.tv_alert)
        public TextView tvAlert;
        @BindView(R.id.tv_delete)
        public TextView tvDelete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
