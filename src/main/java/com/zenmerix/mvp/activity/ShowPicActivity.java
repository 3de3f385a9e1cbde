/*
 * Displays one image from the URI string in the PicPath extra, sized exactly to the PicWidth and
 * PicHeight intent extras.
 */
package com.zenmerix.mvp.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zenmerix.mp.R;

public class ShowPicActivity extends AppCompatActivity {

    public int picWidth;

    public int picHeight;

    public ImageView picView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_pic);

        picWidth = getIntent().getIntExtra("PicWidth",0);
        picHeight = getIntent().getIntExtra("PicHeight",0);

        picView = (ImageView) findViewById(R.id.img);
        picView.setImageURI(Uri.parse(getIntent().getStringExtra("PicPath")));
        // Both size extras default to 0 when absent, which gives the image zero width and height;
        // the layout params are RelativeLayout params.
        picView.setLayoutParams(new RelativeLayout.LayoutParams(picWidth,picHeight));
    }
}
