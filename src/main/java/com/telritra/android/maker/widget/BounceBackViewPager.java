/*
 * Extends ViewPager with an overscroll effect at the ends. On the first or last page, a drag
 * outward moves the whole pager by a damped amount through its translation and consumes the move.
 * On lift or cancel, any translation is animated back to zero over 300 ms.
 */
package com.telritra.android.maker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that can be pulled a little past its first and last page and springs back when let
 * go.
 */
public class BounceBackViewPager extends ViewPager {

    /**
     * Only 30% of the finger's travel becomes overscroll, so a 100 px drag past the end shifts the
     * pager by 30 px.
     */
    private static final float RESISTANCE = 0.3f;

    private float lastX;

    public BounceBackViewPager(Context context) {
        super(context);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // dx is the movement since the previous event, not since the touch began, so each
                // move adds only its own step.
                float dx = event.getX() - lastX;
                lastX = event.getX();
                // A drag back toward the page also counts while the pager is still translated, so
                // the pull is undone through the translation and is not handed to paging.
                boolean pastFirst = getCurrentItem() == 0 && (dx > 0 || getTranslationX() > 0);
                boolean pastLast = getCurrentItem() == count - 1 && (dx < 0 || getTranslationX() < 0);
                // count > 0 guards the empty adapter, where count - 1 is -1 and no page is
                // current.
                if (count > 0 && (pastFirst || pastLast)) {
                    setTranslationX(getTranslationX() + dx * RESISTANCE);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getTranslationX() != 0) {
                    animate().translationX(0).setDuration(300).start();
                }
                break;
        }
        // Every event not consumed above, including UP and CANCEL, still reaches ViewPager, so
        // normal paging and settling go on.
        return super.onTouchEvent(event);
    }
}
