/*
 * Holds what one widget frame shows and turns its attitude and facing direction into drawable
 * names. updateDiect picks a direction at random among those that have at least one face image for
 * the current mood. It then picks a face number and a pose number within the numbered images that
 * exist for that choice. The getters build names such as "face_<mood>_<dir>_<n>" and look them up
 * by name. Call setAttitude before updateDiect, because the faces that can be chosen depend on the
 * mood.
 */
package jp.pribevex.android.furoneko;

import java.util.ArrayList;
import java.util.List;

import jp.pribevex.android.furoneko.scenario.ImageInfo.FaceBase;

/**
 * What the widget draws: animal, bath, background, message size, attitude and facing direction.
 * Drawable ids are found by name through Util.getResourceId, -1 where none of that name exists.
 */
public class AnimalInfo {
	
	public enum AnimalAttitude {
		Default,
		Happy,
		Dead,
		Angry,
		Cry,
		OverHeat,
		Hungry,
	}
	
	private int mAnimalId;
	private int mBathId;
	private int mBackgroundId;
	private int mMsgTextSizeId;
	private AnimalAttitude mAttitude = AnimalAttitude.Default;
	private FaceBase mFaceBase = FaceBase.Default;
	/**
	 * Face and pose numbers start at 1, the first image of each numbered series, so the getters
	 * give a usable name even before updateDiect runs.
	 */
	private int mFaceNo = 1;
	private int mPoseNo = 1;
	
	public AnimalInfo(int animalId, int bathId, int backgroundId, int msgTextSizeId){
		mAnimalId = animalId;
		mBathId = bathId;
		mBackgroundId = backgroundId;
		mMsgTextSizeId = msgTextSizeId;
	}
	
	public int getAnimalId(){
		return mAnimalId;
	}
	public int getBathId(){
		return mBathId;
	}
	public int getBackgroundId(){
		return mBackgroundId;
	}
	public int getMsgTextSizeId(){
		return mMsgTextSizeId;
	}
	
	public void setAttitude(AnimalAttitude attitude){
		mAttitude = attitude;
	}
	public AnimalAttitude getAttitude(){
		return mAttitude;
	}
	
	/**
	 * Widgetの表示が変わるかどうか
	 */
	public boolean isChange(AnimalInfo aniInfo){
		// The direction, face number and pose number are left out of the comparison, so a fresh
		// updateDiect alone never counts as a change; only attitude, animal, bath, background or
		// message size do.
		if(mAttitude != aniInfo.getAttitude() ||
				mAnimalId != aniInfo.getAnimalId() ||
				mBathId != aniInfo.getBathId() ||
				mBackgroundId != aniInfo.getBackgroundId() ||
				mMsgTextSizeId != aniInfo.getMsgTextSizeId()){
			return true;
		}
		return false;
	}
	
	/**
	 * 向きをランダムに決める(現在の状態の顔があるものから)
	 */
	public void updateDiect(){
		List<FaceBase> faceBases = new ArrayList<FaceBase>();
		for(FaceBase faceBase : FaceBase.values()){
			if(countDrawables(getFacePrefix(faceBase)) > 0){
				faceBases.add(faceBase);
			}
		}
		// If no direction has a face for this mood, the previous direction, face and pose numbers
		// are kept unchanged.
		if(faceBases.size() <= 0){
			return;
		}
		// The direction is picked by list index from 0 to size - 1, then face and pose numbers
		// from 1 up to the counts found for that direction.
		mFaceBase = faceBases.get(Util.getRandomValue(0, faceBases.size() - 1));
		mFaceNo = Util.getRandomValue(1, countDrawables(getFacePrefix(mFaceBase)));
		mPoseNo = Util.getRandomValue(1, countDrawables(getPosePrefix()));
	}
	
	//台座
	public int getFaceBaseResourceId(){
		String color = "def";
		if(mAttitude == AnimalAttitude.OverHeat){
			color = "red";
		}else if(mAttitude == AnimalAttitude.Dead){
			color = "blue";
		}
		return Util.getResourceId(new R.drawable(), "base_" + color + "_" + mFaceBase.getPrefix());
	}
	
	//猫
	public int getAnimalTypeResourceId(){
		return mFaceBase.getAnimalResourceId(mAnimalId);
	}
	
	//顔
	public int getFaceResourceId(){
		return Util.getResourceId(new R.drawable(), getFacePrefix(mFaceBase) + String.valueOf(mFaceNo));
	}
	
	//ポーズ
	public int getPoseResourceId(){
		return Util.getResourceId(new R.drawable(), getPosePrefix() + String.valueOf(mPoseNo));
	}
	
	//face_<状態>_<向き>_
	private String getFacePrefix(FaceBase faceBase){
		return "face_" + getMoodPrefix() + "_" + faceBase.getPrefix() + "_";
	}
	
	private String getMoodPrefix(){
		switch(mAttitude){
		case Angry:
			return "agy";
		case Cry:
			return "cry";
		case Dead:
			return "dead";
		case OverHeat:
			return "heat";
		case Hungry:
			return "hgry";
		default:
			return "def";
		}
	}
	
	private String getPosePrefix(){
		// Only the Back direction has its own poses; every other direction shares the pose_def_
		// series.
		return (mFaceBase == FaceBase.Back ? "pose_bk_" : "pose_def_");
	}
	
	//prefix+1 から連番で存在する画像の数
	private static int countDrawables(String prefix){
		int num = 0;
		// Counting stops at the first missing number: with face_def_bk_1 to _3 present and _4
		// absent it returns 3, and a missing _1 gives 0 even when _2 exists.
		while(Util.getResourceId(new R.drawable(), prefix + String.valueOf(num + 1)) != CommonDefs.NO_ID){
			num++;
		}
		return num;
	}
}
