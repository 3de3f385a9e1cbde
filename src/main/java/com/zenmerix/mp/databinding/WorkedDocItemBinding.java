/*
 * Binds the worked_doc_item layout: a LinearLayout root with a FlowLayout, a CircleImageView, six
 * TextViews and a plain View named viewXuxuan. inflate creates the tree and passes it to bind,
 * which resolves all nine children by id in a fixed order and builds an instance whose final
 * fields keep them. A missing child stops binding with an exception naming its id, so every field
 * of a returned binding is non-null.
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
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mp.widgets.FlowLayout;

public final class WorkedDocItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlowLayout flowLayoutTag;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final TextView tvDocName;

  @NonNull
  public final TextView tvDocTitle;

  @NonNull
  public final TextView tvOrgan;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvServiceTimes;

  @NonNull
  public final TextView tvSkills;

  /**
   * Typed as plain View, so any view class may carry the view_xuxuan id.
   */
  @NonNull
  public final View viewXuxuan;

  public WorkedDocItemBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flowLayoutTag, @NonNull CircleImageView imgHead,
      @NonNull TextView tvDocName, @NonNull TextView tvDocTitle, @NonNull TextView tvOrgan,
      @NonNull TextView tvPoint, @NonNull TextView tvServiceTimes, @NonNull TextView tvSkills,
      @NonNull View viewXuxuan) {
    this.rootView = rootView;
    this.flowLayoutTag = flowLayoutTag;
    this.imgHead = imgHead;
    this.tvDocName = tvDocName;
    this.tvDocTitle = tvDocTitle;
    this.tvOrgan = tvOrgan;
    this.tvPoint = tvPoint;
    this.tvServiceTimes = tvServiceTimes;
    this.tvSkills = tvSkills;
    this.viewXuxuan = viewXuxuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkedDocItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkedDocItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so it picks up parent's layout params; when
    // attachToParent is true it is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.worked_doc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkedDocItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first miss; a layout lacking tv_organ but having
    // every earlier view fails with id equal to R.id.tv_organ, and later views are never searched.
    missingId: {
      id = R.id.flow_layout_tag;
      FlowLayout flowLayoutTag = rootView.findViewById(id);
      if (flowLayoutTag == null) {
        break missingId;
      }

      id = R.id.img_head;
      CircleImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tv_doc_name;
      TextView tvDocName = rootView.findViewById(id);
      if (tvDocName == null) {
        break missingId;
      }

      id = R.id.tv_doc_title;
      TextView tvDocTitle = rootView.findViewById(id);
      if (tvDocTitle == null) {
        break missingId;
      }

      id = R.id.tv_organ;
      TextView tvOrgan = rootView.findViewById(id);
      if (tvOrgan == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_service_times;
      TextView tvServiceTimes = rootView.findViewById(id);
      if (tvServiceTimes == null) {
        break missingId;
      }

      id = R.id.tv_skills;
      TextView tvSkills = rootView.findViewById(id);
      if (tvSkills == null) {
        break missingId;
      }

      id = R.id.view_xuxuan;
      View viewXuxuan = rootView.findViewById(id);
      if (viewXuxuan == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind gets a view that is not a LinearLayout.
      return new WorkedDocItemBinding((LinearLayout) rootView, flowLayoutTag, imgHead, tvDocName,
          tvDocTitle, tvOrgan, tvPoint, tvServiceTimes, tvSkills, viewXuxuan);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
