package com.elsadex.airdefender.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.elsadex.airdefender.R;

/**
 * A one-line label turned a quarter, centred in the view: direction "uptodown" reads from top to
 * bottom, "downtoup" from bottom to top. Text, colour, size and direction come from the
 * verticaltextview attributes.
 */
public class VerticalTextViewLeft extends View {

    private static final int UP_TO_DOWN = 0;

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int direction;

    public VerticalTextViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.verticaltextview);
        String t = a.getString(R.styleable.verticaltextview_text);
        text = t == null ? "" : t;
        direction = a.getInt(R.styleable.verticaltextview_direction, UP_TO_DOWN);
        paint.setColor(a.getColor(R.styleable.verticaltextview_textColor, Color.BLACK));
        paint.setTextSize(a.getDimension(R.styleable.verticaltextview_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Baseline that centres the glyphs across the width, and start that centres them along it.
        float across = (getWidth() - (fm.descent - fm.ascent)) / 2f - fm.ascent;
        float along = (getHeight() - paint.measureText(text)) / 2f;
        canvas.save();
        if (direction == UP_TO_DOWN) {
            canvas.rotate(90);
            canvas.drawText(text, along, across - getWidth(), paint);
        } else {
            canvas.rotate(-90);
            canvas.drawText(text, along - getHeight(), across, paint);
        }
        canvas.restore();
    }
}
