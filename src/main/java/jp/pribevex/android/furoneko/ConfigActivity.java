/*
 * Settings screen for the widget. onCreate builds the cat, bath and background image lists and
 * starts the service; onStart binds to it and onStop unbinds. Once connected, the service's
 * ConfigInfo fills in the choices, message size, attitude thresholds and milk row. Tapping a list
 * entry only changes local fields, the highlight and the preview. OK writes these into the fetched
 * ConfigInfo and sends it back through updateConfig, while milk and item taps call the service at
 * once and close the screen.
 */
package jp.pribevex.android.furoneko;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import jp.pribevex.android.furoneko.custom.AttitudeSettingsLayout;

/**
 * 着せ替え・設定画面(Widgetのタップで表示)
 */
public class ConfigActivity extends Activity {
	
	/**
	 * Radio button of each message size, indexed by CommonDefs.MSGTEXT_SIZE_SS to _LL.
	 */
	private static final int[] MSGTEXT_SIZE_RADIO_IDS = {
		R.id.rdoMsgTextSizeSS, R.id.rdoMsgTextSizeS, R.id.rdoMsgTextSizeM, R.id.rdoMsgTextSizeL, R.id.rdoMsgTextSizeLL
	};
	
	/**
	 * Null until onServiceConnected and again after unbinding or disconnection; every call to the
	 * service checks it first.
	 */
	private IFuroNekoService mFuroNekoServiceBinder = null;
	
	/**
	 * The service's settings, filled once connected; OK sends them back with the choices.
	 */
	private ConfigInfo mConfigInfo = null;
	/**
	 * The current choices, kept here until OK. They start at the defaults so that selectItems in
	 * onCreate can highlight entries before the service answers.
	 */
	private int mCatId = CommonDefs.CAT_ID_DEF;
	private int mBathId = CommonDefs.BATH_ID_DEF;
	private int mBackgroundId = CommonDefs.BACKGROUND_ID_DEF;
	
	private LinearLayout mCatList;
	private LinearLayout mBathList;
	private LinearLayout mBackgroundList;
	private LinearLayout mMilkList;
	private RadioGroup mMsgTextSize;
	private AttitudeSettingsLayout mAttitudeSettingsLayout;
	
	//Serviceに接続・切断した時に呼ばれる
	private ServiceConnection mConnection = new ServiceConnection() {
		
		//バインド後設定
		@Override
		public void onServiceConnected(ComponentName className,IBinder service) {
			mFuroNekoServiceBinder = IFuroNekoService.Stub.asInterface(service);
			// Any failure from getConfigInfo or setMySettings is swallowed. The screen then keeps
			// its defaults and mConfigInfo stays null, so OK only closes it.
			try{
				//ConfigInfo取得
				setMySettings(mFuroNekoServiceBinder.getConfigInfo());
			}catch(Exception e){
			}
		}
		
		@Override
		public void onServiceDisconnected(ComponentName className) {
			mFuroNekoServiceBinder = null;
		}
	};
	
	//NekoServiceにバインド
	private void bindFuroNekoService(){
		Intent intent = new Intent(this,FuroNekoService.class);
		bindService(intent, mConnection,Context.BIND_AUTO_CREATE);
	}
	
	//NekoServiceとのバインド解除
	private void unbindFuroNekoService(){
		unbindService(mConnection);
		mFuroNekoServiceBinder = null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.config);
		
		//UIのセットアップ
		mCatList = (LinearLayout)findViewById(R.id.llCatList);
		mBathList = (LinearLayout)findViewById(R.id.llBathList);
		mBackgroundList = (LinearLayout)findViewById(R.id.llBackgroundList);
		mMilkList = (LinearLayout)findViewById(R.id.llMilkList);
		mMsgTextSize = (RadioGroup)findViewById(R.id.rgMsgTextSize);
		mAttitudeSettingsLayout = (AttitudeSettingsLayout)findViewById(R.id.attitudeSettingsLayout);
		
		addListItems(mCatList, "cat_item_", CommonDefs.MAX_CAT_ID);
		addListItems(mBathList, "bath_item_", CommonDefs.MAX_BATH_ID);
		//背景なし(id 0)の後に背景画像
		View txtBackgroundNone = findViewById(R.id.txtBackgroundNone);
		// The "no background" entry carries the default background id as its tag and shares the
		// list listener. Because its parent is neither the cat nor the bath list, a tap on it sets
		// the background.
		txtBackgroundNone.setTag(CommonDefs.BACKGROUND_ID_DEF);
		txtBackgroundNone.setOnClickListener(mListItemListener);
		addListItems(mBackgroundList, "bg_", CommonDefs.MAX_BACKGROUND_ID);
		// Shows the default selection at once; setMySettings repeats this with the stored values
		// once connected.
		selectItems();
		
