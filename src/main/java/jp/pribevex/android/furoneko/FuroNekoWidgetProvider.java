/*
 * Widget provider that hands the real work to FuroNekoService through start intents. onUpdate asks
 * the service to redraw. An ANIME_ALARM_SET broadcast schedules one ANIME_ALARM broadcast
 * TIMER_PERIOD ms later, and that broadcast starts the service with ANIME_DO. Each alarm fires
 * only once, so the animation continues only while ANIME_ALARM_SET keeps being sent.
 */
package jp.pribevex.android.furoneko;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * Widget provider: starts FuroNekoService, which draws every widget, and steps the widget's
 * animations one alarm at a time.
 */
public class FuroNekoWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		//Widget/Notification更新
		startFuroNekoService(context, CommonDefs.MY_WIDGET_UPDATE);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(CommonDefs.MY_WIDGET_ANIME_ALARM_SET.equals(action))
		{
			//次のアニメーション実行用アラームセット
			Intent almIntent = new Intent(context, FuroNekoWidgetProvider.class);
			almIntent.setAction(CommonDefs.MY_WIDGET_ANIME_ALARM);
			// With the same action and request code 0, each call gets the same PendingIntent, so a
			// new alarm replaces one still pending.
			PendingIntent pi = PendingIntent.getBroadcast(context, 0, almIntent, 0);
			AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			// RTC does not wake the device; the alarm is delivered once it is awake.
			alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + CommonDefs.TIMER_PERIOD, pi);
		}
		else if(CommonDefs.MY_WIDGET_ANIME_ALARM.equals(action))
		{
			//アニメーション実行
			startFuroNekoService(context, CommonDefs.MY_WIDGET_ANIME_DO);
		}
		else
		{
			// Standard widget broadcasts go to the base class, which dispatches them to onUpdate.
			super.onReceive(context, intent);
		}
	}

	private void startFuroNekoService(Context context, String action) {
		Intent intent = new Intent(context, FuroNekoService.class);
		intent.setAction(action);
		context.startService(intent);
	}
}
