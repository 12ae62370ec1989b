/*
 * Lists the choices 1 to MAX and opens a fresh single-choice dialog on each setCurrentGridNum
 * call. A tap closes the dialog and hands the chosen number to the listener, which must already be
 * set.
 */
package com.telritra.android.maker.widget.make;

import android.app.AlertDialog;
import android.content.Context;

/** Picks how many cells a side of the grid has (1: no grid); setCurrentGridNum opens it. */
public class DialogSelectGridNum {

    public interface OnGridNumSelectedListener {
        void onGridNumSelected(int gridNum);
    }

    private static final int MAX = 6;

    private final Context context;
    private OnGridNumSelectedListener listener;

    public DialogSelectGridNum(Context context) {
        this.context = context;
    }

    public void setOnGridNumSelectedListener(OnGridNumSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentGridNum(int current) {
        String[] items = new String[MAX];
        for (int i = 0; i < MAX; i++) items[i] = String.valueOf(i + 1);
        new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).setTitle("网格数")
                .setSingleChoiceItems(items, Math.max(0, Math.min(current, MAX) - 1), (dialog, which) -> {
                    dialog.dismiss();
                    listener.onGridNumSelected(which + 1);
                })
                .create().show();
    }
}
