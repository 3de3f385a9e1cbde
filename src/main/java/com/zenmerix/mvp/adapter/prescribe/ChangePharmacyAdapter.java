/*
 * Supplies the rows of a pharmacy picker list. Each row shows a pharmacy's name, label, missing
 * herbs, related herbs, a prescribed badge and an introduction link. Rows are recycled: getView()
 * inflates a row and its ViewHolder only when there is no view to reuse, and it stores the holder
 * in the view's tag. It then rebinds every field on each call, so a recycled row never keeps the
 * previous pharmacy's state. The pharmacy chosen at construction is marked by comparing pid
 * values, and tapping the introduction opens a web page built from the pharmacy's desc.
 */
package com.zenmerix.mvp.adapter.prescribe;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BaseWebViewActivity;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.PharmacyInfoModel;

import java.util.List;

import utils.SpannableUtil;

public class ChangePharmacyAdapter extends BaseAdapter {

    public List<PharmacyInfoModel> pharmacies;
    public Context context;
    /**
     * Current choice, matched to rows by pid rather than by object identity. getView() reads its
     * pid for every row, so it must be non-null.
     */
    public PharmacyInfoModel selectedPharmacy;
    public LayoutInflater inflater;

    public ChangePharmacyAdapter(Context context, List<PharmacyInfoModel> pharmacies , PharmacyInfoModel pharmacyInfoModel) {
        this.pharmacies = pharmacies;
        this.context = context;
        this.selectedPharmacy = pharmacyInfoModel;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view rather than an exception.
        return pharmacies != null ? pharmacies.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return pharmacies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row id is the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Holder is created once per inflated row and carried in the tag, so recycled rows skip
        // the id lookups.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.item_change_pharmacy , parent , false);

            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PharmacyInfoModel pharmacyInfoModel = pharmacies.get(position);

        CharSequence title = pharmacyInfoModel.getPharmacyName();

        // shouldShow == 1 clears the title's selected state and any other value sets it. Both
        // branches run on every bind so a recycled row cannot keep the old state.
        if (pharmacyInfoModel.getShouldShow() == 1){
            viewHolder.tvPharmacyTitle.setSelected(false);
        }else{
            viewHolder.tvPharmacyTitle.setSelected(true);
        }

        // Only the currently chosen pharmacy gets a grey title prefixed with the current-selection
        // string. For example, with the prefix string P and the name "A", the title becomes grey
        // "PA".
        if (pharmacyInfoModel.getPid().equals(selectedPharmacy.getPid())){
            SpannableUtil.Builder builder = SpannableUtil.getArrayBuilder();

            builder.setDefaultColor(context.getResources().getColor(com.zenmerix.im.R.color.cool_grey));
            builder.setDefaultForegroundColor(context.getResources().getColor(com.zenmerix.im.R.color.cool_grey));

            title = builder.regular(context.getResources().getString(R.string.currentSelected).concat(title.toString()));
        }

        viewHolder.tvPharmacyTitle.setText(title);

        viewHolder.tvPharmacyDesc.setText(pharmacyInfoModel.getPharmacyLabel());

        String missedHerbs = pharmacyInfoModel.getMissedHerbs();

        if (!TextUtils.isEmpty(missedHerbs)){
            viewHolder.tvMissHerb.setVisibility(View.VISIBLE);
            viewHolder.tvMissHerb.setText(missedHerbs);

            // Replaces the raw text set just above with the missHerb template, filled with the
            // missed-herbs string.
            viewHolder.tvMissHerb.setText(String.format(context.getResources().getString(R.string.missHerb) , missedHerbs));
        }else {
            viewHolder.tvMissHerb.setVisibility(View.GONE);
        }

        String correlativeHerbs = pharmacyInfoModel.getCorrelativeHerbs();

        // Hidden with GONE when empty or null, so the row collapses instead of leaving a blank
        // line.
        if (!TextUtils.isEmpty(correlativeHerbs)){
            viewHolder.tvCorrelativeHerb.setVisibility(View.VISIBLE);

            viewHolder.tvCorrelativeHerb.setText(String.format(context.getResources().getString(R.string.correlativeHerb) , correlativeHerbs));
        }else{
            viewHolder.tvCorrelativeHerb.setVisibility(View.GONE);
        }

        //是否开方
        if (pharmacyInfoModel.getDoctorPresced() == 1){
            viewHolder.tvOpened.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvOpened.setVisibility(View.GONE);
        }

        // The desc is stored on the view itself so the click handler reads the value of the row
        // bound last, even after the row is recycled and the listener is replaced.
        viewHolder.tvPharmacyIntroduction.setTag(pharmacies.get(position).getDesc());
        viewHolder.tvPharmacyIntroduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String desc = (String) v.getTag();
                Intent intent = new Intent(getContext() , BaseWebViewActivity.class);

                // The target URL is HOST, a slash, then desc. For desc "about.html" the page
                // opened is HOST + "/about.html". A null desc makes concat throw on click.
                intent.putExtra("open_url" , BaseConfigration.HOST.concat("/").concat(desc));

                getContext().startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Gives the anonymous click listener the adapter's stored context.
     */
    private Context getContext(){
        return this.context;
    }

    /**
     * Field names match the binding class, which assigns each one by view id.
     */
    public static class ViewHolder{
        @BindView(R.id.tv_pharmacy_title)
        public TextView tvPharmacyTitle;
        @BindView(R.id.tv_opened)
        public TextView tvOpened;
        @BindView(R.id.tv_pharmacy_introduction)
        public TextView tvPharmacyIntroduction;
        @BindView(R.id.tv_pharmacy_desc)
        public TextView tvPharmacyDesc;
        @BindView(R.id.tv_miss_herb)
        public TextView tvMissHerb;
        @BindView(R.id.tv_correlative_herb)
        public TextView tvCorrelativeHerb;

        public ViewHolder(View view){
            ButterKnife.bind(this , view);
        }
    }
}
