package jp.pribevex.android.furoneko;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Starts FuroNeko under Robolectric, which stands in for Android here: places one widget, starts
 * FuroNekoService with the intent the widget provider sent, delivers the battery state given by
 * -Dlevel, -Dscale, -Dstatus and -Dtemperature (tenths of °C) and prints what the widget and the
 * notice show.
 */
@RunWith(RobolectricTestRunner.class)
public class FuroNekoStart {

	/** Android's part when the user places a widget: the provider's onUpdate, then its service. */
	static ServiceController<FuroNekoService> placeWidget(Application app) {
		shadowOf(AppWidgetManager.getInstance(app)).createWidget(FuroNekoWidgetProvider.class, R.layout.widget_2_1);
		Intent started = shadowOf(app).getNextStartedService();
		ServiceController<FuroNekoService> service = Robolectric.buildService(FuroNekoService.class, started);
		service.create().startCommand(0, 1);
		return service;
	}

	/** The view of the first widget placed, as the home screen shows it. */
	static View widgetView(Context context) {
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		int[] widgetIds = manager.getAppWidgetIds(new ComponentName(context, FuroNekoWidgetProvider.class));
		return shadowOf(manager).getViewFor(widgetIds[0]);
	}

	/** The system's battery broadcast. */
	static void sendBattery(Context context, int level, int scale, int status, int temperature) {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
		battery.putExtra(BatteryManager.EXTRA_SCALE, scale);
		battery.putExtra(BatteryManager.EXTRA_STATUS, status);
		battery.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
		battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature);
		context.sendBroadcast(battery);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The widget's message, or the resource name of the image that a view shows. */
	static String shown(Context context, View widget, int viewId) {
		View view = widget.findViewById(viewId);
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		ImageView image = (ImageView) view;
		int resId = image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
		return resId <= 0 ? "-" : context.getResources().getResourceEntryName(resId);
	}

	static Notification notice(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getNotification(VersionedNotification.MY_NOTIFICATION_ID);
	}

	static String noticeText(Context context) {
		Notification notice = notice(context);
		return notice == null ? null : notice.extras.getString(Notification.EXTRA_TEXT);
	}

	@Test
	public void start() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric's clock starts in 1970: the widget's messages follow the real date and hour
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		placeWidget(app);
		sendBattery(app, Integer.getInteger("level", 80), Integer.getInteger("scale", 100),
				Integer.getInteger("status", BatteryManager.BATTERY_STATUS_DISCHARGING),
				Integer.getInteger("temperature", 300));

		View widget = widgetView(app);
		System.out.println("widget message: " + shown(app, widget, R.id.txtMessage));
		int[] images = { R.id.imgBackground, R.id.imgBath, R.id.imgAddWater, R.id.imgCatBase, R.id.imgCat,
				R.id.imgBody, R.id.imgFace, R.id.imgItem, R.id.imgOndo, R.id.imgRemain };
		for (int id : images) {
			System.out.println("widget " + app.getResources().getResourceEntryName(id) + ": " + shown(app, widget, id));
		}
		System.out.println("notice: " + noticeText(app));
	}
}
