/*
 * Relays Aria download callbacks to a StudentScanLoginActivity: a finished task goes to
 * onDownloadSucceeded and a failed one to onDownloadFailed, with the exception dropped.
 */
package com.telritra.android.maker.ui.activity.student;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class StudentScanLoginActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private StudentScanLoginActivity obj;

  /**
   * Must run before either callback, since obj starts out null.
   */
  @Override public void setListener(Object targetObj) {
    this.obj = (StudentScanLoginActivity) targetObj;
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.onDownloadSucceeded(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception ex) {
    obj.onDownloadFailed(task);
  }
}
