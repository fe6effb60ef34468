/*
 * Checks the battery percentage, change detection and frame stepping directly on BatteryInfo and
 * Scenario, with no widget or service running.
 */
package jp.pribevex.android.furoneko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.BatteryManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.pribevex.android.furoneko.scenario.AnimeFrame;
import jp.pribevex.android.furoneko.scenario.ImageInfo;
import jp.pribevex.android.furoneko.scenario.Scenario;

import org.junit.Test;

/** The battery figures and the frame timing that the widget, notice and animations rest on. */
public class RulesTest extends FuroNekoTestCase {

	@Test
	public void remainTruncatesAndUnknownShowsNothing() {
		// The percentage is level over scale, cut down to a whole number: 45 of 50 gives 90, and
		// 199 of 200 gives 99.5, which truncates to 99.
		assertEquals(90, new BatteryInfo(3, 2, 45, 50, 300).getRemain());
		assertEquals(99, new BatteryInfo(3, 2, 199, 200, 300).getRemain());
		BatteryInfo unknown = new BatteryInfo();
		assertEquals(0, unknown.getRemain());
		assertEquals("", unknown.getStatusString(app));
		assertEquals("", unknown.getHealthString(app));
		assertEquals("Overheat", new BatteryInfo(3, BatteryManager.BATTERY_HEALTH_OVERHEAT, 1, 1, 1).getHealthString(app));
	}

	@Test
	public void onlyShownFiguresCountAsAChange() {
		// 160 of 200 is 80 %. Changing the second argument and moving to 161 (80.5 %, still 80) is
		// not a change; 162 (81 %), a temperature of 301 or a new first argument is one.
		BatteryInfo shown = new BatteryInfo(3, 2, 160, 200, 300);
		assertFalse(shown.isChange(new BatteryInfo(3, 3, 161, 200, 300)));
		assertTrue(shown.isChange(new BatteryInfo(3, 2, 162, 200, 300)));
		assertTrue(shown.isChange(new BatteryInfo(3, 2, 160, 200, 301)));
		assertTrue(shown.isChange(new BatteryInfo(2, 2, 160, 200, 300)));
	}

	@Test
	public void framesRoundUpToWholeCallsAndRepeatAsAsked() {
		ImageInfo first = new ImageInfo(ImageInfo.FaceBase.Default, R.drawable.face_def_def_1, R.drawable.pose_def_1, -1);
		ImageInfo second = new ImageInfo(ImageInfo.FaceBase.Up, R.drawable.face_def_up_1, R.drawable.pose_def_2, -1);
		Scenario scenario = new Scenario();
		scenario.setAnimeFrameList(Arrays.asList(new AnimeFrame(700, first), new AnimeFrame(500, second)));
		// Two passes over the frame list.
		scenario.start(2);

		List<ImageInfo> shown = new ArrayList<ImageInfo>();
		// The frame is read before each doScenario call, so the opening frame is recorded; the
		// call that returns STATUS_STOP adds nothing after it.
		do {
			shown.add(scenario.getAnimeFrameImageInfo());
		} while (scenario.doScenario() != Scenario.STATUS_STOP);
		// the frame shown is read before each call advances the timer by 500: 700 takes two calls
		// more, 500 one, and the second pass ends on the call that wraps it
		assertEquals(Arrays.asList(first, first, first, second, first, first, second), shown);
		// After it stops, no frame is left to show.
		assertNull(scenario.getAnimeFrameImageInfo());
	}
}
