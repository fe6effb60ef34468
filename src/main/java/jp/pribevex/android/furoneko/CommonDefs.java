/*
 * Constants shared across the app: defaults and counts for selectable images, item and state
 * codes, timing values, the handler message code, water-level thresholds and the intent action
 * strings.
 */
package jp.pribevex.android.furoneko;

public class CommonDefs {
	
	public static final int NO_ID = -1; 
	
	public static final boolean NOTIFICATION_ENABLE_DEF = true;		//NotificationBar表示有無
	
	public static final int TEMPERATURE_MIN = 65;					//入浴可能最低気温
	public static final int MAX_BACKGROUND_ID = 7;					//背景画像数
	public static final int BACKGROUND_ID_DEF = 0;					//背景画像デフォルト
	public static final int MAX_BATH_ID = 10;						//お風呂画像数
	public static final int BATH_ID_DEF = 1;						//お風呂画像デフォルト
	public static final int MAX_CAT_ID = 11;						//ネコ画像数
	public static final int CAT_ID_DEF = 2;							//ネコ画像デフォルト
	public static final int ITEM_SNACK= 0;							//おやつアイテム
	public static final int ITEM_TOWEL = 1;							//手ぬぐいアイテム
	public static final int ITEM_MITTEN = 2;						//ミトンアイテム
	public static final int ITEM_SOAP = 3;							//石鹸アイテム
	public static final int ITEM_BRUSH = 4;							//ブラシアイテム
	/**
	 * 1000 * 60 = 60000 ms, one minute.
	 */
	public static final int MAX_MILK_TIME = 1000 * 60;				//自動増加時間[msec]
	public static final int MAX_MILK_NUM = 5;						//ミルク最大保持数[個]
	
	public static final int TIMER_PERIOD = 500;						//タイマー更新間隔

	/**
	 * BatteryStatusActivity's handler uses this as Message.what to mark a BatteryInfo payload.
	 */
	public static final int MSG_UPDATE_BATTERY_INFO = 1;			//バッテリー情報通知

	/**
	 * Declared as a float; AttitudeInfo casts it to int, so 40 stays 40 and any fractional part
	 * would be dropped.
	 */
	public static final float TEMPERATURE_HEATUP = 40; //入浴温度変更[°C]
	
	//メッセージ表示
	public static final int MSGTEXT_SIZE_SS = 0;					//メッセージサイズ レベルSS
	public static final int MSGTEXT_SIZE_S  = 1;					//メッセージサイズ レベルS
	public static final int MSGTEXT_SIZE_M  = 2;					//メッセージサイズ レベルM
	public static final int MSGTEXT_SIZE_L  = 3;					//メッセージサイズ レベルL
	public static final int MSGTEXT_SIZE_LL = 4;					//メッセージサイズ レベルLL
	
	//キャラクター状態
	public static final int ATTITUDE_DEAD   = 0;					//ネコ状態：死亡
	/**
	 * The dead, angry and cry codes 0, 1 and 2 equal the indices at which AttitudeInfo stores the
	 * matching water-level thresholds.
	 */
	public static final int ATTITUDE_ANGRY  = 1;					//ネコ状態：不機嫌
	public static final int ATTITUDE_CRY    = 2;					//ネコ状態：悲しい
	public static final int ATTITUDE_HEATUP = 3;					//ネコ状態：加熱中
	
	//閾値
	public static final int WATERLEVEL_DEAD  = 10;					//水量閾値：死亡
	/**
	 * The thresholds rise from dead 10 through angry 20 to cry 30 and fill AttitudeInfo's default
	 * and reset arrays in that order.
	 */
	public static final int WATERLEVEL_ANGRY = 20;					//水量閾値：不機嫌
	public static final int WATERLEVEL_CRY   = 30;					//水量閾値：いじける	

	//ミルク情報
	public static final int MILK_FULL  = 0;					//ミルクストック：満タン
	public static final int MILK_EMPTY  = 1;				//ミルクストック：空	
	
	//Intentのアクション文字列
	public static final String MY_WIDGET_ANIME_DO  = "jp.pribevex.android.furoneko.ANIME_DO";
	public static final String MY_WIDGET_ANIME_ALARM  = "jp.pribevex.android.furoneko.ANIME_ALARM";
	public static final String MY_WIDGET_ANIME_ALARM_SET  = "jp.pribevex.android.furoneko.ANIME_ALARM_SET";
	/**
	 * BatteryStatusActivity sets this as the action of the Intent that starts FuroNekoService.
	 */
	public static final String MY_WIDGET_SERVICE_START  = "jp.pribevex.android.furoneko.SERVICE_START";
	public static final String MY_WIDGET_UPDATE  = "jp.pribevex.android.furoneko.WIDGET_UPDATE";
	public static final String MY_WIDGET_CONFIG_CHANGED = "jp.pribevex.android.furoneko.CONFIG_CHANGED";
}
