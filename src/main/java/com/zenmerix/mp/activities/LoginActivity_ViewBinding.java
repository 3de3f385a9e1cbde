/*
 * Wires LoginActivity's view fields, listeners and resource values in ButterKnife's generated
 * style. The constructor looks up each id under the root view and stores it in the activity's
 * field. It attaches text watchers that forward phone and code edits to telTextChanged and
 * codeTextChanged, and debounced click listeners that call login(View) and door(). It also reads
 * the orange colour and three strings into the activity. Each view given a listener is kept in a
 * field along with that listener, so unbind can detach them; unbind throws if called twice.
 */
package com.zenmerix.mp.activities;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.widgets.FocusChangeEditText;
import com.zenmerix.mvp.widgets.VerificationCodeView;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  /**
   * Views and watchers are kept only so unbind can remove exactly the listeners added here.
   */
  public View telView;
  public TextWatcher telWatcher;
  public View codeView;
  public TextWatcher codeWatcher;
  public View loginView;
  public View doorView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The lookup message names both the field and the method, so a missing view reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.ed_tel, "field 'edTel' and method 'telTextChanged'");
    target.edTel = Utils.castView(view, R.id.ed_tel, "field 'edTel'", FocusChangeEditText.class);
    telView = view;
    telWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards; the text passed is the field's full current text.
        target.telTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(telWatcher);
    view = Utils.findRequiredView(source, R.id.ed_verification_code, "field 'edVerificationCode' and method 'codeTextChanged'");
    target.edVerificationCode = Utils.castView(view, R.id.ed_verification_code, "field 'edVerificationCode'", FocusChangeEditText.class);
    codeView = view;
    codeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.codeTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(codeWatcher);
    // The code view gets a field but no listener here; LoginActivity registers its callback
    // itself.
    target.tvVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'tvVerificationCode'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'login'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginView = view;
    // DebouncingOnClickListener calls doClick and filters rapid repeated clicks; the tapped view
    // is passed on so login(View) can check whether it is enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.imgLoginCheck = Utils.findRequiredViewAsType(source, R.id.img_login_check, "field 'imgLoginCheck'", ImageView.class);
    target.layoutProtocol = Utils.findRequiredViewAsType(source, R.id.layout_protocol, "field 'layoutProtocol'", LinearLayout.class);
    // The door view has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_door, "method 'door'");
    doorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.door();
      }
    });
    // Resource fields are filled last, from the root view's context, so they hold values before
    // the activity goes on to use them.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat reads the colour in a way that works across API levels.
    target.orange = ContextCompat.getColor(context, R.color.orange);
    target.strProtocol = res.getString(R.string.mp_protocol);
    target.toastPageRightPhone = res.getString(R.string.toastPageRightPhone);
    target.toastPageRightCode = res.getString(R.string.toastPageRightCode);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the colour and string fields keep their values.
    target.edTel = null;
    target.edVerificationCode = null;
    target.tvVerificationCode = null;
    target.tvLogin = null;
    target.tvProtocol = null;
    target.imgLoginCheck = null;
    target.layoutProtocol = null;

    ((TextView) telView).removeTextChangedListener(telWatcher);
    telWatcher = null;
    telView = null;
    ((TextView) codeView).removeTextChangedListener(codeWatcher);
    codeWatcher = null;
    codeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    doorView.setOnClickListener(null);
    doorView = null;
  }
}
