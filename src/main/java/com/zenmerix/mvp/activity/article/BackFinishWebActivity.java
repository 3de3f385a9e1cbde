/*
 * Opens a web view screen for a given URL, and pressing back simply finishes the activity.
 */
package com.zenmerix.mvp.activity.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenmerix.mp.activities.BaseWebViewActivity;

public class BackFinishWebActivity extends BaseWebViewActivity {
    /**
     * No new-task flag is added here, so the context passed in should be an Activity.
     */
    public static void Jump(Context context, String url) {
        Intent intent = new Intent(context, BackFinishWebActivity.class);
        // The URL is passed under the key "open_url", and whatever reads it must use the same key.
        intent.putExtra("open_url", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void back() {
        // back() ends this screen with finish().
        finish();
    }

}
