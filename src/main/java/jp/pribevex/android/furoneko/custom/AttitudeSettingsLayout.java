/*
 * Settings panel that inflates its own layout and holds a water-level marker strip and a
 * temperature marker strip. setAttitude pushes stored values from ConfigInfo into both strips, the
 * getters read the dragged values back, and the reset button puts both strips back to their
 * defaults.
 */
package jp.pribevex.android.furoneko.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import jp.pribevex.android.furoneko.ConfigInfo;
import jp.pribevex.android.furoneko.R;

public class AttitudeSettingsLayout extends LinearLayout {

	private RemainAttitudeLayout mRemainAttitudeLayout;
	private TemperatureAttitudeLayout mTempAttitudeLayout;

	public AttitudeSettingsLayout(Context c, AttributeSet a) {
		super(c, a);
		LayoutInflater.from(c).inflate(R.layout.attitude_settings_layout, this, true);
		mRemainAttitudeLayout = (RemainAttitudeLayout)findViewById(R.id.remainAttitudeLayout);
		mTempAttitudeLayout = (TemperatureAttitudeLayout)findViewById(R.id.temperatureAttitudeLayout);
		
		// The button comes from the inflated layout, so the inflate call above must run first.
		findViewById(R.id.btnReset).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mRemainAttitudeLayout.reset(getContext());
				mTempAttitudeLayout.reset(getContext());
			}
		});
	}
	
	public void setAttitude(Context c, ConfigInfo configInfo) {
		mRemainAttitudeLayout.setWaterLevels(c, configInfo.getWaterLevelsForAttitude());
		mTempAttitudeLayout.setTemperature(c, configInfo.getTempForAttitude());
		
	}
	
	public int[] getWaterLevels() {
		return mRemainAttitudeLayout.getWaterLevels();
	}
	
	public int getTemperature() {
		return mTempAttitudeLayout.getTemperature();
	}

}
