/*
 * Feeds a RecyclerView from one flat list that mixes String entries, shown as date headers, with
 * OrganPhotoBean entries, shown as photo tiles. The runtime type of each entry sets its view type.
 * That type picks the layout in onCreateViewHolder and the branch in onBindViewHolder, so both
 * methods must agree on the SECTION_VIEW/CONTENT_VIEW mapping. Taps are not handled here but
 * forwarded to the supplied Handler as Messages. A photo tap sends code 100 with the URLs of all
 * photos sharing the tapped photo's title, plus the tapped photo's index; a delete tap sends code
 * 101 with the bean.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.im.model.OrganPhotoBean;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.UploadSquareImageView;

import java.util.ArrayList;
import java.util.List;

public class HistoryPicSectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held by reference, so changes made to it elsewhere appear on the next bind. Each
     * entry must be a String or an OrganPhotoBean, because binding casts it to one of the two.
     */
    public List<Object> items;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Receives every click event as a Message, so it must be non-null before any tap; both
     * listeners call obtainMessage on it.
     */
    public Handler handler;
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder inflates a photo tile for
     * any value other than SECTION_VIEW.
     */
    private static final int SECTION_VIEW = 1;
    private static final int CONTENT_VIEW = 2;

    public HistoryPicSectionedAdapter(List<Object> list, Context context, Handler handler) {
        items = list;
        this.context = context;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
        context.getResources().getDimension(R.dimen.x72);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-String entry counts as content, so an entry of any other type would fail the
        // OrganPhotoBean cast in onBindViewHolder.
        return items.get(position) instanceof String ? SECTION_VIEW : CONTENT_VIEW;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int itemType = getItemViewType(position);
        switch (itemType){
            case SECTION_VIEW:
                String dateString = (String) items.get(position);
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.dateView.setText(dateString);
                break;
            case CONTENT_VIEW:
                final OrganPhotoBean photoBean = (OrganPhotoBean) items.get(position);
                PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                photoViewHolder.photoView.setUseProgress(false);
                ImgLoadUtil.loadDefaultSquare(context, photoBean.getOrganImageUrl(), photoViewHolder.photoView);
                photoViewHolder.photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds the gallery at tap time from the current items, keeping only
                        // photos whose title equals the tapped one's, in list order.
                        List<String> imgUrlList = new ArrayList<>();
                        int realPosition = 0;
                        for (Object object : items) {
                            if (object instanceof OrganPhotoBean){
                                OrganPhotoBean bean = (OrganPhotoBean) object;
                                if (bean.getTitle().equals(photoBean.getTitle())){
                                    if (bean.getOrganImageUrl().equals(photoBean.getOrganImageUrl())){
                                        // The index is taken before the add, so it equals the
                                        // tapped URL's position in imgUrlList. With duplicate
                                        // matches the last one wins, and it stays 0 if none
                                        // matches. Example: for items ["d1", A(t1,u1), "d2",
                                        // B(t1,u2), C(t2,u3)], tapping B gives imgUrlList [u1,u2]
                                        // and realPosition 1.
                                        realPosition = imgUrlList.size();
                                    }
                                    imgUrlList.add(bean.getOrganImageUrl());
                                }
                            }
                        }
                        // obtainMessage ties the message to this handler, so sendMessage delivers
                        // it on the handler's own looper thread.
                        Message message = handler.obtainMessage();
                        message.what = 100;
                        message.obj = imgUrlList;
                        message.arg1 = realPosition;
                        handler.sendMessage(message);
                    }
                });
                // Visibility is set both ways on every bind so a reused holder doesn't keep the
                // delete button state of a previous photo.
                photoViewHolder.deleteButton.setVisibility(photoBean.isCanDelete() ? View.VISIBLE : View.GONE);
                photoViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Message message = handler.obtainMessage();
                        message.what = 101;
                        message.obj = photoBean;
                        handler.sendMessage(message);
                    }
                });
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType){
            case SECTION_VIEW:
                view = inflater.inflate(R.layout.item_piclist_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            // Covers CONTENT_VIEW and any other type, so a holder is always returned and the
            // @NonNull contract holds.
            default:
                view = inflater.inflate(R.layout.item_piclist_normal, parent, false);
                holder = new PhotoViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Holds the date text for a header row; if item_piclist_header lacks tv_date, the field stays
     * null.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public HeaderViewHolder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.tv_date);
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton;
        public UploadSquareImageView photoView;
        public PhotoViewHolder(View view) {
            super(view);
            deleteButton = (ImageView) view.findViewById(R.id.img_delete);
            photoView = (UploadSquareImageView) view.findViewById(R.id.img_photo);
        }
    }
    //define interface
    public interface OnItemClickLitener{
        void OnItemClick(View view, int section, int position);
        void OnItemLongClick(View view, int position);
    }
    public OnItemClickLitener itemClickListener;
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.itemClickListener = onItemClickLitener;
    }

}
