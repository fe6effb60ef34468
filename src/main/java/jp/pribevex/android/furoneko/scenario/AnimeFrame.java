/*
 * Pairs one ImageInfo with how long it stays current, measured in the same units
 * Scenario.doScenario adds per tick from CommonDefs.TIMER_PERIOD.
 */
package jp.pribevex.android.furoneko.scenario;

/**
 * アニメーションのフレーム情報
 */
public class AnimeFrame {
    private int mRunTime;
    private ImageInfo mImageInfo;

    public AnimeFrame(int aRunTime, ImageInfo aImageInfo){
        setRunTime(aRunTime);
        setImageInfo(aImageInfo);
    }
    public void setRunTime(int aValue){
        mRunTime = aValue;
    }
    public int getRunTime(){
        return mRunTime;
    }

    public void setImageInfo(ImageInfo aValue){
        mImageInfo = aValue;
    }

    public ImageInfo getImageInfo(){
        return mImageInfo;
    }
}
