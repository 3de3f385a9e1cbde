/*
 * Shows the patients a doctor has hidden, one row each with avatar, display name, a line built
 * from the date text, a sex icon and an age. Tapping a row's remove button posts that patient's id
 * to the Handler as message 0; the button is shown only when the patient bean allows cancelling.
 * Rows are recycled through a ButterKnife-bound ViewHolder kept in the view tag.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.im.util.AgeUtil;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.models.DoctorContactsModel;
import com.zenmerix.mp.widgets.CircleImageView;

import java.util.ArrayList;

public class BlacklistAdapter extends BaseAdapter {

    /**
     * Backing list read by position; null counts as empty.
     */
    private ArrayList<DoctorContactsModel.DataBean.PatientsBean> patients;
    private Context context;
    /**
     * Receives remove taps as message 0 carrying a patient id.
     */
    private Handler handler;

    public BlacklistAdapter(Context context, Handler handler, ArrayList<DoctorContactsModel.DataBean.PatientsBean> patients) {
        this.context = context;
        this.patients = patients;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        if (patients == null) {
            return 0;
        } else {
            return patients.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A fresh row is inflated only without a recycled view, and its holder is stored as the
        // tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_blacklist, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DoctorContactsModel.DataBean.PatientsBean patient = patients.get(position);

        // A new listener is set on every bind, replacing any listener left on a recycled row, and
        // captures this row's patient.
        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage();
                message.what = 0;
                // Only the patient id is sent, not the bean.
                message.obj = patient.getPatientId();
                handler.sendMessage(message);
            }
        });
        ImgLoadUtil.loadDefaultCircle(context, patient.getPatientHeadUrl(), holder.imgIcon);
        // The display name is the nickname, plus the remark in full-width parentheses when the
        // remark is not empty; nickname "A" with remark "B" gives "A（B）".
        StringBuffer displayName = new StringBuffer(patient.getPatientNickName());
        if (!TextUtils.isEmpty(patient.getPatientRemark())) {
            displayName.append("（" + patient.getPatientRemark() + "）");
        }
        holder.tvName.setText(displayName);
        holder.tvInfo.setText(patient.getDateTime() + " 设置不可见");
        // GONE hides the button without keeping its space in the row.
        holder.tvRemove.setVisibility(patient.isCanCancel() ? View.VISIBLE : View.GONE);
        // Sex 0 shows the male icon and any other value the female icon.
        if (patient.getSex() == 0) {
            holder.imgSex.setImageResource(R.drawable.icon_male);
        } else {
            holder.imgSex.setImageResource(R.drawable.icon_female);
        }
        // The raw age is formatted by AgeUtil.convertAge before display.
        holder.tvAge.setText(AgeUtil.convertAge(patient.getAge()));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.img_icon)
        CircleImageView imgIcon;
        @BindView(R.id.tv_remove)
        TextView tvRemove;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_sex)
        ImageView imgSex;
        @BindView(R.id.tv_age)
        TextView tvAge;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
