/*
 * Forwards Aria download events for the activity it is given: a finished task goes to
 * onDownloadSucceeded, a failed one to onDownloadFailed.
 */
package com.telritra.android.maker.ui.activity.teacher;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Aria listener bound to the activity through setListener. It forwards completion and failure.
 */
public final class TeacherScanLoginActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  /**
   * Set by setListener; the callbacks below assume it has been set first.
   */
  private TeacherScanLoginActivity obj;

  @Override public void setListener(Object targetObj) {
    this.obj = (TeacherScanLoginActivity) targetObj;
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.onDownloadSucceeded(task);
  }

  /**
   * The exception is dropped; the activity only learns that the task failed.
   */
  @Override public void onTaskFail(DownloadTask task, Exception ex) {
    obj.onDownloadFailed(task);
  }
}
