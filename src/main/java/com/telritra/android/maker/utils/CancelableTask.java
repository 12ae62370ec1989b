/*
 * Runnable base whose run() calls the subclass's execute() only if cancel() was not called first;
 * cancelling does not stop an execute() already running.
 */
package com.telritra.android.maker.utils;

/**
 * 可取消的任务基类
 */
public abstract class CancelableTask implements Runnable {

    private boolean cancelled = false;

    public abstract void execute();

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        if (!isCancelled()) {
            execute();
        }
    }
}
