/*
 * Keeps a snapshot of the battery's status, health, charge level, scale and temperature, with
 * helpers that turn the raw values into a percent, Celsius and Fahrenheit figures, and localized
 * display strings. The Parcel constructor reads the five ints in the order writeToParcel writes
 * them, so both must change together. isChange compares two snapshots on the derived values the
 * screen shows, not on the raw fields.
 */
package jp.pribevex.android.furoneko;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BatteryInfo implements Parcelable{
	
	private int mStatus;
	private int mHealth;
	private int mLevel;
	private int mScale;
	/**
	 * Raw temperature in tenths of a degree Celsius, e.g. 315 for 31.5.
	 */
	private int mTemperature;

	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(mStatus);
		out.writeInt(mHealth);
		out.writeInt(mLevel);
		out.writeInt(mScale);
		out.writeInt(mTemperature);
	}

	 public static final Parcelable.Creator<BatteryInfo> CREATOR
		 = new Parcelable. Creator<BatteryInfo>() {
			    public BatteryInfo createFromParcel(Parcel in) {
			        return new BatteryInfo(in);
			    }

			    public BatteryInfo[] newArray(int size) {
			        return new BatteryInfo[size];
			    }
		};

	public BatteryInfo(Parcel in){
		setStatus(in.readInt());
		setHealth(in.readInt());
		setLevel(in.readInt());
		setScale(in.readInt());
		setTemperature(in.readInt());
	}
	
	public BatteryInfo(){
		// A -1 in every field marks a snapshot with no data yet; getRemain then reports 0, and the
		// status and health strings come back empty.
		setInfo(-1,-1,-1,-1,-1);
	}
	
	public BatteryInfo(int status,int health,int level,int scale,int temperature){
		setInfo(status,health,level,scale,temperature);
	}
	
	public void setInfo(int status,int health,int level,int scale,int temperature){
		setStatus(status);
		setHealth(health);
		setLevel(level);
		setScale(scale);
		setTemperature(temperature);
	}
	
	public boolean isChange(BatteryInfo btryInfo){
		// Counts a change only when the Celsius temperature, the whole-number percent or the
		// status differs. A new health value alone returns false, as does a level/scale pair that
		// truncates to the same percent.
		if(getTemperatureSesshi() != btryInfo.getTemperatureSesshi() ||
				getRemain() != btryInfo.getRemain() ||
				getStatus() != btryInfo.getStatus()){
			return true;
		}
		return false;
	}
	
	/**
	 * 電池の温度[0.1℃単位]を設定
	 * @param temperature
	 */	
	public void setTemperature(int temperature){
		mTemperature = temperature;
	}
	
	/**
	 * 摂氏で温度を取得
	 * @return 温度[Sesshi単位]
	 */	
	public float getTemperatureSesshi(){
		// Float division by 10, so 315 gives 31.5.
		return (float)mTemperature / (float)10;
	}
	
	/**
	 * 華氏で温度を取得
	 * @return 温度[Kashi単位]
	 */		
	public float getTemperatureKashi(){
		
		
		// Computes Celsius * 9 / 5 + 32 in float, e.g. 25.0 gives 77.0, then BigDecimal with
		// CEILING rounds up to one decimal place.
		BigDecimal bd = new BigDecimal(getTemperatureSesshi() * 9 / 5 + 32);
		return bd.setScale(1,RoundingMode.CEILING).floatValue();
	}
	
	/**
	 * 電池の温度を文字列で取得
	 * @param context
	 * @return 文字列
	 */		
	public String getTemperatureString(Context context){
		// Joins both readings with their unit strings, e.g. 25.0, the Celsius unit, " / ", 77.0
		// and the Fahrenheit unit.
		return String.valueOf(getTemperatureSesshi())
				+context.getResources().getString(R.string.lbl_unit_sesshi)
				+" / "
				+String.valueOf(getTemperatureKashi())
				+context.getResources().getString(R.string.lbl_unit_kashi);
	}
	
	/**
	 * 電池温度を摂氏表示の文字列で取得
	 * @param context
	 * @return 摂氏温度(文字列)　※単位付き
	 */
	public String getTemperatureSesshiString(Context context){
		return String.valueOf(getTemperatureSesshi())
				+context.getResources().getString(R.string.lbl_unit_sesshi);		
	}
	
	/**
	 * BatteryStatus
	 * @param status
	 */	
	public void setStatus(int status){
		mStatus = status;
	}
	public int getStatus(){
		return mStatus;
	}
	
	/**
	 * BatteryStatus(文字列)を取得
	 * @param context
	 * @return	文字列
	 */	
	public String getStatusString(Context context){
		String ret="";
		// Codes outside the five listed BatteryManager states, including the -1 default, leave the
		// empty string.
		switch(mStatus){
		case BatteryManager.BATTERY_STATUS_UNKNOWN:		//1
			ret = context.getResources().getString(R.string.status_unknown);
			break;
		case BatteryManager.BATTERY_STATUS_CHARGING:	//2
			ret = context.getResources().getString(R.string.status_charging);
			break;
		case BatteryManager.BATTERY_STATUS_DISCHARGING:	//3
			ret = context.getResources().getString(R.string.status_discharging);
			break;
		case BatteryManager.BATTERY_STATUS_NOT_CHARGING:	//4
			ret = context.getResources().getString(R.string.status_not_charging);
			break;
		case BatteryManager.BATTERY_STATUS_FULL:		//5
			ret = context.getResources().getString(R.string.status_full);
			break;
		default:
			break;
		}
		return ret;		
	}
	

	
	/**
	 * BatteryHalth
	 * @param health
	 */	
	public void setHealth(int health){
		mHealth = health;
	}
	public int getHealth(){
		return mHealth;
	}
	
	/**
	 * BatteryHalth(文字列)を取得
	 * @param context
	 * @return	文字列
	 */	
	public String getHealthString(Context context){
		String ret="";
		// Health codes outside the six listed values, including -1, likewise yield an empty
		// string.
		switch(mHealth){
		case BatteryManager.BATTERY_HEALTH_UNKNOWN:		//1
			ret = context.getResources().getString(R.string.health_unknown);
			break;
		case BatteryManager.BATTERY_HEALTH_GOOD:		//2
			ret = context.getResources().getString(R.string.health_good);
			break;
		case BatteryManager.BATTERY_HEALTH_OVERHEAT:	//3
			ret = context.getResources().getString(R.string.health_overheat);
			break;
		case BatteryManager.BATTERY_HEALTH_DEAD:		//4
			ret = context.getResources().getString(R.string.health_dead);
			break;
		case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:	//5
			ret = context.getResources().getString(R.string.health_voltage);
			break;
		case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:	//6
			ret = context.getResources().getString(R.string.health_unspecified_failure);
			break;
		default:
			break;
		}
		return ret;		
	}
	
	/**
	 * BatteryLevel　
	 * @param level
	 */
	public void setLevel(int level){
		mLevel = level;
	}
	public int getLevel(){
		return mLevel;		
	}
	
	/**
	 * BatteryScale
	 * @param scale
	 */		
	public void setScale(int scale){
		mScale = scale;
	}
	
	
	/**
	 * BatteryLevel / BatteryScale (残り電量[%])
	 * @return
	 */	
	public int getRemain(){
		int level = 0;
		// A -1 in either field fails this check and leaves 0. Otherwise level over scale is scaled
		// to a percent and truncated, so level 57 of scale 200 gives 28.
		if(mLevel >= 0 && mScale >= 0){
			level = (int)(((float)mLevel / (float)mScale) * 100);
		}
		return level;		
	}
	
	/**
	 * 残り電量の+文字列を取得
	 * @return	[%] の文字列
	 */	
	public String getRemainString(){
		// Appends a space and a percent sign, e.g. level 50 of scale 100 gives "50 %".
		return String.valueOf(getRemain())
				+" %";
	}
	
	
	
}
