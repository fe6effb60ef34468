/*
 * Holds three water-level thresholds and a bath temperature, seeded from CommonDefs, and carries
 * them between processes as a Parcelable. writeToParcel writes the int array and then the
 * temperature, and the Parcel constructor reads them back in that same order, so the two must
 * change together.
 */
package jp.pribevex.android.furoneko;

import android.os.Parcel;
import android.os.Parcelable;

public class AttitudeInfo implements Parcelable{
	
	private int[] mWaterLevels = {CommonDefs.WATERLEVEL_DEAD,CommonDefs.WATERLEVEL_ANGRY,CommonDefs.WATERLEVEL_CRY};
	private int mTemperature = (int)CommonDefs.TEMPERATURE_HEATUP;

	public AttitudeInfo(){
	}
	
	public AttitudeInfo(Parcel in){
		int[] wl = {CommonDefs.WATERLEVEL_DEAD,CommonDefs.WATERLEVEL_ANGRY,CommonDefs.WATERLEVEL_CRY};
		// Fills the preset three-slot array in place, so the parcel must carry an array of length
		// 3, which is what writeToParcel writes.
		in.readIntArray(wl);
		this.setWaterLevels(wl);
		this.setTemperature(in.readInt());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeIntArray(mWaterLevels);
		out.writeInt(mTemperature);
	}

	 public static final Parcelable.Creator<AttitudeInfo> CREATOR
		 = new Parcelable. Creator<AttitudeInfo>() {
			    public AttitudeInfo createFromParcel(Parcel in) {
			        return new AttitudeInfo(in);
			    }

			    public AttitudeInfo[] newArray(int size) {
			        return new AttitudeInfo[size];
			    }
		};

	public void setWaterLevels(int[] waterLevels){
		// Copies only the first three elements into the existing array; a shorter argument throws
		// ArrayIndexOutOfBoundsException and extra elements are ignored.
		mWaterLevels[0] = waterLevels[0];
		mWaterLevels[1] = waterLevels[1];
		mWaterLevels[2] = waterLevels[2];
	}
	public int[] getWaterLevels(){
		// Returns the internal array itself, so a caller's writes change this object's thresholds.
		return mWaterLevels;
	}
	
	public void reset(){
		mWaterLevels[0] = CommonDefs.WATERLEVEL_DEAD;
		mWaterLevels[1] = CommonDefs.WATERLEVEL_ANGRY;
		mWaterLevels[2] = CommonDefs.WATERLEVEL_CRY;
		mTemperature = (int)CommonDefs.TEMPERATURE_HEATUP;
	}
	
	public void setTemperature(int temperature){
		mTemperature = temperature;
	}
	
	public int getTemperature(){
		return mTemperature;
	}
	
}
