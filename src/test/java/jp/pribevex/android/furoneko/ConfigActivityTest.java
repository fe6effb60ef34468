/*
 * Tests the settings screen as the widget's tap opens it, with a stored config, a bound service
 * and a battery state set up first. Each test works on the same two fields: `screen`, read through
 * its views, and `service`, whose alarms `playAnimation` fires after a milk or item tap closes the
 * screen. Checks cover how the stored choices are shown, what OK saves and redraws on the widget,
 * marker dragging and reset, and what each bottle or item tap does to the stock and the animation.
 */
package jp.pribevex.android.furoneko;

import static jp.pribevex.android.furoneko.FuroNekoStart.placeWidget;
import static jp.pribevex.android.furoneko.FuroNekoStart.sendBattery;
import static jp.pribevex.android.furoneko.FuroNekoStart.shown;
import static jp.pribevex.android.furoneko.FuroNekoStart.widgetView;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

import jp.pribevex.android.furoneko.custom.AttitudeSettingsLayout;
import jp.pribevex.android.furoneko.custom.RemainAttitudeLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

public class ConfigActivityTest extends FuroNekoTestCase {
	/**
	 * Service started by placing the widget; milk and item tests hand it to playAnimation so the
	 * start intents and alarms the screen causes reach it.
	 */
	private ServiceController<FuroNekoService> service;
	private ConfigActivity screen;

	/** Places a widget, then opens the screen with the widget's tap. */
	@Before
	public void openFromTheWidget() {
		// These values differ from the ones reset restores (10, 20, 30 and 40), so a test can tell
		// stored figures from defaults.
		ConfigInfo stored = new ConfigInfo();
		stored.setCatId(4);
		stored.setBathId(3);
		stored.setBackgroundId(0);
		stored.setMsgTextSizeId(CommonDefs.MSGTEXT_SIZE_L);
		stored.setWaterLevelsForAttitude(new int[] { 5, 15, 25 });
		stored.setTempForAttitude(45);
		// today's stock, so that no refill follows
		DataManager.getMilkNum(app);
		// With a stock of 2, bottles 0 and 1 show full and bottles from index 2 on show empty.
		stored.setMilkNum(2);
		DataManager.setConfigInfo(app, stored);
		service = placeWidget(app);
		// Must come before the tap, so the screen's bindService reaches this service.
		serveBinding(service);
		sendBattery(app, 80, 100, BatteryManager.BATTERY_STATUS_DISCHARGING, 300);

		// The click fires the widget's pending intent; Robolectric records the activity start, and
		// that intent builds the screen, so it gets the same extras as a real tap.
		widgetView(app).findViewById(R.id.rootLayout).performClick();
		Intent tap = shadowOf(app).getNextStartedActivity();
		ActivityController<ConfigActivity> controller = Robolectric.buildActivity(ConfigActivity.class, tap).setup();
		// Runs the work that setup posted to the main thread before any test reads the views.
		shadowOf(Looper.getMainLooper()).idle();
		screen = controller.get();
	}

	private View find(int id) {
		return screen.findViewById(id);
	}

	/**
	 * A chosen item carries a non-transparent ColorDrawable background; a null, other or
	 * transparent background counts as not chosen.
	 */
	private boolean isChosen(View item) {
		return item.getBackground() instanceof ColorDrawable
				&& ((ColorDrawable) item.getBackground()).getColor() != Color.TRANSPARENT;
	}

	/**
	 * Looks in the whole window, so it finds views inside the scroll view as well.
	 */
	private String image(int id) {
		return shown(app, screen.getWindow().getDecorView(), id);
	}

