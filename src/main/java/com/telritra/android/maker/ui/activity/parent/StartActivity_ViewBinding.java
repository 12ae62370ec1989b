/*
 * Looks up the view with id mask in source and stores it on StartActivity, failing if that view is
 * absent. unbind sets the field to null and throws if it is called a second time.
 */
package com.telritra.android.maker.ui.activity.parent;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telritra.android.maker.R;

/**
 * Binds the splash mask to StartActivity. unbind releases it.
 */
public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mask = null;
  }
}
