/*
 * Shows a collapsing toolbar screen titled "待视频", with separate text styles for the expanded and
 * collapsed states; its click handler does nothing. onCreate sets the layout and binds the field
 * before setting up the toolbar, because collapsingToolbarLayout stays null until ButterKnife.bind
 * runs.
 */
package com.zenmerix.mp.activities;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenmerix.mp.R;

public class ToVideoActivity extends BaseActivity {

    @BindView(R.id.collapsing_toolbar_layout)
    public CollapsingToolbarLayout collapsingToolbarLayout;

    @Override
    public int getLayout() {
        return R.layout.layout_to_video_chat;
    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_to_video_chat);
        ButterKnife.bind(this);

        collapsingToolbarLayout.setTitle("待视频");
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.name_expand);//设置还没收缩时状态下字体颜色
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.name_collapse);//设置收缩后Toolbar上字体的颜色
    }
}
