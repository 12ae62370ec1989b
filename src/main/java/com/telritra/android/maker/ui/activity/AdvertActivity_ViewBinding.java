/*
 * Fills AdvertActivity's video, image and GIF view fields from the given view tree and routes
 * clicks on the close view to closeAdvert. unbind undoes both and may run only once.
 */
package com.telritra.android.maker.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telritra.android.maker.R;

/**
 * Binds AdvertActivity's media views and its close button. unbind releases them.
 */
public class AdvertActivity_ViewBinding implements Unbinder {
  private AdvertActivity target;

  /**
   * Kept so unbind can remove the click listener, which refers to the activity.
   */
  private View closeView;

  @UiThread
  public AdvertActivity_ViewBinding(AdvertActivity target, View source) {
    this.target = target;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", VideoView.class);
    target.mContentImg = Utils.findRequiredViewAsType(source, R.id.mContentImg, "field 'mContentImg'", ImageView.class);
    target.mGifView = Utils.findRequiredViewAsType(source, R.id.mGifView, "field 'mGifView'", ImageView.class);
    closeView = Utils.findRequiredView(source, R.id.mClose, "method 'closeAdvert'");
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not run closeAdvert twice.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeAdvert();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mVideoView = null;
    target.mContentImg = null;
    target.mGifView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
