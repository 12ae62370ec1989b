/*
 * Keeps a list of finger strokes, each a Path with its own Paint fixed when the stroke began, and
 * draws them in onDraw. The draw type chosen at touch-down sets the paint's width, alpha, cap and
 * whether it erases. Types 4 and above use a separate eraser width. mergeDrawing replays the same
 * list scaled onto a picture's size.
 */
package com.telritra.android.maker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A page to draw on with the finger over a picture. Draw types: 0 pen, 1 pencil, 2 crayon,
 * 3 fluorescent pen, 4 squared eraser, 5 round eraser. The strokes (getSavePath) can be merged
 * into a picture of any size (mergeDrawing), the page being stretched over it.
 */
public class DrawViewPage extends View {

    /** One stroke and the paint it was drawn with. */
    public static class DrawPath {
        final Path path;
        final Paint paint;

        DrawPath(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /**
     * The live list returned by getSavePath; onDraw, mergeDrawing and clear all act on it.
     */
    private final List<DrawPath> savePath = new ArrayList<>();
    private int drawType;
    private int color = Color.RED;
    private float strokeWidth = 8;
    private float eraserWidth = 30;
    /**
     * The stroke being drawn; null between touches, so moves after a lift add nothing.
     */
    private DrawPath current;

    public DrawViewPage(Context context) {
        super(context);
    }

    public DrawViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Draws in software, so eraser strokes clear pixels in the view's own layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public int getDrawType() {
        return drawType;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** The width of the pens' (or, for an eraser type, the erasers') strokes. */
    public float getStrokeWidth() {
        return drawType >= 4 ? eraserWidth : strokeWidth;
    }

    public void setStrokeWidth(float width) {
        // Types 4 and 5 set the eraser width and the rest set the pen width, so switching type
        // keeps each width separately.
        if (drawType >= 4) eraserWidth = width;
        else strokeWidth = width;
    }

    /** The strokes drawn since the last clear. */
    public List<DrawPath> getSavePath() {
        return savePath;
    }

    /** Wipes the strokes. */
    public void clear() {
        savePath.clear();
        invalidate();
    }

    /** Wipes the strokes and goes back to the pen. */
    public void reset() {
        drawType = 0;
        clear();
    }

    /** The picture with the strokes drawn over it (a new bitmap), or null without a picture. */
    public Bitmap mergeDrawing(Bitmap picture) {
        if (picture == null) return null;
        Bitmap merged = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        Bitmap strokes = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas strokeCanvas = new Canvas(strokes);
        // Scales view coordinates to picture pixels: a 540x360 view over a 1080x720 picture scales
        // by 2 on each axis. An unmeasured view is not scaled.
        if (getWidth() > 0 && getHeight() > 0) {
            strokeCanvas.scale((float) picture.getWidth() / getWidth(), (float) picture.getHeight() / getHeight());
        }
        // Strokes go onto their own transparent bitmap first, so eraser strokes clear only earlier
        // strokes and never the picture laid underneath.
        for (DrawPath drawPath : savePath) strokeCanvas.drawPath(drawPath.path, drawPath.paint);
        canvas.drawBitmap(picture, 0, 0, null);
        canvas.drawBitmap(strokes, 0, 0, null);
        return merged;
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Only the squared eraser has square ends; every other type has round ends.
        paint.setStrokeCap(drawType == 4 ? Paint.Cap.SQUARE : Paint.Cap.ROUND);
        paint.setStrokeWidth(getStrokeWidth());
        paint.setColor(color);
        switch (drawType) {
            case 1:
                // The pencil is a third of the pen width with a minimum of 1, so width 8 gives
                // about 2.67.
                paint.setStrokeWidth(Math.max(1, strokeWidth / 3));
                break;
            case 2:
                paint.setAlpha(180);
                break;
            case 3:
                paint.setAlpha(90);
                // The fluorescent pen is three times the pen width (8 gives 24) at low alpha, so
                // what lies beneath shows through.
                paint.setStrokeWidth(strokeWidth * 3);
                break;
            case 4:
            case 5:
                // Both erasers paint with CLEAR, which wipes the pixels under the stroke instead
                // of adding colour.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                break;
            default:
                break;
        }
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(x, y);
                // The paint is built now, so later changes to colour, width or type leave this
                // stroke as it is.
                current = new DrawPath(path, newPaint());
                savePath.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) current.path.lineTo(x, y);
                break;
            default:
                // UP, CANCEL and any other action end the stroke.
                current = null;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DrawPath drawPath : savePath) canvas.drawPath(drawPath.path, drawPath.paint);
    }
}
