/*
 * Draws the element rectangles in yellow and, if enabled, evenly spaced white grid lines over
 * whatever lies beneath the view.
 */
package com.telritra.android.maker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telritra.android.bean.RectIcon;

import java.util.ArrayList;
import java.util.List;

/** Grid lines (linesX upright, linesY across) and the scene's element rectangles over a picture. */
public class GridView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showLine;
    /**
     * Counts of lines, not of cells: n lines split the side into n + 1 equal parts.
     */
    private int linesX;
    private int linesY;
    private List<RectIcon> rectList = new ArrayList<>();

    public GridView(Context context) {
        this(context, null);
    }

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setShowLine(boolean showLine) {
        // Like the line counts, this takes effect only on the next redraw; only setRectList asks
        // for one.
        this.showLine = showLine;
    }

    public void setLinesX(int linesX) {
        this.linesX = linesX;
    }

    public void setLinesY(int linesY) {
        this.linesY = linesY;
    }

    public void setRectList(List<RectIcon> rectList) {
        this.rectList = rectList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.YELLOW);
        paint.setStrokeWidth(2);
        // Rectangles are drawn whether or not lines are shown, with X and Y as one corner and X1
        // and Y1 as the opposite one, in view pixels.
        for (RectIcon rect : rectList) canvas.drawRect(rect.getX(), rect.getY(), rect.getX1(), rect.getY1(), paint);
        if (!showLine) return;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1);
        for (int i = 1; i <= linesX; i++) {
            // Line i sits at i / (linesX + 1) of the width, so with 2 lines on a 300 px view they
            // fall at 100 and 200; 0 lines draws none.
            float x = (float) getWidth() * i / (linesX + 1);
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (int i = 1; i <= linesY; i++) {
            float y = (float) getHeight() * i / (linesY + 1);
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
    }
}
