package com.telritra.android.maker.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telritra.android.maker.R;

/**
 * The app's one loading dialog, shown over the current screen while a request runs. It ends with
 * dismiss: a finish listener, when set, is told then (with setWaitForFinish the dialog stays up
 * until the listener ends it by a further dismiss).
 */
public class LoadingDialog2 {

    public interface OnFinishListener {
        void onFinish();
    }

    private static Dialog dialog;
    private static ProgressBar progress;
    private static OnFinishListener finishListener;
    private static boolean waitForFinish;

    public static void show(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        show(context, null, cancelable, cancelListener);
    }

    public static void show(Context context, String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        close();
        finishListener = null;
        waitForFinish = false;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        progress = new ProgressBar(context);
        content.addView(progress);
        if (message != null) {
            TextView text = new TextView(context);
            text.setText(message);
            content.addView(text);
        }
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
    }

    public static void setCancelable(boolean cancelable) {
        if (dialog != null) dialog.setCancelable(cancelable);
    }

    public static void setShowProgress(boolean show) {
        if (progress != null) progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public static void setWaitForFinish(boolean wait) {
        waitForFinish = wait;
    }

    public static void setOnFinishListener(OnFinishListener listener) {
        finishListener = listener;
    }

    public static void dismiss() {
        dismiss(false);
    }

    /**
     * Ends the dialog. immediately closes it without telling the finish listener.
     */
    public static void dismiss(boolean immediately) {
        OnFinishListener listener = immediately ? null : finishListener;
        if (listener == null || !waitForFinish) close();
        if (listener != null) listener.onFinish();
    }

    private static void close() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignore) {
                // the screen it was shown on is gone already
            }
            dialog = null;
            progress = null;
        }
    }
}
