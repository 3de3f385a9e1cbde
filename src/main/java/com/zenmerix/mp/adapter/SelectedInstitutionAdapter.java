/*
 * Lists institution names as plain strings, one text row per entry. Rows are recycled through a
 * tag-stored ViewHolder. Each row's view lookup is done by ButterKnife when the holder is created,
 * so getView only sets text.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;

import java.util.List;

/**
 * 医院选择
 */

public class SelectedInstitutionAdapter extends BaseAdapter {

    public List<String> institutions;
    public final LayoutInflater inflater;

    public SelectedInstitutionAdapter(Context context, List<String> institutions) {
        this.institutions = institutions;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The size check gives the same result as size() alone; the count is 0 for a null or empty
        // list.
        return (null != institutions && institutions.size() > 0) ? institutions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the name string itself. With a null list it returns null, while getCount
        // is 0, so getView is not reached.
        return null != institutions ? institutions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_selected_institution, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only the text changes per position; the recycled holder supplies the view.
        viewHolder.tvMedicalName.setText(institutions.get(position));
        return convertView;
    }


    public static class ViewHolder {
        @BindView(R.id.tv_medical_name)
        public TextView tvMedicalName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
