/*
 * Stand-in for alx.cropimageview's MosaicView (not served by the registry): in blur mode the
 * finger pixelates the picture in blocks under it. c() tells whether anything has been blurred;
 * getBlurBitmap() is the blurred picture.
 */
package alx.cropimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class MosaicView extends AppCompatImageView {

    private static final int BLOCK = 16;

    private Bitmap original;
    private Bitmap bitmap;
    private boolean blurMode;
    private boolean blurred;

    public MosaicView(Context context) {
        super(context);
    }

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        original = bm;
        bitmap = bm == null ? null : bm.copy(Bitmap.Config.ARGB_8888, true);
        blurred = false;
        super.setImageBitmap(bitmap);
    }

    public void setBlurMode(boolean blurMode) {
        this.blurMode = blurMode;
    }

    public Bitmap getBlurBitmap() {
        return bitmap;
    }

    /** Whether the picture has been blurred since it was set or reset. */
    public boolean c() {
        return blurred;
    }

    /** Drops the blurring: the picture as it was set comes back. */
    public void reset() {
        setImageBitmap(original);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!blurMode || bitmap == null) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float sx = getWidth() > 0 ? (float) bitmap.getWidth() / getWidth() : 1f;
            float sy = getHeight() > 0 ? (float) bitmap.getHeight() / getHeight() : 1f;
            pixelate((int) (event.getX() * sx), (int) (event.getY() * sy));
            invalidate();
        }
        return true;
    }

    /** Fills the blocks around x, y (a 3 x 3 patch of blocks) each with its top-left colour. */
    private void pixelate(int x, int y) {
        int bx = x / BLOCK * BLOCK;
        int by = y / BLOCK * BLOCK;
        for (int left = bx - BLOCK; left <= bx + BLOCK; left += BLOCK) {
            for (int top = by - BLOCK; top <= by + BLOCK; top += BLOCK) {
                if (left < 0 || top < 0 || left >= bitmap.getWidth() || top >= bitmap.getHeight()) continue;
                int color = bitmap.getPixel(left, top);
                for (int i = left; i < Math.min(left + BLOCK, bitmap.getWidth()); i++) {
                    for (int j = top; j < Math.min(top + BLOCK, bitmap.getHeight()); j++) {
                        bitmap.setPixel(i, j, color);
                    }
                }
                blurred = true;
            }
        }
    }
}
