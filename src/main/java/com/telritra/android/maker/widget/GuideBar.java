/*
 * Builds a three-part horizontal bar from plain TextViews at run time: left, centre and right.
 * Only the right text comes from the layout attribute; the left starts with a fixed back text and
 * the centre is empty until setOnCenterTitle. The setters give callers click handling, visibility,
 * enabled state and text on the individual parts.
 */
package com.telritra.android.maker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telritra.android.maker.R;

/**
 * The bar at the top of the make screens: a back button on the left, the title in the centre and
 * an action button on the right (its text from the layout's rightText, empty when the layout names none).
 */
public class GuideBar extends LinearLayout {

    private final TextView left;
    private final TextView center;
    private final TextView right;

    public GuideBar(Context context) {
        // Passing null attributes yields no right text, so the right part starts empty.
        this(context, null);
    }

    public GuideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in pixels, e.g. 24 px at density 2, applied to both sides of every part.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        left = addText("返回", padding, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Zero width with weight 1 makes the centre fill whatever the two wrap-content ends leave,
        // keeping the title between them.
        center = addText("", padding, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GuideBar);
        String rightText = a.getString(R.styleable.GuideBar_rightText);
        // The TypedArray must be recycled once the value has been read.
        a.recycle();
        right = addText(rightText == null ? "" : rightText, padding, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private TextView addText(String text, int padding, LayoutParams params) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        addView(view, params);
        return view;
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    public void setOnCenterClickListener(View.OnClickListener listener) {
        center.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        right.setOnClickListener(listener);
    }

    /**
     * visibility takes View.VISIBLE, View.INVISIBLE or View.GONE; with GONE the centre grows into
     * the freed space.
     */
    public void setOnRightVisiable(int visibility) {
        right.setVisibility(visibility);
    }

    public void setOnLeftEnabled(boolean enabled) {
        left.setEnabled(enabled);
    }

    public void setOnRightText(String text) {
        right.setText(text);
    }

    public void setOnCenterTitle(String title) {
        center.setText(title);
    }
}
