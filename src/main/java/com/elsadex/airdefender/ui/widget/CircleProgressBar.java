/*
 * Draws a 270-degree ring gauge that starts at the bottom centre, runs clockwise through the left
 * and top to the right, and leaves the bottom-right quarter open for a wind icon and label.
 * onSizeChanged fits a square into the padded area and builds the gradient and two hit-test
 * regions from it, which onDraw and onTouchEvent then read, so both depend on a size pass having
 * run first. Dragging on the ring turns the touch angle into progress and reports it to an
 * OnCircleProgressChangedListener. Tapping the centre circle switches between the progress text
 * and a scaled second value when a second value is enabled.
 */
package com.elsadex.airdefender.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.elsadex.airdefender.R;

import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.KLog;

public class CircleProgressBar extends View {


    /**
     * 绘制圆弧的画笔
     */
    private Paint mPaint;

    /**
     * 完成圆弧的路径
     */
    private Path mPathArc;
    /**
     * 绘制圆弧的过程中挖去内部弧形的路径
     */
    private Path mPathArcSmall;
    /**
     * Source rectangle covering the whole wind icon bitmap; its right and bottom are the bitmap's
     * width and height, so the icon is drawn at its own pixel size.
     */
    private Rect rectIconWind;

    /**
     * 绘制圆弧的过程中挖去右下部分的路径
     */
    private Path mPathRect;

    /**
     * mPathArc 绘制完成后的区域，方便屏幕点击对其判断
     */
    private Region mRegionArc;
    /**
     * 中心圆形区域，方便屏幕点击对其判断
     */
    private Region mRegionCenter;
    /***
     * globalRegion
     * Region 表示 Canvas 范围
     */
    private Region globalRegion;


    /**
     * 最大弧度
     */
    private int mMaxSweepAngle = 270;


    /**
     * Progress value that fills the whole 270-degree sweep; progress is scaled against it both
     * when drawing and when converting a touch angle.
     */
    private int maxProgress = 100;
    /**
     * Shown as the second value in place of the scaled one whenever progress is above maxProgress.
     */
    private int turboValue;
    /**
     * Second value that corresponds to full progress; the second value shown is maxValue *
     * progress / maxProgress.
     */
    private int maxValue;
    /**
     * A centre tap toggles showSecondValue and notifies secondValueClickListener only when this is
     * true.
     */
    private boolean haveSecondProgress = false;
    private String progressUnit = "%";
    private Context context;
    private String secondUnit = "";

    /**
     * 当前进度
     */
    private int progress = 0;
    /**
     * Android measures angles clockwise from 3 o'clock, so 90 puts the arc start at the bottom
     * centre and a 270-degree sweep ends at 3 o'clock.
     */
    private int mStartAngle = 90;

    /**
     * Set when a press began on the ring; only then do moves update progress and does the release
     * end tracking.
     */
    private boolean actionDown = false;
    /**
     * Set when a press began inside the centre circle, so that the release toggles the
     * second-value display.
     */
    private boolean centerDown = false;
    /**
     * When false, presses on the ring neither start tracking nor move progress, but centre taps
     * still work.
     */
    private boolean trackEnable = true;
    private OnSecondValueClickListener secondValueClickListener = null;
    private OnCircleProgressChangedListener progressChangedListener = null;

    /**
     * 圆弧进度宽度
     */
    private float mStrokeWidth;

    /***
     * 圆弧背景颜色
     */
    private int mBgColor = 0xffB8BFC9;

    /**
     * 圆弧起始渐变颜色
     */
    private int mFgColorStart = 0xff6DAFEF;

    /**
     * 圆弧中间颜色
     */
    private int mFgColorCenter = 0xffB5C1F9;
    /**
     * 圆弧结束渐变颜色
     */
    private int mFgColorEnd = 0xffAD97E1;

    /**
     * 圆的矩形区域
     */
    private RectF rectCanvas;

    /**
     * 渐变类
     */
    private SweepGradient mShader;

