/*
 * Drives an expandable list in which each LifeAdviseItem is a group row and its options are the
 * child rows. Group rows show the item's title and reveal a not-necessary marker when the item
 * isn't required. Child rows show the option's suggestion with an on or off choice icon taken from
 * the option's selected flag. Selection is not changed here; the views only reflect whatever state
 * the beans hold at bind time.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.LifeAdviseItem;

import java.util.List;

public class LifeAdviceAdapter extends BaseExpandableListAdapter {
    public Context context;
    public List<LifeAdviseItem> adviseItems;
    public LifeAdviceAdapter(Context context, List<LifeAdviseItem> adviseItems){
        this.context = context;
        this.adviseItems = adviseItems;
    }
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Positions index straight into the nested lists, so they must be below getGroupCount and
        // getChildrenCount or get throws.
        return adviseItems.get(groupPosition).getOptions().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, just as group ids are group positions.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null){
            // A recycled row is reused as given; every field is rewritten below, so no row keeps
            // state from the option it showed before.
            convertView = LayoutInflater.from(context).inflate(R.layout.advice_child, null);
        }
        LifeAdviseItem.OptionsBean optionsBean = adviseItems.get(groupPosition).getOptions().get(childPosition);
        ImageView imgChoice = (ImageView)convertView.findViewById(R.id.img_choice);
        TextView tvChildContent = (TextView)convertView.findViewById(R.id.tv_child);
        imgChoice.setImageResource(optionsBean.isSelected() ? R.drawable.choice_on : R.drawable.choice_off);
        tvChildContent.setText(optionsBean.getSuggestion());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return adviseItems.get(groupPosition).getOptions().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return adviseItems.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return adviseItems.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.advice_parent, null);
        }
        LifeAdviseItem adviseItem = adviseItems.get(groupPosition);
        TextView tvParentTitle = (TextView)convertView.findViewById(R.id.tv_parent_title);
        TextView tvNotNecessary = (TextView)convertView.findViewById(R.id.tv_not_necessary);
        tvParentTitle.setText(adviseItem.getTitle());
        // The marker shows only for optional items; required items hide it with GONE so it takes
        // no space.
        tvNotNecessary.setVisibility(adviseItem.isRequired() ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child accepts selection, so the list's child click callback fires for every
        // option.
        return true;
    }
}
