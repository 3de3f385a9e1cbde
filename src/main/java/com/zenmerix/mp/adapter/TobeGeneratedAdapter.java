/*
 * Lists photo prescriptions. Each row shows a status title built from a string resource, the
 * pharmacies the prescription went to, an optional diabetes label and a thumbnail of the first
 * photo. The thumbnail request waits for the image view's first layout so that its measured width
 * can size the URL. The first photo's address is also stored on the image view for the click
 * listener the caller supplies.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.im.util.ImageUtil;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.models.PhotoPrescModel;

import java.util.List;
import java.util.regex.Pattern;

import utils.SpannableUtil;

/**
 * 照片处方
 *
 */
public class TobeGeneratedAdapter extends BaseAdapter {

    public List<PhotoPrescModel> models;
    public LayoutInflater inflater;
    public String uploadType;
    public View.OnClickListener listener;
    public Context context;

    public TobeGeneratedAdapter(Context context, List<PhotoPrescModel> models, View.OnClickListener listener) {
        this.models = models;
        this.inflater = LayoutInflater.from(context);
        // Read once here and used as a format string with the prescription label on every bind.
        this.uploadType = context.getResources().getString(R.string.uploadType);
        this.listener = listener;
        this.context = context;

    }

    @Override
    public int getCount() {
        return models != null && models.size() > 0 ? models.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tobe_generated, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PhotoPrescModel model = models.get(position);
        String prescLabel = model.getPrescLabel();

        final List<PhotoPrescModel.PharmacyInfosBean> pharmacyInfos = model.getPharmacyInfos();

        final List<String> photos = model.getPhotos();
        int showDiabetes = model.getShowDiabetes();
        int hasDiabetes = model.getHasDiabetes();

        // The formatted text is split on "#" by regular, and the pieces are styled by
        // SpannableUtil.
        holder.tvStatusTitle.setText(regular(String.format(uploadType, prescLabel)));

        StringBuilder builder = new StringBuilder();
        // Names P and Q give "P / Q"; no separator follows the last entry.
        for (int i = 0; i < pharmacyInfos.size(); i++) {
            builder.append(pharmacyInfos.get(i).getPharmacyName());
            if (i != model.getPharmacyInfos().size() - 1) {
                builder.append(" / ");
            }
        }
        holder.tvUploadedPharmacy.setText(builder.toString());

        // Shows the label only when both flags equal 1, and hides it otherwise so a recycled row
        // does not keep it.
        if (showDiabetes == 1 && hasDiabetes == 1) {
            holder.tvDiabetes.setVisibility(View.VISIBLE);
        } else {
            holder.tvDiabetes.setVisibility(View.GONE);
        }

        final ViewHolder holderRef = holder;
        // The width is zero until the view is laid out, so the load runs inside a global layout
        // callback that removes itself after firing once.
        holder.imgUploaded.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Requires at least one photo, because get(0) throws on an empty list; the
                // measured width and 800 are passed with the photo to ImageUtil.getThumbnailUrl.
                ImgLoadUtil.loadDefaultSquare(context, ImageUtil.getThumbnailUrl(photos.get(0), holderRef.imgUploaded.getWidth(), 800), holderRef.imgUploaded);
                // Jelly Bean added removeOnGlobalLayoutListener; older releases only have the
                // removeGlobalOnLayoutListener spelling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holderRef.imgUploaded.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    holderRef.imgUploaded.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        // The keyed tag lets the one shared listener tell which photo was tapped, since the same
        // listener object is set on every row.
        holder.imgUploaded.setTag(R.id.imgViewTobeGenerated, photos.get(0));

        if (listener != null)
            holder.imgUploaded.setOnClickListener(listener);

        return convertView;
    }

    /**
     * Splits on each "#", so "a#b#c" gives three parts, which SpannableUtil turns into the
     * returned styled builder.
     */
    public SpannableStringBuilder regular(String text) {
        Pattern pattern = Pattern.compile("#");
        String[] parts = pattern.split(text);
        return SpannableUtil.getArrayBuilder().arraySetting(parts);
    }

    public static class ViewHolder {
        @BindView(R.id.tv_status_title)
        public TextView tvStatusTitle;
        @BindView(R.id.tv_uploaded_pharmacy)
        public TextView tvUploadedPharmacy;
        @BindView(R.id.tv_diabetes)
        public TextView tvDiabetes;
        @BindView(R.id.img_uploaded)
        public ImageView imgUploaded;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
