/*
 * Lists notices in item_notice rows. getView fills the content, status and time, builds a
 * horizontal strip of photo thumbnails, and styles a three-line day/month/year block. Delete and
 * edit taps post a Message to the caller's Handler, with what 0 for delete and 1 for edit and the
 * notice as obj. A thumbnail tap opens PicsViewActivity at that photo's index, which needs the
 * context to be an Activity.
 */
package com.zenmerix.mp.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.im.util.ImageUtil;
import com.zenmerix.im.view.FastHorizontalScrollView;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.PicsViewActivity;
import com.zenmerix.mp.models.MyOrgan;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Context context;
    public List<MyOrgan.NoticeListBean> notices;
    /**
     * Thumbnail edge in pixels, read once from the x63 dimension and used as both width and height
     * of the requested thumbnail.
     */
    public int imageSize;
    public Handler handler;
    public NoticeAdapter(Context context, Handler handler, List<MyOrgan.NoticeListBean> notices){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.notices = notices;
        this.handler = handler;
        imageSize = (int) context.getResources().getDimension(R.dimen.x63);
    }
    @Override
    public int getCount() {
        if(notices!= null){
            return notices.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the notice, so callers must read notices for the data.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_notice,viewGroup,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        final MyOrgan.NoticeListBean notice = notices.get(i);
        // "normal" notices show their content; any other type shows its title. getNoticeType must
        // not be null.
        holder.tvNoticeContent.setText(notice.getNoticeType().equals("normal")?notice.getContent():notice.getTitle());
        // Status text is shown only when non-empty and hidden otherwise, so a recycled row drops
        // the previous notice's status.
        if(!TextUtils.isEmpty(notice.getBatchSendStatus())){
            holder.tvNoticeStatus.setText(notice.getBatchSendStatus());
            holder.tvNoticeStatus.setVisibility(View.VISIBLE);
        }else{
            holder.tvNoticeStatus.setVisibility(View.GONE);
        }
        holder.tvTime.setText(notice.getTime());
        // Only "normal" notices get the edit icon. Other types show the share-url label instead.
        if(notice.getNoticeType().equals("normal")){
            holder.imgEdit.setVisibility(View.VISIBLE);
            holder.tvShareUrl.setVisibility(View.GONE);
        }else{
            holder.imgEdit.setVisibility(View.GONE);
            holder.tvShareUrl.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind and capture the final notice, so a tap always posts
        // the entry currently shown.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = handler.obtainMessage();
                message.what = 0;
                message.obj =  notice;
                handler.sendMessage(message);
            }
        });
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = handler.obtainMessage();
                message.what = 1;
                message.obj =  notice;
                handler.sendMessage(message);
            }
        });
        //公告图片缩略图，点击查看大图
        if(notice.getPhotos() != null && notice.getPhotos().size()>0){
            holder.horizontalScrollView.setVisibility(View.VISIBLE);
            // Cleared first because a recycled row still holds the previous notice's thumbnails,
            // which would otherwise pile up.
            holder.layoutAds.removeAllViews();
            for(int j = 0;j<notice.getPhotos().size();j++){
                // j changes each pass, so a final copy fixes the index each listener opens.
                final int index = j;
                // Inflated with no parent, so the item's own root size attributes are dropped and
                // addView applies the strip's default params.
                View adView = LayoutInflater.from(context).inflate(R.layout.item_notice_pic, null);
                ImageView adImage = (ImageView) adView.findViewById(R.id.img_pic);
                adImage.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        PicsViewActivity.jumpIntent((Activity) context,notice.getPhotos(),index,"");
                    }
                });
                String url = notice.getPhotos().get(j);
                // Requests a square imageSize-by-imageSize thumbnail URL rather than the full
                // photo.
                ImgLoadUtil.loadDefaultSquare(context, ImageUtil.getThumbnailUrl(url, imageSize,imageSize),adImage);
                holder.layoutAds.addView(adView);
            }
        }else {
            holder.horizontalScrollView.setVisibility(View.GONE);
        }
        // For day "12" and month "05", the text is 12, newline, 05, newline, then the year.
        // Indices 0–1 get timeDay, and everything from index 2 onward gets timeMonth, including
        // the year. The third span starts at index 4 with the same style.
        SpannableString spanStr = new SpannableString(notice.getDay()+"\n"+notice.getMonth()+"\n"+notice.getYear());
        spanStr.setSpan(new TextAppearanceSpan(context, R.style.timeDay), 0, notice.getDay().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new TextAppearanceSpan(context, R.style.timeMonth), notice.getDay().length(),spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new TextAppearanceSpan(context, R.style.timeMonth), notice.getDay().length()+notice.getMonth().length(),spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.layoutTime.setText(spanStr);
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.layout_time) public TextView layoutTime;
        @BindView(R.id.tv_notice_content) public TextView tvNoticeContent;
        @BindView(R.id.layout_ads) public LinearLayout layoutAds;
        @BindView(R.id.tv_time) public TextView tvTime;
        @BindView(R.id.tv_share_url) public TextView tvShareUrl;
        @BindView(R.id.horizontal_scroll_view) public FastHorizontalScrollView horizontalScrollView;
        @BindView(R.id.tv_notice_status) public TextView tvNoticeStatus;
        @BindView(R.id.img_edit) public ImageView imgEdit;
        @BindView(R.id.img_delete) public ImageView imgDelete;
        /**
         * Fills the annotated fields from view, so every listed id must exist in item_notice.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
