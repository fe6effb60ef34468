/*
 * Plays a list of timed frames one tick at a time. Callers set a frame list, call start or
 * start(n), then call doScenario on each tick and read the current frame with
 * getAnimeFrameImageInfo; stop resets everything. The index, timer and repeat counters are the
 * shared state, and init resets them together.
 */
package jp.pribevex.android.furoneko.scenario;

import java.util.List;

import jp.pribevex.android.furoneko.CommonDefs;

public class Scenario {
    public static final int STATUS_START = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_STOP = 2;

    protected List<AnimeFrame> mAnimeFrameList;
    protected int mIndex;
    protected int mRepeatCounter;
    protected int mRepeatNum;
    protected int mStatus;
    protected int mTimerCounter;
    protected void init(){
        mIndex = 0;     // AnimeFrameListのindex値
        mStatus = STATUS_STOP;
        mRepeatNum = 1; // 繰り返し回数
        mRepeatCounter = 0; // 繰り返ししたカウンタ
        mTimerCounter = 0;
    }
    public Scenario() {
        init();
    }

    /*
     * AnimeFrameリストをセットする
     */
    public void setAnimeFrameList(List<AnimeFrame> aValue){
        mAnimeFrameList = aValue;
    }

    /*
     * 現在のフレーム情報を返す
     */
    public ImageInfo getAnimeFrameImageInfo(){
        ImageInfo imageInfo = null;
        // A frame can only be read after start. A stopped scenario yields null, including after
        // doScenario finishes its last repeat.
        if(mStatus != STATUS_STOP) {
            imageInfo = mAnimeFrameList.get(mIndex).getImageInfo();
        }
        return imageInfo;
    }

    public int getStatus(){
        return mStatus;
    }

    public void start(){
        init();
        mStatus = STATUS_START;
    }
    /**
     * Order matters: start calls init, which resets mRepeatNum to 1, so the count must be assigned
     * afterwards. A count of -1 makes doScenario loop without end.
     */
    public void start(int aRepeatNum){
        start();
        mStatus = STATUS_START;
        mRepeatNum = aRepeatNum;
    }
    public void restart(){
        mStatus = STATUS_RUNNING;
    }
    public int doScenario(){
        mStatus = STATUS_RUNNING;

        if(mAnimeFrameList.size() <= 0){
            mStatus = STATUS_STOP;
            return mStatus;
        }
        if(mIndex < 0){
            mStatus = STATUS_STOP;
            return mStatus;
        }

        // タイマー
        if(mTimerCounter >= mAnimeFrameList.get(mIndex).getRunTime()){
            mTimerCounter = 0;
            if(mIndex < mAnimeFrameList.size() - 1) {
                ++mIndex;
            }
            else {
                mIndex = 0;
                // Wrapping past the last frame completes one pass of the list.
                mRepeatCounter++;
            }
        }
        // 内部タイマーをすすめる
        mTimerCounter += CommonDefs.TIMER_PERIOD;

        // シナリオがすべて終わったか
        if(mRepeatNum != -1 && mRepeatCounter >= mRepeatNum) {
            // init zeroes the index and counters, so the next start plays from the first frame.
            init();
            mStatus = STATUS_STOP;
        }
        return mStatus;
    }
    public void stop(){
        init();
        mStatus = STATUS_STOP;
    }
}
