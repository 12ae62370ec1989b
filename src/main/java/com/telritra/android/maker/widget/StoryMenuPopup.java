package com.telritra.android.maker.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A story's menu shown at a screen position: up to five items (preview, trial, delete, edit,
 * copy); a null label leaves its item out. Tapping an item closes the menu and tells the listener.
 */
public class StoryMenuPopup {

    public interface OnMenuItemClickListener {
        void onPreview();

        void onTrial();

        void onEdit();

        void onCopy();

        void onDelete();
    }

    private PopupWindow popupWindow;

    public void show(Activity activity, String trial, String preview, String delete, String edit, String copy,
                     final OnMenuItemClickListener listener, int x, int y) {
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xFFFFFFFF);
        popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        addItem(activity, menu, trial, () -> listener.onTrial());
        addItem(activity, menu, preview, () -> listener.onPreview());
        addItem(activity, menu, delete, () -> listener.onDelete());
        addItem(activity, menu, edit, () -> listener.onEdit());
        addItem(activity, menu, copy, () -> listener.onCopy());
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.START, x, y);
    }

    private void addItem(Activity activity, LinearLayout menu, String label, final Runnable action) {
        if (label == null) {
            return;
        }
        TextView item = new TextView(activity);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding / 2, padding, padding / 2);
        item.setText(label);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                action.run();
            }
        });
        menu.addView(item);
    }
}
