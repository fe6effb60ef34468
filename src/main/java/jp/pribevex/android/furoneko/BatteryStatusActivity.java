/*
 * Shows the current battery snapshot and a notification toggle, fed by FuroNekoService. onCreate
 * starts the service, onStart binds to it, and onStop removes the callback and unbinds, so the
 * listener stays registered only between onStart and onStop. On connection the screen loads the
 * config and the latest BatteryInfo; after that the service pushes updates through the callback,
 * which hands them to a handler on the UI thread. The OK button sends the toggle's state to the
 * service before closing.
 */
package jp.pribevex.android.furoneko;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;

import jp.pribevex.android.furoneko.custom.BatteryStatusLayout;

public class BatteryStatusActivity extends Activity {
	
	/**
	 * Null until the service connects and again after it disconnects.
	 */
	private IFuroNekoService mFuroNekoServiceBinder = null;
	
	private BatteryStatusLayout mBatteryStatusLayout;
	
    /**
     * Created without a looper argument, so it runs on the thread that builds the activity, and
     * setBatteryInfo can touch the layout there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CommonDefs.MSG_UPDATE_BATTERY_INFO:	//バッテリー情報変更　　
                	setBatteryInfo((BatteryInfo)msg.obj);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
		
    };	
    
    private final ICallbackListener.Stub mCallbackListener = new ICallbackListener.Stub() {

		@Override
		public void updateBattery(BatteryInfo batteryInfo) throws RemoteException {
			// Runs on a binder thread, so the snapshot travels as the message obj instead of being
			// applied to views here.
			mHandler.sendMessage(mHandler.obtainMessage(CommonDefs.MSG_UPDATE_BATTERY_INFO,batteryInfo));
		}
    };
    
	//Serviceに接続・切断した時に呼ばれる
	private ServiceConnection mConnection = new ServiceConnection() {
		
		//バインド後設定
		@Override
		public void onServiceConnected(ComponentName className,IBinder service) {
			mFuroNekoServiceBinder = IFuroNekoService.Stub.asInterface(service);
			//IFuroNekoService可能
			try{
				// Registering before the initial fetch means snapshots the service sends during
				// that fetch are also delivered.
				mFuroNekoServiceBinder.addListener(mCallbackListener);
			}catch(RemoteException e){
				
			}
			if(mFuroNekoServiceBinder != null){
				// Any exception skips the remaining steps, so a failed config fetch also leaves
				// the initial battery display unset.
				try{
					//ConfigInfo取得		
					ConfigInfo configInfo = mFuroNekoServiceBinder.getConfigInfo();
					//UI設定
					setMySettings(configInfo);
					//最新のバッテリー情報をUI表示
					setBatteryInfo(null);
		        }catch(Exception e){
		        }
			}
		}
		
		@Override
		public void onServiceDisconnected(ComponentName className) {
			// Only drops the reference; unbindFuroNekoService then skips removeListener but still
			// unbinds.
			mFuroNekoServiceBinder = null;
			//IFuroNekoService不可
		}
	};	
		
	//NekoServiceにバインド
	private void bindFuroNekoService(){
		Intent intent = new Intent(this,FuroNekoService.class);
		// BIND_AUTO_CREATE creates the service if it isn't running; the binder arrives later
		// through mConnection.
		bindService(intent, mConnection,Context.BIND_AUTO_CREATE);		
	}
	
	//NekoServiceとのバインド解除
	private void unbindFuroNekoService(){
		if(mFuroNekoServiceBinder != null){
			try {
				mFuroNekoServiceBinder.removeListener(mCallbackListener);
			}catch(RemoteException e){
				
			}
		}
		// Unbound even without a binder, as before the connection arrives or after it was lost.
		unbindService(mConnection);
	}	
		

        
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        
        setContentView(R.layout.battery_status);
        
        //UIのセットアップ
        mBatteryStatusLayout = (BatteryStatusLayout)findViewById(R.id.batteryStatusLayout);
        
        //サービス起動
        Intent intent = new Intent(this,FuroNekoService.class);
        intent.setAction(CommonDefs.MY_WIDGET_SERVICE_START);
        // A started service keeps running after this activity unbinds in onStop, unlike one that
        // exists only through a binding.
        this.startService(intent);           
        
        
    }
    @Override
    public void onStart(){
        super.onStart();
        //NekoServiceにバインド
        bindFuroNekoService();      
    }     
    @Override
    public void onStop(){
        //NekoServiceとのバインド解除
        unbindFuroNekoService();
    	super.onStop();
    }    
    @Override
    public void onDestroy(){
    	Util.cleanupView(findViewById(R.id.llRoot));
    	super.onDestroy();
    	System.gc();
    }
    
    public void onClickOk(View v){
    	//Notification設定を更新
        if(mFuroNekoServiceBinder != null){
            try{
            	// The toggle is read only when a binder exists; without one the choice is dropped
            	// and the screen still closes.
            	boolean check = mBatteryStatusLayout.isNotificationEnable();
                //Serviceに通知送信
            	mFuroNekoServiceBinder.updateNotificationEnable(check);
            } catch (RemoteException e) {
            }        	
    	}    	
    	finish();
    }
    
   /**
    * バッテリー情報をUI表示(UI変更)
    */      
    private void setBatteryInfo(BatteryInfo btryInfo){
    	//BatteryInfoが空の場合はService側から取得
    	if(btryInfo == null && mFuroNekoServiceBinder != null){
	        // A null argument means fetch from the service. If there is no binder or the call
	        // fails, null is passed on to the layout.
	        try {
	        	btryInfo = mFuroNekoServiceBinder.getBatteryInfo();
	        }catch(RemoteException e){
	        	
	        }
        }    	
        //UI変更
    	mBatteryStatusLayout.setBatteryInfo(btryInfo);
    	
    }     
    
    /**
     * 設定取得
     * @param configInfo
     */
     private void setMySettings(ConfigInfo configInfo){
    	// A null ConfigInfo throws here; the catch in onServiceConnected then skips the initial
    	// battery display.
    	mBatteryStatusLayout.setNotificationEnable(configInfo.isNotificationEnable());
     }    
    
    


}
