/*
 * Shows the pharmacy's prescription information rows in a RecyclerView, one
 * item_timeliness_introduce row per PharmacyPrescInfo. onCreateViewHolder inflates a row and its
 * holder looks up the two text views once. onBindViewHolder then only sets the title and content
 * for the current position.
 */
package com.zenmerix.mvp.adapter.prescribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.prescribe.TimelinessIntroductionBean;

import java.util.List;

/**
 * The pharmacy's prescription information on the introduction page, one title/content row each.
 */
public class TimelinessIntroduceAdapter extends RecyclerView.Adapter<TimelinessIntroduceAdapter.ViewHolder> {

    public final LayoutInflater inflater;
    public List<TimelinessIntroductionBean.PharmacyPrescInfo> infos;

    public TimelinessIntroduceAdapter(Context context, List<TimelinessIntroductionBean.PharmacyPrescInfo> infos) {
        this.inflater = LayoutInflater.from(context);
        this.infos = infos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, since RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_timeliness_introduce, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads the list without a null check, which works because getItemCount returns 0 for a
        // null list.
        TimelinessIntroductionBean.PharmacyPrescInfo info = infos.get(position);
        holder.tvTitle.setText(info.getTitle());
        holder.tvContent.setText(info.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return infos == null ? 0 : infos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvTitle;
        public final TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are found once here and reused on every bind; a missing id leaves the field
            // null and the first bind throws NullPointerException.
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
