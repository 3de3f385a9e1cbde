/*
 * Wraps item_tpl_list in a holder of its root LinearLayout and four text views found under it.
 * Callers get an instance from an inflate overload or from bind on an existing view. The inflate
 * path creates the views and bind only searches them, so both paths share the same lookup and
 * failure rule.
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

/**
 * Binds item_tpl_list. The root carries the selected state of the row.
 */
public final class ItemTplListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvHerbInfo;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTplName;

  @NonNull
  public final TextView tvType;

  /**
   * Arguments must follow this order, which is how bind passes them; all four children are
   * TextView, so swapping two of them would still compile.
   */
  public ItemTplListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHerbInfo,
      @NonNull TextView tvTime, @NonNull TextView tvTplName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvHerbInfo = tvHerbInfo;
    this.tvTime = tvTime;
    this.tvTplName = tvTplName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTplListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTplListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tpl_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run tv_herb_info, tv_time, tv_tpl_name, tv_type; if both tv_time and tv_type are
   * absent, the message names tv_time, since the block stops at the first null.
   */
  @NonNull
  public static ItemTplListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_herb_info;
      TextView tvHerbInfo = rootView.findViewById(id);
      if (tvHerbInfo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tpl_name;
      TextView tvTplName = rootView.findViewById(id);
      if (tvTplName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast needs the root view to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemTplListBinding((LinearLayout) rootView, tvHerbInfo, tvTime, tvTplName, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
