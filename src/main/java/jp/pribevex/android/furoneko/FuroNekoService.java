/*
 * Runs as a sticky background service that keeps the cat home-screen widget and the battery
 * notification in step with the battery, and hands a binder to client screens. A battery receiver
 * registered in onCreate keeps the latest readings in the static mBatteryInfo, redraws the widget
 * and notification when they change, and pushes every reading to the registered ICallbackListener
 * clients. Binder calls for milk or items start a scenario in mScenarioManager and broadcast
 * MY_WIDGET_ANIME_ALARM_SET to the widget provider; each MY_WIDGET_ANIME_DO start command then
 * draws one frame through doAnimation until the scenario reaches STATUS_STOP, after which the
 * static cat is drawn again. updateWidget draws only while no scenario runs, so it does not
 * overwrite animation frames, and the service stops itself when no widget is placed and the
 * notification is disabled.
 */
package jp.pribevex.android.furoneko;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.format.Time;
import android.widget.RemoteViews;

import jp.pribevex.android.furoneko.AnimalInfo.AnimalAttitude;
import jp.pribevex.android.furoneko.scenario.ImageInfo;
import jp.pribevex.android.furoneko.scenario.Scenario;
import jp.pribevex.android.furoneko.scenario.ScenarioManager;

public class FuroNekoService extends Service 
{

	/**
	 * Latest battery readings, null from onCreate until the first ACTION_BATTERY_CHANGED broadcast
	 * arrives; each reader checks for null and falls back to defaults or empty text.
	 */
	private static BatteryInfo mBatteryInfo = null;
	/**
	 * Replaced by a new instance in each onCreate; it holds which animation scenario runs and how
	 * far, and is read by onStart, doAnimation and updateWidget.
	 */
	private static ScenarioManager mScenarioManager = null;
	/**
	 * Cat state last drawn to the widget; an unforced updateWidget compares the new state with it
	 * and skips the redraw when nothing changed.
	 */
	private static AnimalInfo mAnimalInfo = null;
	
    /**
     * Clients registered through the binder; only the battery receiver broadcasts to them.
     */
    private RemoteCallbackList<ICallbackListener> mListeners = new RemoteCallbackList<ICallbackListener>();
    private final IFuroNekoService.Stub mFuroNekoServiceBinder = new IFuroNekoService.Stub() 
    {
		@Override
		public void addListener(ICallbackListener listener) throws RemoteException 
		{
			// A null listener is ignored rather than registered.
			if(listener != null)
			{
				mListeners.register(listener);
			}
			
		}
		@Override
		public void removeListener(ICallbackListener listener) throws RemoteException 
		{
			if(listener != null)
			{
				try
				{
					// Any exception from unregistering is swallowed, so this call returns normally
					// for a listener that was never added.
					mListeners.unregister(listener);
				}
				catch(Exception e)
				{
				}
			}
			
		}
		@Override
		public void updateConfig(ConfigInfo configInfo) throws RemoteException 
		{
			// Saved before redrawing so updateWidget and updateNotification read the new settings;
			// the widget redraw is forced, so it happens even when the cat state compares equal.
			DataManager.setConfigInfo(FuroNekoService.this, configInfo);
			updateWidget(FuroNekoService.this, true);
			updateNotification(FuroNekoService.this.getApplicationContext());
		}
		@Override
		public void updateNotificationEnable(boolean isEnable) throws RemoteException 
		{
			// The flag is stored first, so updateNotification posts or removes the notice
			// according to the new value.
			DataManager.setNotificationEnable(FuroNekoService.this, isEnable);
			updateNotification(FuroNekoService.this.getApplicationContext());
			if(!isEnable)
			{
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(FuroNekoService.this);
				ComponentName furoNekoWidget = new ComponentName(FuroNekoService.this, FuroNekoWidgetProvider.class);
				int[] appWidgetIds = appWidgetManager.getAppWidgetIds(furoNekoWidget);
				// With the notification off and no widget placed there is nothing left to show, so
				// the service stops itself.
				if ((appWidgetIds == null) || (appWidgetIds.length <= 0))
				{
					FuroNekoService.this.stopSelf();
				}
			}
		}
		@Override
		public void giveMilk(int status) throws RemoteException 
		{
			// The milk count drops only when status is MILK_FULL and the stock is positive. A stored
			// count of zero or less is written back as 0. The animation starts in every case.
			int milkNum = DataManager.getMilkNum(FuroNekoService.this);
			if(milkNum > 0)
			{
				if(status == CommonDefs.MILK_FULL)
				{
					milkNum--;
				}
			}
			else
			{
				milkNum = 0;
			}
			// Written back in every case, so a stored negative count is corrected to 0 here.
			DataManager.setMilkNum(FuroNekoService.this, milkNum);
			// ANIME_DRINK is the one doAnimation pairs with the msg_milk messages.
			startAnimation(ScenarioManager.ANIME_DRINK, status);	//簡単な動きのアニメーションを開始
		}
		@Override
		public void giveItem(int status) throws RemoteException 
		{
			// Unlike giveMilk, no stock is counted down; the status is passed straight to the
			// scenario.
			startAnimation(ScenarioManager.ANIME_BATHE_WITH_ITEM, status);	//簡単な動きのアニメーションを開始
		}
		@Override
		public BatteryInfo getBatteryInfo() throws RemoteException 
		{
			// Returns null until the first battery broadcast has been received.
			return mBatteryInfo;
		}
		@Override
		public ConfigInfo getConfigInfo() throws RemoteException 
		{
			return DataManager.getConfigInfo(FuroNekoService.this);
		}
    };

