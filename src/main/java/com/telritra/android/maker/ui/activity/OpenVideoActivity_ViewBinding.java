/*
 * Assigns OpenVideoActivity's container layout and mask view from a source view tree, and clears
 * them again in unbind.
 */
package com.telritra.android.maker.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telritra.android.maker.R;

/**
 * Binds the video container and the mask to OpenVideoActivity. unbind releases them.
 */
public class OpenVideoActivity_ViewBinding implements Unbinder {
  private OpenVideoActivity target;

  @UiThread
  public OpenVideoActivity_ViewBinding(OpenVideoActivity target, View source) {
    // Stored only so unbind can reach the activity's fields.
    this.target = target;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    // The mask is looked up without a type check, as a plain View.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVideoActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.container = null;
    target.mask = null;
  }
}
