/*
 * Draws one draggable marker: a bitmap chosen by kind, with its value below it followed by ℃ for
 * the heat-up kind or % otherwise. Positions are stored as the bitmap's left edge while callers
 * pass a centre x, so setPointX and move subtract half the bitmap width; the y offset stays 0.
 * Owning layouts hit-test with IsTouch and clamp drags with getViewOffsetX and getViewWidth.
 */
package jp.pribevex.android.furoneko.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import jp.pribevex.android.furoneko.CommonDefs;
import jp.pribevex.android.furoneko.R;

public class AttitudeView extends View {

	private int mKind;
	private int mValue;
	private Point mPoint;
	private Bitmap mBitmap;
	private Paint mPaint;
	
	public AttitudeView(Context context, int kind, int value) {
		super(context);

		mKind = kind;
		mValue = value;
		mPoint = new Point(0,0);
		
		if (kind == CommonDefs.ATTITUDE_CRY) {
			mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.attitude_cry);
		} else if (kind == CommonDefs.ATTITUDE_ANGRY) {
			mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.attitude_angry);
		} else if (kind == CommonDefs.ATTITUDE_DEAD) {
			mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.attitude_dead);
		} else if (kind == CommonDefs.ATTITUDE_HEATUP) {
			mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.attitude_heatup);
		}
		
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.BLUE);
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(context.getResources().getDimension(R.dimen.attitude_waterlevel_text));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
		String str;
		if (mKind == CommonDefs.ATTITUDE_HEATUP) {
			str = String.valueOf(mValue) + "℃";
		} else {
			str = String.valueOf(mValue) + "%";
		}
		// Ascent is negative, so subtracting it puts the baseline one ascent below the bitmap and
		// the text starts right under it.
		int top = mPoint.y + mBitmap.getHeight() - (int) fontMetrics.ascent;
		// Centres the text under the bitmap: a 60-pixel bitmap and 20-pixel text give left = x +
		// 20.
		int left = mPoint.x + (mBitmap.getWidth() - (int) mPaint.measureText(str)) / 2;
		canvas.drawBitmap(mBitmap, mPoint.x, mPoint.y, mPaint);
		canvas.drawText(str, left, top, mPaint);
	}

	/**
	 * The hit test covers only the bitmap rectangle, edges included, not the label below it.
	 */
	public boolean IsTouch(float x, float y) {
		if (mPoint.x <= x && (mPoint.x + mBitmap.getWidth()) >= x) {
			if (mPoint.y <= y && (mPoint.y + mBitmap.getHeight()) >= y) {
				return true;
			}
		}
		return false;
	}
	
	public void move(int x, int water) {
		// Takes the centre: a 40-pixel bitmap moved to x 100 gets its left edge at 80.
		mPoint.x = x - mBitmap.getWidth() / 2;
		
		mValue = water;
		
		invalidate();
	}
	
	public int getPointX() {
		return mPoint.x;
	}
	
	public void setPointX(int x) {
		mPoint.x = x - mBitmap.getWidth() / 2;

		invalidate();
	}
	
	public int getValue() {
		return mValue;
	}
	
	public void setValue(int value) {
		mValue = value;

		invalidate();
	}

	public int getViewWidth() {
		return mBitmap.getWidth();
	}

	public int getViewOffsetX() {
		return mBitmap.getWidth() / 2;
	}

}
