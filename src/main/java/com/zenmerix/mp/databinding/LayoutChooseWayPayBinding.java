/*
 * Gives typed access to the layout_choose_way_pay view tree: a LinearLayout root with four
 * required text views. Both inflate overloads inflate the layout without attaching and hand the
 * root to bind. bind checks tv_choose_way, tv_send_buy, tv_send_qrcode and tv_send_wechat in that
 * order, then stores them with the root in final fields. If any is absent, it throws a
 * NullPointerException naming the first missing id.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

public final class LayoutChooseWayPayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvChooseWay;

  @NonNull
  public final TextView tvSendBuy;

  @NonNull
  public final TextView tvSendQrcode;

  @NonNull
  public final TextView tvSendWechat;

  public LayoutChooseWayPayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChooseWay,
      @NonNull TextView tvSendBuy, @NonNull TextView tvSendQrcode, @NonNull TextView tvSendWechat) {
    this.rootView = rootView;
    this.tvChooseWay = tvChooseWay;
    this.tvSendBuy = tvSendBuy;
    this.tvSendQrcode = tvSendQrcode;
    this.tvSendWechat = tvSendWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseWayPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseWayPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root, not the parent, because attach is false. The parent
    // only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_choose_way_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseWayPayBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup sets id and leaves the block, skipping the rest. For example, if
    // tv_send_buy and tv_send_wechat are both missing, the message names tv_send_buy only.
    missingId: {
      TextView tvChooseWay = rootView.findViewById(R.id.tv_choose_way);
      if (tvChooseWay == null) {
        id = R.id.tv_choose_way;
        break missingId;
      }
      TextView tvSendBuy = rootView.findViewById(R.id.tv_send_buy);
      if (tvSendBuy == null) {
        id = R.id.tv_send_buy;
        break missingId;
      }
      TextView tvSendQrcode = rootView.findViewById(R.id.tv_send_qrcode);
      if (tvSendQrcode == null) {
        id = R.id.tv_send_qrcode;
        break missingId;
      }
      TextView tvSendWechat = rootView.findViewById(R.id.tv_send_wechat);
      if (tvSendWechat == null) {
        id = R.id.tv_send_wechat;
        break missingId;
      }
      // This is reached only once all four text views are found. The root is cast to LinearLayout,
      // and a root of another type throws ClassCastException.
      return new LayoutChooseWayPayBinding((LinearLayout) rootView, tvChooseWay, tvSendBuy,
          tvSendQrcode, tvSendWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
