/*
 * Binds the item_comment layout, whose root is a LinearLayout, to twelve child references. These
 * are an ExpandableTextView with the views named expand_collapse and expandable_text, a
 * FlowLayout, a feedback LinearLayout, a plain divider View and several text fields. bind checks
 * the ids in alphabetical order of their field names and stops at the first absent one, so one
 * layout with several absent views reports only the earliest of them. inflate delegates to bind,
 * and the constructor only stores what it is given.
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
import com.zenmerix.mp.widgets.ExpandableTextView;
import com.zenmerix.mp.widgets.FlowLayout;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView expandCollapse;

  /**
   * The field is typed as the project's ExpandableTextView, so bind casts to that class. A layout
   * that puts a different view under expand_text_view fails with ClassCastException rather than
   * returning null.
   */
  @NonNull
  public final ExpandableTextView expandTextView;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final LinearLayout layoutFeedback;

  /**
   * Held as a plain View because bind does no cast for this id. Any view type under that id is
   * accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView txtCommentTime;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtDoctorBianzheng;

  @NonNull
  public final TextView txtOrderTime;

  @NonNull
  public final TextView txtPatientName;

  @NonNull
  public final TextView txtPatientRemark;

  /**
   * The constructor stores its arguments without checks. Only bind guarantees non-null fields, so
   * direct callers must pass real views in the same order as the fields.
   */
  public ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView expandCollapse,
      @NonNull ExpandableTextView expandTextView, @NonNull TextView expandableText,
      @NonNull FlowLayout flowLayout, @NonNull LinearLayout layoutFeedback, @NonNull View line,
      @NonNull TextView txtCommentTime, @NonNull TextView txtDescription,
      @NonNull TextView txtDoctorBianzheng, @NonNull TextView txtOrderTime,
      @NonNull TextView txtPatientName, @NonNull TextView txtPatientRemark) {
    this.rootView = rootView;
    this.expandCollapse = expandCollapse;
    this.expandTextView = expandTextView;
    this.expandableText = expandableText;
    this.flowLayout = flowLayout;
    this.layoutFeedback = layoutFeedback;
    this.line = line;
    this.txtCommentTime = txtCommentTime;
    this.txtDescription = txtDescription;
    this.txtDoctorBianzheng = txtDoctorBianzheng;
    this.txtOrderTime = txtOrderTime;
    this.txtPatientName = txtPatientName;
    this.txtPatientRemark = txtPatientRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, then calls addView itself when attachToParent is
    // set. Passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in a fixed order, and each one overwrites id before its lookup. When the
      // loop breaks, id names exactly the view that was not found.
      id = R.id.expand_collapse;
      TextView expandCollapse = (TextView) rootView.findViewById(id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expand_text_view;
      // findViewById searches the root and its descendants. If two views share an id, the first
      // one found is bound.
      ExpandableTextView expandTextView = (ExpandableTextView) rootView.findViewById(id);
      if (expandTextView == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextView expandableText = (TextView) rootView.findViewById(id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      FlowLayout flowLayout = (FlowLayout) rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.layout_feedback;
      LinearLayout layoutFeedback = (LinearLayout) rootView.findViewById(id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.line;
      // This lookup has no cast, unlike the others, so it cannot throw ClassCastException.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.txt_comment_time;
      TextView txtCommentTime = (TextView) rootView.findViewById(id);
      if (txtCommentTime == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = (TextView) rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_doctor_bianzheng;
      TextView txtDoctorBianzheng = (TextView) rootView.findViewById(id);
      if (txtDoctorBianzheng == null) {
        break missingId;
      }

      id = R.id.txt_order_time;
      TextView txtOrderTime = (TextView) rootView.findViewById(id);
      if (txtOrderTime == null) {
        break missingId;
      }

      id = R.id.txt_patient_name;
      TextView txtPatientName = (TextView) rootView.findViewById(id);
      if (txtPatientName == null) {
        break missingId;
      }

      id = R.id.txt_patient_remark;
      TextView txtPatientRemark = (TextView) rootView.findViewById(id);
      if (txtPatientRemark == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twelve lookups succeed. A wrong root type
      // therefore surfaces as ClassCastException rather than as the missing-view message.
      return new ItemCommentBinding((LinearLayout) rootView, expandCollapse, expandTextView,
          expandableText, flowLayout, layoutFeedback, line, txtCommentTime, txtDescription,
          txtDoctorBianzheng, txtOrderTime, txtPatientName, txtPatientRemark);
    }
    // Converts the numeric id to its full resource name for the message. For example, if
    // txt_order_time is absent, nine lookups pass and the text ends with a name of the form
    // package:id/txt_order_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
