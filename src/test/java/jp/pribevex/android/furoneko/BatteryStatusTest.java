/*
 * Robolectric tests of the battery notification and BatteryStatusActivity. Each test creates and
 * starts the service, feeds it battery broadcasts through sendBattery, and reads the results back
 * from the notification and the screen. Screens are opened from the notification's own content
 * intent, the way a tap would open them, and the main looper is idled so posted work runs before
 * the checks.
 */
package jp.pribevex.android.furoneko;

import static jp.pribevex.android.furoneko.FuroNekoStart.notice;
import static jp.pribevex.android.furoneko.FuroNekoStart.noticeText;
import static jp.pribevex.android.furoneko.FuroNekoStart.sendBattery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

public class BatteryStatusTest extends FuroNekoTestCase {

	private ServiceController<FuroNekoService> startService() {
		// Start flags 0 and start id 1.
		ServiceController<FuroNekoService> service = Robolectric.buildService(FuroNekoService.class).create().startCommand(0, 1);
		serveBinding(service);
		return service;
	}

	private ActivityController<BatteryStatusActivity> openFromNotice() {
		// The intent the notification would fire when tapped, so the screen starts exactly as a
		// tap would start it.
		Intent intent = shadowOf(notice(app).contentIntent).getSavedIntent();
		ActivityController<BatteryStatusActivity> screen = Robolectric.buildActivity(BatteryStatusActivity.class, intent).setup();
		// Runs posted work on the main looper, so the screen shows service data before any
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private String text(ActivityController<BatteryStatusActivity> screen, int id) {
		return ((TextView) screen.get().findViewById(id)).getText().toString();
	}

	@Test
	public void noticeShowsRemainTemperatureStatusAndLevelIcon() {
		startService();
		// Level 45 of scale 100 gives 45 %; the temperature argument is in tenths of a degree, so
		// 325 becomes 32.5°C.
		sendBattery(app, 45, 100, BatteryManager.BATTERY_STATUS_CHARGING, 325);

		assertEquals("45 % / 32.5°C / Charging", noticeText(app));
		Notification notice = notice(app);
		assertEquals(45, notice.iconLevel);
		Drawable icon = notice.getSmallIcon().loadDrawable(app);
		// Setting the level on the icon chooses the drawable for that level; a level of 45 is
		// expected to pick status_50.
		icon.setLevel(notice.iconLevel);
		assertEquals(R.drawable.status_50, shadowOf(icon.getCurrent()).getCreatedFromResId());
		assertEquals(BatteryStatusActivity.class.getName(),
				shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void screenFromTheNoticeShowsAndFollowsTheBattery() {
		startService();
		sendBattery(app, 90, 100, BatteryManager.BATTERY_STATUS_DISCHARGING, 253);
		ActivityController<BatteryStatusActivity> screen = openFromNotice();

		assertEquals("90 %", text(screen, R.id.txtRemain));
		assertEquals("Discharging", text(screen, R.id.txtStatus));
		assertEquals("25.3°C / 77.6°F", text(screen, R.id.txtOndo));
		assertNotNull(((ImageView) screen.get().findViewById(R.id.imgBathLevels)).getDrawable());
		assertTrue(((CheckBox) screen.get().findViewById(R.id.chkNotificationEnable)).isChecked());

		// A second broadcast while the screen is open must update it without reopening.
		sendBattery(app, 12, 100, BatteryManager.BATTERY_STATUS_FULL, 300);
		assertEquals("12 %", text(screen, R.id.txtRemain));
		assertEquals("Full", text(screen, R.id.txtStatus));
	}

	@Test
	public void okWithTheBoxClearedRemovesTheNoticeAndStopsTheServiceWithoutWidget() {
		ServiceController<FuroNekoService> service = startService();
		sendBattery(app, 50, 100, BatteryManager.BATTERY_STATUS_DISCHARGING, 300);
		ActivityController<BatteryStatusActivity> screen = openFromNotice();

		((CheckBox) screen.get().findViewById(R.id.chkNotificationEnable)).setChecked(false);
		// The click handler is called directly, with no view.
		screen.get().onClickOk(null);

		assertNull(notice(app));
		assertFalse(DataManager.isNotificationEnable(app));
		// This test adds no widget, so with the notice turned off the service is expected to stop
		// itself.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		assertTrue(screen.get().isFinishing());
	}

	@Test
	public void okWithTheBoxTickedKeepsTheNotice() {
		ServiceController<FuroNekoService> service = startService();
		sendBattery(app, 50, 100, BatteryManager.BATTERY_STATUS_DISCHARGING, 300);
		ActivityController<BatteryStatusActivity> screen = openFromNotice();

		screen.get().onClickOk(null);

		assertEquals("50 % / 30.0°C / Discharging", noticeText(app));
		// With the notice still enabled, the service keeps running.
		assertFalse(shadowOf(service.get()).isStoppedBySelf());
	}
}
