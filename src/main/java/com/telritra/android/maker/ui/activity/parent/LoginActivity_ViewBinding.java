/*
 * Connects a LoginActivity to its layout: each view field is filled from the source view by id,
 * and five views get click listeners that call the activity's handlers. findRequiredView and
 * findRequiredViewAsType look up views for a given id, and the description strings name the field
 * or method being bound. Every listener is a DebouncingOnClickListener. unbind reverses all of
 * this once: it nulls the activity's view fields, detaches each stored listener and throws if it
 * is called again.
 */
package com.telritra.android.maker.ui.activity.parent;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telritra.android.maker.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View btnCodeView;

  private View btnPasswordLoginView;

  private View btnCodeLoginView;

  private View btnLoginView;

  private View btnScanLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, in turn, before it is stored in its own field.
    View view;
    target.tvPasswordTab = Utils.findRequiredViewAsType(source, R.id.tv_password_tab, "field 'tvPasswordTab'", TextView.class);
    target.linePasswordTab = Utils.findRequiredView(source, R.id.line_password_tab, "field 'linePasswordTab'");
    target.tvCodeTab = Utils.findRequiredViewAsType(source, R.id.tv_code_tab, "field 'tvCodeTab'", TextView.class);
    target.lineCodeTab = Utils.findRequiredView(source, R.id.line_code_tab, "field 'lineCodeTab'");
    target.passwordLayout = Utils.findRequiredView(source, R.id.password_container, "field 'passwordLayout'");
    target.codeLayout = Utils.findRequiredView(source, R.id.verify_code_container, "field 'codeLayout'");
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // btn_code is both a field and a click target, so it is looked up once, cast to TextView for
    // the field and given the onClickCode listener.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClickCode'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCode();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ivPrivacy = Utils.findRequiredViewAsType(source, R.id.iv_privacy, "field 'ivPrivacy'", ImageView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    // The tab and login buttons have no matching fields in the activity; only their listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.btn_password_login, "method 'onClickPasswordTab'");
    btnPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPasswordTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code_login, "method 'onClickCodeTab'");
    btnCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCodeTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_login, "method 'onClickScanLogin'");
    btnScanLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScanLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and fails with IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a failure partway through still makes any later
    // unbind throw.
    this.target = null;

    target.tvPasswordTab = null;
    target.linePasswordTab = null;
    target.tvCodeTab = null;
    target.lineCodeTab = null;
    target.passwordLayout = null;
    target.codeLayout = null;
    target.etPhone = null;
    target.etPassword = null;
    target.btnCode = null;
    target.etCode = null;
    target.ivPrivacy = null;
    target.tvPrivacy = null;

    // Detaching each listener drops its reference back to the activity along with the stored view.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnPasswordLoginView.setOnClickListener(null);
    btnPasswordLoginView = null;
    btnCodeLoginView.setOnClickListener(null);
    btnCodeLoginView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnScanLoginView.setOnClickListener(null);
    btnScanLoginView = null;
  }
}
