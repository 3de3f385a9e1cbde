/*
 * Wraps layout_service_setting in a holder of its root LinearLayout, a channel icon, the
 * layout_group container and two text views. inflate creates the views, and bind gathers the four
 * children by id, throwing for the first absent one. Once built, the final fields stay fixed to
 * those views.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;

/**
 * Binds layout_service_setting. layout_group receives one layout_service_setting_item per config
 * item.
 */
public final class LayoutServiceSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgChannelIcon;

  /**
   * layout_group is typed as LinearLayout, so rows added to it later are stacked by its
   * orientation; bind requires only the container itself, not any rows in it.
   */
  @NonNull
  public final LinearLayout layoutGroup;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvTip;

  public LayoutServiceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgChannelIcon, @NonNull LinearLayout layoutGroup,
      @NonNull TextView tvSwitch, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.imgChannelIcon = imgChannelIcon;
    this.layoutGroup = layoutGroup;
    this.tvSwitch = tvSwitch;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root, which bind casts to
    // LinearLayout; the parent, if given, is used only to make the root's LayoutParams.
    View root = inflater.inflate(R.layout.layout_service_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceSettingBinding bind(@NonNull View rootView) {
    // Lookups run img_channel_icon, layout_group, tv_switch, tv_tip; e.g. a missing tv_switch
    // leaves id at tv_switch, and tv_tip is never looked up.
    int id;
    missingId: {
      id = R.id.img_channel_icon;
      ImageView imgChannelIcon = rootView.findViewById(id);
      if (imgChannelIcon == null) {
        break missingId;
      }

      id = R.id.layout_group;
      LinearLayout layoutGroup = rootView.findViewById(id);
      if (layoutGroup == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutServiceSettingBinding((LinearLayout) rootView, imgChannelIcon, layoutGroup,
          tvSwitch, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