	@Test
	public void showsTheStoredChoices() {
		ViewGroup cats = (ViewGroup) find(R.id.llCatList);
		assertEquals(CommonDefs.MAX_CAT_ID, cats.getChildCount());
		for (int i = 0; i < cats.getChildCount(); i++) {
			// Cat ids count from 1, so stored cat 4 marks only child index 3.
			assertEquals("cat " + (i + 1), i == 3, isChosen(cats.getChildAt(i)));
		}
		// Bath 3 is child index 2.
		assertTrue(isChosen(((ViewGroup) find(R.id.llBathList)).getChildAt(2)));
		assertTrue(isChosen(find(R.id.txtBackgroundNone)));
		// Child i stands for background id i, from 0 to MAX_BACKGROUND_ID, as the click on child 5
		// giving bg_5 below confirms.
		assertEquals(CommonDefs.MAX_BACKGROUND_ID + 1, ((ViewGroup) find(R.id.llBackgroundList)).getChildCount());
		assertEquals(R.id.rdoMsgTextSizeL, ((RadioGroup) find(R.id.rgMsgTextSize)).getCheckedRadioButtonId());
		assertEquals("cat_item_4", image(R.id.imgPreview));
		assertEquals("bath_3", image(R.id.imgBath));
		AttitudeSettingsLayout attitude = (AttitudeSettingsLayout) find(R.id.attitudeSettingsLayout);
		assertArrayEquals(new int[] { 5, 15, 25 }, attitude.getWaterLevels());
		assertEquals(45, attitude.getTemperature());

		ViewGroup milk = (ViewGroup) find(R.id.llMilkList);
		assertEquals(CommonDefs.MAX_MILK_NUM, milk.getChildCount());
		// Stock 2 puts the last full bottle at index 1 and the first empty one at index 2.
		assertEquals(R.drawable.milk, shadowOf(((ImageView) milk.getChildAt(1)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.milk_empty, shadowOf(((ImageView) milk.getChildAt(2)).getDrawable()).getCreatedFromResId());
		assertEquals(app.getString(R.string.lbl_milk_explain), ((TextView) find(android.R.id.text1)).getText().toString());
	}

	@Test
	public void okStoresTheChoicesAndRedrawsTheWidget() {
		((ViewGroup) find(R.id.llCatList)).getChildAt(6).performClick();
		((ViewGroup) find(R.id.llBathList)).getChildAt(9).performClick();
		((ViewGroup) find(R.id.llBackgroundList)).getChildAt(5).performClick();
		find(R.id.rdoMsgTextSizeSS).performClick();
		// Cat and bath children are one-based (index 6 gives cat 7, index 9 gives bath 10), while
		// background index 5 gives bg_5; the preview updates before OK.
		assertEquals("cat_item_7", image(R.id.imgPreview));
		assertEquals("bg_5", image(R.id.imgBackground));
		// Reset touches only the attitude settings: the cat, bath and background picks survive it,
		// as the stored 7, 10 and 5 show.
		find(R.id.btnReset).performClick();

		// Called with a null view, which shows the handler needs nothing from the clicked view.
		screen.onClickOk(null);

		ConfigInfo config = DataManager.getConfigInfo(app);
		assertEquals(7, config.getCatId());
		assertEquals(10, config.getBathId());
		assertEquals(5, config.getBackgroundId());
		assertEquals(CommonDefs.MSGTEXT_SIZE_SS, config.getMsgTextSizeId());
		assertArrayEquals(new int[] { 10, 20, 30 }, config.getWaterLevelsForAttitude());
		assertEquals(40, config.getTempForAttitude());
		View widget = widgetView(app);
		assertTrue(shown(app, widget, R.id.imgCat).startsWith("ani_7_"));
		assertEquals("bath_10", shown(app, widget, R.id.imgBath));
		assertEquals("bg_5", shown(app, widget, R.id.imgBackground));
		// Size SS reaches the widget as 8 sp, so the expected pixel size is 8 times scaledDensity.
		assertEquals(8f * app.getResources().getDisplayMetrics().scaledDensity,
				((TextView) widget.findViewById(R.id.txtMessage)).getTextSize(), 0.01f);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void markersDragBetweenTheirNeighboursAndResetRestoresDefaults() {
		AttitudeSettingsLayout attitude = (AttitudeSettingsLayout) find(R.id.attitudeSettingsLayout);
		RemainAttitudeLayout remain = (RemainAttitudeLayout) find(R.id.remainAttitudeLayout);
		// Fixes the width at 400 px, so the touch x positions below map to known levels.
		remain.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		remain.layout(0, 0, 400, remain.getMeasuredHeight());
		// the cry marker (25 % at x 100) follows the finger, but stops at the angry one's edge (x 72)
		long now = SystemClock.uptimeMillis();
		// All events share one timestamp; y 5 keeps the touch inside the view's top edge.
		remain.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 5, 0));
		remain.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 95, 5, 0));
		assertArrayEquals(new int[] { 5, 15, 23 }, attitude.getWaterLevels());
		// Only the dragged third level changes; 5 and 15 stay as stored.
		remain.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 83, 5, 0));
		assertArrayEquals(new int[] { 5, 15, 21 }, attitude.getWaterLevels());

		// Reset restores the defaults on the layout itself, before any OK.
		find(R.id.btnReset).performClick();
		assertArrayEquals(new int[] { 10, 20, 30 }, attitude.getWaterLevels());
		assertEquals(40, attitude.getTemperature());
	}

	@Test
	public void fullBottleLowersTheStockAndStartsTheDrink() {
		ViewGroup milk = (ViewGroup) find(R.id.llMilkList);
		// Stock is 2, so child 0 is a full bottle.
		milk.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// A full bottle takes one from the stock: 2 becomes 1.
		assertEquals(1, DataManager.getMilkNum(app));
		assertTrue(screen.isFinishing());
		List<String> poses = playAnimation(service);
		assertTrue(poses.get(0), poses.get(0).startsWith("pose_drink_milk"));
		// The full-bottle run never reaches the frame that the empty-bowl test below expects.
		assertFalse(poses.toString(), poses.contains("pose_drink_milk2_5"));
	}

	@Test
	public void emptyBottleLeavesTheStockAndStartsTheEmptyBowl() {
		ViewGroup milk = (ViewGroup) find(R.id.llMilkList);
		// Index 4 is past the stock of 2, so this bottle is empty.
		milk.getChildAt(4).performClick();

		assertEquals(2, DataManager.getMilkNum(app));
		List<String> poses = playAnimation(service);
		// both empty-bowl runs turn to the dead or angry face after their first two frames
		assertTrue(poses.toString(), poses.contains("pose_drink_milk2_5"));
	}

	@Test
	public void itemTapStartsItsBathAnimation() {
		ViewGroup content = (ViewGroup) ((ViewGroup) find(R.id.scrollView)).getChildAt(0);
		// The item buttons sit in the last row of the scroll view's content, indexed by the ITEM_
		// constants.
		ViewGroup row = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		row.getChildAt(CommonDefs.ITEM_BRUSH).performClick();

		assertTrue(screen.isFinishing());
		List<String> poses = playAnimation(service);
		assertTrue(poses.get(0), poses.get(0).startsWith("pose_bathe_item4_"));
	}
}
