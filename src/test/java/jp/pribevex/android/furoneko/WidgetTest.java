/*
 * Tests what a placed widget shows after a battery broadcast: images, gauges and message by
 * default, the mood chosen by charging, level and temperature, and hunger at night. It also tests
 * that milk and item animations step one alarm at a time back to a still pose, and that with no
 * widget placed the alarms still run out.
 */
package jp.pribevex.android.furoneko;

import static jp.pribevex.android.furoneko.FuroNekoStart.placeWidget;
import static jp.pribevex.android.furoneko.FuroNekoStart.sendBattery;
import static jp.pribevex.android.furoneko.FuroNekoStart.shown;
import static jp.pribevex.android.furoneko.FuroNekoStart.widgetView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.BatteryManager;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

public class WidgetTest extends FuroNekoTestCase {
	private static final int CHARGING = BatteryManager.BATTERY_STATUS_CHARGING;
	private static final int DISCHARGING = BatteryManager.BATTERY_STATUS_DISCHARGING;

	/**
	 * Either the message comes from the given array or it is the battery text, which begins with
	 * the remaining-battery label.
	 */
	private void assertMessageFrom(int arrayId, View widget) {
		String message = shown(app, widget, R.id.txtMessage);
		// The range has one slot more than the list: that one shows the battery text.
		assertTrue(message, array(arrayId).contains(message) || message.startsWith(app.getString(R.string.lbl_battery_remain)));
	}

	@Test
	public void placedWidgetShowsCatGaugesAndMessageOfTheBattery() {
		placeWidget(app);
		// 160 of 200 is 80 % and 355 is 35.5 °C, yet the gauges show suiryo_75 and ondo_35, not
		// the exact figures.
		sendBattery(app, 160, 200, DISCHARGING, 355);

		View widget = widgetView(app);
		// No config is stored, so these are the defaults: bg_0, bath 1, cat 2, no water-adding
		// image and no item.
		assertEquals("bg_0", shown(app, widget, R.id.imgBackground));
		assertEquals("bath_1", shown(app, widget, R.id.imgBath));
		assertEquals("bg_0", shown(app, widget, R.id.imgAddWater));
		assertTrue(shown(app, widget, R.id.imgCatBase).startsWith("base_def_"));
		assertTrue(shown(app, widget, R.id.imgCat).startsWith("ani_2_"));
		assertTrue(shown(app, widget, R.id.imgFace).startsWith("face_def_"));
		assertEquals("ondo_35", shown(app, widget, R.id.imgOndo));
		assertEquals("suiryo_75", shown(app, widget, R.id.imgRemain));
		assertEquals("none", shown(app, widget, R.id.imgItem));
		assertMessageFrom(R.array.msg_def, widget);
	}

	@Test
	public void moodFollowsBatteryInPriorityOrder() {
		placeWidget(app);
		// charging wins over a low level
		sendBattery(app, 5, 100, CHARGING, 300);
		assertEquals("water", shown(app, widgetView(app), R.id.imgAddWater));
		assertTrue(shown(app, widgetView(app), R.id.imgFace).startsWith("face_def_"));
		assertMessageFrom(R.array.msg_charging, widgetView(app));

		// Level 10 is dead and 20 angry. At 30 % a 45 °C battery still cries, so low water
		// outranks heat. At 31 %, 40.0 °C is overheat while 39.9 °C at 90 % is default.
		Object[][] cases = {
				// level, temperature, base colour, face, messages
				{ 10, 300, "base_blue_", "face_dead_", R.array.msg_dead },
				{ 20, 300, "base_def_", "face_agy_", R.array.msg_angry },
				{ 30, 450, "base_def_", "face_cry_", R.array.msg_few },
				{ 31, 400, "base_red_", "face_heat_", R.array.msg_overheat },
				{ 90, 399, "base_def_", "face_def_", R.array.msg_def },
		};
		// Each broadcast redraws the same widget, replacing the previous state.
		for (Object[] c : cases) {
			sendBattery(app, (Integer) c[0], 100, DISCHARGING, (Integer) c[1]);
			View widget = widgetView(app);
			String at = "level " + c[0] + ": ";
			assertTrue(at + shown(app, widget, R.id.imgCatBase), shown(app, widget, R.id.imgCatBase).startsWith((String) c[2]));
			assertTrue(at + shown(app, widget, R.id.imgFace), shown(app, widget, R.id.imgFace).startsWith((String) c[3]));
			assertMessageFrom((Integer) c[4], widget);
		}
	}

	@Test
	public void hungryAtNightWhileTheMilkIsUntouched() {
		// At 21 o'clock, with no milk given, the cat is hungry even at 80 % battery, where it
		// would otherwise show the default face.
		setClock(21);
		placeWidget(app);
		sendBattery(app, 80, 100, DISCHARGING, 300);
		String face = shown(app, widgetView(app), R.id.imgFace);
		assertTrue(face, face.startsWith("face_hgry_"));
		assertMessageFrom(R.array.msg_hungry, widgetView(app));
	}

	@Test
	public void milkAndItemFramesStepOneAlarmAtATimeUntilTheStillPictureReturns() throws Exception {
		ServiceController<FuroNekoService> service = placeWidget(app);
		sendBattery(app, 80, 100, DISCHARGING, 300);
		// The binder comes from this process, so asInterface returns the stub itself and the calls
		// run directly.
		IFuroNekoService binder = IFuroNekoService.Stub.asInterface(service.get().onBind(null));

		binder.giveItem(CommonDefs.ITEM_SNACK);
		List<String> poses = playAnimation(service);
		// The last entry is the still picture shown once no alarm is left; every earlier one is a
		// snack frame, at least 14 of them.
		String still = poses.remove(poses.size() - 1);
		assertTrue(still, still.startsWith("pose_def_") || still.startsWith("pose_bk_"));
		assertTrue(poses.size() >= 14);
		for (String pose : poses) {
			assertTrue(pose, pose.startsWith("pose_eat_snack_"));
		}

		binder.giveMilk(CommonDefs.MILK_FULL);
		poses = playAnimation(service);
		assertTrue(poses.get(0), poses.get(0).startsWith("pose_drink_milk"));
		// The first frame's message comes from the milk list.
		assertTrue(messages.get(0), array(R.array.msg_milk).contains(messages.get(0)));
		still = poses.get(poses.size() - 1);
		assertTrue(still, still.startsWith("pose_def_") || still.startsWith("pose_bk_"));
	}

	@Test
	public void milkGivenWithNoWidgetPlacedEndsItsAlarms() throws Exception {
		// Started directly, so no widget exists for the frames to draw on.
		ServiceController<FuroNekoService> service = Robolectric.buildService(FuroNekoService.class).create().startCommand(0, 1);
		IFuroNekoService.Stub.asInterface(service.get().onBind(null)).giveMilk(CommonDefs.MILK_FULL);

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		deliverStartedServices(service);
		// The cap of 50 fires keeps an alarm chain that never ends from looping forever; the check
		// below then fails instead.
		for (int i = 0; i < 50 && alarms.peekNextScheduledAlarm() != null; i++) {
			alarms.fireAlarm(alarms.peekNextScheduledAlarm());
			deliverStartedServices(service);
		}
		assertNull(alarms.peekNextScheduledAlarm());
	}
}
