/*
 * Lists saved templates with a title, a time and a one-line summary of their herbs, and reports
 * row taps and the delete menu option to the owning Handler. A row tap sends message what 2 and
 * the delete option sends what 1. Both carry the row position in arg1, so the Handler must map
 * that index back to its own copy of the model list.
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

import com.zenmerix.im.model.PopMenuBean;
import com.zenmerix.im.util.PopMenuUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.models.NewTemplateModel;

import java.util.List;

public class TemplateListAdapter extends BaseAdapter {

    public Context context;
    public Handler handler;
    public final LayoutInflater inflater;

    public List<NewTemplateModel> models;
    /**
     * Shared by every getView call, which clears it first; its contents belong only to the row
     * being bound.
     */
    public StringBuilder builder;

    public TemplateListAdapter(Context context, List<NewTemplateModel> models, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
        this.models = models;
        builder = new StringBuilder();
    }

    @Override
    public int getCount() {
        // Null and empty lists both give zero.
        return models != null && models.size() > 0 ? models.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        builder.setLength(0);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tea_template, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewTemplateModel model = models.get(position);
        holder.tvTime.setText(model.getDt());
        holder.tvTitle.setText(model.getTitle());

        List<NewTemplateModel.HerbsBean> beans = model.getHerbs();
        for (NewTemplateModel.HerbsBean bean : beans) {
            // A herb with an empty or null title falls back to its name.
            String title = !TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : bean.getName();
            String weight = bean.getWeight();

            // Herbs A 10g and B 5g build "A 10g、B 5g、", and the trailing separator is then
            // removed.
            builder.append(title).append(" ").append(weight).append("、");
        }
        // With no herbs nothing was appended, so lastIndexOf returns -1 and the summary stays
        // empty.
        int ind = builder.lastIndexOf("、");
        if (ind != -1)
            builder.deleteCharAt(ind);

        holder.tvDesc.setText(builder.toString());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage();
                message.what = 2;
                // The position is captured as final at bind time, so a recycled view reports the
                // row it currently shows.
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });

        // A new menu with the "inquiry" key is bound to the row view on each getView; only the
        // option id "delete" is acted on and any other option is ignored.
        PopMenuUtil popMenuUtil = new PopMenuUtil(context, "inquiry",
                new PopMenuUtil.PopClickListener() {
                    @Override
                    public void popClick(View view) {
                        // Expects the tapped menu view to carry its PopMenuBean as its tag.
                        PopMenuBean bean = (PopMenuBean) view.getTag();
                        switch (bean.getOptionId()) {
                            case "delete":
                                Message message = handler.obtainMessage();
                                message.what = 1;
                                message.arg1 = position;
                                handler.sendMessage(message);
                                break;
                            default:
                                break;
                        }

                    }

                });
        popMenuUtil.bindAnchorView(convertView);

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
