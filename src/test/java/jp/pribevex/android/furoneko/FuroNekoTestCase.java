package jp.pribevex.android.furoneko;

import static jp.pribevex.android.furoneko.FuroNekoStart.shown;
import static jp.pribevex.android.furoneko.FuroNekoStart.widgetView;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Resets the statics that outlive a test, sets the clock to a plain weekday morning, and plays
 * Android's part in starting services, binding them and firing alarms.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FuroNekoTestCase {
	protected Application app;

	@Before
	public void resetStatics() throws Exception {
		app = RuntimeEnvironment.getApplication();
		for (String name : new String[] { "mBatteryInfo", "mAnimalInfo" }) {
			Field field = FuroNekoService.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		Field prefs = DataManager.class.getDeclaredField("mPrefs");
		prefs.setAccessible(true);
		prefs.set(null, null);
		setClock(10);
	}

	/** 2026-06-10 at the given hour. */
	protected static void setClock(int hour) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(2026, Calendar.JUNE, 10, hour, 0, 0);
		SystemClock.setCurrentTimeMillis(calendar.getTimeInMillis());
	}

	/** Hands the services' start intents that the app sent to the running service. */
	protected void deliverStartedServices(ServiceController<FuroNekoService> service) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			service.withIntent(intent).startCommand(0, 1);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Lets bindService reach this service. */
	protected void serveBinding(ServiceController<FuroNekoService> service) {
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FuroNekoService.class),
				service.get().onBind(null));
	}

	/** The messages that the frames of the last playAnimation showed. */
	protected List<String> messages = new ArrayList<String>();

	/**
	 * Fires the animation alarms one at a time until none is set, and returns the pose that the
	 * widget showed after each.
	 */
	protected List<String> playAnimation(ServiceController<FuroNekoService> service) {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		List<String> poses = new ArrayList<String>();
		messages.clear();
		deliverStartedServices(service);
		ShadowAlarmManager.ScheduledAlarm alarm;
		while ((alarm = alarms.peekNextScheduledAlarm()) != null) {
			alarms.fireAlarm(alarm);
			deliverStartedServices(service);
			poses.add(shown(app, widgetView(app), R.id.imgBody));
			messages.add(shown(app, widgetView(app), R.id.txtMessage));
		}
		return poses;
	}

	protected List<String> array(int arrayId) {
		return Arrays.asList(app.getResources().getStringArray(arrayId));
	}
}
