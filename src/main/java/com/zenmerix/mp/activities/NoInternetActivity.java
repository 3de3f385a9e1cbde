/*
 * Shows the no-connection layout, and its back button finishes the activity.
 */
package com.zenmerix.mp.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;

public class NoInternetActivity extends Activity {
  @BindView(R.id.img_back)
  public ImageButton imgBack;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The content view must be set before ButterKnife.bind, because the binding searches the
    // window's view tree.
    setContentView(R.layout.layout_no_internet);
    ButterKnife.bind(this);
    imgBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

}
