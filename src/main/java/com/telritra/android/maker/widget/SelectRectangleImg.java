package com.telritra.android.maker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.telritra.android.enums.AnswerType;
import com.telritra.android.bean.RectIcon;

import java.util.ArrayList;
import java.util.List;

/** A picture with the answer rectangles of its check icons drawn over it, each with its order. */
public class SelectRectangleImg extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<RectIcon> rectList = new ArrayList<>();

    public SelectRectangleImg(Context context) {
        this(context, null);
    }

    public SelectRectangleImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3);
        paint.setTextSize(24);
    }

    public List<RectIcon> getRectList() {
        return rectList;
    }

    public void setRectList(List<RectIcon> rectList) {
        this.rectList = rectList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (RectIcon rect : rectList) {
            paint.setColor(rect.getAnswerType() == AnswerType.ERROR ? Color.RED : Color.GREEN);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(rect.getX(), rect.getY(), rect.getX1(), rect.getY1(), paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(String.valueOf(rect.getOrder()), rect.getX() + 4, rect.getY() + 24, paint);
        }
    }
}
