/*
 * Fills the rows of a list that shows one consultation sheet per ToUploadSheetModel, reusing
 * recycled row views through a ViewHolder stored as the view's tag. On each bind, getView resets
 * visibilities and writes the message time, doctor label, patient age, sex and name, an order-type
 * badge and an abstract, then calls loadAvatars. loadAvatars starts three circular image loads
 * into a fresh three-slot array kept as a tag on the GroupView. Each arriving image fills its slot
 * and goes through refreshGroupView to showGroupAvatars. That method swaps the patient icon for
 * the combined group image only when the array is still the row's current one and all slots are
 * filled.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenmerix.im.util.AgeUtil;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.ToUploadSheetModel;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mp.widgets.groupview.GroupView;
import com.zenmerix.mvp.util.EnglishCharFilter;

import java.util.List;

public class FilterSheetAdapter extends BaseAdapter {
    /**
     * Backing list read by getCount and getView. A null list yields zero rows.
     */
    public List<ToUploadSheetModel> models;
    /**
     * Used for inflating rows, reading resources and loading images.
     */
    public Context context;

    public FilterSheetAdapter( List<ToUploadSheetModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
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
        // The model is read first, so position must be below getCount.
        ToUploadSheetModel model = this.models.get(position);
        FilterSheetAdapter.ViewHolder holder;
        // A new row is inflated and its holder bound once, then stored as the tag. A recycled row
        // reuses that holder, so every view property set below must be set on every bind, or the
        // previous row's values would show.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.consult_member, parent, false);
            holder = new FilterSheetAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FilterSheetAdapter.ViewHolder) convertView.getTag();
        }

        // A zero or negative time shows blank text. Otherwise the text comes from
        // ZhongYiBangUtil.getUpdateTime, with the current clock as its first argument.
        if (model.getMsgTime() > 0) {
            holder.tvMsgTime.setText(ZhongYiBangUtil.getUpdateTime(System.currentTimeMillis(), model.getMsgTime()));
        } else {
            holder.tvMsgTime.setText("");
        }

        // These four visibilities are fixed on every bind: the unread and sex/age layouts are
        // hidden, and the doctor tag and doctor name are shown.
        holder.layoutUnRead.setVisibility(View.GONE);
        holder.layoutSexAge.setVisibility(View.GONE);
        holder.tvExpert.setVisibility(View.VISIBLE);
        holder.tvDocTag.setVisibility(View.VISIBLE);
        // The BaseConfigration.LOCAL_DOCTOR flag chooses one of two tag characters and one of two
        // label prefixes placed before the other doctor's name.
        if (BaseConfigration.LOCAL_DOCTOR) {
            holder.tvDocTag.setText("专");
            holder.tvExpert.setText("专家：" + model.getAnotherDoctorInfo().getDoctorName());
        } else {
            holder.tvDocTag.setText("医");
            holder.tvExpert.setText("医生：" + model.getAnotherDoctorInfo().getDoctorName());
        }

        loadAvatars(model, holder);
        holder.tvPatientAge.setText(AgeUtil.convertAgeCopy(model.getUserInfo().getPatientAge()));
        // A sex value of exactly "0" selects the male icon, and any other value selects the female
        // icon.
        if (model.getUserInfo().getPatientSex().equals("0")) {
            holder.imgPatientSex.setBackgroundResource(R.drawable.icon_male);
        } else {
            holder.imgPatientSex.setBackgroundResource(R.drawable.icon_female);
        }

        // A non-empty remark is appended in parentheses after two spaces. For example, name Ann
        // with remark VIP gives "Ann  (VIP)".
        StringBuilder sbName = new StringBuilder(model.getUserInfo().getPatientName());
        String remark = model.getUserInfo().getPatientRemark();
        if (!TextUtils.isEmpty(remark)) {
            sbName.append("  (" + remark + ")");
        }
        holder.tvPatientName.setText(sbName.toString());

        // The text set above is replaced when its length as measured by EnglishCharFilter exceeds
        // 12: the filter cuts it to 12 and the result is inserted into R.string.points. Otherwise
        // the full text is kept.
        if (EnglishCharFilter.calculateLength(sbName.toString(), true) > 12) {
            CharSequence shortName = EnglishCharFilter.getFilter(12, sbName.toString());
            holder.tvPatientName.setText(String.format(context.getResources().getString(R.string.points), shortName));
        } else {
            holder.tvPatientName.setText(sbName.toString());
        }

        String orderTypeDisplayNew = model.getOrderTypeDisplayNew();
        String orderTypeDisplayNewColor = model.getOrderTypeDisplayNewColor();
        // The badge appears only when both the label and its color name are non-empty. The color
        // name picks a pair of background drawable and text color.
        if (!TextUtils.isEmpty(orderTypeDisplayNew) && !TextUtils.isEmpty(orderTypeDisplayNewColor)) {
            holder.tvOrderType.setVisibility(View.VISIBLE);
            holder.tvOrderType.setText(orderTypeDisplayNew);
            // A color name outside these five cases leaves the badge's background and text color
            // as the view last had them.
            switch (orderTypeDisplayNewColor) {
                case "yellow":
                    holder.tvOrderType.setBackgroundResource(R.drawable.bg_2_yellow);
                    holder.tvOrderType.setTextColor(context.getResources().getColor(R.color.dark_yellow));
                    break;
                case "green":
                    holder.tvOrderType.setBackgroundResource(R.drawable.bg_2_soft_green);
                    holder.tvOrderType.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case "blue":
                    holder.tvOrderType.setBackgroundResource(R.drawable.bg_2_light_blue);
                    holder.tvOrderType.setTextColor(context.getResources().getColor(R.color.bluey_grey));
                    break;
                case "gray":
                    holder.tvOrderType.setBackgroundResource(R.drawable.bg_2_gray);
                    holder.tvOrderType.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case "tomato":
                    holder.tvOrderType.setBackgroundResource(R.drawable.bg_2_orange);
                    holder.tvOrderType.setTextColor(context.getResources().getColor(R.color.white));
                    break;
            }
        } else {
            holder.tvOrderType.setVisibility(View.GONE);
        }


        String topicAbstract = model.getTopicAbstract();
        String topicAbstractColor = model.getTopicAbstractColor();
        // Same rule as the badge: the text and its color must both be present, otherwise the
        // abstract is hidden.
        if (!TextUtils.isEmpty(topicAbstract) && !TextUtils.isEmpty(topicAbstractColor)) {
            holder.tvAbstract.setText(model.getTopicAbstract());
            holder.tvAbstract.setVisibility(View.VISIBLE);
            // Only "tomato" and "gray" set a text color. Any other value keeps the color the view
            // last had.
            switch (model.getTopicAbstractColor()) {
                case "tomato":
                    holder.tvAbstract.setTextColor(context.getResources().getColor(R.color.orange));
                    break;
                case "gray":
                    holder.tvAbstract.setTextColor(context.getResources().getColor(R.color.cool_grey));
                    break;
            }

        } else {
            holder.tvAbstract.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds one row's views. ButterKnife.bind fills them through
     * FilterSheetAdapter$ViewHolder_ViewBinding when the holder is constructed.
     */
    public static class ViewHolder {
        @BindView(R.id.img_patient_icon)
        public CircleImageView imgPatientIcon;
        @BindView(R.id.tv_unRead_num)
        public TextView tvUnReadNum;
        @BindView(R.id.tv_doc_tag)
        public TextView tvDocTag;
        @BindView(R.id.tv_expert)
        public TextView tvExpert;
        @BindView(R.id.view_unRead)
        public LinearLayout layoutUnRead;
        @BindView(R.id.layout_sex_age)
        public LinearLayout layoutSexAge;
        @BindView(R.id.img_patient_sex)
        public ImageView imgPatientSex;
        @BindView(R.id.tv_patient_age)
        public TextView tvPatientAge;
        @BindView(R.id.tv_patient_name)
        public TextView tvPatientName;
        @BindView(R.id.tv_msg_desc)
        public TextView tvMsgDesc;
        @BindView(R.id.tv_abstract)
        public TextView tvAbstract;
        @BindView(R.id.img_msg_status)
        public ImageView imgMsgStatus;
        @BindView(R.id.tv_msg_time)
        public TextView tvMsgTime;
        @BindView(R.id.tv_order_type)
        public TextView tvOrderType;
        @BindView(R.id.img_group_view)
        public GroupView imgGroupView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Static entry point used by the image callbacks. It only forwards to showGroupAvatars on the
     * given adapter.
     */
    public static void refreshGroupView(FilterSheetAdapter adapter, Bitmap[] groupBitmaps, FilterSheetAdapter.ViewHolder holder) {
        adapter.showGroupAvatars(
                groupBitmaps, holder);
    }

    /**
     * Returns false at the first null slot. With the three-slot array from loadAvatars, it is true
     * only after all three loads have delivered. An empty array would return true.
     */
    public final boolean allBitmapsLoaded(Bitmap[] avatars) {
        for (int i = 0; i < avatars.length; i++)
            if (avatars[i] == null)
                return false;
        return true;
    }

    // The group avatar replaces the patient icon only once all three images have arrived, and
    // only for the array of the row's current bind.
    public final void showGroupAvatars(Bitmap[] avatars, FilterSheetAdapter.ViewHolder holder) {
        if (holder.imgGroupView.getTag(R.id.groupViewFilterSheet) == avatars && allBitmapsLoaded(avatars)) {
            holder.imgGroupView.setImageBitmaps(avatars);
            holder.imgPatientIcon.setVisibility(View.GONE);
            holder.imgGroupView.setVisibility(View.VISIBLE);
            // The array stays on the GroupView until the next bind of this recycled row replaces
            // it in loadAvatars.
            holder.imgGroupView.setTag(R.id.groupViewFilterSheet, avatars);
        }
    }

    /**
     * Called on every bind after the holder is resolved. It resets the avatar area and starts the
     * loads, whose results arrive later through the targets below.
     */
    public final void loadAvatars(final ToUploadSheetModel model, final FilterSheetAdapter.ViewHolder holder) {
        Bitmap[] groupBitmaps0;
        // Until the new images arrive, the row shows the patient icon, not the previous group.
        holder.imgGroupView.setVisibility(View.GONE);
        holder.imgPatientIcon.setVisibility(View.VISIBLE);
        // Every bind gets a fresh array kept on the GroupView, so images from the previous row
        // fill their own array and don't count toward the three needed.
        groupBitmaps0 = new Bitmap[]{null, null, null};
        holder.imgGroupView.setTag(R.id.groupViewFilterSheet, groupBitmaps0);
        // A final copy is needed because the anonymous targets capture it.
        final Bitmap[] groupBitmaps = groupBitmaps0;
        // Slot 1 receives the patient's head picture, slot 2 the other doctor's, and slot 0 the
        // image at BaseConfigration.DOCTOR_HEAD_URL. Each load requests a 100 by 100 circular
        // image. The order of arrival does not matter, because the group is shown only once the
        // last empty slot is filled.
        ImgLoadUtil.loadDefaultCircle(context, model.getUserInfo().getPatientHeadPic(),100,100).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                groupBitmaps[1] = resource;
                refreshGroupView(FilterSheetAdapter.this, groupBitmaps, holder);

            }
        });
        ImgLoadUtil.loadDefaultCircle(context, model.getAnotherDoctorInfo().getDoctorHeadPic(),100,100).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                groupBitmaps[2] = resource;
                refreshGroupView(FilterSheetAdapter.this, groupBitmaps, holder);
            }
        });
        ImgLoadUtil.loadDefaultCircle(context, BaseConfigration.DOCTOR_HEAD_URL,100,100).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                groupBitmaps[0] = resource;
                refreshGroupView(FilterSheetAdapter.this, groupBitmaps, holder);

            }
        });
    }
}
