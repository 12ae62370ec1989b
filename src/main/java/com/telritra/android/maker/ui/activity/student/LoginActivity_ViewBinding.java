/*
 * Binds LoginActivity's face button, privacy icon and privacy text from the inflated layout, and
 * wires the scan button to onClickScanLogin. unbind reverses every binding and can run only once.
 */
package com.telritra.android.maker.ui.activity.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telritra.android.maker.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewBtnScan;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.btnFace = Utils.findRequiredViewAsType(source, R.id.btn_face, "field 'btnFace'", LinearLayout.class);
    target.ivPrivacy = Utils.findRequiredViewAsType(source, R.id.iv_privacy, "field 'ivPrivacy'", ImageView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onClickScanLogin'");
    viewBtnScan = view;
    // A debounced listener, so rapid repeated taps do not start several scans.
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
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFace = null;
    target.ivPrivacy = null;
    target.tvPrivacy = null;

    viewBtnScan.setOnClickListener(null);
    viewBtnScan = null;
  }
}
