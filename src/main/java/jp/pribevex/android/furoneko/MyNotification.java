/*
 * Builds the battery notification text and passes it to a VersionedNotification chosen by the SDK
 * level, which posts or removes the notice. The instance is created on first use by either method
 * and cached in the static mNotification, so both calls go through the same object.
 */
package jp.pribevex.android.furoneko;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class MyNotification {

	/**
	 * 通知を追加
	 */
	public static void putNotice(Context context, BatteryInfo batteryInfo)
    {
    	long when = System.currentTimeMillis();
        String contentText;

        int remain = 0;
        // Without readings the text is empty and remain stays 0.
        if(batteryInfo == null)
        {
            //バッテリー情報が無い場合は空にする
            contentText = "";
        }
        else
        {
            remain = batteryInfo.getRemain();
            //通常時はバッテリー情報を出す
            contentText = batteryInfo.getRemainString()+" / "+batteryInfo.getTemperatureSesshiString(context)+" / "+batteryInfo.getStatusString(context);
        }
        
        //BatteryStatusActivityを表示するPendingIntent
		PendingIntent pi = PendingIntent.getActivity(context, 0, new Intent(context, BatteryStatusActivity.class), 0);
		
		if(mNotification == null)
			mNotification = MyNotification.newInstance();
		mNotification.showNotice(context, contentText, remain, when, pi);
    }

    /**
     * Notification削除
     */
    public static void removeNotice(Context context)
    {
		if(mNotification == null)
			mNotification = MyNotification.newInstance();
		mNotification.removeNotice(context);
    }    
    
    /**
     * Public and static, so every caller shares this one instance once it is created.
     */
    public static VersionedNotification mNotification = null;
    
    /**
     * SDKバージョンに応じたVersionedNotificationを返す
     */
    public static VersionedNotification newInstance() {
        // Devices below Honeycomb get OldNotification; all others get NewNotification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return new OldNotification();
        } else {
            return new NewNotification();
        }
    }
}
