/*
 * Relays Aria download callbacks to the ParentScanLoginActivity passed to setListener: completion
 * goes to onDownloadCompleted, and failure goes to onDownloadFailed with the exception dropped.
 */
package com.telritra.android.maker.ui.activity.parent;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class ParentScanLoginActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private ParentScanLoginActivity obj;

  @Override
  public void setListener(Object obj) {
    // Must run before any callback, since obj stays null until it is set.
    this.obj = (ParentScanLoginActivity) obj;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.onDownloadCompleted(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.onDownloadFailed(task);
  }
}
