/*
 * Binds the login layout R.layout.activity_login_new, rooted at a RelativeLayout, to fields for
 * two FocusChangeEditText inputs, a VerificationCodeView, an ImageView, a LinearLayout and four
 * TextView labels. inflate produces the view tree and passes it to bind, which resolves the nine
 * child ids one by one and calls the constructor only after all are found. Callers then use
 * getRoot() as the content view and the final fields for each child.
 */
package com.zenmerix.mp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.FocusChangeEditText;
import com.zenmerix.mvp.widgets.VerificationCodeView;

/**
 * 登陆
 */
public final class ActivityLoginNewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FocusChangeEditText edTel;

  @NonNull
  public final FocusChangeEditText edVerificationCode;

  @NonNull
  public final ImageView imgLoginCheck;

  @NonNull
  public final LinearLayout layoutProtocol;

  @NonNull
  public final TextView tvDoor;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Despite the tv prefix this field is a VerificationCodeView; the lookup of tv_verification_code
   * assigns to that type, so a different view type under that id causes ClassCastException.
   */
  @NonNull
  public final VerificationCodeView tvVerificationCode;

  /**
   * The ten references are kept as given; nothing here checks them, so code that builds the
   * binding directly rather than through bind must pass real views.
   */
  public ActivityLoginNewBinding(@NonNull RelativeLayout rootView,
      @NonNull FocusChangeEditText edTel, @NonNull FocusChangeEditText edVerificationCode,
      @NonNull ImageView imgLoginCheck, @NonNull LinearLayout layoutProtocol,
      @NonNull TextView tvDoor, @NonNull TextView tvLogin, @NonNull TextView tvLoginTitle,
      @NonNull TextView tvProtocol, @NonNull VerificationCodeView tvVerificationCode) {
    this.rootView = rootView;
    this.edTel = edTel;
    this.edVerificationCode = edVerificationCode;
    this.imgLoginCheck = imgLoginCheck;
    this.layoutProtocol = layoutProtocol;
    this.tvDoor = tvDoor;
    this.tvLogin = tvLogin;
    this.tvLoginTitle = tvLoginTitle;
    this.tvProtocol = tvProtocol;
    this.tvVerificationCode = tvVerificationCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always off here; when attachToParent is true, addView
    // attaches the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_login_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Checks run in declaration order from ed_tel to tv_verification_code; the first null breaks
    // out with id still set to that step's id.
    missingId: {
      id = R.id.ed_tel;
      FocusChangeEditText edTel = rootView.findViewById(id);
      if (edTel == null) {
        break missingId;
      }

      id = R.id.ed_verification_code;
      FocusChangeEditText edVerificationCode = rootView.findViewById(id);
      if (edVerificationCode == null) {
        break missingId;
      }

      id = R.id.img_login_check;
      ImageView imgLoginCheck = rootView.findViewById(id);
      if (imgLoginCheck == null) {
        break missingId;
      }

      id = R.id.layout_protocol;
      LinearLayout layoutProtocol = rootView.findViewById(id);
      if (layoutProtocol == null) {
        break missingId;
      }

      id = R.id.tv_door;
      TextView tvDoor = rootView.findViewById(id);
      if (tvDoor == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_verification_code;
      VerificationCodeView tvVerificationCode = rootView.findViewById(id);
      if (tvVerificationCode == null) {
        break missingId;
      }

      // Cast after all nine lookups succeed; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      return new ActivityLoginNewBinding((RelativeLayout) rootView, edTel, edVerificationCode,
          imgLoginCheck, layoutProtocol, tvDoor, tvLogin, tvLoginTitle, tvProtocol,
          tvVerificationCode);
    }
    // Example: if ed_tel and ed_verification_code are found but img_login_check is not, id holds
    // R.id.img_login_check and the thrown message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
