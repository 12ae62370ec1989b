/*
 * Generated ButterKnife binding that the ButterKnife.bind call in StudentInfoWidget creates. Its
 * constructor looks up each bound view by id in the inflated source and writes it into the
 * widget's fields, and unbind later sets those fields back to null. The two steps must run in that
 * order, and unbind may run only once per binding.
 */
package com.telritra.android.maker.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telritra.android.maker.R;

public class StudentInfoWidget_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private StudentInfoWidget target;

  /**
   * Each lookup throws IllegalStateException, naming the field from the given description, if the
   * id is missing from source or the view has a different type, so a layout mismatch fails here at
   * construction rather than in a later setter.
   */
  @UiThread
  public StudentInfoWidget_ViewBinding(StudentInfoWidget target, View source) {
    this.target = target;

    target.infoContent = Utils.findRequiredViewAsType(source, R.id.infoContent, "field 'infoContent'", RelativeLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", RelativeLayout.class);
    target.mRechargeView = Utils.findRequiredViewAsType(source, R.id.rechargeView, "field 'mRechargeView'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    target.btnChangeStudent = Utils.findRequiredViewAsType(source, R.id.btn_change_student, "field 'btnChangeStudent'", TextView.class);
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", TextView.class);
    // studentView is declared as a plain View, so this lookup needs no type check.
    target.studentView = Utils.findRequiredView(source, R.id.studentView, "field 'studentView'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.mMakeView = Utils.findRequiredViewAsType(source, R.id.makeView, "field 'mMakeView'", LinearLayout.class);
    target.tvMake = Utils.findRequiredViewAsType(source, R.id.tv_make, "field 'tvMake'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.mVolumeView = Utils.findRequiredViewAsType(source, R.id.volumeView, "field 'mVolumeView'", LinearLayout.class);
    target.ivVolume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'ivVolume'", ImageView.class);
    target.mFaceView = Utils.findRequiredViewAsType(source, R.id.faceView, "field 'mFaceView'", LinearLayout.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentInfoWidget target = this.target;
    // A second unbind fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the widget's null-guarded setters do nothing, while setDark, which checks
    // nothing, would throw.
    target.infoContent = null;
    target.contentView = null;
    target.mRechargeView = null;
    target.tvContent = null;
    target.infoLayout = null;
    target.btnChangeStudent = null;
    target.btnExit = null;
    target.studentView = null;
    target.tvName = null;
    target.ivThumb = null;
    target.mMakeView = null;
    target.tvMake = null;
    target.tvRecharge = null;
    target.mVolumeView = null;
    target.ivVolume = null;
    target.mFaceView = null;
    target.ivFace = null;
  }
}