    /**
     * Selects which value the centre text and the label beside the icon show.
     */
    private boolean showSecondValue = false;
    private Bitmap bitmapIconWind;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        // Loads the wind icon once and sets up a stroking paint with round caps, so both ends of
        // each arc are rounded. The 22dp stroke width also drives every inset computed in
        // onSizeChanged.
        super(context, attrs);
        this.context = context;
        bitmapIconWind = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_wind);
        rectIconWind = new Rect(0, 0, bitmapIconWind.getWidth(), bitmapIconWind.getHeight());
        mStrokeWidth = ConvertUtils.dp2px(22);
        // 初始化画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        //初始化路径和区域对象
        mPathArc = new Path();
        mRegionArc = new Region();
        mRegionCenter = new Region();
        mPathArcSmall = new Path();
        mPathRect = new Path();
        globalRegion = new Region();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without an exact size the view asks for 200dp plus padding on each axis, capped by the
        // parent limit under AT_MOST; both axes use the same default, so an unconstrained view
        // comes out square.
        int defaultValue = dp2px(getContext(), 200);

        int measureWidth = measureWidth(widthMeasureSpec, defaultValue);
        int measureHeight = measureHeight(heightMeasureSpec, defaultValue);

        setMeasuredDimension(measureWidth, measureHeight);
    }

    private static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Under EXACTLY the given size is kept. Otherwise the default plus horizontal padding is used,
     * limited to the spec size for AT_MOST, and the result is never below the suggested minimum
     * width.
     */
    private int measureWidth(int measureSpec, final int defaultValue) {
        final int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode != MeasureSpec.EXACTLY) {
            specSize = defaultValue + getPaddingLeft() + getPaddingRight();
            if (specMode == MeasureSpec.AT_MOST) {
                specSize = Math.min(specSize, MeasureSpec.getSize(measureSpec));
            }
        }
        return Math.max(specSize, getSuggestedMinimumWidth());
    }

    /**
     * Same rule as measureWidth, using vertical padding and the suggested minimum height.
     */
    private int measureHeight(int measureSpec, final int defaultValue) {
        final int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode != MeasureSpec.EXACTLY) {
            specSize = defaultValue + getPaddingTop() + getPaddingBottom();
            if (specMode == MeasureSpec.AT_MOST) {
                specSize = Math.min(specSize, MeasureSpec.getSize(measureSpec));
            }
        }
        return Math.max(specSize, getSuggestedMinimumHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The arc rectangle is inset from the padding by half the stroke width, because the stroke
        // is centred on the arc line and would otherwise spill past the padding.
        super.onSizeChanged(w, h, oldw, oldh);
        //1.去除 paddingLeft ，PaddingTop ,PaddingRight ，PaddingBottom 后的宽度、高度
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingBottom() - getPaddingTop();

        //2.绘制 Arc 外部矩形
        rectCanvas = new RectF(getPaddingLeft() + mStrokeWidth / 2,
                getPaddingTop() + mStrokeWidth / 2,
                getPaddingLeft() + width - mStrokeWidth / 2, getPaddingTop() + height - mStrokeWidth / 2);
        //3.重新设置外部矩形，补充四边不一致的问题
        width = rectCanvas.width();
        height = rectCanvas.height();
        // The square side is the shorter side, centred in the inset rectangle; for example, 300 by
        // 200 gives side 200, and left moves right by 150 - 100 = 50 while top stays put.
        float xCenter = width / 2;
        float yCenter = height / 2;
        float radius = Math.min(width, height);
        rectCanvas.left += (xCenter - radius / 2);
        rectCanvas.top += (yCenter - radius / 2);
        rectCanvas.right = rectCanvas.left + radius;
        rectCanvas.bottom = rectCanvas.top + radius;

        //4.使用路径圈中绘制部分，得到圆环
        //渐变  Shader 类
        mShader = new SweepGradient(rectCanvas.centerX(), rectCanvas.centerY(), new int[]{mFgColorEnd, mFgColorStart, mFgColorCenter, mFgColorEnd}, new float[]{0, 0.25f
                , 0.5f, 1f});
        // rectF is the outer edge of the stroke, and rectInnerCircle, one full stroke width in
        // from it, is the inner edge; the band between them becomes the touch area.
        float strokeWidthHalf = mStrokeWidth / 2;
        RectF rectF = new RectF(rectCanvas.left - strokeWidthHalf, rectCanvas.top - strokeWidthHalf, rectCanvas.right + strokeWidthHalf, rectCanvas.bottom + strokeWidthHalf);
        RectF rectInnerCircle = new RectF(rectF.left + mStrokeWidth, rectF.top + mStrokeWidth, rectF.right - mStrokeWidth, rectF.bottom - mStrokeWidth);
        // Both arcs use the same angles as the drawn arc, so the touch band follows the visible
        // ring.
        mPathArc.addArc(rectF, mStartAngle, mMaxSweepAngle);
        mPathArcSmall.addArc(rectInnerCircle, mStartAngle, mMaxSweepAngle);

        // globalRegion is the square of the arc centre line, not of the outer stroke edge.
        globalRegion = new Region((int) rectCanvas.left, (int) rectCanvas.top, (int) rectCanvas.right, (int) rectCanvas.bottom);
        //参数DIFFERENCE表示从第一个Path中减去与第二个Path重叠的部分
        mPathArc.op(mPathArcSmall, Path.Op.DIFFERENCE);

        //挖空右下四分之一部分
        mPathRect.addRect(rectF.left + rectF.width() / 2 + strokeWidthHalf, rectF.top + rectF.height() / 2 + strokeWidthHalf, rectF.left + rectF.width(), rectF.top + rectF.height(), Path.Direction.CW);
        //参数DIFFERENCE表示从第一个Path中减去与第二个Path重叠的部分
        mPathArc.op(mPathRect, Path.Op.DIFFERENCE);
        // The subtracted rectangle runs from half a stroke right of and below the centre out to
        // rectF's bottom-right corner, removing what remains in the open quarter. setPath clips to
        // globalRegion, so along the square's sides the outer half of the stroke does not register
        // touches.
        mRegionArc.setPath(mPathArc, globalRegion);
        // Centre tap target: a circle whose radius is one third of the inner diameter, for example
        // 90 px for a 270 px inner circle.
        Path path = new Path();
        path.addCircle(rectInnerCircle.centerX(),
                rectInnerCircle.centerY(),
                rectInnerCircle.width() / 3,
                Path.Direction.CW);
        mRegionCenter.setPath(path, globalRegion);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The full 270-degree track is drawn first in the flat background colour, with the shader
        // cleared so the gradient does not apply to it.
        super.onDraw(canvas);
        //绘制背景
        mPaint.setShader(null);
        mPaint.setColor(mBgColor);

        //绘制一条弧线
        canvas.drawArc(rectCanvas, mStartAngle, mMaxSweepAngle, false, mPaint);
        // The sweep gradient starts at 3 o'clock and runs clockwise with stops at 0, 90, 180 and
        // 360 degrees. The progress arc therefore begins in the start colour at the bottom, passes
        // the centre colour at 9 o'clock and ends at 3 o'clock in the end colour. Progress above
        // maxProgress draws a full arc, and the sweep uses integer maths: 50 of 100 gives 50 * 270
        // / 100 = 135 degrees.
        mPaint.setShader(mShader);
        //3.设置当前进度值
        int current = progress > maxProgress ? maxProgress : progress;

        //绘制渐变进度弧
        canvas.drawArc(rectCanvas, mStartAngle, current * mMaxSweepAngle / maxProgress, false, mPaint);

        drawPercentText(canvas);
        drawWindTextIcon(canvas);
    }

    /**
     * 绘制风力和百分比
     * 百分比与风力的切换
     *
     * @param canvas
     */
    private void drawPercentText(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2);
        paint.setTypeface(Typeface.MONOSPACE);

        String percent;

        // In second-value mode the text is turboValue when progress exceeds maxProgress, and
        // otherwise maxValue scaled by progress; maxValue 1200 at progress 40 shows 1200 * 40 /
        // 100 = 480. In the other mode it is the raw, unclamped progress plus progressUnit, such
        // as 40%.
        if (haveSecondProgress && showSecondValue) {
            paint.setTextSize(ConvertUtils.dp2px(40));
            int current = progress > maxProgress ? maxProgress : progress;
            percent = progress > maxProgress ? Integer.toString(turboValue) : Integer.toString(maxValue * current / maxProgress);
        } else {
            paint.setTextSize(ConvertUtils.dp2px(45));
            percent = Integer.toString(progress) + progressUnit;
        }

        paint.setColor(Color.rgb(67, 74, 84));

        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Centres the font box vertically in rectCanvas by taking top plus half the free height,
        // then subtracting fontMetrics.top, which is negative, to move from box top to baseline.
        // The text is then drawn 10 px higher.
        float baseline = rectCanvas.top + (rectCanvas.bottom - rectCanvas.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(percent, rectCanvas.centerX(), baseline - 10, paint);

        // The unit label sits 12dp below the centred baseline, under the large value.
        if (haveSecondProgress && showSecondValue) {
            paint.setTextSize(ConvertUtils.dp2px(12));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.rgb(184, 191, 201));
            canvas.drawText(secondUnit, rectCanvas.centerX(), baseline + ConvertUtils.dp2px(12), paint);
        }
    }

    /**
     * Places the icon in the open bottom-right quarter. Its left edge is half a stroke plus 1dp
     * right of the vertical centre line, clearing the rounded start cap, and its bottom lines up
     * with the outer stroke edge at rectCanvas.bottom plus half a stroke.
     */
    private void drawWindTextIcon(Canvas canvas) {

        RectF rectFWind = new RectF();
        rectFWind.left = (rectCanvas.right + rectCanvas.left) / 2 + mStrokeWidth / 2 + ConvertUtils.dp2px(1);
        rectFWind.top = rectCanvas.bottom + mStrokeWidth / 2 - rectIconWind.bottom;
        rectFWind.right = rectFWind.left + rectIconWind.right;
        rectFWind.bottom = rectFWind.top + rectIconWind.bottom;
        canvas.drawBitmap(bitmapIconWind, rectIconWind, rectFWind, null);
        drawWindText(canvas, rectFWind);
    }

    /**
     * With CENTER alignment at the icon's right edge plus half the text width, the label's left
     * edge touches the icon. The baseline centres it vertically on the icon, and the string
     * resource follows the current display mode.
     */
    private void drawWindText(Canvas canvas, RectF rectFWind) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2);
        paint.setTypeface(Typeface.MONOSPACE);

        String percent;
        paint.setTextSize(ConvertUtils.dp2px(12));
        if (haveSecondProgress && showSecondValue) {
            percent = context.getString(R.string.wind_speed);
        } else {
            percent = context.getString(R.string.wind_percent);
        }
        paint.setColor(Color.rgb(184, 191, 201));
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        float baseline = rectFWind.top + (rectFWind.bottom - rectFWind.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        float textWidth = paint.measureText(percent);
        float textRight = rectFWind.right + textWidth / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(percent, textRight, baseline, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The ring is tested before the centre circle. Every event returns true, so the view
        // receives the whole gesture even when the press hit neither region.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (trackEnable && mRegionArc.contains((int) event.getX(), (int) event.getY())) {

                    actionDown = true;
                    if (progressChangedListener != null)
                        progressChangedListener.onStartTrackingTouch(this);
                    updateProgress(event);
                } else if (mRegionCenter.contains((int) event.getX(), (int) event.getY())) {
                    centerDown = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (trackEnable && actionDown) {
                    updateProgress(event);
                }
                break;

            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                // A centre press is handled first on release. The display toggles only when a
                // second value is enabled, and the listener receives the new state.
                if (centerDown) {
                    centerDown = false;
                    if (haveSecondProgress) {
                        showSecondValue = !showSecondValue;
                        if (secondValueClickListener != null) {
                            secondValueClickListener.onClicked(showSecondValue);
                        }
                        postInvalidate();
                    }
                } else if (trackEnable && actionDown) {
                    actionDown = false;
                    if (progressChangedListener != null)
                        progressChangedListener.onStopTrackingTouch(this);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                centerDown = false;
                if (actionDown) {
                    actionDown = false;
                    if (progressChangedListener != null)
                        progressChangedListener.onStopTrackingTouch(this);
                }
            default:
                // Cancel ends any press in progress. Any other action, including cancel, brings
                // the view to the front.
                bringToFront();
        }
        return true;
    }

    /**
     * The angle is measured at the centre, from the arc start at the bottom centre to the touch
     * point, and grows clockwise like the arc. A touch on the left gives 90, and one at the top
     * gives 180, which maps to 180 * 100 / 270 = 66 with the default maximum.
     */
    private void updateProgress(MotionEvent event) {
        Point start = new Point((int) (rectCanvas.left + rectCanvas.width() / 2), (int) (rectCanvas.bottom));
        Point center = new Point((int) (rectCanvas.left + rectCanvas.width() / 2), (int) (rectCanvas.top + rectCanvas.height() / 2));
        Point end = new Point((int) (event.getX()), (int) (event.getY()));
        int angle = getAngleABC(start, center, end);
        KLog.i("angle:::" + angle);
        // 超出圆弧的角度，靠近起点的归零，靠近终点的取最大值
        if (angle >= 315) {
            angle = 0;
        } else if (angle >= 270 && angle < 315) {
            angle = 270;
        }
        progress = angle * maxProgress / mMaxSweepAngle;
        if (progress < 0) {
            progress = 0;
        } else if (progress > maxProgress) {
            progress = maxProgress;
        }

        KLog.i("angle:" + angle + "  progress:" + progress);

        // The listener hears every change made by touch, but setProgress does not call it.
        if (progressChangedListener != null)
            progressChangedListener.onProgressChanged(this, progress);
        // 通知更新进度
        invalidate();
    }

    /**
     * ab and cb both point towards b, from a and from c, so the angle between them equals the
     * angle at b. atan2 of the cross and dot products gives a signed angle, which is truncated to
     * an int and shifted into 0..359. With y pointing down, b at (0,0), a at (0,10) and c at
     * (-5,0) give ab = (0,-10), cb = (5,0), dot 0 and cross 50, hence 90. If c equals b, both
     * products are 0 and the result is 0.
     */
    private int getAngleABC(Point a, Point b, Point c) {
        Point ab = new Point(b.x - a.x, b.y - a.y);
        Point cb = new Point(b.x - c.x, b.y - c.y);

        float dot = (ab.x * cb.x + ab.y * cb.y); // 点积
        float cross = (ab.x * cb.y - ab.y * cb.x); // 交叉积

        double alpha = (float) Math.atan2(cross, dot);
        if ((int) Math.toDegrees(alpha) < 0) {
            return (int) Math.toDegrees(alpha) + 360;
        } else {
            return (int) Math.toDegrees(alpha);
        }
    }

    /**
     * Stores the value unclamped and redraws. The arc is clamped to maxProgress, while the plain
     * text shows the raw number; no listener is called.
     */
    public void setProgress(int prog) {
        this.progress = prog;
        postInvalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        postInvalidate();
    }

    public int getMaxValue() {
        return this.maxValue;
    }

    public int getProgress() {
        return this.progress;
    }

    public boolean isTrackEnable() {
        return trackEnable;
    }

    /**
     * Unlike setProgress and setMaxValue, this and every setter after it only stores the value, so
     * the change appears on the next redraw.
     */
    public void setHaveSecondProgress(boolean haveSecondProgress) {
        this.haveSecondProgress = haveSecondProgress;
    }

    public void setProgressChangedListener(OnCircleProgressChangedListener progressChangedListener) {
        this.progressChangedListener = progressChangedListener;
    }

    public void setProgressUnit(String progressUnit) {
        this.progressUnit = progressUnit;
    }

    public void setSecondUnit(String secondUnit) {
        this.secondUnit = secondUnit;
    }

    public void setSecondValueClickListener(OnSecondValueClickListener secondValueClickListener) {
        this.secondValueClickListener = secondValueClickListener;
    }

    public void setShowSecondValue(boolean showSecondValue) {
        this.showSecondValue = showSecondValue;
    }

    public void setTrackEnable(boolean trackEnable) {
        this.trackEnable = trackEnable;
    }

    public void setTurboValue(int turboValue) {
        this.turboValue = turboValue;
    }

    /**
     * Start and stop bracket a drag on the ring, and a cancel also sends stop. onProgressChanged
     * fires for the initial press and for each move in between.
     */
    public interface OnCircleProgressChangedListener {
        void onProgressChanged(CircleProgressBar mCircleProgressBar, int newProgress);

        void onStartTrackingTouch(CircleProgressBar mCircleProgressBar);

        void onStopTrackingTouch(CircleProgressBar mCircleProgressBar);
    }

    /**
     * Receives the new showSecondValue after a centre tap toggles it.
     */
    public interface OnSecondValueClickListener {
        void onClicked(boolean flag);
    }
}
