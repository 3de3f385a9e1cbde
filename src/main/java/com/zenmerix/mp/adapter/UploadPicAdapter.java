package com.zenmerix.mp.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.galleryfinal.model.PhotoInfo;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.UploadSquareImageView;

import java.util.List;

/**
 * Photo grid with upload state. The last entry of photos is the add tile (photo path "add"); it
 * is hidden once maxCount photos are in the list. Tapping the add tile posts what 101, and a
 * photo's delete button posts what 0 with its position in arg1, to the handler.
 */
public class UploadPicAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public Context context;
    public List<PhotoInfo> photos;
    public Handler handler;
    public int maxCount;

    public UploadPicAdapter(Context context, List<PhotoInfo> photos, Handler handler, int maxCount) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.photos = photos;
        this.handler = handler;
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        if (photos == null) {
            return 0;
        }
        // With maxCount photos plus the add tile, the tile is left out.
        return photos.size() > maxCount ? maxCount : photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_upload_pic, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhotoInfo info = photos.get(position);
        if ("add".equals(info.getPhotoPath())) {
            holder.imgPhoto.setUseProgress(false);
            holder.imgPhoto.setUploadFail(false);
            holder.imgPhoto.setImageResource(R.drawable.icon_add_pic);
            holder.imgDelete.setVisibility(View.GONE);
            holder.imgPhoto.setOnClickListener(v -> handler.sendEmptyMessage(101));
            return convertView;
        }
        // A photo with a URL is shown from the server; a local one from its file with its
        // upload state.
        if (!TextUtils.isEmpty(info.getPicUrl())) {
            holder.imgPhoto.setUseProgress(false);
            holder.imgPhoto.setUploadFail(false);
            ImgLoadUtil.loadDefaultSquare(context, info.getPicUrl(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageBitmap(BitmapFactory.decodeFile(info.getPhotoPath()));
            holder.imgPhoto.setUseProgress(info.isShowProgress());
            holder.imgPhoto.setUploadFail(info.isShowUploadFail());
        }
        holder.imgDelete.setVisibility(View.VISIBLE);
        holder.imgDelete.setOnClickListener(v -> {
            Message message = handler.obtainMessage();
            message.what = 0;
            message.arg1 = position;
            handler.sendMessage(message);
        });
        // Photo taps go to the grid's item click listener.
        holder.imgPhoto.setOnClickListener(null);
        holder.imgPhoto.setClickable(false);
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.img_photo)
        public UploadSquareImageView imgPhoto;
        @BindView(R.id.img_delete)
        public ImageView imgDelete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
