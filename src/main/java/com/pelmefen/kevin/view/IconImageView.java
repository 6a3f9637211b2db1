/*
 * Shows a raw image resource as a view's background and draws a bitmap decoded from it, centred,
 * on top. Before setColor runs, the drawn bitmap is the decoded image itself and paint is null;
 * afterwards only its alpha mask is drawn.
 */
package com.pelmefen.kevin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

public class IconImageView extends ImageView {

	Paint paint;
	private Bitmap mBitmap;
	private Bitmap mBitmap2;
	private Context context;

	public IconImageView(Context context, int res) {
    	super(context);
    	setBackgroundResource(res);
    	this.context = context;
    	mBitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(res)); 
    	mBitmap2=mBitmap;
    }
	
	public void setColor(int color){ 
		paint = new Paint();
        paint.setColor(color);
        // An alpha-only bitmap has no colours of its own, so drawing it with this paint fills the
        // image's opaque shape with the chosen colour.
        mBitmap2 = mBitmap.extractAlpha(); 
        invalidate();
    } 
	
		
    @Override
    protected void onDraw(Canvas canvas) { 
    	canvas.drawColor(Color.TRANSPARENT);
    	// This centres the bitmap: a 100-pixel-wide view with a 60-pixel bitmap gives x = 20, and
    	// a bitmap larger than the view gives a negative offset.
    	int x = (getWidth() - mBitmap2.getWidth()) / 2; 
        int y = (getHeight() - mBitmap2.getHeight()) / 2; 
        canvas.drawBitmap(mBitmap2, x, y, paint);
    }
}
