/*
 * Shows a list of image URLs in an AdapterView, loading each cell through ImgLoadUtil with a
 * thumbnail URL sized to that cell. The cell's pixel size is unknown until layout, so getView
 * defers the load to a one-shot global layout listener on the image view.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;

import com.zenmerix.im.util.ImageUtil;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.widgets.SquareImageView;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
    public Context context;
    public List<String> imageUrls;

    public ImageAdapter(Context context, List<String> urlList) {
        this.context = context;
        this.imageUrls = urlList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return imageUrls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_img,parent,false);
        }
        final SquareImageView imageView = (SquareImageView) convertView.findViewById(R.id.img);
        // Width and height are 0 before the first layout pass, so the thumbnail URL is built only
        // inside onGlobalLayout, once real sizes exist.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                String imageUrl = ImageUtil.getThumbnailUrl(imageUrls.get(position), imageView.getWidth(), imageView.getHeight());
                ImgLoadUtil.loadDefaultCircle(context, imageUrl, imageView);
                // The listener removes itself after one run so later layout passes don't reload
                // the image; API 16 renamed the removal method, hence the version branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        return convertView;
    }
}