	@Override
	public IBinder onBind(Intent intent) 
	{
		return mFuroNekoServiceBinder;
	}
	
	@Override
	public void onCreate() 
	{
		super.onCreate();
		// Clearing the readings makes the receiver treat its first broadcast as a change and force
		// a full widget redraw.
		mBatteryInfo = null;
		// A new manager starts in its stopped state, so no scenario from before the service was
		// recreated carries over.
		mScenarioManager = new ScenarioManager();
        // Registered on the application context because onDestroy unregisters it from that same
        // context; ACTION_BATTERY_CHANGED is sticky, so the current battery state arrives soon
        // after registering.
        getApplicationContext().registerReceiver(this.mReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}
	
	public int onStartCommand (Intent intent, int flags, int startId)
	{
		onStart(intent, startId);
		// START_STICKY has the system restart the service after it is killed, with a null intent,
		// which onStart handles like MY_WIDGET_UPDATE.
		return START_STICKY;
	}

	@Override
	public void onStart(Intent intent, int startId) 
	{
		super.onStart(intent, startId);
		String action = null;
		if(intent != null)
		{
			action = intent.getAction();
		}
		// A missing intent or action is treated the same as an explicit widget update request.
		if( (action == null) || CommonDefs.MY_WIDGET_UPDATE.equals(action) )
		{
			//Widget/Notification更新
			updateWidget(this, true);
			updateNotification(this.getApplicationContext());
		}
		else if(CommonDefs.MY_WIDGET_ANIME_DO.equals(action))
		{
			// STATUS_STOP means no scenario is running. An ANIME_DO arriving after the scenario
			// ended only redraws the static widget.
			if(mScenarioManager.getScenarioStatus() != Scenario.STATUS_STOP)
			{
				doAnimation(this.getApplicationContext());
				//次のアニメーション実行用アラームセット
				Intent almIntent = new Intent(this.getApplicationContext(), FuroNekoWidgetProvider.class);
				// Each drawn frame asks the provider for another alarm, which keeps the frames
				// coming while the scenario runs.
				almIntent.setAction(CommonDefs.MY_WIDGET_ANIME_ALARM_SET);
				
				this.getApplicationContext().sendBroadcast(almIntent);
			}
			else
			{
				//Widget更新
				updateWidget(this.getApplicationContext(), true);
			}
		}
	}

	@Override
	public void onDestroy() 
	{
		// The notice is removed before the receiver goes, so no battery notification outlives the
		// service.
		MyNotification.removeNotice(this.getApplicationContext());
		this.getApplicationContext().unregisterReceiver(this.mReceiver);
		super.onDestroy();
	}
	
    private void updateBatteryBroadcast(BatteryInfo batteryInfo) 
    {
        // beginBroadcast must be matched by finishBroadcast after the loop; a client that throws
        // RemoteException is skipped so the others still receive the reading.
        final int num = mListeners.beginBroadcast();
        for (int i = 0; i < num; i++) 
        {
            try 
            {
                mListeners.getBroadcastItem(i).updateBattery(batteryInfo);
            } 
            catch (RemoteException e) 
            {
            	//何もしない
            }
        }
        mListeners.finishBroadcast();
    }
	
	//アニメーション開始、アラームセット
	private void startAnimation(int anime, int status)
	{
		// The scenario is started before the alarm request, so the first MY_WIDGET_ANIME_DO finds
		// it running rather than stopped.
		mScenarioManager.startScenario(anime, status);
		Intent almIntent = new Intent(this.getApplicationContext(), FuroNekoWidgetProvider.class);
		almIntent.setAction(CommonDefs.MY_WIDGET_ANIME_ALARM_SET);
		
		this.getApplicationContext().sendBroadcast(almIntent);
	}
	
	//アニメーション実行
	private void doAnimation(Context context) 
	{
		//アニメーションの画像情報を取得
		ImageInfo nekoImage = mScenarioManager.getAnimeFrameImageInfo();
		// A null frame stops the scenario, so the next MY_WIDGET_ANIME_DO falls through to the
		// static redraw in onStart.
		if(nekoImage == null)
		{
			//未定のアニメーション指定の場合は終了させる
			mScenarioManager.stopScenario();
		}
		else
		{

			//WidgetのRemoteViewを取得
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_2_1);
			//Widgetを操作するためのManager
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			ComponentName furoNekoWidget = new ComponentName(context, FuroNekoWidgetProvider.class);


			//WidgetManagerからFuroNekoIDを取得
			int[] appWidgetIds = appWidgetManager.getAppWidgetIds(furoNekoWidget);
			if ((appWidgetIds != null) && (appWidgetIds.length > 0))
			{
				TypedArray taMsg = null;
				// Checked before doScenario, which may move the status on, so a milk message is
				// picked only on the drink scenario's starting frame.
				if(	(mScenarioManager.getScenarioStatus() == Scenario.STATUS_START) &&
					(mScenarioManager.getAnimeId() == ScenarioManager.ANIME_DRINK) )
				{
					taMsg = context.getResources().obtainTypedArray(R.array.msg_milk);
				}
				// When doScenario returns STATUS_STOP the scenario has ended. Nothing is drawn, and
				// mAnimalInfo is left untouched.
				if(mScenarioManager.doScenario() != Scenario.STATUS_STOP)
				{
					//終了ではない場合は現在のアニメーションの画像をセット
					AnimalInfo nekoInfo = DataManager.getAnimalInfo(context);

					//取得したFuroNekoIDの数設定をする
					for (int widgetId : appWidgetIds)
					{
						//メッセージセット
						if(taMsg != null)
						{
							// One message is picked per widget, so several widgets may show
							// different milk messages on the same frame.
							remoteViews.setTextViewText(R.id.txtMessage, taMsg.getString(Util.getRandomValue(0, taMsg.length()-1)));
						}
						// The cat layer is chosen by the stored animal id, so each animal type has
						// its own art for the same frame.
						remoteViews.setImageViewResource(R.id.imgCat, nekoImage.getAnimalResourceId(nekoInfo.getAnimalId()));

						remoteViews.setImageViewResource(R.id.imgCatBase, nekoImage.getBaseResourceId());
						remoteViews.setImageViewResource(R.id.imgFace, nekoImage.getFaceResourceId());
						remoteViews.setImageViewResource(R.id.imgBody, nekoImage.getBodyResourceId());
						int itemResId = nekoImage.getItemResourceId();
						// Frames without an item set R.drawable.none so an item from an earlier
						// frame is cleared.
						if(itemResId != CommonDefs.NO_ID)
						{
							remoteViews.setImageViewResource(R.id.imgItem, itemResId);
						}
						else
						{
							remoteViews.setImageViewResource(R.id.imgItem, R.drawable.none);
						}
						//Widgetを更新
						appWidgetManager.updateAppWidget(widgetId, remoteViews);
					}
					// Remembered so a later unforced updateWidget compares against the cat last
					// shown.
					mAnimalInfo = nekoInfo;
				}
			}
			else
			{
				//Widgetがない場合は終了させる
				mScenarioManager.stopScenario();
			}
		}
	}
	
