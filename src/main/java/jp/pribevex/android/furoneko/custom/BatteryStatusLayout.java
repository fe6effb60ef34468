/*
 * Shows battery state: setBatteryInfo fills the remaining, status and temperature texts and stacks
 * several drawables into one picture, and a checkbox holds whether notifications are wanted. The
 * picture is rebuilt on each call by layering, in order, a temperature background, a water layer
 * chosen by remaining percentage, a second remaining-based layer, and a charging layer when the
 * status is charging.
 */
package jp.pribevex.android.furoneko.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.pribevex.android.furoneko.BatteryInfo;
import jp.pribevex.android.furoneko.R;

public class BatteryStatusLayout extends LinearLayout{
	
	public BatteryStatusLayout(Context c, AttributeSet a) {
		super(c, a);
		LayoutInflater.from(c).inflate(R.layout.battery_status_layout, this, true);
	}
	
	public void setBatteryInfo(BatteryInfo batteyInfo) {
		// A null info leaves whatever was shown before untouched.
		if (batteyInfo == null) {
			return;
		}

		TextView txtRemain = (TextView)findViewById(R.id.txtRemain);
		txtRemain.setText(batteyInfo.getRemainString());
		
		TextView txtStatus = (TextView)findViewById(R.id.txtStatus);
		txtStatus.setText(batteyInfo.getStatusString(getContext()));
		
		TextView txtOndo = (TextView)findViewById(R.id.txtOndo);
		txtOndo.setText(batteyInfo.getTemperatureString(getContext()));
		
		ImageView imgBathLevels = (ImageView)findViewById(R.id.imgBathLevels);
		// A new composite is built on every call, so each update decodes every layer again.
		imgBathLevels.setImageBitmap(createBathLevels(batteyInfo));
	}
	
	public void setNotificationEnable(boolean flg) {
		CheckBox chkNotificationEnable = (CheckBox)findViewById(R.id.chkNotificationEnable);
		chkNotificationEnable.setChecked(flg);
	}

	/**
	 * Reads the checkbox directly, so it reflects user changes made after setNotificationEnable.
	 */
	public boolean isNotificationEnable() {
		CheckBox chkBox = (CheckBox)findViewById(R.id.chkNotificationEnable);
		return chkBox.isChecked();
	}
	
	/**
	 * All layers are drawn at 0,0 onto a canvas the size of the first one, so they are expected to
	 * share its dimensions; anything larger is clipped.
	 */
	private Bitmap createBathLevels(BatteryInfo batteyInfo) {
		Resources res = getResources();

		Bitmap imgBathLevels;

		float ondo = batteyInfo.getTemperatureSesshi();
		int remain = batteyInfo.getRemain();

		// Steps of 5 degrees centred on each image's value: 25.0 falls below 28 and picks ondo_25,
		// 2.9 picks ondo_0, and 53 or above picks ondo_full.
		if (ondo < 3) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.ondo_0);
		} else if (ondo < 8) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.ondo_5);
		} else if (ondo < 13) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.ondo_10);
		} else if (ondo < 18) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.ondo_15);
		} else if (ondo < 23) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.ondo_20);
		} else if (ondo < 28) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.ondo_25);
		} else if (ondo < 33) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.ondo_30);
		} else if (ondo < 38) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.ondo_35);
		} else if (ondo < 43) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.ondo_40);
		} else if (ondo < 48) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.ondo_45);
		} else if (ondo < 53) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.ondo_50);
		} else {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.ondo_full);
		}

		// A fresh bitmap is needed because decoded resources are immutable by default; ARGB_4444
		// keeps transparency for the layers above.
		Bitmap bitmap = Bitmap.createBitmap(imgBathLevels.getWidth(),
				imgBathLevels.getHeight(),
				Bitmap.Config.ARGB_4444);
		Canvas offScreen = new Canvas(bitmap);
		offScreen.drawBitmap(imgBathLevels, 0, 0, null);

		// Bands of 25 centred on each image: remain 60 is below 65 and picks water_50, 14 picks
		// water_0, and 90 and up pick water_100.
		if (remain < 15) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.water_0);
		} else if (remain < 40) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.water_25);
		} else if (remain < 65) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.water_50);
		} else if (remain < 90) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.water_75);
		} else {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.water_100);
		}
		offScreen.drawBitmap(imgBathLevels, 0, 0, null);

		// 湯量を表示
		if (remain <= 10) {
			// Inclusive upper bounds in steps of 15: remain 60 is at most 70 and picks suiryo_60,
			// and exactly 10 still picks suiryo_0.
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.suiryo_0);
		} else if (remain <= 25) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.suiryo_15);
		} else if (remain <= 40) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.suiryo_30);
		} else if (remain <= 55) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.suiryo_45);
		} else if (remain <= 70) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.suiryo_60);
		} else if (remain <= 85) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.suiryo_75);
		} else {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.suiryo_90);
		}
		offScreen.drawBitmap(imgBathLevels, 0, 0, null);
		
		// Charging adds one more layer, drawn last so it covers the others.
		if (batteyInfo.getStatus() == BatteryManager.BATTERY_STATUS_CHARGING) {
			imgBathLevels = BitmapFactory.decodeResource(res, R.drawable.water_2);
			offScreen.drawBitmap(imgBathLevels, 0, 0, null);
		}

		return bitmap;
	}
}
