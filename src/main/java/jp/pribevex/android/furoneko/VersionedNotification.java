/*
 * Base for notification helpers: subclasses post the notice, and the shared removeNotice cancels
 * it through the system NotificationManager.
 */
package jp.pribevex.android.furoneko;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

public abstract class VersionedNotification {
	public static final int MY_NOTIFICATION_ID = 0;
	
	public abstract void showNotice(Context c, String title, int icon, long newTime, PendingIntent myIntent);
	
    /**
     * Cancels only MY_NOTIFICATION_ID, so a notice must be posted under that ID to be removed
     * here.
     */
    public void removeNotice(Context c){
    	NotificationManager notificationManager = ((NotificationManager)c.getSystemService(Context.NOTIFICATION_SERVICE));
		notificationManager.cancel(MY_NOTIFICATION_ID);
    }
}
