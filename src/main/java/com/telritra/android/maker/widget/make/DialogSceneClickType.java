/*
 * Shows two radio groups: one for the hint kind, and one listing every TimeInterValEnum value by
 * its seconds. On 确定 the checked ids are mapped back to enums. Button ids double as indexes,
 * because group gives each button its position as id and checks the first, so the checked id picks
 * the kind and indexes times directly. 确定 and 清除 report to the callback without closing. 取消 closes
 * first and then reports, and cancelling the dialog, as with back, reports onCancel through the
 * cancel listener.
 */
package com.telritra.android.maker.widget.make;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telritra.android.enums.SceneClickType;
import com.telritra.android.enums.TimeInterValEnum;

/**
 * First step of the click hints: the kind of hint and after how long it comes. With right or error
 * icons among the chosen ones only the "must" kind is offered. Setting the callback opens it;
 * "确定" and "清除" leave closing to the callback.
 */
public class DialogSceneClickType {

    public interface SceneClickTypeCallback {
        void onSceneClickTypeSelected(SceneClickType sceneClickType, TimeInterValEnum timeInterValEnum);

        void onCancel();

        void onDelete();
    }

    private final Context context;
    private final boolean hasRightOrError;
    private AlertDialog dialog;

    public DialogSceneClickType(Context context, boolean hasRightOrError) {
        this.context = context;
        this.hasRightOrError = hasRightOrError;
    }

    public void setOnClickTypeListener(SceneClickTypeCallback callback) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // With right or error icons only 必答提示 is listed, at id 0, so the 确定 handler decides by
        // hasRightOrError rather than by the id.
        RadioGroup types = group(hasRightOrError ? new String[]{"必答提示"} : new String[]{"点击提示", "必答提示"});
        TimeInterValEnum[] times = TimeInterValEnum.values();
        String[] timeNames = new String[times.length];
        // Labels follow enum order, for example a value whose getSeconds is 5 shows as 5秒. This
        // order must match times for the id lookup on 确定.
        for (int i = 0; i < times.length; i++) timeNames[i] = times[i].getSeconds() + "秒";
        RadioGroup intervals = group(timeNames);
        root.addView(types);
        root.addView(intervals);
        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).setTitle("提示类型").setView(root)
                .setPositiveButton("确定", null).setNeutralButton("清除", null).setNegativeButton("取消", null)
                .setOnCancelListener(d -> callback.onCancel()).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Id 1 means 必答提示 only in the two-button group; with the single button,
            // hasRightOrError forces MUST. Id 0 gives CLICK.
            SceneClickType type = hasRightOrError || types.getCheckedRadioButtonId() == 1 ? SceneClickType.MUST : SceneClickType.CLICK;
            // The checked id is the enum index. group checks id 0 at the start, and a tapped radio
            // button cannot be unchecked, so the id stays within times.
            callback.onSceneClickTypeSelected(type, times[intervals.getCheckedRadioButtonId()]);
        });
        // 清除 leaves the dialog open; closing is up to the callback, for example through dismiss.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> callback.onDelete());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
            // This listener takes over 取消, so it must close the dialog itself before reporting.
            dialog.dismiss();
            callback.onCancel();
        });
    }

    private RadioGroup group(String[] names) {
        RadioGroup group = new RadioGroup(context);
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(context);
            // Ids are list positions starting at 0, which the 确定 handler uses as indexes.
            button.setId(i);
            button.setText(names[i]);
            group.addView(button);
        }
        // Checks id 0, the first button, so every group starts with a selection.
        group.check(0);
        return group;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
