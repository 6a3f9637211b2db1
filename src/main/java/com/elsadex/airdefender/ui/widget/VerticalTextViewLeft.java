/*
 * Draws one line of text turned a quarter turn, for a narrow upright strip. The constructor reads
 * the text, direction, color and size from the verticaltextview attributes once, defaulting to
 * black and 12sp. onDraw rotates the canvas about the view's center and draws the text centered on
 * that point.
 */
package com.elsadex.airdefender.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.elsadex.airdefender.R;

/**
 * 竖排文字：direction 0 (uptodown) 从上往下读，1 (downtoup) 从下往上读。
 */
public class VerticalTextViewLeft extends View {
    private static final int UP_TO_DOWN = 0;

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int direction;

    public VerticalTextViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.verticaltextview);
        text = a.getString(R.styleable.verticaltextview_text);
        direction = a.getInt(R.styleable.verticaltextview_direction, UP_TO_DOWN);
        paint.setColor(a.getColor(R.styleable.verticaltextview_textColor, Color.BLACK));
        // 12 times scaledDensity is 12sp in pixels, so the default follows the user's font scale.
        paint.setTextSize(a.getDimension(R.styleable.verticaltextview_textSize, 12 * getResources().getDisplayMetrics().scaledDensity));
        paint.setTextAlign(Paint.Align.CENTER);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text == null) {
            return;
        }
        canvas.save();
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        // Positive degrees turn clockwise, so 90 makes the text run top to bottom; any direction
        // other than 0 turns it the other way.
        canvas.rotate(direction == UP_TO_DOWN ? 90 : -90, x, y);
        // Moves the baseline so the middle of the glyphs sits on y: with ascent -10 and descent 3,
        // the baseline is y + 3.5.
        canvas.drawText(text, x, y - (paint.ascent() + paint.descent()) / 2, paint);
        canvas.restore();
    }
}
