/*
 * Stand-in for alx.cropimageview's CropImageView (not served by the registry): shows a picture at a
 * given display size with a crop rectangle the finger moves (inside) or resizes (near a corner),
 * optional grid lines in it, and confirm / cancel buttons. getCropImage() gives the rectangle in
 * display pixels (a, b, c, d), the display scale (e) and the cropped part of the picture (f).
 */
package alx.cropimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CropImageView extends FrameLayout {

    /** A crop: left a, top b, right c, bottom d in display pixels, scale e, cropped bitmap f. */
    public static class a_2 {
        public float a;
        public float b;
        public float c;
        public float d;
        public float e;
        public Bitmap f;
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF crop = new RectF();
    private final View confirm;
    private final View cancel;
    private Bitmap source;
    private Bitmap shown;
    private float scale = 1f;
    private boolean squareMode;
    private boolean showLine;
    private int linesX;
    private int linesY;
    private float lastX;
    private float lastY;
    private int dragCorner = -1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        LinearLayout buttons = new LinearLayout(context);
        cancel = button(context, "取消");
        confirm = button(context, "确定");
        buttons.addView(cancel);
        buttons.addView(confirm);
        addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0x99000000);
        view.setPadding(24, 12, 24, 12);
        return view;
    }

    /** Shows bitmap at width x height display pixels (scale = display / picture). */
    public void g(Bitmap bitmap, float scale, int width, int height) {
        this.source = bitmap;
        this.scale = scale;
        this.shown = bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
        crop.set(width / 4f, height / 4f, width * 3 / 4f, height * 3 / 4f);
        invalidate();
    }

    public void setSquareMode(boolean squareMode) {
        this.squareMode = squareMode;
        if (squareMode) {
            float side = Math.min(crop.width(), crop.height());
            crop.right = crop.left + side;
            crop.bottom = crop.top + side;
        }
        invalidate();
    }

    public void setOnCancelListener(OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }

    public void setConfirmListener(OnClickListener listener) {
        confirm.setOnClickListener(listener);
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
        invalidate();
    }

    public void setSignalWidth(int linesX) {
        this.linesX = linesX;
    }

    public void setSignalHeight(int linesY) {
        this.linesY = linesY;
    }

    /** The present crop, or null without a picture. */
    public a_2 getCropImage() {
        if (source == null) return null;
        a_2 result = new a_2();
        result.a = crop.left;
        result.b = crop.top;
        result.c = crop.right;
        result.d = crop.bottom;
        result.e = scale;
        int left = clamp(Math.round(crop.left / scale), source.getWidth() - 1);
        int top = clamp(Math.round(crop.top / scale), source.getHeight() - 1);
        int right = clamp(Math.round(crop.right / scale), source.getWidth());
        int bottom = clamp(Math.round(crop.bottom / scale), source.getHeight());
        result.f = Bitmap.createBitmap(source, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
        return result;
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (shown == null) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = corner(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                if (dragCorner == -1) {
                    dx = Math.max(-crop.left, Math.min(dx, shown.getWidth() - crop.right));
                    dy = Math.max(-crop.top, Math.min(dy, shown.getHeight() - crop.bottom));
                    crop.offset(dx, dy);
                } else {
                    if ((dragCorner & 1) == 0) crop.left = Math.max(0, Math.min(crop.left + dx, crop.right - 10));
                    else crop.right = Math.min(shown.getWidth(), Math.max(crop.right + dx, crop.left + 10));
                    if ((dragCorner & 2) == 0) crop.top = Math.max(0, Math.min(crop.top + dy, crop.bottom - 10));
                    else crop.bottom = Math.min(shown.getHeight(), Math.max(crop.bottom + dy, crop.top + 10));
                    if (squareMode) crop.bottom = crop.top + crop.width();
                }
                invalidate();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** Which corner (bit 1: right, bit 2: bottom) is within reach of x, y; -1 for none. */
    private int corner(float x, float y) {
        float reach = 40;
        for (int i = 0; i < 4; i++) {
            float cx = (i & 1) == 0 ? crop.left : crop.right;
            float cy = (i & 2) == 0 ? crop.top : crop.bottom;
            if (Math.abs(x - cx) < reach && Math.abs(y - cy) < reach) return i;
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shown == null) return;
        canvas.drawBitmap(shown, 0, 0, null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        canvas.drawRect(0, 0, shown.getWidth(), crop.top, paint);
        canvas.drawRect(0, crop.bottom, shown.getWidth(), shown.getHeight(), paint);
        canvas.drawRect(0, crop.top, crop.left, crop.bottom, paint);
        canvas.drawRect(crop.right, crop.top, shown.getWidth(), crop.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        canvas.drawRect(crop, paint);
        if (showLine) {
            paint.setStrokeWidth(1);
            for (int i = 1; i <= linesX; i++) {
                float x = crop.left + crop.width() * i / (linesX + 1);
                canvas.drawLine(x, crop.top, x, crop.bottom, paint);
            }
            for (int i = 1; i <= linesY; i++) {
                float y = crop.top + crop.height() * i / (linesY + 1);
                canvas.drawLine(crop.left, y, crop.right, y, paint);
            }
        }
    }
}
