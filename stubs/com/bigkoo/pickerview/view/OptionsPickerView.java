/*
 * Stand-in for Android-PickerView's OptionsPickerView (not served). Its members keep the names
 * the app calls: s(cyclic), C(linked options: options2 is a list per options1 entry), A(options in
 * independent columns), u() shows it at the bottom of the decor view, B(callback on cancel).
 * "确定" hands the chosen positions to the listener; "取消" and "确定" both close it.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {

    /** Called when the picker is closed with "取消". */
    public interface a_2 {
        void a();
    }

    private final Context context;
    private final ViewGroup decorView;
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] columns = new NumberPicker[3];
    private final LinearLayout root;
    private List<?>[] options = new List<?>[3];
    private boolean linked;
    /**
     * Wheels wrap around by default in this stub, unlike Android-PickerView, whose options picker
     * is not cyclic unless asked.
     */
    private boolean cyclic = true;
    private a_2 cancelCallback;

    public OptionsPickerView(Context context, ViewGroup decorView, OnOptionsSelectListener listener) {
        this.context = context;
        this.decorView = decorView;
        this.listener = listener;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消");
        TextView confirm = button("确定");
        cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelCallback != null) cancelCallback.a();
        });
        confirm.setOnClickListener(v -> {
            dismiss();
            listener.onOptionsSelect(position(0), position(1), position(2), v);
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
    }

    private TextView button(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 16, 16, 16);
        return view;
    }

    private int position(int column) {
        return columns[column] == null ? 0 : columns[column].getValue();
    }

    public void s(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void C(List<?> options1, List<?> options2, List<?> options3) {
        linked = true;
        setColumns(options1, options2, options3);
    }

    public void A(List<?> options1, List<?> options2, List<?> options3) {
        linked = false;
        setColumns(options1, options2, options3);
    }

    public void B(a_2 cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    /** Shows the picker over the bottom of the decor view. */
    public void u() {
        if (root.getParent() == null) {
            decorView.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void dismiss() {
        decorView.removeView(root);
    }

    private void setColumns(List<?> options1, List<?> options2, List<?> options3) {
        options = new List<?>[]{options1, options2, options3};
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            if (options[i] == null) continue;
            columns[i] = new NumberPicker(context);
            columns[i].setWrapSelectorWheel(cyclic);
            final int column = i;
            columns[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (linked && column < 2) fill(column + 1);
            });
            row.addView(columns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Each C or A call adds another row of wheels below the last one in this stub, where the
        // library puts the new data into its existing wheels.
        root.addView(row);
        for (int i = 0; i < 3; i++) fill(i);
    }

    /** Puts the labels of a column; in a linked picker a later column follows the one before. */
    private void fill(int column) {
        if (columns[column] == null) return;
        List<?> items = options[column];
        if (linked && column > 0) items = (List<?>) items.get(position(column - 1));
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        NumberPicker picker = columns[column];
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, labels.length - 1));
        picker.setDisplayedValues(labels.length == 0 ? null : labels);
        picker.setValue(0);
        if (linked && column < 2) fill(column + 1);
    }
}