		//サービス起動
		Intent intent = new Intent(this,FuroNekoService.class);
		// Started as well as bound, so the service goes on with the widget's animation after
		// this screen closes.
		intent.setAction(CommonDefs.MY_WIDGET_SERVICE_START);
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
		Util.cleanupView(findViewById(R.id.scrollView));
		super.onDestroy();
		System.gc();
	}
	
	/**
	 * 選んだ着せ替えと設定をServiceに送信して閉じる。未接続の場合は閉じるだけ
	 */
	public void onClickOk(View v){
		if(mFuroNekoServiceBinder != null && mConfigInfo != null){
			mConfigInfo.setCatId(mCatId);
			mConfigInfo.setBathId(mBathId);
			mConfigInfo.setBackgroundId(mBackgroundId);
			// Maps the checked radio button back to its index. If none matches, the size id
			// already in mConfigInfo stays as it was.
			for(int i = 0; i < MSGTEXT_SIZE_RADIO_IDS.length; i++){
				if(MSGTEXT_SIZE_RADIO_IDS[i] == mMsgTextSize.getCheckedRadioButtonId()){
					mConfigInfo.setMsgTextSizeId(i);
				}
			}
			mConfigInfo.setWaterLevelsForAttitude(mAttitudeSettingsLayout.getWaterLevels());
			mConfigInfo.setTempForAttitude(mAttitudeSettingsLayout.getTemperature());
			try{
				mFuroNekoServiceBinder.updateConfig(mConfigInfo);
			}catch(RemoteException e){
			}
		}
		finish();
	}
	
	public void onClickClose(View v){
		finish();
	}
	
	/**
	 * ミルクをあげる(タグは MILK_FULL / MILK_EMPTY)。アニメーションが見えるように閉じる
	 */
	private View.OnClickListener mMilkListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mFuroNekoServiceBinder != null){
				try{
					// The tag is the Integer set in setMySettings: MILK_FULL for a remaining
					// bottle, MILK_EMPTY for a used one.
					mFuroNekoServiceBinder.giveMilk((Integer)v.getTag());
				}catch(RemoteException e){
				}
			}
			finish();
		}
	};
	
	/**
	 * アイテムを使う(タグは CommonDefs.ITEM_*)。アニメーションが見えるように閉じる
	 */
	public void onClickItem(View v){
		if(mFuroNekoServiceBinder != null){
			try{
				// Parsing the tag's text accepts both a String tag and an Integer tag.
				mFuroNekoServiceBinder.giveItem(Integer.parseInt(v.getTag().toString()));
			}catch(RemoteException e){
			}
		}
		finish();
	}
	
	//ネコ・お風呂・背景の選択
	private View.OnClickListener mListItemListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = (Integer)v.getTag();
			// The list is found from the tapped view's parent. Anything not in the cat or bath
			// list falls to the background case.
			ViewGroup list = (ViewGroup)v.getParent();
			if(list == mCatList){
				mCatId = id;
			}else if(list == mBathList){
				mBathId = id;
			}else{
				mBackgroundId = id;
			}
			selectItems();
		}
	};
	
	//リストに prefix1～prefix<max> の画像を追加
	private void addListItems(LinearLayout list, String prefix, int max){
		for(int i = 1; i <= max; i++){
			ImageView img = new ImageView(this);
			// Images are named prefix + i for i from 1 to max, and the tag i is the id that
			// selectItem later compares.
			img.setImageResource(Util.getResourceId(new R.drawable(), prefix + String.valueOf(i)));
			// the padding leaves room for the chosen entry's colour around the image
			img.setPadding(6, 6, 6, 6);
			img.setTag(i);
			img.setOnClickListener(mListItemListener);
			list.addView(img);
		}
	}
	
	//選択中の項目を目立たせ、プレビューを更新
	private void selectItems(){
		selectItem(mCatList, mCatId);
		selectItem(mBathList, mBathId);
		selectItem(mBackgroundList, mBackgroundId);
		
		((ImageView)findViewById(R.id.imgBackground)).setImageResource(Util.getResourceId(new R.drawable(), "bg_" + String.valueOf(mBackgroundId)));
		((ImageView)findViewById(R.id.imgBath)).setImageResource(Util.getResourceId(new R.drawable(), "bath_" + String.valueOf(mBathId)));
		((ImageView)findViewById(R.id.imgPreview)).setImageResource(Util.getResourceId(new R.drawable(), "cat_item_" + String.valueOf(mCatId)));
	}
	
	private void selectItem(LinearLayout list, int id){
		for(int i = 0; i < list.getChildCount(); i++){
			View item = list.getChildAt(i);
			// The boxed comparison matches only Integer tags equal to the id; every other entry is
			// cleared, so exactly the matching entries are highlighted.
			item.setBackgroundColor(Integer.valueOf(id).equals(item.getTag()) ? Color.YELLOW : Color.TRANSPARENT);
		}
	}
	
	/**
	 * 設定をUIに反映
	 * @param configInfo
	 */
	private void setMySettings(ConfigInfo configInfo){
		mConfigInfo = configInfo;
		mCatId = configInfo.getCatId();
		mBathId = configInfo.getBathId();
		mBackgroundId = configInfo.getBackgroundId();
		selectItems();
		// The stored size id is used directly as an index, so it must lie within
		// MSGTEXT_SIZE_RADIO_IDS.
		mMsgTextSize.check(MSGTEXT_SIZE_RADIO_IDS[configInfo.getMsgTextSizeId()]);
		mAttitudeSettingsLayout.setAttitude(this, configInfo);
		
		//ミルク: 残りの数だけ満タン、残りは空
		int milkNum = configInfo.getMilkNum();
		((TextView)findViewById(android.R.id.text1)).setText(milkNum > 0 ? R.string.lbl_milk_explain : R.string.lbl_milk_nothing);
		// Each onStart binds again and calls this method again, so the old bottles are removed
		// first to avoid duplicates.
		mMilkList.removeAllViews();
		for(int i = 0; i < CommonDefs.MAX_MILK_NUM; i++){
			ImageView img = new ImageView(this);
			// The first milkNum bottles are full and the rest empty; with 2 left, entries 0 and 1
			// are full.
			img.setImageResource(i < milkNum ? R.drawable.milk : R.drawable.milk_empty);
			img.setTag(i < milkNum ? CommonDefs.MILK_FULL : CommonDefs.MILK_EMPTY);
			img.setOnClickListener(mMilkListener);
			mMilkList.addView(img);
		}
	}
}
