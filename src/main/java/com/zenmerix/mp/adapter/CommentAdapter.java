/*
 * Renders patient comments as list rows: name, satisfaction remark, diagnosis, times, symptom,
 * comment body, feedback entries and tag chips. Child views are looked up once per inflated row
 * and cached in a CommentViewHolder kept in the view's tag. The expandable body is given the
 * shared expandedStates and the row position along with its text. The feedback list and the tags
 * vary in length and are rebuilt on every bind.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerix.mp.R;
import com.zenmerix.mp.models.CommentsModel;
import com.zenmerix.mp.widgets.ExpandableTextView;
import com.zenmerix.mp.widgets.FlowLayout;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    public List<CommentsModel.DatasEntity.CommentsEntity> comments;
    public Context context;

    /**
     * Shared across rows and handed to ExpandableTextView.setText together with each row's
     * position.
     */
    public SparseBooleanArray expandedStates;

    public CommentAdapter(Context context, List<CommentsModel.DatasEntity.CommentsEntity> comments) {
        this.context = context;
        expandedStates = new SparseBooleanArray();
        this.comments = comments;
        context.getResources().getColor(R.color.cool_grey);
        context.getResources().getColor(R.color.slate_grey);
    }

    @Override
    public int getCount() {
        if (null != comments && comments.size() > 0) {
            return comments.size();
        } else {
            return 0;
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
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        }

        // The holder comes from the tag, so a fresh view with no tag builds one and a recycled
        // view reuses its own.
        CommentViewHolder viewHolder = (CommentViewHolder) convertView.getTag();
        if (null == viewHolder) {

            // 评论标签的布局
            viewHolder = new CommentViewHolder();
            viewHolder.tagLayout = (FlowLayout) convertView.findViewById(R.id.flowLayout);

            //患者名字
            viewHolder.patientName = (TextView) convertView.findViewById(R.id.txt_patient_name);

            //评论内容的Expandable
            viewHolder.expandableText = (TextView) convertView.findViewById(R.id.expandable_text);
            //体验评价
            viewHolder.patientRemark = (TextView) convertView.findViewById(R.id.txt_patient_remark);
            //评论时间
            viewHolder.commentTime = (TextView) convertView.findViewById(R.id.txt_comment_time);
            // 病症描述
            viewHolder.description = (TextView) convertView.findViewById(R.id.txt_description);
            // 就诊时间
            viewHolder.orderTime = (TextView) convertView.findViewById(R.id.txt_order_time);
            // full text
            viewHolder.expandTextView = (ExpandableTextView) convertView.findViewById(R.id.expand_text_view);
            //医生辩证
            viewHolder.diagnosisText = (TextView) convertView.findViewById(R.id.txt_doctor_bianzheng);
            //线
            viewHolder.divider = convertView.findViewById(R.id.line);
            // 反馈功能
            viewHolder.feedbackLayout = (LinearLayout) convertView.findViewById(R.id.layout_feedback);

            convertView.setTag(viewHolder);

        }

        CommentsModel.DatasEntity.CommentsEntity comment = comments.get(position);
        // 患者名字
        viewHolder.patientName.setText(comment.getPatient_name());

        // getFirst_comment must not be null; it is read several more times below.
        String type = comment.getFirst_comment().getType();

        // A null or empty type falls back to the default label; otherwise the type is wrapped as
        // "( type )".
        if (TextUtils.isEmpty(type)) {
            viewHolder.patientRemark.setText("( 很满意 )");

        } else {
            viewHolder.patientRemark.setText("( " + type + " )");
        }


        // With feedback present, the container is emptied and refilled so a recycled row does not
        // keep the previous comment's entries; the divider shows only alongside feedback.
        if (null != comment.getHerbedFeedbacks() && comment.getHerbedFeedbacks().size() > 0) {

            // 设置反馈
            viewHolder.feedbackLayout.removeAllViews();
            viewHolder.feedbackLayout.setVisibility(View.VISIBLE);
            viewHolder.divider.setVisibility(View.VISIBLE);

            for (CommentsModel.DatasEntity.CommentsEntity.HerbedFeedbacksBean feedback : comment.getHerbedFeedbacks()) {
                // Inflated with a null parent, so the item's root layout params are not applied
                // when it is added to the container.
                View view = LayoutInflater.from(context).inflate(R.layout.appraise_item_feedback, null);
                TextView contentTv = view.findViewById(R.id.tv_feedback_content);
                TextView timeTv = view.findViewById(R.id.tv_feedback_time);
                contentTv.setText(feedback.getContent());
                timeTv.setText(feedback.getDateTime());
                viewHolder.feedbackLayout.addView(view);
            }

        } else {
            viewHolder.feedbackLayout.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.GONE);
        }

        String diagnosis_content = comment.getFirst_comment().getDiagnosis_content();

        // A null or empty diagnosis shows a placeholder text instead.
        if (TextUtils.isEmpty(diagnosis_content)) {
            viewHolder.diagnosisText.setText("暂无");
        } else {
            viewHolder.diagnosisText.setText(diagnosis_content);
        }

        //评论时间
        String comment_time = comment.getComment_time();
        // 设置评论时间
        viewHolder.commentTime.setText(comment_time);

        CommentsModel.DatasEntity.CommentsEntity.FirstCommentEntity firstComment = comment.getFirst_comment();
        //评论内容
        viewHolder.expandableText.setText(firstComment.getDesc());
        viewHolder.description.setText(comment.getFirst_comment().getSymptom());
        // The same description goes to both the plain expandable_text view and the
        // ExpandableTextView, which also receives expandedStates and this position.
        viewHolder.expandTextView.setText(firstComment.getDesc(),expandedStates,position);
        String order_time = comment.getOrder_time();
        //就诊时间
        viewHolder.orderTime.setText(order_time);

        List<String> desc_tags = firstComment.getDesc_tags();

        if (null != desc_tags && desc_tags.size() > 0) {
            // Tags are cleared before rebuilding for the same recycling reason; each chip is
            // inflated against tagLayout without attaching, so it gets the FlowLayout's layout
            // params.
            viewHolder.tagLayout.removeAllViews();
            viewHolder.tagLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < desc_tags.size(); i++) {
                TextView tagView = (TextView) LayoutInflater.from(context).inflate(R.layout.text_comment_tag, viewHolder.tagLayout, false);
                tagView.setText(desc_tags.get(i));
                viewHolder.tagLayout.addView(tagView);
            }
        } else {
            viewHolder.tagLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches each row's child views, filled once when the row first binds; as a non-static inner
     * class, each instance keeps a reference to the adapter.
     */
    public class CommentViewHolder {
        public TextView patientName;
        public TextView patientRemark;
        public TextView commentTime;
        public TextView description;
        // 就诊时间
        public TextView orderTime;
        //评论的全内容可折叠
        public ExpandableTextView expandTextView;
        //评论内容
        public TextView expandableText;
        // 辩证
        public TextView diagnosisText;
        // 分割线
        public View divider;
        // feedback
        public LinearLayout feedbackLayout;
        // 标签的布局
        public FlowLayout tagLayout;

    }

}
