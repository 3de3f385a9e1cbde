/*
 * Lists templates with their creation time, their name and a herb summary that the bean already
 * supplies. It forwards row taps and the delete menu option to the owning Handler. Row taps go
 * through onItemClick as message what 2, and the delete option goes through onPopMenuClick as what
 * 1. Each carries the row position in arg1, so the Handler resolves the item from its own list.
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
import com.zenmerix.mvp.bean.template.TemplateBean;

import java.util.List;

public class TplListAdapter extends BaseAdapter {

    public Context context;
    public Handler handler;
    public final LayoutInflater inflater;

    public List<TemplateBean> beans;
    public StringBuilder builder;

    public TplListAdapter(Context context, List<TemplateBean> beans, Handler handler) {
        this.context = context;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
        this.beans = beans;
        builder = new StringBuilder();
    }

    /**
     * Only the option id "delete" produces a message and any other option is ignored; expects the
     * clicked menu view to carry its PopMenuBean as its tag.
     */
    private void onPopMenuClick(int position, View v) {
        PopMenuBean bean = (PopMenuBean) v.getTag();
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

    private void onItemClick(int position, View v) {
        Message message = handler.obtainMessage();
        message.what = 2;
        message.arg1 = position;
        handler.sendMessage(message);
    }

    @Override
    public int getCount() {
        // Null and empty lists both give zero.
        return beans != null && beans.size() > 0 ? beans.size() : 0;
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
            convertView = inflater.inflate(R.layout.item_tpl_new, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TemplateBean bean = beans.get(position);
        String createTime = bean.getCreateTime();
        // An empty or null createTime shows as blank text.
        holder.tvTime.setText(TextUtils.isEmpty(createTime) ? "" : createTime);
        holder.tvTitle.setText(bean.getTemplateName());
        holder.tvDesc.setText(bean.getHerbInfoStr());
        // The lambdas capture the final position of this bind, so a recycled row reports the row
        // it now shows.
        convertView.setOnClickListener(v -> onItemClick(position, v));
        // A new menu with the "inquiry" key is bound to the row view on each getView.
        new PopMenuUtil(context, "inquiry",
                v -> onPopMenuClick(position, v))
                .bindAnchorView(convertView);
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
