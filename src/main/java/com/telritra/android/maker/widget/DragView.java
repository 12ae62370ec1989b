/*
 * Lets the finger move the frame itself by adding each step of raw touch movement to its
 * translation.
 */
package com.telritra.android.maker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** A frame whose content the finger drags about inside its parent. */
public class DragView extends FrameLayout {

    private float lastX;
    private float lastY;

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Raw screen coordinates are used because the view's own coordinates shift as it
            // moves; with those, the view would jitter under the finger.
            setTranslationX(getTranslationX() + event.getRawX() - lastX);
            setTranslationY(getTranslationY() + event.getRawY() - lastY);
        }
        // Recording the position on every event, including DOWN, makes the first move measure from
        // where the touch began.
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Consuming every event, DOWN included, keeps the later moves coming to this view.
        return true;
    }
}
