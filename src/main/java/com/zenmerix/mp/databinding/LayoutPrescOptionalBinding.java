/*
 * Binds the layout_presc_optional layout to typed fields: two FocusChangeEditText fields, two
 * LinearLayouts found by id, and two TextViews. inflate builds the tree, and bind resolves each
 * child by id. bind fails with a NullPointerException naming the first id not found. The root view
 * is exposed twice, as rootView and as layoutOptional, so both fields refer to the same object.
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
import com.zenmerix.mvp.widgets.FocusChangeEditText;

public final class LayoutPrescOptionalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FocusChangeEditText editTemplateName;

  @NonNull
  public final FocusChangeEditText etDoctorAdvice;

  @NonNull
  public final LinearLayout layoutDoctorAdvice;

  /**
   * The same object as rootView: bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout layoutOptional;

  @NonNull
  public final LinearLayout layoutSaveTemplate;

  @NonNull
  public final TextView tvOptionalTitle;

  @NonNull
  public final TextView tvSaveTemplateTitle;

  /**
   * No checks happen here; the views are stored as given, and only bind ensures each one exists.
   */
  public LayoutPrescOptionalBinding(@NonNull LinearLayout rootView,
      @NonNull FocusChangeEditText editTemplateName, @NonNull FocusChangeEditText etDoctorAdvice,
      @NonNull LinearLayout layoutDoctorAdvice, @NonNull LinearLayout layoutOptional,
      @NonNull LinearLayout layoutSaveTemplate, @NonNull TextView tvOptionalTitle,
      @NonNull TextView tvSaveTemplateTitle) {
    this.rootView = rootView;
    this.editTemplateName = editTemplateName;
    this.etDoctorAdvice = etDoctorAdvice;
    this.layoutDoctorAdvice = layoutDoctorAdvice;
    this.layoutOptional = layoutOptional;
    this.layoutSaveTemplate = layoutSaveTemplate;
    this.tvOptionalTitle = tvOptionalTitle;
    this.tvSaveTemplateTitle = tvSaveTemplateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrescOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrescOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return this layout's root rather than the
    // parent, which the cast in bind needs. When attaching is requested it follows on the next
    // line and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_presc_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrescOptionalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first one returning null ends the block with id still
    // set to it. For example, with et_doctor_advice absent, edit_template_name is found, then the
    // break leaves id equal to R.id.et_doctor_advice for the message.
    missingId: {
      id = R.id.edit_template_name;
      FocusChangeEditText editTemplateName = rootView.findViewById(id);
      if (editTemplateName == null) {
        break missingId;
      }

      id = R.id.et_doctor_advice;
      FocusChangeEditText etDoctorAdvice = rootView.findViewById(id);
      if (etDoctorAdvice == null) {
        break missingId;
      }

      id = R.id.layout_doctor_advice;
      LinearLayout layoutDoctorAdvice = rootView.findViewById(id);
      if (layoutDoctorAdvice == null) {
        break missingId;
      }

      // The root itself is the layoutOptional view, so no lookup is done and id is left unchanged.
      // If the root is not a LinearLayout, this cast throws ClassCastException before the
      // remaining three lookups run.
      LinearLayout layoutOptional = (LinearLayout) rootView;

      id = R.id.layout_save_template;
      LinearLayout layoutSaveTemplate = rootView.findViewById(id);
      if (layoutSaveTemplate == null) {
        break missingId;
      }

      id = R.id.tv_optional_title;
      TextView tvOptionalTitle = rootView.findViewById(id);
      if (tvOptionalTitle == null) {
        break missingId;
      }

      id = R.id.tv_save_template_title;
      TextView tvSaveTemplateTitle = rootView.findViewById(id);
      if (tvSaveTemplateTitle == null) {
        break missingId;
      }

      return new LayoutPrescOptionalBinding((LinearLayout) rootView, editTemplateName,
          etDoctorAdvice, layoutDoctorAdvice, layoutOptional, layoutSaveTemplate, tvOptionalTitle,
          tvSaveTemplateTitle);
    }
    // Reached only through a break. The message reads "Missing required view with ID: " followed
    // by a name such as <package>:id/layout_save_template.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
