/*
 * Glide bitmap transformation that paints the source image into a circle on a square bitmap,
 * optionally ringed by a border. The square's side is the smaller of the source's width and
 * height. transform ignores the requested output size and passes the source straight to
 * cropCircle. cropCircle reuses a bitmap from Glide's pool when one is available and allocates a
 * new one otherwise.
 */
package com.telritra.android.maker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CircleCropTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    private int borderColor;
    private float borderWidth = 0f;

    public CircleCropTransformation(Context context) {
        // This constructor sets a white colour but leaves the width at 0, so cropCircle draws no
        // border.
        borderColor = context.getResources().getColor(android.R.color.white);
    }

    public CircleCropTransformation(Context context, int color, float width) {
        this.borderColor = color;
        this.borderWidth = width;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    /**
     * 裁剪为圆形图片，边框宽度大于0时绘制边框
     */
    private Bitmap cropCircle(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) return null;

        // Example: a 300x200 source gives a diameter of 200. The shader has no offset, so the
        // circle shows the 200x200 region at the source's top-left.
        int diameter = Math.min(bitmap.getWidth(), bitmap.getHeight());

        //创建画布，作画
        Bitmap result = pool.get(diameter, diameter, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        float rightXY = (float) diameter / 2;
        //画边框
        Paint paintBorder = new Paint();
        if (borderWidth > 0) {
            paintBorder.setColor(borderColor);
            paintBorder.setStyle(Paint.Style.STROKE);
            paintBorder.setStrokeWidth(borderWidth);
            paintBorder.setAntiAlias(true);
            // The stroke is centred on radius minus half the width, so its outer edge touches the
            // bitmap edge. With diameter 200 and width 4, the ring has radius 98 and covers 96 to
            // 100.
            canvas.drawCircle(rightXY, rightXY, rightXY - borderWidth / 2, paintBorder);
        }

        //设置作画的画笔
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        //绘制时也考虑到边框的问题
        canvas.drawCircle(rightXY, rightXY, rightXY - borderWidth, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
