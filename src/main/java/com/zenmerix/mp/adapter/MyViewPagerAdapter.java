/*
 * Pages through a list of image sources, one zoomable PhotoView per page. instantiateItem creates
 * the view, adds it to the container and returns it as the page key. isViewFromObject matches by
 * identity, and destroyItem removes that same view. Tapping a photo fires "hide_big_pic" through
 * MsgCenter with no payload.
 */
package com.zenmerix.mp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.zenmerix.im.util.DensityUtil;
import com.zenmerix.im.util.ImageUtil;
import com.zenmerix.im.view.PhotoView;
import com.zenmerix.im.view.PhotoViewAttacher;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.Observer.MsgCenter;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
    public List<String> images;
    public Context context;
    public MyViewPagerAdapter(Context context, List<String> images ){
        this.context = context;
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the PhotoView returned by instantiateItem, so removing it undoes the add
        // there.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if(images != null){
            return images.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // The page key is the view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                MsgCenter.fireNull("hide_big_pic");
            }
        });

        String url = images.get(position);
        // Sources starting with "http", which includes https, load through ImgLoadUtil. Anything
        // else is read as a local path and decoded at screen width and height.
        if (url.startsWith("http")) {
            ImgLoadUtil.loadDefaultSquare(context, url, photoView);
        } else {
            int[] screenWidthAndHeight = DensityUtil.getScreenWidthAndHeight(context);
            Bitmap bitmap = ImageUtil.loadBitmap(url, screenWidthAndHeight[0], screenWidthAndHeight[1]);
            photoView.setImageBitmap(bitmap);
        }
        // The view is added before being returned, as PagerAdapter expects of instantiateItem.
        container.addView(photoView);
        return photoView;
    }
}