	//Widget更新
	private void updateWidget(Context context, boolean forceFlag)
    {
		// While a scenario runs this does nothing, leaving the current animation frame on screen.
		if( mScenarioManager.getScenarioStatus() == Scenario.STATUS_STOP )
		{
			//WidgetのRemoteViewを取得
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_2_1);
			//Widgetを操作するためのManager
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			ComponentName furoNekoWidget = new ComponentName(context, FuroNekoWidgetProvider.class);

			//WidgetManagerからFuroNekoIDを取得
			int[] appWidgetIds = appWidgetManager.getAppWidgetIds(furoNekoWidget);

			if ((appWidgetIds != null) && (appWidgetIds.length > 0))
			{

				AnimalInfo nekoInfo = DataManager.getAnimalInfo(context);
				//猫の状態を設定
				setAnimalAttitude(context, nekoInfo);
				//猫情報変更有無
				boolean isChangeNeko = true;
				// A forced call, or the first draw after mAnimalInfo is null, always redraws;
				// otherwise AnimalInfo.isChange decides.
				if( (!forceFlag) && (mAnimalInfo != null) )
				{
					isChangeNeko = mAnimalInfo.isChange(nekoInfo);
				}
				// Stored even when no redraw follows, so the next comparison is against the newest
				// state.
				mAnimalInfo = nekoInfo;
				if(isChangeNeko)
				{
					//取得したFuroNekoIDの数設定をする
					for (int widgetId : appWidgetIds)
					{
						Intent intent = new Intent(context, ConfigActivity.class);
						// Request code 0 and flags 0 are the same for every widget, so tapping any
						// widget opens ConfigActivity.
						PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);
						remoteViews.setOnClickPendingIntent(R.id.rootLayout, pIntent);

						//猫の画像
						updateFuroNeko( context, remoteViews, nekoInfo);

						//Widgetを更新
						appWidgetManager.updateAppWidget(widgetId, remoteViews);
					}
				}
				
				//gc呼び出し
				System.gc();
			}
			else
			{
				// No widget is placed; with the notification also off, the service has nothing to
				// update and stops.
				if(!DataManager.isNotificationEnable(context))
				{
					stopSelf();
				}
			}
		}
    }
	
	//Notification更新
	private void updateNotification(Context context)
    {
    	if(!DataManager.isNotificationEnable(context))
    	{
    		MyNotification.removeNotice(context);
    	}
    	else
    	{
    		MyNotification.putNotice(context, mBatteryInfo);
    	}
    }
    
	//猫の状態を設定
    private void setAnimalAttitude(Context context, AnimalInfo nekoInfo)
    {
    	ConfigInfo configInfo = DataManager.getConfigInfo(context);
    	//おっぱいの水量が残り少なくなった場合の水量設定を取得
    	int waterLevels[] = configInfo.getWaterLevelsForAttitude();

    	Time now = new Time();
    	now.setToNow();
    	
    	// Before the first battery broadcast the cat always gets Default, whatever the time or
    	// milk count.
    	if(mBatteryInfo == null)
    	{
        	nekoInfo.setAttitude(AnimalAttitude.Default);
    	}
    	else
    	{
    		//温度。摂氏
    		float ondo = mBatteryInfo.getTemperatureSesshi();
    		//残量％
    		int remain = mBatteryInfo.getRemain();
    		//ステータス
    		int status = mBatteryInfo.getStatus();
    		// Charging comes first, so a charging phone shows Happy even at a low level or high
    		// temperature.
    		if(status == BatteryManager.BATTERY_STATUS_CHARGING)
    		{
    			//充電中
	        	nekoInfo.setAttitude(AnimalAttitude.Happy);
    		}
    		else if(remain <= waterLevels[0])
    		{
    			//残量少なくて死亡
	        	nekoInfo.setAttitude(AnimalAttitude.Dead);
    		}
    		else if(remain <= waterLevels[1])
    		{
    			//残量少なくて怒り
	        	nekoInfo.setAttitude(AnimalAttitude.Angry);
    		}
    		else if(remain <= waterLevels[2])
    		{
    			//残量少なく泣き
	        	nekoInfo.setAttitude(AnimalAttitude.Cry);
    		}
    		else if(ondo >= configInfo.getTempForAttitude())
    		{
	        	// Overheat is only reached when the level is above all three water thresholds.
	        	nekoInfo.setAttitude(AnimalAttitude.OverHeat);
    		}
    		else if( (now.hour >= 20) && (configInfo.getMilkNum() == CommonDefs.MAX_MILK_NUM) )
    		{
	        	// Hungry needs both the hour from 20 to 23 and a milk count equal to MAX_MILK_NUM.
	        	nekoInfo.setAttitude(AnimalAttitude.Hungry);
    		}
    		else
    		{
    			//何もなし
	        	nekoInfo.setAttitude(AnimalAttitude.Default);
    		}
    	}
    }
	
	//猫更新
	private void updateFuroNeko(Context context, RemoteViews remoteViews, AnimalInfo nekoInfo)
    {
		ConfigInfo configInfo = DataManager.getConfigInfo(context);
		int msgId = 0;
		Time now = new Time();
		now.setToNow();
		TypedArray taMsg;
		
    	AnimalAttitude attitude = nekoInfo.getAttitude();
    	
    	// Attitudes are tested before the time of day; Default and Hungry fall through to the time
    	// checks below.
    	if(attitude == AnimalAttitude.Happy)
    	{
    		//充電中
    		taMsg = context.getResources().obtainTypedArray(R.array.msg_charging);
    	}
    	else if(attitude == AnimalAttitude.Cry)
    	{
    		//残量少なく泣き
    		taMsg = context.getResources().obtainTypedArray(R.array.msg_few);
    	}
    	else if(attitude == AnimalAttitude.Angry)
    	{
    		//残量少なくて怒り
    		taMsg = context.getResources().obtainTypedArray(R.array.msg_angry);
    	}
    	else if(attitude == AnimalAttitude.Dead)
    	{
    		//残量少なくて死亡
    		taMsg = context.getResources().obtainTypedArray(R.array.msg_dead);
    	}
    	else if(attitude == AnimalAttitude.OverHeat)
    	{
    		taMsg = context.getResources().obtainTypedArray(R.array.msg_overheat);
    	}
    	//5時から8時台は朝
		else if((now.hour >= 5 && now.hour <= 8))
		{
    		taMsg = context.getResources().obtainTypedArray(R.array.msg_morning);
		}
		//12時は昼
		else if(now.hour == 12)
		{
    		taMsg = context.getResources().obtainTypedArray(R.array.msg_lunch);
		}
		//20時以降でミルク数が5の場合は空腹
		else if( (now.hour >= 20) && (configInfo.getMilkNum() == CommonDefs.MAX_MILK_NUM) )
		{
			taMsg = context.getResources().obtainTypedArray(R.array.msg_hungry);
		}
		//22時から3時は夜
		else if(now.hour >= 22 || now.hour <= 3)
		{
    		taMsg = context.getResources().obtainTypedArray(R.array.msg_night);
		}
		else
		{
			//それ以外
    		taMsg = context.getResources().obtainTypedArray(R.array.msg_def);
		}
        float ondo = 0;
        int suiryo = 0;
        if(mBatteryInfo == null)
        {
            // Without battery readings only the array's own messages can be picked, since the
            // battery text would be empty.
            msgId = Util.getRandomValue(0, taMsg.length()-1);
        	ondo = 0;
        	suiryo = 0;
        }
        else
        {
            //吹き出しのメッセージと、パーセント表示を合わせた中からランダムで表示
            msgId = Util.getRandomValue(0, taMsg.length());
        	ondo = mBatteryInfo.getTemperatureSesshi();
        	suiryo = mBatteryInfo.getRemain();
        }

        //テキストサイズセット
        remoteViews.setFloat(R.id.txtMessage, "setTextSize", configInfo.getMsgTextSize());
        
        // Only reachable with msgId equal to the array length, which the bound above allows only
        // when battery readings exist.
        if(msgId < taMsg.length())
        {
        	//上でセットした通常のメッセージを選んだ場合はそのメッセージをセット
        	remoteViews.setTextViewText(R.id.txtMessage, taMsg.getString(msgId));
        }
        else
        {
        	//日付に基づき、メッセージ決定
            switch(now.month+1)
            {
            // Only January 1 to 3 show a new year message; other January days fall through to the
            // battery text like every other month.
            case 1:	//1/1~1/3は正月
            	if(now.monthDay >= 1 && now.monthDay <= 3)
            	{
            		taMsg = context.getResources().obtainTypedArray(R.array.msg_new_year);
            		msgId = Util.getRandomValue(0, taMsg.length()-1);
            		remoteViews.setTextViewText(R.id.txtMessage, taMsg.getString(msgId));
            		break;
            	}
            	//それ以外の日はバッテリー情報へ
        	case 2:
        	case 3:
        	case 4:
        	case 5:
        	case 6:
        	case 7:
        	case 8:
        	case 9:
        	case 10:
        	case 11:
        	case 12:
        	default:
            	//吹き出しの残りはバッテリー情報
            	remoteViews.setTextViewText(R.id.txtMessage, getBatteryInfoMsg(context));
            	break;
            }
        }
        
        int resId;
        
        //向き
        nekoInfo.updateDiect();
        
        //台座
        resId = nekoInfo.getFaceBaseResourceId();
        // When the id is NO_ID the base layer gets no call here, unlike the cat layer below, which
        // is set to none.
        if(resId != CommonDefs.NO_ID)
        {
            //台座
            remoteViews.setImageViewResource(R.id.imgCatBase, resId);
        }
        //猫
        resId = nekoInfo.getAnimalTypeResourceId();
        if(resId != CommonDefs.NO_ID)
        {
            remoteViews.setImageViewResource(R.id.imgCat, resId);
        }
        else
        {
        	remoteViews.setImageViewResource(R.id.imgCat, R.drawable.none);
        }
        //顔
        resId = nekoInfo.getFaceResourceId();
        if(resId != CommonDefs.NO_ID)
        {
            remoteViews.setImageViewResource(R.id.imgFace, resId);
        }
        //ポーズ
        resId = nekoInfo.getPoseResourceId();
        if(resId != CommonDefs.NO_ID)
        {
            remoteViews.setImageViewResource(R.id.imgBody, resId);
        }
        //アイテムは消す
        remoteViews.setImageViewResource(R.id.imgItem, R.drawable.none);
        //お風呂(おしゃれ用)
        int bathResId = Util.getResourceId(new R.drawable(), "bath_"+String.valueOf(nekoInfo.getBathId()));
        if(bathResId != CommonDefs.NO_ID)
        	remoteViews.setImageViewResource(R.id.imgBath, bathResId);
        //背景
        int bgResId = Util.getResourceId(new R.drawable(), "bg_"+String.valueOf(nekoInfo.getBackgroundId()));
        if(bgResId != CommonDefs.NO_ID)
        	remoteViews.setImageViewResource(R.id.imgBackground, bgResId);

        //水
        if(mBatteryInfo != null)
        {
	        // The water overlay shows only while charging; without battery readings the overlay is
	        // left unset.
	        if(mBatteryInfo.getStatus() == BatteryManager.BATTERY_STATUS_CHARGING)
	        {
	            remoteViews.setImageViewResource(R.id.imgAddWater, R.drawable.water);
	        }
	        else
	        {
	            remoteViews.setImageViewResource(R.id.imgAddWater, R.drawable.bg_0);
	        }
        }
        
        //温度計
		if(ondo < 3)
		{
		    remoteViews.setImageViewResource(R.id.imgOndo, R.drawable.ondo_0);
		}
		else if(ondo < 8)
		{
		    remoteViews.setImageViewResource(R.id.imgOndo, R.drawable.ondo_5);
		}
		else if(ondo < 13)
		{
		    remoteViews.setImageViewResource(R.id.imgOndo, R.drawable.ondo_10);
		}
		else if(ondo < 18)
		{
		    remoteViews.setImageViewResource(R.id.imgOndo, R.drawable.ondo_15);
		}
		else if(ondo < 23)
		{
		    remoteViews.setImageViewResource(R.id.imgOndo, R.drawable.ondo_20);
		}
		else if(ondo < 28)
		{
		    remoteViews.setImageViewResource(R.id.imgOndo, R.drawable.ondo_25);
		}
		else if(ondo < 33)
		{
		    remoteViews.setImageViewResource(R.id.imgOndo, R.drawable.ondo_30);
		}
		else if(ondo < 38)
		{
		    remoteViews.setImageViewResource(R.id.imgOndo, R.drawable.ondo_35);
		}
		else if(ondo < 43)
		{
		    remoteViews.setImageViewResource(R.id.imgOndo, R.drawable.ondo_40);
		}
		else if(ondo < 48)
		{
		    remoteViews.setImageViewResource(R.id.imgOndo, R.drawable.ondo_45);
		}
		else if(ondo < 53)
		{
		    remoteViews.setImageViewResource(R.id.imgOndo, R.drawable.ondo_50);
		}
		else
		{
		    remoteViews.setImageViewResource(R.id.imgOndo, R.drawable.ondo_full);
		}
		
		//水量
		if(suiryo <= 10)
		{
		    remoteViews.setImageViewResource(R.id.imgRemain, R.drawable.suiryo_0);
		}
		else if(suiryo <= 25)
		{
		    remoteViews.setImageViewResource(R.id.imgRemain, R.drawable.suiryo_15);
		}
		else if(suiryo <= 40)
		{
		    remoteViews.setImageViewResource(R.id.imgRemain, R.drawable.suiryo_30);
		}
		else if(suiryo <= 55)
		{
		    remoteViews.setImageViewResource(R.id.imgRemain, R.drawable.suiryo_45);
		}
		else if(suiryo <= 70)
		{
		    remoteViews.setImageViewResource(R.id.imgRemain, R.drawable.suiryo_60);
		}
		else if(suiryo <= 85)
		{
		    remoteViews.setImageViewResource(R.id.imgRemain, R.drawable.suiryo_75);
		}
		else
		{
		    remoteViews.setImageViewResource(R.id.imgRemain, R.drawable.suiryo_90);
		}
    }

	//バッテリー情報表示文字列を返す
	private String getBatteryInfoMsg(Context context)
	{
		// Stays empty without readings, so the balloon shows no text in that case.
		String strInfo = "";
		if(mBatteryInfo != null)
		{
	        strInfo = context.getResources().getString(R.string.lbl_battery_remain) + ":" + mBatteryInfo.getRemainString() + "\n"
	        		+ context.getResources().getString(R.string.lbl_battery_temperature) + ":" + mBatteryInfo.getTemperatureString(context);
		}
        return strInfo;
	}
	
	//バッテリー変化を受信
	private BroadcastReceiver mReceiver = new BroadcastReceiver() 
	{
		@Override
		public void onReceive(Context context, Intent intent) 
		{
            String action = null;
            if(intent != null)
        	{
            	action = intent.getAction();
        	}
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) 
            {
            	//バッテリーが変化した場合
                final int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                final int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                final int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                final int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                final int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                boolean isChangeBattery = false;
                boolean isWidgetUpdateForce = false;
                
                // The first broadcast after onCreate always counts as a change, and redraws the
                // widget drawn without battery info.
                if(mBatteryInfo == null)
                {
                	mBatteryInfo = new BatteryInfo(status, health, level, scale, temperature);
                	isChangeBattery = true;
                	isWidgetUpdateForce = true;
                }
                else
                {
                	BatteryInfo info = new BatteryInfo(status, health, level, scale, temperature);

                	//check battery status changes
                	if(mBatteryInfo.isChange(info))
                	{
                		isChangeBattery = true;
                	}

                	//check battery remain (%) changes
                	if(mBatteryInfo.getRemain() != info.getRemain())
                	{
                		isWidgetUpdateForce = true;
                	}
                	
                	//set values
                	mBatteryInfo.setInfo(status, health, level, scale, temperature);
                }
                if(isChangeBattery)
                {
                	// Without a forced redraw, updateWidget skips drawing when the cat state is
                	// unchanged.
                	updateWidget(context, isWidgetUpdateForce);
                	updateNotification(context);
                }
                //バッテリー情報変更をcallback
                updateBatteryBroadcast(mBatteryInfo);
            }
		}
	};
}
