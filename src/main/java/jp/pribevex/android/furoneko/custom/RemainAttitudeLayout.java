/*
 * Horizontal strip of three draggable markers for water-level thresholds, from 0 on the left to
 * mMax on the right, with mMax parsed from a string resource. setWaterLevels creates the markers
 * on first use and afterwards moves them; onSizeChanged stores the width and re-places them, so
 * levels set before layout still land correctly. Dragging keeps the markers in index order without
 * overlap and converts the centre back into a level.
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

public class RemainAttitudeLayout extends LinearLayout {
	private FrameLayout mFrameLayout;
	/**
	 * Index 0 sits leftmost; the drag code assumes each marker stays right of the one before it.
	 */
	private AttitudeView[] mAttitudeView;
	private int mWidth = 0;
	private int mMax;

	public RemainAttitudeLayout(Context c, AttributeSet a) {
		super(c, a);

		mAttitudeView = new AttitudeView[3];
		
		String min = c.getResources().getString(R.string.lbl_attitude_remain_min);
		String max = c.getResources().getString(R.string.lbl_attitude_remain_max);
		mMax = Integer.valueOf(max);

		LayoutInflater.from(c).inflate(R.layout.attitude_layout, this, true);

		mFrameLayout = (FrameLayout) findViewById(R.id.flAttitudeLayout);

		TextView lblMin = (TextView) findViewById(R.id.lblMin);
		lblMin.setText(min);

		TextView lblMax = (TextView) findViewById(R.id.lblMax);
		lblMax.setText(max);
	}

	public int[] getWaterLevels() {
		// Before the first setWaterLevels no markers exist, so the defaults are reported.
		if (mAttitudeView[0] == null) {
			return new int[] { CommonDefs.WATERLEVEL_DEAD, CommonDefs.WATERLEVEL_ANGRY, CommonDefs.WATERLEVEL_CRY };
		} else {
			return new int[] { mAttitudeView[0].getValue(),
					mAttitudeView[1].getValue(), mAttitudeView[2].getValue() };
		}
	}

	public void reset(Context c) {
		setWaterLevels(c, new int[] { CommonDefs.WATERLEVEL_DEAD, CommonDefs.WATERLEVEL_ANGRY, CommonDefs.WATERLEVEL_CRY });
	}

	public void setWaterLevels(Context c, int[] waterLevels) {
		// 種類(0:dead 1:angry 2:cry)ごとに位置と残量を設定
		for (int i = 0; i < mAttitudeView.length; i++) {
			// Level to centre x: with width 400 and mMax 100, a level of 30 gives 120.
			int x = (int) (((float) waterLevels[i] / mMax) * mWidth);

			if (mAttitudeView[i] != null) {
				mAttitudeView[i].setValue(waterLevels[i]);
				mAttitudeView[i].setPointX(x);
			} else {
				mAttitudeView[i] = new AttitudeView(c, i, waterLevels[i]);
				// With no width yet, positioning waits for onSizeChanged.
				if (mWidth > 0) {
					mAttitudeView[i].setPointX(x);
				}
				mFrameLayout.addView(mAttitudeView[i]);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		mWidth = w;

		for (int i = 0; i < mAttitudeView.length; i++) {
			if (mAttitudeView[i] != null) {
				mAttitudeView[i].setPointX((int) (((float) mAttitudeView[i]
						.getValue() / mMax) * mWidth));
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		
		int viewX;

		switch (event.getAction()) {
		// Returning true for the down event is what lets the following move events arrive.
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			// Scans from the last marker and moves only the first one hit, so where markers
			// overlap the right-hand one wins.
			for (int i = mAttitudeView.length - 1; i >= 0; i--) {
				viewX = x;
				if (mAttitudeView[i].IsTouch(x, y)) {
					// The left neighbour's right edge bounds this marker's left edge and the right
					// neighbour's left edge bounds its right edge; the strip ends are checked last
					// and override the neighbour limits.
					if (i > 0
							&& (x - mAttitudeView[i].getViewOffsetX()) < (mAttitudeView[i - 1]
									.getPointX() + mAttitudeView[i - 1]
									.getViewWidth())) {
						viewX = mAttitudeView[i - 1].getPointX()
								+ mAttitudeView[i - 1].getViewWidth()
								+ mAttitudeView[i].getViewOffsetX();
					}
					if (i < mAttitudeView.length - 1
							&& (mAttitudeView[i].getViewOffsetX() + x) > mAttitudeView[i + 1]
									.getPointX()) {
						viewX = mAttitudeView[i + 1].getPointX()
								- mAttitudeView[i].getViewOffsetX();
					}
					if (i == 0 && (x - mAttitudeView[i].getViewOffsetX()) < 0) {
						viewX = mAttitudeView[i].getViewOffsetX();
					}
					if (i == mAttitudeView.length - 1
							&& (mAttitudeView[i].getViewOffsetX() + x) > mWidth) {
						viewX = mWidth - mAttitudeView[i].getViewOffsetX();
					}
					mAttitudeView[i].move(viewX, getWaterLevel(viewX));
					break;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		default:
			return false;
		}
		return true;
	}

	private int getWaterLevel(int x) {
		int level = 0;
		// Centre x to level, the inverse of setWaterLevels: width 400, mMax 100 and x 200 give 50;
		// results are clamped to 0..mMax and an unsized strip gives 0.
		if (mWidth <= 0) {
			level = 0;
		} else {
			level = (int) (((float) x / mWidth) * mMax);
			if (level > mMax) {
				level = mMax;
			} else if (level < 0) {
				level = 0;
			}
		}
		return level;
	}

}
