/*
 * Builds one titled grid of check boxes per category from three parallel lists: index i of names,
 * rows and tips all belong to the same category. Every box also goes into one flat list. Pressing
 * 确定 reads that list for the ticked labels and wraps them into a ClickTips for the callback,
 * together with the kind and interval fixed by the constructor. The dialog field holds the last
 * dialog shown, and dismiss closes it.
 */
package com.telritra.android.maker.widget.make;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telritra.android.bean.ClickTips;
import com.telritra.android.bean.SceneClickTips;
import com.telritra.android.enums.SceneClickType;
import com.telritra.android.enums.TimeInterValEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Second step of the click hints: the hints, by category (a category's row count is how many
 * hints a line holds). "确定" hands the ticked hints on with the kind and time of the first step;
 * closing is left to the callback.
 */
public class DialogSceneClickTips {

    public interface ClickTipsCallback {
        void onTipsSelected(ClickTips clickTips);
    }

    private final Context context;
    private final SceneClickType sceneClickType;
    private final TimeInterValEnum timeInterValEnum;
    private AlertDialog dialog;

    public DialogSceneClickTips(Context context, SceneClickType sceneClickType, TimeInterValEnum timeInterValEnum) {
        this.context = context;
        this.sceneClickType = sceneClickType;
        this.timeInterValEnum = timeInterValEnum;
    }

    public void show(List<String> names, List<Integer> rows, List<List<SceneClickTips.TipsBean>> tips, ClickTipsCallback callback) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        List<CheckBox> boxes = new ArrayList<>();
        // names sets the count, so rows and tips need at least as many entries as names.
        for (int i = 0; i < names.size(); i++) {
            TextView title = new TextView(context);
            title.setText(names.get(i));
            root.addView(title);
            GridLayout grid = new GridLayout(context);
            // A row count of 0 or less is raised to one column. With 3, a category of 5 tips takes
            // two lines, holding 3 and then 2.
            grid.setColumnCount(Math.max(1, rows.get(i)));
            for (SceneClickTips.TipsBean tip : tips.get(i)) {
                CheckBox box = new CheckBox(context);
                box.setText(tip.getName());
                grid.addView(box);
                boxes.add(box);
            }
            root.addView(grid);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(root);
        // The positive button gets no handler here because getButton only returns the buttons once
        // the dialog is shown. A listener put on the button directly, as below, does not close the
        // dialog.
        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).setView(scroll)
                .setPositiveButton("确定", null).setNegativeButton("取消", null).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            List<String> chosen = new ArrayList<>();
            // Only the label text goes out, so tips sharing a name cannot be told apart. With
            // nothing ticked, an empty list still goes to the callback.
            for (CheckBox box : boxes) if (box.isChecked()) chosen.add(box.getText().toString());
            callback.onTipsSelected(new ClickTips(sceneClickType, timeInterValEnum, chosen));
        });
    }

    public void dismiss() {
        // Does nothing if show has never run.
        if (dialog != null) dialog.dismiss();
    }
}
