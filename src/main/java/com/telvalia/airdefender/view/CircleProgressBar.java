/*
 * Draws a touch-adjustable circular gauge from three bitmaps: a background, a progress image
 * clipped to a sector sized by progress, and a wind icon with a label, plus the percentage in the
 * middle. Touches become an angle around the view's centre, which is mapped onto the 0 to
 * maxProgress range. The listener is told when tracking starts, on each change and when tracking
 * stops. onDraw recomputes the square drawing area on every pass, and the text and icon helpers
 * read it, so they must run after it is set.
 */
package com.telvalia.airdefender.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telvalia.airdefender.R;
import com.telvalia.airdefender.utils.CommonLog;
import com.telvalia.airdefender.utils.DPUtils;
import com.telvalia.airdefender.utils.LogFactory;

public class CircleProgressBar extends View {

	/**
	 * Progress runs from 0 to maxProgress; at full progress the filled sector spans mMaxSweepAngle
	 * degrees more than at zero.
	 */
	private int maxProgress = 100;
	private int progress = 0;
	private int mMaxSweepAngle = 290;
	private boolean actionDown = false;
	private boolean trackEnable = true;// 追踪
	private OnCircleProgressChangedListener progressChangedListener = null;

	private Bitmap bitmapBg;
	private Rect rectBg;
	private Bitmap bitmapProgress;
	private Rect rectPro;
	private Bitmap bitmapIconWind;
	private Rect rectIconWind;

	private Context context;

	private CommonLog log;

	/**
	 * Square region the bitmaps are scaled into; onDraw assigns it and the text and icon helpers
	 * read it.
	 */
	private Rect rectCanvas;

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.log = LogFactory.createLog(context);

