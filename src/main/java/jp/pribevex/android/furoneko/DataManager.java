/*
 * Stores the app's settings and a daily milk counter in one private SharedPreferences file, each
 * value under its own key. Callers can read or write a whole ConfigInfo, a narrower AnimalInfo
 * that shares the cat, bath, background and text size keys, or single values. Every write ends
 * with a synchronous commit. Reading the milk count first checks the stored init time, and on a
 * new day it writes a fresh init time and the maximum count before returning. The preferences
 * handle is cached in a static field after the first lookup, and later calls share it.
 */
package jp.pribevex.android.furoneko;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.format.Time;

public class DataManager {
	public static final String PREF_NAME = "FuroNeko";
	public static final String PREF_CAT = "Cat";
	public static final String PREF_BATH = "Bath";
	public static final String PREF_BACKGROUND = "Background";
	public static final String PREF_MILK_NUM = "MilkNum";
	public static final String PREF_INIT_TIME = "InitTime";
	public static final String PREF_WATERLEVEL_DEAD = "WaterLevelDead";
	public static final String PREF_WATERLEVEL_ANGRY = "WaterLevelAngry";
	public static final String PREF_WATERLEVEL_CRY = "WaterLevelCry";
	public static final String PREF_TEMPERATURE_HEATUP = "TemperatureHeatup";
	public static final String PREF_MSG_TEXT_SIZE = "MsgTextSize";
	public static final String PREF_NOTIFICATION_ENABLE = "NotificationEnable";
	
	/**
	 * Filled lazily by getMySharedPreferences and null until its first call.
	 */
	private static SharedPreferences mPrefs = null;
	
	/**
	 * Writes every config field through one editor and one commit. A null init time or a null
	 * water level array is skipped, so those keys keep their earlier values. The array must have
	 * at least three entries, in the order dead, angry, cry.
	 */
	public static void setConfigInfo(Context context, ConfigInfo config) {
		SharedPreferences prefs = DataManager.getMySharedPreferences(context);
		Editor editor = prefs.edit();
		editor.putInt(PREF_CAT, config.getCatId());
		editor.putInt(PREF_BATH, config.getBathId());
		editor.putInt(PREF_BACKGROUND, config.getBackgroundId());
		editor.putInt(PREF_MILK_NUM, config.getMilkNum());
		if(config.getInitTime() != null) {
			editor.putLong(PREF_INIT_TIME, config.getInitTime().toMillis(false));
		}
		int[] waterLevels = config.getWaterLevelsForAttitude();
		if(waterLevels != null) {
			editor.putInt(PREF_WATERLEVEL_DEAD, waterLevels[0]);
			editor.putInt(PREF_WATERLEVEL_ANGRY, waterLevels[1]);
			editor.putInt(PREF_WATERLEVEL_CRY, waterLevels[2]);
		}
		editor.putInt(PREF_TEMPERATURE_HEATUP, config.getTempForAttitude());
		editor.putInt(PREF_MSG_TEXT_SIZE, config.getMsgTextSizeId());
		editor.putBoolean(PREF_NOTIFICATION_ENABLE, config.isNotificationEnable());
		editor.commit();
	}

	/**
	 * Each missing key falls back to its CommonDefs default. Because the milk count comes from
	 * getMilkNum, reading the config can itself write a reset count and init time on a new day.
	 */
	public static ConfigInfo getConfigInfo(Context context) {
		SharedPreferences prefs = DataManager.getMySharedPreferences(context);
		ConfigInfo config = new ConfigInfo();
		// These defaults must stay equal to those in getAnimalInfo, since both read the same keys.
		config.setCatId(prefs.getInt(PREF_CAT, CommonDefs.CAT_ID_DEF));
		config.setBathId(prefs.getInt(PREF_BATH, CommonDefs.BATH_ID_DEF));
		config.setBackgroundId(prefs.getInt(PREF_BACKGROUND, CommonDefs.BACKGROUND_ID_DEF));
		// This runs before getInitTime so that the init time read next already reflects any reset
		// that getMilkNum just stored.
		config.setMilkNum(getMilkNum(context));
		config.setInitTime(getInitTime(context));
		config.setWaterLevelsForAttitude(getWaterLevelsForAttitude(context));
		config.setTempForAttitude(getTemperatureForAttitude(context));
		config.setMsgTextSizeId(prefs.getInt(PREF_MSG_TEXT_SIZE, CommonDefs.MSGTEXT_SIZE_M));
		config.setNotificationEnable(prefs.getBoolean(PREF_NOTIFICATION_ENABLE, CommonDefs.NOTIFICATION_ENABLE_DEF));
		return config;
	}

	/**
	 * Writes only these four keys. Milk, init time, water levels, temperature and notification
	 * values stay as they were.
	 */
	public static void setAnimalInfo(Context context, AnimalInfo aniInfo) {
		SharedPreferences prefs = DataManager.getMySharedPreferences(context);
		Editor editor = prefs.edit();
		editor.putInt(PREF_CAT, aniInfo.getAnimalId());
		editor.putInt(PREF_BATH, aniInfo.getBathId());
		editor.putInt(PREF_BACKGROUND, aniInfo.getBackgroundId());
		editor.putInt(PREF_MSG_TEXT_SIZE, aniInfo.getMsgTextSizeId());
		editor.commit();
	}

	public static AnimalInfo getAnimalInfo(Context context) {
		SharedPreferences prefs = DataManager.getMySharedPreferences(context);
		int animalId = prefs.getInt(PREF_CAT, CommonDefs.CAT_ID_DEF);
		int bathId = prefs.getInt(PREF_BATH, CommonDefs.BATH_ID_DEF);
		int bgId = prefs.getInt(PREF_BACKGROUND, CommonDefs.BACKGROUND_ID_DEF);
		int msgTextSizeId = prefs.getInt(PREF_MSG_TEXT_SIZE, CommonDefs.MSGTEXT_SIZE_M);
		return new AnimalInfo(animalId, bathId, bgId, msgTextSizeId);
	}

