/*
 * Clickable span in the reasoning hint that opens AddReplyActivity in reasoning mode under request
 * code 200, whose result AddRecordActivity.onActivityResult places into the reasoning card.
 */
package com.zenmerix.mp.activities;

import android.content.Intent;
import android.view.View;

public class AddThinkingSpan extends AddRecordActivity.ColorLinkSpan {
    private final AddRecordActivity activity;

    public AddThinkingSpan(AddRecordActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        //点击跳转添加辨证思路
        Intent intent = new Intent(activity.getApplicationContext(), AddReplyActivity.class);
        intent.putExtra("type", "思路");
        activity.startActivityForResult(intent, 200);
    }
}
