/*
 * Shows a dialog-styled screen with a title, body text, an optional tip and an image, all passed
 * in as Intent extras by the static launcher. onCreate inflates the layout, binds the views,
 * copies the extras into fields and then pushes them into the views. The action button can open a
 * web page, and after that the screen closes.
 */
package com.zenmerix.mvp.activity.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BaseWebViewActivity;

/**
 * 通用展示类型 单一image/text
 * <p>
 * Intent
 * title 标题
 * content 内容
 * tip 提示
 * imgUrl 图标
 * linkUrl 跳转连接
 * type 跳转类型
 */
public class CommonDialogActivity extends AppCompatActivity {
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy; the bound view fields are
     * null after unbind.
     */
    public Unbinder unbinder;

    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * 内容
     */
    @BindView(R.id.tv_content)
    public TextView tvContent;
    /**
     * 提示内容
     */
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    /**
     * 图片
     */
    @BindView(R.id.img_icon)
    public ImageView imgIcon;

    /**
     * Copies of the launch extras, filled by parseIntent; each is null when the launcher passed
     * null.
     */
    public String title;
    public String content;
    public String tip;
    public String imageUrl;
    public String linkUrl;
    public String type;

    /**
     * The extra keys must match those read in parseIntent; the icon argument is stored under the
     * key imgUrl.
     */
    public static void jumpIntent(Context context, String title, String content, String tip, String icon,
                                  String linkUrl, String type) {
        Intent intent = new Intent(context, CommonDialogActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("tip", tip);
        intent.putExtra("imgUrl", icon);
        intent.putExtra("linkUrl", linkUrl);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_dialog);
        unbinder = ButterKnife.bind(this);
        // parseIntent must run before refreshViews, and binding before both, because refreshViews
        // writes the fields into the bound views.
        parseIntent();
        refreshViews();
    }

    public final void parseIntent() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        tip = intent.getStringExtra("tip");
        imageUrl = intent.getStringExtra("imgUrl");
        linkUrl = intent.getStringExtra("linkUrl");
        type = intent.getStringExtra("type");
    }

    public final void refreshViews() {
        tvTitle.setText(title);
        tvContent.setText(content);
        ImgLoadUtil.loadDefaultSquare(this, imageUrl, imgIcon);
        // The tip view is made visible only when a tip exists; otherwise it keeps the visibility
        // the layout gives it.
        if (!TextUtils.isEmpty(tip)) {
            tvTip.setText(tip);
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param view 点击实现
     */
    @OnClick({R.id.img_back, R.id.tv_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // There is no break here, so the case falls through to finish: the button follows the
            // link and then closes the dialog, while the back icon only closes it.
            case R.id.tv_btn:
                openLink();
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * 跳转
     */
    public final void openLink() {
        // A non-empty link takes priority and opens in the web view screen; type is looked at only
        // when there is no link.
        if (!TextUtils.isEmpty(linkUrl)) {
            BaseWebViewActivity.jumpIntent(this, linkUrl);
        } else if (type != null) {
            switch (type) {
                case "1":break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding before super.onDestroy clears the view fields and click listeners that the
        // binding set.
        unbinder.unbind();
        super.onDestroy();
    }
}
