/*
 * Strip with one draggable heat-up marker that maps temperatures between mMin and mMax, both
 * parsed from string resources, onto the strip width. setTemperature creates the marker on first
 * use and later repositions it, onSizeChanged re-places it when the width becomes known, and
 * dragging turns the clamped centre back into a temperature.
 */
package jp.pribevex.android.furoneko.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.pribevex.android.furoneko.CommonDefs;
import jp.pribevex.android.furoneko.R;

public class TemperatureAttitudeLayout extends LinearLayout {
	private FrameLayout mFrameLayout;
	private AttitudeView mAttitudeViewTemp = null;
	private int mWidth = 0;
	private int mMin;
	private int mMax;

	public TemperatureAttitudeLayout(Context c, AttributeSet a) {
		super(c, a);

		String min = c.getResources().getString(R.string.lbl_attitude_temp_min);
		String max = c.getResources().getString(R.string.lbl_attitude_temp_max);
		mMin = Integer.valueOf(min);
		mMax = Integer.valueOf(max);

		LayoutInflater.from(c).inflate(R.layout.attitude_layout, this, true);

		mFrameLayout = (FrameLayout) findViewById(R.id.flAttitudeLayout);

		TextView lblMin = (TextView) findViewById(R.id.lblMin);
		lblMin.setText(min);

		TextView lblMax = (TextView) findViewById(R.id.lblMax);
		lblMax.setText(max);
	}

	public int getTemperature() {
		if (mAttitudeViewTemp == null) {
			// Until setTemperature runs, the default heat-up value is reported, truncated to int.
			return (int)CommonDefs.TEMPERATURE_HEATUP;
		} else {
			return mAttitudeViewTemp.getValue();
		}
	}

	public void reset(Context c) {
		setTemperature(c, (int)CommonDefs.TEMPERATURE_HEATUP);
	}

	public void setTemperature(Context c, int temp) {
		// Temperature to centre x: with mMin 30, mMax 50 and width 400, a temperature of 40 gives
		// 200.
		int x = (int) (((float)(temp - mMin) / (mMax - mMin)) * mWidth);

		if (mAttitudeViewTemp != null) {
			mAttitudeViewTemp.setValue(temp);
			mAttitudeViewTemp.setPointX(x);

		} else {
			mAttitudeViewTemp = new AttitudeView(c, CommonDefs.ATTITUDE_HEATUP, temp);
			if (mWidth > 0) {
				mAttitudeViewTemp.setPointX(x);
			}
			mFrameLayout.addView(mAttitudeViewTemp);
		}
		
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		mWidth = w;
		if (mAttitudeViewTemp != null) {
			mAttitudeViewTemp
					.setPointX((int) (((float)(mAttitudeViewTemp.getValue() - mMin) / (mMax - mMin)) * mWidth));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flg = false;
		int x = (int) event.getX();
		int y = (int) event.getY();
		int viewX;

		// Down, move and up are consumed; any other action returns false.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			flg = true;
			break;
		case MotionEvent.ACTION_MOVE:
			flg = true;
			if (mAttitudeViewTemp != null && mAttitudeViewTemp.IsTouch(x, y)) {
				viewX = x;
				// Keeps the whole bitmap inside the strip: the centre stays at least half a bitmap
				// width from either end.
				if ((x - mAttitudeViewTemp.getViewOffsetX()) < 0) {
					viewX = mAttitudeViewTemp.getViewOffsetX();
				} else if ((mAttitudeViewTemp.getViewOffsetX() + x) > mWidth) {
					viewX = mWidth - mAttitudeViewTemp.getViewOffsetX();
				}
				mAttitudeViewTemp.move(viewX, getTemperature(viewX));
			}
			break;
		case MotionEvent.ACTION_UP:
			flg = true;
			break;
		}
		return flg;
	}

	private int getTemperature(int x) {
		int temp = 0;
		if (mWidth <= 0) {
			temp = 0;
		} else {
			// Inverse of setTemperature: mMin 30, mMax 50, width 400 and x 100 give 35; results
			// are clamped to the range, and an unsized strip gives 0 rather than mMin.
			temp = (int) (((float) (mMax - mMin) * x) / mWidth) + mMin;
			if (temp > mMax) {
				temp = mMax;
			} else if (temp < mMin) {
				temp = mMin;
			}
		}
		return temp;
	}

}
