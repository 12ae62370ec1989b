/*
 * Looks up by id each view HomeActivity needs in a source view tree, casts it to the field's type
 * and assigns it. unbind nulls them all and may run only once, after which the activity holds none
 * of these view references.
 */
package com.telritra.android.maker.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telritra.android.maker.R;
import com.telritra.android.maker.widget.BounceBackViewPager;
import com.telritra.android.maker.widget.StudentInfoWidget;
import com.telritra.android.maker.widget.recylerview.AutoPollRecyclerView;

/**
 * Assigns each annotated field of HomeActivity from the inflated view tree.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a repeated unbind is detected.
   */
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The window's decor view is the root of everything the activity has inflated, so every id in
    // its layout can be found from there. This must run after the content view is set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, throws at once instead of
    // leaving a null field.
    target.rvCloud = Utils.findRequiredViewAsType(source, R.id.rvCloud, "field 'rvCloud'", AutoPollRecyclerView.class);
    target.rvBackLevel = Utils.findRequiredViewAsType(source, R.id.rvBackLevel, "field 'rvBackLevel'", RecyclerView.class);
    target.ivHomeSun = Utils.findRequiredViewAsType(source, R.id.ivHomeSun, "field 'ivHomeSun'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.studentInfoView = Utils.findRequiredViewAsType(source, R.id.studentInfoView, "field 'studentInfoView'", StudentInfoWidget.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.themePavilionViewPager = Utils.findRequiredViewAsType(source, R.id.themePavilionViewPager, "field 'themePavilionViewPager'", BounceBackViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCloud = null;
    target.rvBackLevel = null;
    target.ivHomeSun = null;
    target.ivLogo = null;
    target.studentInfoView = null;
    target.mTabLayout = null;
    target.themePavilionViewPager = null;
  }
}
