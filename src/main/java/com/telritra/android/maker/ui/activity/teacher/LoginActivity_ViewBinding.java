/*
 * Binds the teacher LoginActivity. The constructor finds each field's view by id in source and
 * attaches debounced click handlers that call onClickCode, onClickCodeTab, onClickLogin,
 * onClickPasswordTab and onClickScanLogin on the activity. The five clickable views are kept in
 * fields of their own because, of them, only btnCode is also an activity field. The tab, login and
 * scan buttons are held only here. unbind nulls the activity fields, then removes every listener,
 * and throws if called a second time.
 */
package com.telritra.android.maker.ui.activity.teacher;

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

/**
 * Binds the teacher LoginActivity views and click handlers to activity_teacher_login.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clickable views, held so unbind can remove their listeners.
   */
  private View btnCodeView;

  private View btnCodeTabView;

  private View btnLoginView;

  private View btnPasswordTabView;

  private View btnScanLoginView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnCode, "field 'btnCode' and method 'onClickCode'");
    // castView checks that the found view is a TextView and fails with this description if it is
    // not.
    target.btnCode = Utils.castView(view, R.id.btnCode, "field 'btnCode'", TextView.class);
    btnCodeView = view;
    // Each handler captures target, which is why unbind must remove the listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCode();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvPasswordTab = Utils.findRequiredViewAsType(source, R.id.tvPasswordTab, "field 'tvPasswordTab'", TextView.class);
    target.tvCodeTab = Utils.findRequiredViewAsType(source, R.id.tvCodeTab, "field 'tvCodeTab'", TextView.class);
    // Bound as plain Views, so a view of any type at these ids is accepted.
    target.linePasswordTab = Utils.findRequiredView(source, R.id.line_password_tab, "field 'linePasswordTab'");
    target.lineCodeTab = Utils.findRequiredView(source, R.id.line_code_tab, "field 'lineCodeTab'");
    target.passwordLayout = Utils.findRequiredView(source, R.id.password_layout, "field 'passwordLayout'");
    target.codeLayout = Utils.findRequiredView(source, R.id.code_layout, "field 'codeLayout'");
    target.ivPrivacy = Utils.findRequiredViewAsType(source, R.id.ivPrivacy, "field 'ivPrivacy'", ImageView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
    // The description names only the method, since no activity field is bound to this button.
    view = Utils.findRequiredView(source, R.id.btnCodeTab, "method 'onClickCodeTab'");
    btnCodeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCodeTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onClickLogin'");
    btnLoginView = view;
    // The debouncing listener drops a tap that comes right after another, so a double tap calls
    // onClickLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPasswordTab, "method 'onClickPasswordTab'");
    btnPasswordTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPasswordTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScanLogin, "method 'onClickScanLogin'");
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
    // A second unbind finds target null and throws, rather than clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCode = null;
    target.etCode = null;
    target.etPassword = null;
    target.etPhone = null;
    target.tvPasswordTab = null;
    target.tvCodeTab = null;
    target.linePasswordTab = null;
    target.lineCodeTab = null;
    target.passwordLayout = null;
    target.codeLayout = null;
    target.ivPrivacy = null;
    target.tvPrivacy = null;

    // Listeners are removed after the activity fields are cleared; the views are still reachable
    // through these fields.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnCodeTabView.setOnClickListener(null);
    btnCodeTabView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnPasswordTabView.setOnClickListener(null);
    btnPasswordTabView = null;
    btnScanLoginView.setOnClickListener(null);
    btnScanLoginView = null;
  }
}
