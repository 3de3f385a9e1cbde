/*
 * Wraps layout_presc_patient_new in a holder of its root LinearLayout and twenty-one child views:
 * five FocusChangeEditText2 fields, two plain EditText fields, two ListViews, three LinearLayouts
 * and nine TextViews. Both inflate overloads end in bind, which resolves all twenty-one ids in a
 * fixed order. bind fails on the first id that is absent, so a holder is only built when every
 * field can be filled.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.FocusChangeEditText2;

/**
 * Binds layout_presc_patient_new, included in layout_diag_desc_new as info: the patient's name,
 * sex, age, phone, diagnosis and symptom fields with their suggestion lists.
 */
public final class LayoutPrescPatientNewBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns, namely the view bind received, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FocusChangeEditText2 editBianbing;

  @NonNull
  public final FocusChangeEditText2 editPatientSymptom;

  @NonNull
  public final FocusChangeEditText2 editPhone;

  /**
   * etAge and etMonth are declared as EditText, so the layout may use any EditText subclass there,
   * while the FocusChangeEditText2 fields need that class or a subclass of it.
   */
  @NonNull
  public final EditText etAge;

  @NonNull
  public final EditText etMonth;

  @NonNull
  public final FocusChangeEditText2 etName;

  @NonNull
  public final FocusChangeEditText2 etSex;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final ListView lvSuggestions;

  @NonNull
  public final ListView lvSuggestionsBianbing;

  @NonNull
  public final TextView tbPatientPhoneTitle;

  @NonNull
  public final TextView tvAlertAge;

  @NonNull
  public final TextView tvLookInquiry;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRecordNum;

  @NonNull
  public final TextView tvSuffAge;

  @NonNull
  public final TextView tvSuffMonth;

  @NonNull
  public final TextView tvWrite;

  @NonNull
  public final TextView tvWritten;

  @NonNull
  public final LinearLayout viewAge;

  @NonNull
  public final LinearLayout viewMonth;

  /**
   * The twenty-two parameters must match the order in which bind passes them; many share a type,
   * e.g. tvSuffAge and tvSuffMonth are both TextView, so a swapped pair still compiles and
   * silently binds the wrong view.
   */
  public LayoutPrescPatientNewBinding(@NonNull LinearLayout rootView,
      @NonNull FocusChangeEditText2 editBianbing, @NonNull FocusChangeEditText2 editPatientSymptom,
      @NonNull FocusChangeEditText2 editPhone, @NonNull EditText etAge, @NonNull EditText etMonth,
      @NonNull FocusChangeEditText2 etName, @NonNull FocusChangeEditText2 etSex,
      @NonNull LinearLayout layoutPhone, @NonNull ListView lvSuggestions,
      @NonNull ListView lvSuggestionsBianbing, @NonNull TextView tbPatientPhoneTitle,
      @NonNull TextView tvAlertAge, @NonNull TextView tvLookInquiry, @NonNull TextView tvRecord,
      @NonNull TextView tvRecordNum, @NonNull TextView tvSuffAge, @NonNull TextView tvSuffMonth,
      @NonNull TextView tvWrite, @NonNull TextView tvWritten, @NonNull LinearLayout viewAge,
      @NonNull LinearLayout viewMonth) {
    this.rootView = rootView;
    this.editBianbing = editBianbing;
    this.editPatientSymptom = editPatientSymptom;
    this.editPhone = editPhone;
    this.etAge = etAge;
    this.etMonth = etMonth;
    this.etName = etName;
    this.etSex = etSex;
    this.layoutPhone = layoutPhone;
    this.lvSuggestions = lvSuggestions;
    this.lvSuggestionsBianbing = lvSuggestionsBianbing;
    this.tbPatientPhoneTitle = tbPatientPhoneTitle;
    this.tvAlertAge = tvAlertAge;
    this.tvLookInquiry = tvLookInquiry;
    this.tvRecord = tvRecord;
    this.tvRecordNum = tvRecordNum;
    this.tvSuffAge = tvSuffAge;
    this.tvSuffMonth = tvSuffMonth;
    this.tvWrite = tvWrite;
    this.tvWritten = tvWritten;
    this.viewAge = viewAge;
    this.viewMonth = viewMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrescPatientNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_width and layout_height get no LayoutParams from this
    // call; a container that later adds the root supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrescPatientNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root LinearLayout, which is the
    // type bind casts to.
    View root = inflater.inflate(R.layout.layout_presc_patient_new, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, and parent must then be non-null, because addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the twenty-one lookups sets id first and breaks on null, so the message names the
   * earliest absent id in this order; e.g. if et_sex and view_month are both gone, only et_sex is
   * reported, and fixing it reveals view_month on the next run.
   */
  @NonNull
  public static LayoutPrescPatientNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_bianbing;
      FocusChangeEditText2 editBianbing = rootView.findViewById(id);
      if (editBianbing == null) {
        break missingId;
      }

      id = R.id.edit_patient_symptom;
      FocusChangeEditText2 editPatientSymptom = rootView.findViewById(id);
      if (editPatientSymptom == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      FocusChangeEditText2 editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      // A view found under et_age that is not an EditText makes this assignment throw
      // ClassCastException, not the missing-view NullPointerException.
      id = R.id.et_age;
      EditText etAge = rootView.findViewById(id);
      if (etAge == null) {
        break missingId;
      }

      id = R.id.et_month;
      EditText etMonth = rootView.findViewById(id);
      if (etMonth == null) {
        break missingId;
      }

      id = R.id.et_name;
      FocusChangeEditText2 etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_sex;
      FocusChangeEditText2 etSex = rootView.findViewById(id);
      if (etSex == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout layoutPhone = rootView.findViewById(id);
      if (layoutPhone == null) {
        break missingId;
      }

      // The two suggestion lists come from separate ids, lv_suggestions and
      // lv_suggestions_bianbing, and both must exist for bind to succeed.
      id = R.id.lv_suggestions;
      ListView lvSuggestions = rootView.findViewById(id);
      if (lvSuggestions == null) {
        break missingId;
      }

      id = R.id.lv_suggestions_bianbing;
      ListView lvSuggestionsBianbing = rootView.findViewById(id);
      if (lvSuggestionsBianbing == null) {
        break missingId;
      }

      id = R.id.tb_patient_phone_title;
      TextView tbPatientPhoneTitle = rootView.findViewById(id);
      if (tbPatientPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_alert_age;
      TextView tvAlertAge = rootView.findViewById(id);
      if (tvAlertAge == null) {
        break missingId;
      }

      id = R.id.tv_look_inquiry;
      TextView tvLookInquiry = rootView.findViewById(id);
      if (tvLookInquiry == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_num;
      TextView tvRecordNum = rootView.findViewById(id);
      if (tvRecordNum == null) {
        break missingId;
      }

      id = R.id.tv_suff_age;
      TextView tvSuffAge = rootView.findViewById(id);
      if (tvSuffAge == null) {
        break missingId;
      }

      id = R.id.tv_suff_month;
      TextView tvSuffMonth = rootView.findViewById(id);
      if (tvSuffMonth == null) {
        break missingId;
      }

      id = R.id.tv_write;
      TextView tvWrite = rootView.findViewById(id);
      if (tvWrite == null) {
        break missingId;
      }

      id = R.id.tv_written;
      TextView tvWritten = rootView.findViewById(id);
      if (tvWritten == null) {
        break missingId;
      }

      id = R.id.view_age;
      LinearLayout viewAge = rootView.findViewById(id);
      if (viewAge == null) {
        break missingId;
      }

      id = R.id.view_month;
      LinearLayout viewMonth = rootView.findViewById(id);
      if (viewMonth == null) {
        break missingId;
      }

      // The cast assumes the root of the bound tree is a LinearLayout; bind on another view type
      // fails here with ClassCastException after all lookups have passed.
      return new LayoutPrescPatientNewBinding((LinearLayout) rootView, editBianbing,
          editPatientSymptom, editPhone, etAge, etMonth, etName, etSex, layoutPhone, lvSuggestions,
          lvSuggestionsBianbing, tbPatientPhoneTitle, tvAlertAge, tvLookInquiry, tvRecord,
          tvRecordNum, tvSuffAge, tvSuffMonth, tvWrite, tvWritten, viewAge, viewMonth);
    }
    // Resolved only after a break, so id always refers to a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
