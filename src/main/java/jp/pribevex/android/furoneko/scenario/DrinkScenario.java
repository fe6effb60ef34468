/*
 * Holds the drinking animations and chooses one from the milk status plus a random pick. Two
 * static ImageInfo tables supply the poses, and four instance frame lists index into them: two for
 * a full status and two for any other status. startWithStatus installs the chosen list with
 * setAnimeFrameList and calls Scenario.start, after which doScenario advances through it once. The
 * constructor sets mAnimeFrameList_1 as the initial list.
 */
package jp.pribevex.android.furoneko.scenario;

import java.util.ArrayList;
import java.util.List;

import jp.pribevex.android.furoneko.CommonDefs;
import jp.pribevex.android.furoneko.R;
import jp.pribevex.android.furoneko.Util;

/**
 * 飲むシナリオ
 */
public class DrinkScenario extends Scenario {

    // お水(牛乳)飲む & 満タン
    private static ImageInfo[] mImageInfos_1 =
        new ImageInfo[]{
            new ImageInfo(ImageInfo.FaceBase.Default, R.drawable.face_def_def_5, R.drawable.pose_drink_milk1_1,-1),
            new ImageInfo(ImageInfo.FaceBase.Default, R.drawable.face_def_def_5, R.drawable.pose_drink_milk1_2,-1),
            new ImageInfo(ImageInfo.FaceBase.Up, R.drawable.face_def_up_1, R.drawable.pose_drink_milk1_3,-1),
            new ImageInfo(ImageInfo.FaceBase.Down, R.drawable.face_def_dwn_1, R.drawable.pose_drink_milk1_4,-1),
            new ImageInfo(ImageInfo.FaceBase.Up, R.drawable.face_def_up_2, R.drawable.pose_drink_milk1_5,-1),
            new ImageInfo(ImageInfo.FaceBase.Down, R.drawable.face_def_dwn_1, R.drawable.pose_drink_milk1_6,-1),
        };

    // お水(牛乳)飲む
    private static ImageInfo[] mImageInfos_2 =
            new ImageInfo[]{
                    new ImageInfo(ImageInfo.FaceBase.Up, R.drawable.face_def_up_2, R.drawable.pose_drink_milk2_1,-1),
                    new ImageInfo(ImageInfo.FaceBase.Up, R.drawable.face_def_up_2, R.drawable.pose_drink_milk2_2,-1),
                    new ImageInfo(ImageInfo.FaceBase.Default, R.drawable.face_def_def_2, R.drawable.pose_drink_milk2_3,-1),
                    new ImageInfo(ImageInfo.FaceBase.Up, R.drawable.face_def_up_1, R.drawable.pose_drink_milk2_4,-1),
                    new ImageInfo(ImageInfo.FaceBase.Down, R.drawable.face_dead_dwn_1, R.drawable.pose_drink_milk2_5,-1),
                    new ImageInfo(ImageInfo.FaceBase.Down, R.drawable.face_dead_dwn_1, R.drawable.pose_drink_milk2_6,-1),
                    new ImageInfo(ImageInfo.FaceBase.Default, R.drawable.face_agy_def_3, R.drawable.pose_drink_milk2_7,-1),
                    new ImageInfo(ImageInfo.FaceBase.Down, R.drawable.face_agy_dwn_2, R.drawable.pose_drink_milk2_5,-1),
                    new ImageInfo(ImageInfo.FaceBase.Down, R.drawable.face_agy_dwn_2, R.drawable.pose_drink_milk2_6,-1),
                    new ImageInfo(ImageInfo.FaceBase.Back, R.drawable.face_agy_bk_1, R.drawable.pose_bk_1,-1),
                    new ImageInfo(ImageInfo.FaceBase.Turn, R.drawable.face_agy_trn_2, R.drawable.pose_bk_1, R.drawable.onara),
            };

    /**
     * Three slow frames of 1000 over indices 0 to 2, then eight frames of 500 alternating index 3
     * with 4 and then with 5, for 7000 per play. This is the only list drawn from mImageInfos_1.
     */
    List<AnimeFrame> mAnimeFrameList_1 = new ArrayList<AnimeFrame>() {
        {
            add(new AnimeFrame(1000, mImageInfos_1[0]));
            add(new AnimeFrame(1000, mImageInfos_1[1]));
            add(new AnimeFrame(1000, mImageInfos_1[2]));

            add(new AnimeFrame(500, mImageInfos_1[3]));
            add(new AnimeFrame(500, mImageInfos_1[4]));
            add(new AnimeFrame(500, mImageInfos_1[3]));
            add(new AnimeFrame(500, mImageInfos_1[4]));
            add(new AnimeFrame(500, mImageInfos_1[3]));
            add(new AnimeFrame(500, mImageInfos_1[5]));
            add(new AnimeFrame(500, mImageInfos_1[3]));
            add(new AnimeFrame(500, mImageInfos_1[5]));
        }
    };

