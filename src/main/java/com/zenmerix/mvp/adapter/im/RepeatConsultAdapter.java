/*
 * Shows patient rows from a caller-owned List<PatientItem> and recycles each row view through a
 * ViewHolder stored in the view's tag and filled by ButterKnife. getView binds the avatar, the
 * name with its remark, the time with the consult type, and the age with a sex icon. It also binds
 * a remind button and a line listing the account's patient names. Every remind button shares the
 * one click listener passed in, and each button carries its PatientItem as a tag so the listener
 * can tell rows apart.
 */
package com.zenmerix.mvp.adapter.im;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mvp.bean.im.PatientItem;

import java.util.List;

public class RepeatConsultAdapter extends BaseAdapter{

    public LayoutInflater inflater;
    /**
     * The list is held by reference. A null list gives zero rows, but getItem and getView index
     * into it without a null check, so they expect a non-null list and an in-range position.
     */
    public List<PatientItem> items;
    public View.OnClickListener clickListener;
    public Context context;

    public RepeatConsultAdapter(Context context, List<PatientItem> data, View.OnClickListener clickListener) {
        inflater = LayoutInflater.from(context);
        this.items = data;
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position itself, so ids shift whenever items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convertView means a new row. It is inflated without being attached, since the
        // AdapterView attaches it. Its holder is stored as the tag so later recycles skip the view
        // lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.item_repeat_consult, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PatientItem item = items.get(i);
        ImgLoadUtil.loadDefaultCircle(context, item.getHeadUrl(), holder.imgHead);

        // The age/sex label is visible only when both age and sex are non-empty. Its text and icon
        // are still set below even when it is hidden.
        if ( !TextUtils.isEmpty(item.getAge()) && !TextUtils.isEmpty(item.getSex()) ){
            holder.tvSexAge.setVisibility(View.VISIBLE);
        } else {
            holder.tvSexAge.setVisibility(View.GONE);
        }

        // Nickname and remark are joined with no separator, e.g. "Li" and "(family)" give
        // "Li(family)". Order time and consult type are joined with a single space.
        holder.tvPatientName.setText(item.getNickName().concat(item.getRemark()));
        holder.tvTime.setText(item.getOrderTime().concat(" ").concat(item.getConsultType()));
        holder.tvSexAge.setText(item.getAge());
        setSex(item.getSex(),holder);
        // A status of "hide" removes the button, and "show" shows it enabled. Any other status
        // shows it but disabled, e.g. "sent" gives a visible button that cannot be clicked.
        holder.tvAlert.setVisibility(item.getRemindBtnStatus().equals("hide") ? View.GONE:View.VISIBLE);
        holder.tvAlert.setEnabled(item.getRemindBtnStatus().equals("show"));
        holder.tvAlert.setText(item.getRemindBtnText());
        // The tag lets the shared listener read which patient's button was clicked.
        holder.tvAlert.setTag(item);
        holder.tvAlert.setOnClickListener(clickListener);
        // Names ["A","B"] give the fixed prefix followed by "A、B". A null or empty list hides the
        // line, so a recycled row does not keep the previous patient's names.
        if (item.getMultiNames() != null && item.getMultiNames().size() > 0){
            holder.tvContent.setText("该账号下患者："+ TextUtils.join("、",item.getMultiNames()));
            holder.tvContent.setVisibility(View.VISIBLE);
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * 设置患者性别
     */
    public void setSex(String sex,ViewHolder holder) {
        // Only the exact string "男" selects iconMale; any other value, null included, selects
        // iconFemale. Bounds are set from the drawable's minimum size because setCompoundDrawables
        // draws with the drawable's current bounds as they are. x2 is the gap between the icon and
        // the text.
        Drawable drawable = "男".equals(sex) ? holder.iconMale : holder.iconFemale;
        drawable.setBounds( 0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        holder.tvSexAge.setCompoundDrawables(drawable,null,null,null);
        holder.tvSexAge.setCompoundDrawablePadding(holder.x2);
    }

    /**
     * The holder lives in the row view's tag. ButterKnife.bind fills its view, dimension and
     * drawable fields once per inflated row.
     */
    public static class ViewHolder {
        @BindView(R.id.img_head)
        public CircleImageView imgHead;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(com.zenmerix.im.R.id.tv_patient_name)
        public TextView tvPatientName;
        @BindView(R.id.tv_alert)
        public TextView tvAlert;
        @BindView(R.id.tv_sex_age)
        public TextView tvSexAge;
        @BindView(R.id.tv_content)
        public TextView tvContent;

        @BindDimen(com.zenmerix.im.R.dimen.x2)
        public int x2;
        @BindDrawable(R.drawable.icon_male)
        public Drawable iconMale;
        @BindDrawable(R.drawable.icon_female)
        public Drawable iconFemale;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