		// Each bitmap is decoded once here and reused on every draw; each source rect covers the
		// whole bitmap.
		bitmapBg = BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_progressbar_bg);
		rectBg = new Rect(0, 0, bitmapBg.getWidth(), bitmapBg.getHeight());

		bitmapProgress = BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_progressbar_progress);
		rectPro = new Rect(0, 0, bitmapProgress.getWidth(), bitmapProgress.getHeight());

		bitmapIconWind = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_wind);
		rectIconWind = new Rect(0, 0, bitmapIconWind.getWidth(), bitmapIconWind.getHeight());

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = this.getWidth(); // 获取其长宽
		int height = this.getHeight();
		int sLeft = 0;
		int sTop = 0;
		int sRight = width;
		int sBottom = height;
		int xCenter = width / 2;
		int yCenter = height / 2;
		int radius = width / 2;

		// 如果不是正方形，则进行调整
		if (width != height) {
			int diffSize = Math.min(width, height);

			sLeft = (width - diffSize) / 2;
			sTop = (height - diffSize) / 2;
			sRight = sLeft + diffSize;
			sBottom = sTop + diffSize;
			xCenter = sLeft + diffSize / 2;
			yCenter = sTop + diffSize / 2;
			radius = diffSize / 2;
		}
		rectCanvas = new Rect(sLeft, sTop, sRight, sBottom);

		// The filter turns on anti-aliasing and bitmap filtering for the scaled bitmaps.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		canvas.drawColor(Color.TRANSPARENT);

		canvas.drawBitmap(bitmapBg, rectBg, rectCanvas, null);

		// Saving and restoring the clip limits it to the progress bitmap, so the text and icon
		// drawn afterwards are not clipped.
		canvas.save();
		// The last argument is used as an end angle: at progress 50 it is 0.5*290 + 45 + 35 = 225,
		// so the sector runs from 45 to 225 degrees; at progress 0 it ends at 80.
		getSectorClip(canvas, xCenter, yCenter, radius, 45.0f, ((float) progress / maxProgress) * mMaxSweepAngle
				+ 45.0f + 35.0f);

		canvas.drawBitmap(bitmapProgress, rectPro, rectCanvas, null);
		canvas.restore();

		drawPercentText(canvas);

		// The icon starts 12dp right of the centre and sits 3dp above the square's bottom edge.
		drawWindTextIcon(canvas, DPUtils.dip2px(context, 12), -DPUtils.dip2px(context, 3));
	}

	private void drawPercentText(Canvas canvas) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(2);
		paint.setTypeface(Typeface.MONOSPACE);
		paint.setTextSize(DPUtils.dip2px(context, 45));

		String testString = progress + "%";

		paint.setColor(Color.rgb(67, 74, 84));

		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		// Centres the text vertically: the glyph height (bottom minus top) is taken from the rect
		// height, the rest is halved, and the negative top is subtracted to get the baseline.
		int baseline = rectCanvas.top + (rectCanvas.bottom - rectCanvas.top - fontMetrics.bottom + fontMetrics.top) / 2
				- fontMetrics.top;

		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(testString, rectCanvas.centerX(), baseline, paint);
	}

	private void drawWindTextIcon(Canvas canvas, int offsetX, int offsetY) {
		Rect destRect = new Rect();
		destRect.left = (rectCanvas.right + rectCanvas.left) / 2 + offsetX;
		// The icon keeps its bitmap size, and its bottom edge is aligned to the square's bottom
		// plus offsetY.
		destRect.top = rectCanvas.bottom - rectIconWind.bottom + offsetY;
		destRect.right = destRect.left + rectIconWind.right;
		destRect.bottom = destRect.top + rectIconWind.bottom;

		canvas.drawBitmap(bitmapIconWind, rectIconWind, destRect, null);
		drawWindText(canvas, destRect);
	}

	private void drawWindText(Canvas canvas, Rect rect) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(2);
		paint.setTypeface(Typeface.MONOSPACE);
		paint.setTextSize(DPUtils.dip2px(context, 14));

		String testString = context.getString(R.string.device_wind_flag);

		paint.setColor(Color.rgb(184, 191, 201));

		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		int baseline = rect.top + (rect.bottom - rect.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
		// Centring at the icon's right edge plus half the text width makes the label start right
		// at the icon's right edge, on the icon's vertical centre.
		float xCenter = (float) rect.right + paint.measureText(testString) / 2;

		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(testString, xCenter, baseline, paint);
	}

	public void setTrackEnable(boolean trackEnable) {
		this.trackEnable = trackEnable;
	}

	public boolean isTrackEnable() {
		return trackEnable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (trackEnable) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				actionDown = true;
				if (progressChangedListener != null) {
					progressChangedListener.onStartTrackingTouch(this);
				}

				updateProgress(event);
				break;
			case MotionEvent.ACTION_UP:
			// ACTION_UP and ACTION_OUTSIDE both end tracking.
			case MotionEvent.ACTION_OUTSIDE:
				actionDown = false;

				if (progressChangedListener != null) {
					progressChangedListener.onStopTrackingTouch(this);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				updateProgress(event);
				break;
			}
		}

		return true;
	}

	private void updateProgress(MotionEvent event) {
		// Measures the angle at the centre between the bottom-right corner and the touch point,
		// from 0 to 359 degrees.
		int angle = getAngleABC(new Point(this.getWidth(), this.getHeight()),
				new Point(this.getWidth() / 2, this.getHeight() / 2),
				new Point((int) event.getX(), (int) event.getY()));
		log.i("angle:::" + angle);

		// Touches outside 35..325 degrees are ignored; the rest map linearly, e.g. 180 becomes
		// 145, and 100*145/290 = 50.
		if (angle >= 35 && angle <= 325) {
			angle = angle - 35;
			int pro = maxProgress * angle / mMaxSweepAngle;
			// Integer division rounds down, so progress reaches maxProgress only at exactly 325
			// degrees.
			if (pro >= 0 && pro <= maxProgress) {
				progress = pro;
				log.i("angle:" + angle + "  progress:" + progress);

				if (progressChangedListener != null) {
					progressChangedListener.onProgressChanged(this, progress);
				}

				this.invalidate();
			}
		}
	}

	private int getAngleABC(Point pointA, Point pointB, Point pointC) {
		// Builds vectors from corner A to B and from touch C to B; atan2 of their cross and dot
		// products gives the signed angle between them.
		Point lhs = new Point(pointB.x - pointA.x, pointB.y - pointA.y);
		Point rhs = new Point(pointB.x - pointC.x, pointB.y - pointC.y);

		float dot = (lhs.x * rhs.x + lhs.y * rhs.y); // 点积
		float cross = (lhs.x * rhs.y - lhs.y * rhs.x); // 叉积

		float alpha = (float) Math.atan2(cross, dot);// atan2求出${-pi,pi}的数值

		// Negative results are shifted by 360, giving 0..359, with the direction set by the
		// screen's downward y axis.
		return (int) Math.toDegrees(alpha) < 0 ? (int) Math.toDegrees(alpha) + 360 : (int) Math.toDegrees(alpha);
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		// Stored without range checks; postInvalidate queues a redraw from any thread, so this
		// setter and setProgressNotInUiThread behave the same.
		this.progress = progress;
		this.postInvalidate();
	}

	public void setProgressNotInUiThread(int progress) {
		this.progress = progress;
		this.postInvalidate();
	}

	public void setProgressChangedListener(OnCircleProgressChangedListener l) {
		this.progressChangedListener = l;
	}

	public interface OnCircleProgressChangedListener {
		/**
		 * Notification that the progress level has changed.
		 * 
		 * @param seekBar
		 *            The CircleProgressBar whose progress has changed
		 * @param progress
		 *            The current progress level
		 */
		void onProgressChanged(CircleProgressBar seekBar, int progress);

		/**
		 * Notification that the user has started a touch gesture.
		 * 
		 * @param seekBar
		 *            The CircleProgressBar in which the touch gesture began
		 */
		void onStartTrackingTouch(CircleProgressBar seekBar);

		/**
		 * Notification that the user has finished a touch gesture.
		 * 
		 * @param seekBar
		 *            The CircleProgressBar in which the touch gesture ended
		 */
		void onStopTrackingTouch(CircleProgressBar seekBar);
	}

	//绘制扇形
	private void getSectorClip(Canvas canvas, float center_X, float center_Y, float r, float startAngle,
                               float sweepAngle) {
		// Builds a wedge: from the centre to the start point, then to the end point, closed, plus
		// the arc between the two points; the canvas is then clipped to it.
		Path path = new Path();
		path.moveTo(center_X, center_Y);// 移动到圆心

		float x = (float) (center_X + r * Math.cos(startAngle * Math.PI / 180));
		float y = (float) (center_Y + r * Math.sin(startAngle * Math.PI / 180));
		path.lineTo(x, y);

		// 因为自定义view通常的坐标是x轴正方向向右，y正方形向下
		// 这样角度的计算顺时针是正值，逆时针是负值
		x = (float) (center_X + r * Math.cos(sweepAngle * Math.PI / 180));
		y = (float) (center_Y + r * Math.sin(sweepAngle * Math.PI / 180));
		path.lineTo(x, y);
		path.close();

		RectF rectF = new RectF(center_X - r, center_Y - r, center_X + r, center_Y + r);
		// The arc sweeps end minus start degrees clockwise from startAngle; e.g. 45 to 225 sweeps
		// 180.
		path.addArc(rectF, startAngle, sweepAngle - startAngle);

		canvas.clipPath(path);
	}

}
