/*
 * Shows a photo grid whose rows either decode a local image file or show the add icon. getCount
 * caps the list at maxCount, so the trailing add tile disappears once the list holds more than
 * maxCount entries. Only the add tile gets a click listener. Photo rows drop theirs, so their taps
 * reach the grid's item click listener.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.galleryfinal.model.PhotoInfo;
import com.zenmerix.mp.R;

import java.util.List;

/**
 * Grid of local photos without delete buttons. The last entry of photos is the add tile (photo
 * path "add"), hidden once maxCount photos are in the list; tapping it posts what 2 to the
 * handler.
 */
public class UploadPicNoDelAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public List<PhotoInfo> photos;
    public Handler handler;
    public int maxCount;

    public UploadPicNoDelAdapter(Context context, List<PhotoInfo> photos, Handler handler, int maxCount) {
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
        // Example with maxCount 3: two photos plus the add tile give 3 rows and the tile shows.
        // Three photos plus the tile give 4 entries, capped to 3, so only the photos appear.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_upload_pic_no_del, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhotoInfo info = photos.get(position);
        // Only the exact path "add" marks the tile. Every other path is treated as an image file.
        if ("add".equals(info.getPhotoPath())) {
            holder.imgPhoto.setImageResource(R.drawable.icon_add_pic);
            // what 2 carries no position; the handler learns only that the tile was tapped.
            holder.imgPhoto.setOnClickListener(v -> handler.sendEmptyMessage(2));
        } else {
            // The file is decoded on every getView call. If decoding fails, decodeFile returns
            // null and the row shows no image.
            holder.imgPhoto.setImageBitmap(BitmapFactory.decodeFile(info.getPhotoPath()));
            // A recycled row may have been the add tile and still hold its listener.
            // setOnClickListener makes a view clickable even with null, so setClickable(false)
            // must follow, or taps would not reach the grid.
            holder.imgPhoto.setOnClickListener(null);
            holder.imgPhoto.setClickable(false);
        }
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.img_photo)
        public ImageView imgPhoto;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
