/*
 * Custom view that paints the game's top bar on each draw: a spinning dial, a time bar that
 * shrinks with the time left, the chapter, stage, time and score, and, for a short while, a result
 * toast. It reads its figures from GameState and takes its images and scaling from BitmapCache.
 */
package com.teldelin.chinaidioms.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.teldelin.bitmap.BitmapCache;
import com.teldelin.chinaidioms.GameState;

public class DrawImageView extends View {

	private Matrix matrix;
	private Rect srcRect;
	private Rect dstRect;
	private Paint paint = new Paint();
	private int frameCounter = 0;
	/**
	 * Static, so the dial angle and time used carry over between instances.
	 */
	private static int rotation = 0;
	private static int timeUsed = 0;

	public DrawImageView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		paint.setAntiAlias(true);
		paint.setAlpha(100);
		matrix = new Matrix();
		srcRect = new Rect();
		dstRect = new Rect();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		matrix.reset();
		// The dial turns about a point at half the lock bitmap's height on both axes, and the
		// result is then moved to 12,12, where the lock is drawn.
		matrix.postRotate(rotation, BitmapCache.timeLockBitmap.getHeight() / 2, BitmapCache.timeLockBitmap.getHeight() / 2);
		matrix.postTranslate(12, 12);
		// Time used out of 320. With timeLeft 300 it is 20.
		timeUsed = 320 - GameState.timeLeft;
		// The source width is scaled to the share of time left, so with 20 used the bar shows
		// 300/320 of its image.
		srcRect.right = BitmapCache.timeLotBitmap.getWidth() * (320 - timeUsed) / 320;
		srcRect.bottom = BitmapCache.timeLotBitmap.getHeight();
		dstRect.left = BitmapCache.scaleWidth(72);
		dstRect.top = BitmapCache.scaleHeight(12);
		// The bar shrinks from the right: 20 used ends it at scaled 372 instead of 392.
		dstRect.right = BitmapCache.scaleWidth(392 - timeUsed);
		dstRect.bottom = BitmapCache.scaleHeight(12) + BitmapCache.timeLotBitmap.getHeight();
		// Each draw adds 10 degrees. Once the angle reaches 360, the next draw resets it to 0, so
		// 350 goes to 360 and then to 0.
		rotation = rotation < 360 ? rotation + 10 : 0;
		canvas.drawBitmap(BitmapCache.timeLockBitmap, 12, 12, null);
		canvas.drawBitmap(BitmapCache.timeLoeBitmap, BitmapCache.scaleWidth(72), BitmapCache.scaleHeight(12), null);
		canvas.drawBitmap(BitmapCache.scoreBgBitmap, BitmapCache.scaleWidth(76), BitmapCache.scaleHeight(46), null);
		// chapter counts from 1, so one is subtracted to pick its image.
		canvas.drawBitmap(BitmapCache.levelTypeBitmaps[GameState.chapter - 1], BitmapCache.scaleWidth(136), BitmapCache.scaleHeight(46), null);
		canvas.drawBitmap(BitmapCache.drawNumber(GameState.stage, BitmapCache.numberBitmaps), BitmapCache.scaleWidth(270), BitmapCache.scaleHeight(46), null);
		canvas.drawBitmap(BitmapCache.timeLotBitmap, srcRect, dstRect, paint);
		canvas.drawBitmap(BitmapCache.timeLockRollBitmap, matrix, paint);
		canvas.drawBitmap(BitmapCache.drawNumber(320 - timeUsed, BitmapCache.numberBitmaps), BitmapCache.scaleWidth(412), BitmapCache.scaleHeight(6), null);
		canvas.drawBitmap(BitmapCache.drawNumber(GameState.score, BitmapCache.numberBitmaps), BitmapCache.scaleWidth(390), BitmapCache.scaleHeight(46), null);
		// show the result toast for a few frames, then clear it
		if (GameState.resultCode >= 0) {
			// The toast stays for three draws: frameCounter goes 1, 2, 3, and at 3 the code is
			// reset to -1.
			canvas.drawBitmap(BitmapCache.toastInfoBitmaps[GameState.resultCode], BitmapCache.scaleWidth(164), BitmapCache.scaleHeight(12), null);
			frameCounter++;
			if (frameCounter > 2) {
				GameState.resultCode = -1;
				frameCounter = 0;
			}
		}
	}
}
