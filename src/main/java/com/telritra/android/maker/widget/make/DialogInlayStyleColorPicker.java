/*
 * Holds the chosen colour and alpha in fields that the swatches, the seek bar and the setters all
 * write, and showPreview merges them into one ARGB value for the preview. The views exist only
 * after setOnColorSelectedListener has built and shown the dialog. Before then, setColor and
 * setAlpha just store values, and the new seek bar and preview pick them up. Each call to the
 * listener setter builds a fresh dialog and replaces the seek bar and preview fields.
 */
package com.telritra.android.maker.widget.make;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Picks a frame colour and its alpha (0 to 255). Setting the listener opens it; setColor and
 * setAlpha set what it shows; "确定" hands both on.
 */
public class DialogInlayStyleColorPicker {

    public interface OnColorSelectedListener {
        void onColorSelected(int color, int alpha);
    }

    /**
     * COLORS and NAMES are parallel: entry i of each belongs to swatch i, so both need the same
     * length.
     */
    private static final int[] COLORS = {Color.RED, Color.BLACK, Color.BLUE, Color.GREEN, Color.YELLOW, Color.WHITE};
    private static final String[] NAMES = {"红", "黑", "蓝", "绿", "黄", "白"};

    private final Context context;
    private int color = Color.RED;
    /**
     * The seek bar keeps this within 0 to 255, where 255 is fully opaque; setAlpha stores its
     * argument as given.
     */
    private int alpha = 255;
    private TextView preview;
    private SeekBar alphaBar;

    public DialogInlayStyleColorPicker(Context context) {
        this.context = context;
    }

    public void setColor(int color) {
        this.color = color;
        showPreview();
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
        // A changed progress also fires the seek bar's change listener, which writes the same
        // value back to alpha.
        if (alphaBar != null) alphaBar.setProgress(alpha);
        showPreview();
    }

    private void showPreview() {
        // Only the red, green and blue of color are kept, and its own alpha is replaced by the
        // alpha field. For example, color 0xFFFF0000 with alpha 128 is painted as 0x80FF0000.
        if (preview != null) preview.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout colors = new LinearLayout(context);
        for (int i = 0; i < COLORS.length; i++) {
            TextView swatch = new TextView(context);
            swatch.setText(NAMES[i]);
            swatch.setBackgroundColor(COLORS[i]);
            // White gets black text so its label stays readable; every other swatch gets white
            // text.
            swatch.setTextColor(COLORS[i] == Color.WHITE ? Color.BLACK : Color.WHITE);
            swatch.setPadding(20, 12, 20, 12);
            // The click lambda needs an effectively final value, so the colour of this swatch is
            // copied out of the loop.
            final int picked = COLORS[i];
            swatch.setOnClickListener(v -> setColor(picked));
            colors.addView(swatch);
        }
        root.addView(colors);
        alphaBar = new SeekBar(context);
        alphaBar.setMax(255);
        // Starts at the stored alpha, so a setAlpha made before opening shows here.
        alphaBar.setProgress(alpha);
        alphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Drags update the shared alpha at once, so the preview follows the thumb and 确定
                // sends the last position.
                alpha = progress;
                showPreview();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        root.addView(alphaBar);
        preview = new TextView(context);
        preview.setText("预览");
        root.addView(preview);
        // Paints the preview with the values stored before the dialog appears.
        showPreview();
        // 确定 reports the values present when it is pressed. 取消 closes without calling the listener
        // and leaves the fields as they were last changed.
        new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).setTitle("边框颜色").setView(root)
                .setPositiveButton("确定", (dialog, which) -> listener.onColorSelected(color, alpha))
                .setNegativeButton("取消", null).create().show();
    }
}
