package com.telritra.android.maker.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A one-item menu shown at a screen position; tapping the item closes it and tells the listener.
 */
public class PopupMenu {

    public interface OnDeleteListener {
        void onDelete();
    }

    private PopupWindow popupWindow;

    public void show(Activity activity, String text, final OnDeleteListener listener, int x, int y) {
        TextView item = new TextView(activity);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding / 2, padding, padding / 2);
        item.setBackgroundColor(0xFFFFFFFF);
        item.setText(text);
        popupWindow = new PopupWindow(item, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.START, x, y);
    }
}
