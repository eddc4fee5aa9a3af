/*
 * Decodes the game's bitmaps from resources into static fields that any class can read, cutting
 * sprite sheets into equal strips. It also offers helpers that scale sizes against a 480 by 800
 * reference and render numbers from digit images. The helpers read fields the constructor sets, so
 * an instance must be built first.
 */
package com.teldelin.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.kaixinxiao.chucaiyuuji.cheng.R;

public final class BitmapCache {
	/**
	 * Per-instance flag only; the bitmaps are static, so every new instance decodes them again and
	 * overwrites the previous ones.
	 */
	public boolean loaded = false;
	public static int baseWidth;
	public static int baseHeight;
	public static Bitmap timeLockBitmap;
	public static Bitmap timeLockRollBitmap;
	public static Bitmap timeLotBitmap;
	public static Bitmap timeLoeBitmap;
	public static Bitmap scoreBgBitmap;
	public static Bitmap[] levelTypeBitmaps;
	public static Bitmap[] numberBitmaps;
	public static int[] starDrawables = {R.drawable.star0, 
		R.drawable.star1, R.drawable.star2, R.drawable.star3};
	public static Bitmap[] toastInfoBitmaps;
	
	public BitmapCache(Context ctx) {
		// Decoded only to read its size, which becomes the base for scaleWidth and scaleHeight.
		Bitmap base = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.swh);
		baseWidth = base.getWidth();
		baseHeight = base.getHeight();
		System.out.println("W:" + baseWidth + ",H:" + baseHeight);
		timeLockBitmap = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.timelock);
		timeLockRollBitmap = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.timelockrolk);
		timeLotBitmap = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.timelot);
		timeLoeBitmap = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.timeloe);
		scoreBgBitmap = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.scorebg);
		Bitmap levelType = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.leveltype);
		levelTypeBitmaps = splitBitmap(levelType, levelType.getWidth(), 
			levelType.getHeight()/3, 3);	
		
		
		Bitmap numbers = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.numbers);
		numberBitmaps = splitBitmap(numbers, numbers.getWidth(), 
			numbers.getHeight() / 10, 10);
		
		Bitmap toastInfo = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.toastinfo);
		toastInfoBitmaps = splitBitmap(toastInfo, toastInfo.getWidth(), 
			toastInfo.getHeight()/6, 6);	
		
		loaded = true;
	}
	
	public static int scaleWidth(int w) {
		// Multiplies before dividing to keep precision in int math: with baseWidth 720,
		// scaleWidth(100) = 72000 / 480 = 150.
		return w * baseWidth / 480;
	}
	
	public static int scaleHeight(int h) {
		return h * baseHeight / 800;
	}
	 
	public static Bitmap drawNumber(int score, Bitmap[] numberBitmaps) {
		String str = Integer.toString(score);
		char[] data = str.toCharArray();
		// Digit cells are 17 by 24 pixels, so 305 yields a 51 by 24 bitmap with digits drawn at x
		// 0, 17 and 34; each character must parse as a digit 0–9 to index numberBitmaps.
		Bitmap bitmap = Bitmap.createBitmap(data.length * 17, 24,
				scoreBgBitmap.getConfig());
		Canvas cas = new Canvas(bitmap);
		
		for (int i = 0; i < data.length; i++) {
			cas.drawBitmap(numberBitmaps[Integer.parseInt(String
					.valueOf(data[i]))], i * 17, 0, null);

		}

		return bitmap;

	}
	
    private static Bitmap[] splitBitmap(Bitmap bitmap, 
    		int width, int height, int count) {
    	// Strip i starts at y = i * height; a 245-pixel sheet cut into 10 gives 24-pixel strips
    	// and leaves the bottom 5 rows unused.
    	Bitmap[] subs = new Bitmap[count];
		for(int i=0; i<count; i++) {
			subs[i] = Bitmap.createBitmap(bitmap, 0, 
					i*height, width, height);
		}
    	return subs;
    }

	public final void ensureLoaded(Context context) {
		if (!loaded) {
			new BitmapCache(context);
		}
	}

}