	public static void setMilkNum(Context context, int num) {
		SharedPreferences prefs = DataManager.getMySharedPreferences(context);
		Editor editor = prefs.edit();
		editor.putInt(PREF_MILK_NUM, num);
		editor.commit();
	}

	// The milk count is refilled once a day
	public static int getMilkNum(Context context) {
		// -1 is only a placeholder, since both branches below assign the result.
		int milkNum = -1;
		Time initTime = getInitTime(context);
		Time now = new Time();
		now.setToNow();
		boolean needToInit = false;
		if(initTime == null) {
			needToInit = true;
		} else if(now.monthDay != initTime.monthDay || now.month != initTime.month) {
			needToInit = true;
		}
		if(needToInit) {
			// The init time is saved along with the full count, so later calls on the same day
			// take the else branch and keep any count set since.
			initTime = now;
			setInitTime(context, initTime);
			setMilkNum(context, CommonDefs.MAX_MILK_NUM);
			milkNum = CommonDefs.MAX_MILK_NUM;
		} else {
			SharedPreferences prefs = DataManager.getMySharedPreferences(context);
			// The maximum is used if the count was never written.
			milkNum = prefs.getInt(PREF_MILK_NUM, CommonDefs.MAX_MILK_NUM);
		}

		return milkNum;
	}

	/**
	 * A null time is ignored and nothing is stored.
	 */
	public static void setInitTime(Context context, Time initTime) {
		if(initTime != null) {
			SharedPreferences prefs = DataManager.getMySharedPreferences(context);
			Editor editor = prefs.edit();
			editor.putLong(PREF_INIT_TIME, initTime.toMillis(false));
			editor.commit();			
		}
	}
	
	public static Time getInitTime(Context context) {
		Time time = null;
		SharedPreferences prefs = DataManager.getMySharedPreferences(context);
		// -1 marks a key that was never written. It yields null, which makes getMilkNum treat the
		// next read as a new day.
		long millis = prefs.getLong(PREF_INIT_TIME, -1); 
		if(millis != -1) {
			time = new Time();
			time.set(millis);
		}
		return time;
	}
	
	/**
	 * Returns a new array on each call, in the order dead, angry, cry, which matches the indexes
	 * used by both setters.
	 */
	public static int[] getWaterLevelsForAttitude(Context context) {
		SharedPreferences prefs = DataManager.getMySharedPreferences(context);
		return new int[] { prefs.getInt(PREF_WATERLEVEL_DEAD, CommonDefs.WATERLEVEL_DEAD), 
				prefs.getInt(PREF_WATERLEVEL_ANGRY, CommonDefs.WATERLEVEL_ANGRY), 
				prefs.getInt(PREF_WATERLEVEL_CRY, CommonDefs.WATERLEVEL_CRY) };
	}

	/**
	 * A null array or one with fewer than three entries throws before anything is committed.
	 */
	public static void setWaterLevelsForAttitude(Context context, int[] waterLevels) {
		SharedPreferences prefs = DataManager.getMySharedPreferences(context);
		Editor editor = prefs.edit();
		editor.putInt(PREF_WATERLEVEL_DEAD, waterLevels[0]);
		editor.putInt(PREF_WATERLEVEL_ANGRY, waterLevels[1]);
		editor.putInt(PREF_WATERLEVEL_CRY, waterLevels[2]);
		editor.commit();
	}

	/**
	 * Writes the defaults explicitly instead of removing the keys, so later reads return them
	 * either way.
	 */
	public static void resetWaterLevelsForAttitude(Context context) {
		SharedPreferences prefs = DataManager.getMySharedPreferences(context);
		Editor editor = prefs.edit();
		editor.putInt(PREF_WATERLEVEL_DEAD, CommonDefs.WATERLEVEL_DEAD);
		editor.putInt(PREF_WATERLEVEL_ANGRY, CommonDefs.WATERLEVEL_ANGRY);
		editor.putInt(PREF_WATERLEVEL_CRY, CommonDefs.WATERLEVEL_CRY);
		editor.commit();
	}

	public static int getTemperatureForAttitude(Context context) {
		SharedPreferences prefs = DataManager.getMySharedPreferences(context);
		// The temperature default is cast to int because the value is stored and read as an int.
		return prefs.getInt(PREF_TEMPERATURE_HEATUP, (int)CommonDefs.TEMPERATURE_HEATUP);
	}

	public static void setTemperatureForAttitude(Context context, int temperature) {
		SharedPreferences prefs = DataManager.getMySharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(PREF_TEMPERATURE_HEATUP, temperature);
		editor.commit();
	}

	public static void setNotificationEnable(Context context, boolean enable) {
		SharedPreferences prefs = DataManager.getMySharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREF_NOTIFICATION_ENABLE, enable);
		editor.commit();
	}

	public static boolean isNotificationEnable(Context context) {
		SharedPreferences prefs = DataManager.getMySharedPreferences(context);
		return prefs.getBoolean(PREF_NOTIFICATION_ENABLE, CommonDefs.NOTIFICATION_ENABLE_DEF);
	}

	/**
	 * Only the first call uses its context to look up the file. Every later call returns the
	 * cached instance and ignores the context it is given.
	 */
	public static SharedPreferences getMySharedPreferences(Context context) {
		if(mPrefs == null) {
			mPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
		return mPrefs;
	}
}
