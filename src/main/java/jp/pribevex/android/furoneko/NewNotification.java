package jp.pribevex.android.furoneko;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

/**
 * 情報表示インターフェース(Notification.Builder使用)
 *
 */
public class NewNotification extends VersionedNotification {
	/**
	 * Notificationを作成/表示します
	 * @param ctx コンテキスト
	 * @param contentMessage 表示するメッセージ
	 * @param contentLevel レベル画像のレベル
	 * @param when OSに通知する時刻
	 * @param contentIntent Notificationから発行するPendingIntent
	 */
	@SuppressLint("NewApi")
	@Override
	public void showNotice(Context ctx, String contentMessage, int contentLevel, long when, PendingIntent contentIntent) {
        Notification.Builder notiBuilder = new Notification.Builder(ctx);
        // The level picks the image shown from the level-list drawable, so contentLevel must match
        // one of its levels.
        notiBuilder.setSmallIcon(R.drawable.status_level_list, contentLevel);
        notiBuilder.setTicker(null);
        notiBuilder.setWhen(when);
        // Ongoing keeps the notice from being cleared by the user.
        notiBuilder.setOngoing(true);
        notiBuilder.setContentTitle(ctx.getString(R.string.app_name));
        notiBuilder.setContentText(contentMessage);
        notiBuilder.setContentIntent(contentIntent);
        Notification notification = notiBuilder.getNotification();
        NotificationManager notiManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is always the same, so each call replaces the previous notice instead of adding
        // another.
        notiManager.notify(MY_NOTIFICATION_ID, notification);
	}
}