    /**
     * Opens with the two 1000 frames it shares with both lists for the other status, then
     * alternates indices 2 and 3 at 500, ending on 2, for 5500 in all.
     */
    List<AnimeFrame> mAnimeFrameList_2 = new ArrayList<AnimeFrame>() {
        {
            add(new AnimeFrame(1000, mImageInfos_2[0]));
            add(new AnimeFrame(1000, mImageInfos_2[1]));
            add(new AnimeFrame(500, mImageInfos_2[2]));
            add(new AnimeFrame(500, mImageInfos_2[3]));
            add(new AnimeFrame(500, mImageInfos_2[2]));
            add(new AnimeFrame(500, mImageInfos_2[3]));
            add(new AnimeFrame(500, mImageInfos_2[2]));
            add(new AnimeFrame(500, mImageInfos_2[3]));
            add(new AnimeFrame(500, mImageInfos_2[2]));
        }
    };

    /**
     * Uses the same 2000 opening, then alternates indices 4 and 5 three times before a 2000 hold
     * on index 6, for 7000 in all.
     */
    List<AnimeFrame> mAnimeFrameListEmpty_1 = new ArrayList<AnimeFrame>() {
        {
            add(new AnimeFrame(1000, mImageInfos_2[0]));
            add(new AnimeFrame(1000, mImageInfos_2[1]));
            add(new AnimeFrame(500, mImageInfos_2[4]));
            add(new AnimeFrame(500, mImageInfos_2[5]));
            add(new AnimeFrame(500, mImageInfos_2[4]));
            add(new AnimeFrame(500, mImageInfos_2[5]));
            add(new AnimeFrame(500, mImageInfos_2[4]));
            add(new AnimeFrame(500, mImageInfos_2[5]));
            add(new AnimeFrame(2000, mImageInfos_2[6]));
        }
    };
    /**
     * After the shared opening come two 7/8 pairs, then index 9 for 1500 and index 10 for 2000,
     * for 7500 in all. Index 10 is the only entry in this file with an item drawable (onara), so
     * this is the only list that shows one.
     */
    List<AnimeFrame> mAnimeFrameListEmpty_2 = new ArrayList<AnimeFrame>() {
        {
            add(new AnimeFrame(1000, mImageInfos_2[0]));
            add(new AnimeFrame(1000, mImageInfos_2[1]));
            add(new AnimeFrame(500, mImageInfos_2[7]));
            add(new AnimeFrame(500, mImageInfos_2[8]));
            add(new AnimeFrame(500, mImageInfos_2[7]));
            add(new AnimeFrame(500, mImageInfos_2[8]));
            add(new AnimeFrame(1500, mImageInfos_2[9]));
            add(new AnimeFrame(2000, mImageInfos_2[10]));
        }
    };

    /**
     * One random value serves both status branches: 2 picks the second list of each pair, and any
     * other value picks the first. Any status other than MILK_FULL takes the pair for the other
     * status.
     */
    public void startWithStatus(int milkStatus){
        // 0: まんたん
        // それ以外: 空
        int id = Util.getRandomValue(1, 2);
        if(milkStatus == CommonDefs.MILK_FULL){
            if(id == 2) {
                setAnimeFrameList(mAnimeFrameList_2);
            }
            else {
                setAnimeFrameList(mAnimeFrameList_1);
            }
        }
        else {
            if(id == 2) {
                setAnimeFrameList(mAnimeFrameListEmpty_2);
            }
            else {
                setAnimeFrameList(mAnimeFrameListEmpty_1);
            }
        }

        // Placed after both branches, so every path starts with a list already set. The repeat
        // count stays at 1, so each list plays once.
        super.start();
    }
    /**
     * Declared after the method, but the list fields were still filled by their initializers
     * before this body runs.
     */
    public DrinkScenario(){
        setAnimeFrameList(mAnimeFrameList_1);
    }
}
