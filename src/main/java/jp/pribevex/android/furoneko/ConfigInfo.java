/*
 * Settings value object, with its defaults taken from CommonDefs. It travels through the service
 * binder as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the
 * same fixed order. The attitude thresholds live in an AttitudeInfo, which writes and reads its
 * own part in the middle of that sequence.
 */
package jp.pribevex.android.furoneko;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.Time;

/**
 * Settings snapshot read and written by DataManager and passed through the service binder as a
 * Parcelable.
 */
public class ConfigInfo implements Parcelable{
	
	private int mCatId = CommonDefs.CAT_ID_DEF;
	private int mBathId = CommonDefs.BATH_ID_DEF;
	private int mBackgroundId = CommonDefs.BACKGROUND_ID_DEF;
	/**
	 * Starts with a full supply of milk.
	 */
	private int mMilkNum = CommonDefs.MAX_MILK_NUM;
	/**
	 * Null means no init time is set; across a parcel this becomes -1.
	 */
	private Time mInitTime = null;
	private AttitudeInfo mAttitudeInfo = new AttitudeInfo();
	private int mMsgTextSizeId = CommonDefs.MSGTEXT_SIZE_M;
	private boolean mNotificationEnable = CommonDefs.NOTIFICATION_ENABLE_DEF;

	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(mCatId);
		out.writeInt(mBathId);
		out.writeInt(mBackgroundId);
		out.writeInt(mMilkNum);
		// -1 stands for no init time, as in DataManager
		out.writeLong(mInitTime != null ? mInitTime.toMillis(false) : -1);
		// AttitudeInfo's part comes between the init time and the size id; the Parcel constructor
		// reads it at the same place.
		mAttitudeInfo.writeToParcel(out, flags);
		out.writeInt(mMsgTextSizeId);
		out.writeInt(mNotificationEnable ? 1 : 0);
	}

	 public static final Parcelable.Creator<ConfigInfo> CREATOR
		 = new Parcelable. Creator<ConfigInfo>() {
			    public ConfigInfo createFromParcel(Parcel in) {
			        return new ConfigInfo(in);
			    }

			    public ConfigInfo[] newArray(int size) {
			        return new ConfigInfo[size];
			    }
		};

	/**
	 * Field order must match writeToParcel exactly.
	 */
	public ConfigInfo(Parcel in){
		setCatId(in.readInt());
		setBathId(in.readInt());
		setBackgroundId(in.readInt());
		setMilkNum(in.readInt());
		long millis = in.readLong();
		// A stored time of exactly -1 ms would come back as null, because -1 is the marker for no
		// time.
		if(millis != -1){
			mInitTime = new Time();
			mInitTime.set(millis);
		}
		mAttitudeInfo = new AttitudeInfo(in);
		setMsgTextSizeId(in.readInt());
		// Any nonzero int reads back as true.
		setNotificationEnable(in.readInt() != 0);
	}
	
	public ConfigInfo(){
	}
	
	public void setCatId(int catId){
		mCatId = catId;
	}
	public int getCatId(){
		return mCatId;
	}
	
	public void setBathId(int bathId){
		mBathId = bathId;
	}
	public int getBathId(){
		return mBathId;
	}
	
	public void setBackgroundId(int backgroundId){
		mBackgroundId = backgroundId;
	}
	public int getBackgroundId(){
		return mBackgroundId;
	}
	
	public void setMilkNum(int milkNum){
		mMilkNum = milkNum;
	}
	public int getMilkNum(){
		return mMilkNum;
	}
	
	public void setInitTime(Time initTime){
		mInitTime = initTime;
	}
	public Time getInitTime(){
		return mInitTime;
	}
	
	/**
	 * 水量閾値(0:dead 1:angry 2:cry)
	 */
	public void setWaterLevelsForAttitude(int[] waterLevels){
		mAttitudeInfo.setWaterLevels(waterLevels);
	}
	public int[] getWaterLevelsForAttitude(){
		return mAttitudeInfo.getWaterLevels();
	}
	
	/**
	 * 入浴温度閾値[°C]
	 */
	public void setTempForAttitude(int temperature){
		mAttitudeInfo.setTemperature(temperature);
	}
	public int getTempForAttitude(){
		return mAttitudeInfo.getTemperature();
	}
	
	public void setMsgTextSizeId(int msgTextSizeId){
		mMsgTextSizeId = msgTextSizeId;
	}
	public int getMsgTextSizeId(){
		return mMsgTextSizeId;
	}
	
	/**
	 * メッセージサイズ[sp]を取得
	 * @return	MSGTEXT_SIZE_SS～LL で 8～16
	 */
	public float getMsgTextSize(){
		// MSGTEXT_SIZE_M, and any id not listed, falls to 12.
		switch(mMsgTextSizeId){
		case CommonDefs.MSGTEXT_SIZE_SS:
			return 8;
		case CommonDefs.MSGTEXT_SIZE_S:
			return 10;
		case CommonDefs.MSGTEXT_SIZE_L:
			return 14;
		case CommonDefs.MSGTEXT_SIZE_LL:
			return 16;
		default:
			return 12;
		}
	}
	
	public void setNotificationEnable(boolean enable){
		mNotificationEnable = enable;
	}
	public boolean isNotificationEnable(){
		return mNotificationEnable;
	}
}
