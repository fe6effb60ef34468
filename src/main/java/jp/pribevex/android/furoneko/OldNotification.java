package jp.pribevex.android.furoneko;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

/**
 * 情報表示インターフェース(Notificationコンストラクタ使用)
 *
 */
public class OldNotification extends VersionedNotification {
	/**
	 * Notificationを作成/表示します
	 * @param ctx コンテキスト
	 * @param contentMessage 表示するメッセージ
	 * @param contentLevel レベル画像のレベル
	 * @param when OSに通知する時刻
	 * @param contentIntent Notificationから発行するPendingIntent
	 */
	@Override
	public void showNotice(Context ctx, String contentMessage, int contentLevel, long when, PendingIntent contentIntent) {
        Notification notification = new Notification(R.drawable.status_level_list, null, when);
        // Both flags keep the notice in place through a clear-all, matching setOngoing on the
        // builder path.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.number = 0;
        // iconLevel selects the image from the level-list drawable.
        notification.iconLevel = contentLevel;
        notification.when = when;
        notification.setLatestEventInfo(ctx, ctx.getString(R.string.app_name), contentMessage, contentIntent);
        NotificationManager notiManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same fixed id as the builder path, so the two versions replace each other's
        // notice.
        notiManager.notify(MY_NOTIFICATION_ID, notification);
	}
}
