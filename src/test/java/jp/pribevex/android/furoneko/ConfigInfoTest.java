/*
 * Tests that a whole config survives storage, that the milk stock refills a day after its start
 * time, and that every service call keeps its arguments and results when marshalled through the
 * AIDL proxy and stub. chosen() and assertChosen() form a pair: the first sets each field the
 * second checks.
 */
package jp.pribevex.android.furoneko;

import static jp.pribevex.android.furoneko.FuroNekoStart.sendBattery;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.BatteryManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class ConfigInfoTest extends FuroNekoTestCase {

	/**
	 * Every field the assertions read gets a set value, so a field lost in storage or in a Parcel
	 * fails a check.
	 */
	private static ConfigInfo chosen() {
		ConfigInfo config = new ConfigInfo();
		config.setCatId(9);
		config.setBathId(7);
		config.setBackgroundId(3);
		config.setMilkNum(4);
		config.setWaterLevelsForAttitude(new int[] { 3, 12, 44 });
		config.setTempForAttitude(37);
		config.setMsgTextSizeId(CommonDefs.MSGTEXT_SIZE_S);
		config.setNotificationEnable(false);
		return config;
	}

	private static void assertChosen(ConfigInfo config) {
		assertEquals(9, config.getCatId());
		assertEquals(7, config.getBathId());
		assertEquals(3, config.getBackgroundId());
		assertEquals(4, config.getMilkNum());
		assertArrayEquals(new int[] { 3, 12, 44 }, config.getWaterLevelsForAttitude());
		assertEquals(37, config.getTempForAttitude());
		assertEquals(CommonDefs.MSGTEXT_SIZE_S, config.getMsgTextSizeId());
		// Size id S yields a text size of 10.
		assertEquals(10f, config.getMsgTextSize(), 0f);
		assertFalse(config.isNotificationEnable());
	}

	@Test
	public void storedConfigReadsBackWhole() {
		// Reads the stock once first, so its day is today's and the next read doesn't refill over
		// the stored 4.
		DataManager.getMilkNum(app);
		DataManager.setConfigInfo(app, chosen());
		assertChosen(DataManager.getConfigInfo(app));
	}

	@Test
	public void milkStockRefillsOnANewDay() {
		DataManager.getMilkNum(app);
		DataManager.setMilkNum(app, 1);
		assertEquals(1, DataManager.getConfigInfo(app).getMilkNum());
		// Moves the clock a full day past the stock's start time; the next read refills to
		// MAX_MILK_NUM.
		SystemClock.setCurrentTimeMillis(DataManager.getInitTime(app).toMillis(false) + 24 * 60 * 60 * 1000L);
		assertEquals(CommonDefs.MAX_MILK_NUM, DataManager.getConfigInfo(app).getMilkNum());
	}

	@Test
	public void serviceCallsSurviveTheTripThroughProxyAndStub() throws RemoteException {
		// Created but not started, and no widget is placed.
		ServiceController<FuroNekoService> service = Robolectric.buildService(FuroNekoService.class).create();
		final IBinder stub = service.get().onBind(null);
		// a binder of another process: no local interface, so asInterface hands out the Proxy
		IBinder remote = new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
				// Forwards each transaction to the real stub, so every call below is written into
				// a Parcel and read back.
				return stub.transact(code, data, reply, flags);
			}
		};
		IFuroNekoService proxy = IFuroNekoService.Stub.asInterface(remote);
		// Proves the calls take the proxy path and not a direct call on the stub.
		assertFalse(proxy instanceof IFuroNekoService.Stub);

		// Null before any battery broadcast, because resetStatics cleared the service's static
		// battery state.
		assertNull(proxy.getBatteryInfo());
		final List<Integer> updates = new ArrayList<Integer>();
		proxy.addListener(new ICallbackListener.Stub() {
			@Override
			public void updateBattery(BatteryInfo batteryInfo) {
				updates.add(batteryInfo.getRemain());
			}
		});
		sendBattery(app, 66, 100, BatteryManager.BATTERY_STATUS_DISCHARGING, 300);
		assertEquals(66, proxy.getBatteryInfo().getRemain());
		// One broadcast gives exactly one callback to the listener passed through the proxy.
		assertEquals(1, updates.size());

		DataManager.getMilkNum(app);
		proxy.updateConfig(chosen());
		assertChosen(proxy.getConfigInfo());
		proxy.giveMilk(CommonDefs.MILK_FULL);
		// A full bottle lowers the stored 4 to 3; an empty one leaves 3.
		assertEquals(3, proxy.getConfigInfo().getMilkNum());
		proxy.giveMilk(CommonDefs.MILK_EMPTY);
		assertEquals(3, proxy.getConfigInfo().getMilkNum());
	}
}
