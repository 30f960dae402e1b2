/*
 * Page-turn provider with no transition: moving or at rest, it draws one whole page bitmap at the
 * origin, the current page when the turn is cancelled and the next page otherwise.
 */
package com.obvelix.FuzhuReader.ReadList.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.Scroller;

public class NoneAnimation extends AnimationProvider {
	public NoneAnimation(Bitmap curPageBitmap, Bitmap nextPageBitmap, int screenWidth, int screenHeight) {
		super(curPageBitmap, nextPageBitmap, screenWidth, screenHeight);
	}
	public void drawMove(Canvas canvas) {
		if (getCancel())
			canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
		else
			canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
	}
	/**
	 * Leaves the scroller untouched, so no animated offset is ever produced.
	 */
	public void startAnimation(Scroller scroller){
		
	}
	public void drawStatic(Canvas canvas) {
		if (getCancel())
			canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
		else
			canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
	}
}
