/*
 * Holds the bath animations for each item and picks one when an item is used. Static ImageInfo
 * tables pair a face base, a face drawable and a body drawable for each pose. Per-instance frame
 * lists index into those tables and give each frame a run time. startWithItem maps CommonDefs item
 * codes to a list, installs it through setAnimeFrameList and starts playback in Scenario, which
 * then steps through the frames on each doScenario tick. The constructor sets one list, so a list
 * is already in place before the first start.
 */
package jp.pribevex.android.furoneko.scenario;

import java.util.ArrayList;
import java.util.List;

import jp.pribevex.android.furoneko.CommonDefs;
import jp.pribevex.android.furoneko.R;
import jp.pribevex.android.furoneko.Util;

/**
 * アイテムを使った風呂のシナリオ
 */
public class BatheWithItemScenario extends Scenario {
    /**
     * Frames for the snack item. Indices 0 and 1 alternate pose_eat_snack_1 and _2 under a default
     * face, and 2 and 3 alternate poses 3 and 4 under an upward face. The last argument is -1 in
     * every entry here, so no item drawable id is set.
     */
    private static ImageInfo[] mImageInfos_0 =
            new ImageInfo[]{
                    new ImageInfo(ImageInfo.FaceBase.Default, R.drawable.face_def_def_4, R.drawable.pose_eat_snack_1, -1),
                    new ImageInfo(ImageInfo.FaceBase.Default, R.drawable.face_def_def_9, R.drawable.pose_eat_snack_2, -1),
                    new ImageInfo(ImageInfo.FaceBase.Up, R.drawable.face_def_up_x1, R.drawable.pose_eat_snack_3, -1),
                    new ImageInfo(ImageInfo.FaceBase.Up, R.drawable.face_def_up_x1, R.drawable.pose_eat_snack_4, -1),
            };


    /**
     * Indices 0 and 1 alternate two poses with a default face, and 2 and 3 repeat the same two
     * poses with a downward face.
     */
    private static ImageInfo[] mImageInfos_1_1 =
            new ImageInfo[]{
                    new ImageInfo(ImageInfo.FaceBase.Default, R.drawable.face_def_def_2, R.drawable.pose_bathe_item1_1_1, -1),
                    new ImageInfo(ImageInfo.FaceBase.Default, R.drawable.face_def_def_2, R.drawable.pose_bathe_item1_1_2, -1),
                    new ImageInfo(ImageInfo.FaceBase.Down, R.drawable.face_def_dwn_2, R.drawable.pose_bathe_item1_1_1, -1),
                    new ImageInfo(ImageInfo.FaceBase.Down, R.drawable.face_def_dwn_2, R.drawable.pose_bathe_item1_1_2, -1)
            };

    /**
     * Index 2 reuses pose 1_2_1 with a different face and serves as the long closing frame of
     * mAnimeFrameList_1_2.
     */
    private static ImageInfo[] mImageInfos_1_2 =
            new ImageInfo[]{
                    new ImageInfo(ImageInfo.FaceBase.Up, R.drawable.face_def_up_3, R.drawable.pose_bathe_item1_2_1, -1),
                    new ImageInfo(ImageInfo.FaceBase.Default, R.drawable.face_def_def_11, R.drawable.pose_bathe_item1_2_2, -1),
                    new ImageInfo(ImageInfo.FaceBase.Up, R.drawable.face_def_up_1, R.drawable.pose_bathe_item1_2_1, -1)
            };

    private static ImageInfo[] mImageInfos_2 =
            new ImageInfo[]{
                    new ImageInfo(ImageInfo.FaceBase.Default, R.drawable.face_def_def_4, R.drawable.pose_bathe_item2_1, -1),
                    new ImageInfo(ImageInfo.FaceBase.Up, R.drawable.face_def_up_1, R.drawable.pose_bathe_item2_2, -1),
                    new ImageInfo(ImageInfo.FaceBase.Default, R.drawable.face_def_def_1, R.drawable.pose_bathe_item2_1, -1),
                    new ImageInfo(ImageInfo.FaceBase.Down, R.drawable.face_def_dwn_1, R.drawable.pose_bathe_item2_2, -1)
            };

    /**
     * Eight entries: three face bases over poses 1 and 2 in pairs (0 to 5), then single frames for
     * poses 3 and 4, which mAnimeFrameList_3 holds longer at the end.
     */
    private static ImageInfo[] mImageInfos_3 =
            new ImageInfo[]{
                    new ImageInfo(ImageInfo.FaceBase.Default, R.drawable.face_def_def_7, R.drawable.pose_bathe_item3_1, -1),
                    new ImageInfo(ImageInfo.FaceBase.Default, R.drawable.face_def_def_7, R.drawable.pose_bathe_item3_2, -1),
                    new ImageInfo(ImageInfo.FaceBase.Up, R.drawable.face_def_up_1, R.drawable.pose_bathe_item3_1, -1),
                    new ImageInfo(ImageInfo.FaceBase.Up, R.drawable.face_def_up_1, R.drawable.pose_bathe_item3_2, -1),
                    new ImageInfo(ImageInfo.FaceBase.Down, R.drawable.face_def_dwn_1, R.drawable.pose_bathe_item3_1, -1),
                    new ImageInfo(ImageInfo.FaceBase.Down, R.drawable.face_def_dwn_1, R.drawable.pose_bathe_item3_2, -1),
                    new ImageInfo(ImageInfo.FaceBase.Default, R.drawable.face_def_def_1, R.drawable.pose_bathe_item3_3, -1),
                    new ImageInfo(ImageInfo.FaceBase.Down, R.drawable.face_def_dwn_1, R.drawable.pose_bathe_item3_4, -1)
            };

    /**
     * Index 4 is the only entry with pose 4_3, and mAnimeFrameList_4 shows it last.
     */
    private static ImageInfo[] mImageInfos_4 =
            new ImageInfo[]{
                    new ImageInfo(ImageInfo.FaceBase.Default, R.drawable.face_def_def_5, R.drawable.pose_bathe_item4_1, -1),
                    new ImageInfo(ImageInfo.FaceBase.Up, R.drawable.face_def_up_1, R.drawable.pose_bathe_item4_2, -1),
                    new ImageInfo(ImageInfo.FaceBase.Default, R.drawable.face_def_def_2, R.drawable.pose_bathe_item4_1, -1),
                    new ImageInfo(ImageInfo.FaceBase.Down, R.drawable.face_def_dwn_1, R.drawable.pose_bathe_item4_2, -1),
                    new ImageInfo(ImageInfo.FaceBase.Up, R.drawable.face_def_up_3, R.drawable.pose_bathe_item4_3, -1)
            };

    /**
     * Built with double-brace initialization, an anonymous ArrayList subclass whose instance
     * initializer adds the frames. The static arrays are ready by then, because class
     * initialization happens before any instance field initializer runs. Six frames alternate 0
     * and 1, then eight alternate 2 and 3, all at 500, for a total of 7000 per play.
     */
    private List<AnimeFrame> mAnimeFrameList_0 = new ArrayList<AnimeFrame>() {
        {
            add(new AnimeFrame(500, mImageInfos_0[0]));
            add(new AnimeFrame(500, mImageInfos_0[1]));
            add(new AnimeFrame(500, mImageInfos_0[0]));
            add(new AnimeFrame(500, mImageInfos_0[1]));
            add(new AnimeFrame(500, mImageInfos_0[0]));
            add(new AnimeFrame(500, mImageInfos_0[1]));

            add(new AnimeFrame(500, mImageInfos_0[2]));
            add(new AnimeFrame(500, mImageInfos_0[3]));
            add(new AnimeFrame(500, mImageInfos_0[2]));
            add(new AnimeFrame(500, mImageInfos_0[3]));
            add(new AnimeFrame(500, mImageInfos_0[2]));
            add(new AnimeFrame(500, mImageInfos_0[3]));
            add(new AnimeFrame(500, mImageInfos_0[2]));
            add(new AnimeFrame(500, mImageInfos_0[3]));
        }
    };


    /**
     * Four frames of 500 make 2000 per pass, and startWithItem plays this list twice, for 4000.
     */
    private List<AnimeFrame> mAnimeFrameList_1_1 = new ArrayList<AnimeFrame>() {
        {
            add(new AnimeFrame(500, mImageInfos_1_1[0]));
            add(new AnimeFrame(500, mImageInfos_1_1[1]));

            add(new AnimeFrame(500, mImageInfos_1_1[2]));
            add(new AnimeFrame(500, mImageInfos_1_1[3]));
        }
    };

    /**
     * Six alternating frames of 500, then a 2000 hold on index 2, for 5000 per pass.
     */
    private List<AnimeFrame> mAnimeFrameList_1_2 = new ArrayList<AnimeFrame>() {
        {
            add(new AnimeFrame(500, mImageInfos_1_2[0]));
            add(new AnimeFrame(500, mImageInfos_1_2[1]));
            add(new AnimeFrame(500, mImageInfos_1_2[0]));
            add(new AnimeFrame(500, mImageInfos_1_2[1]));
            add(new AnimeFrame(500, mImageInfos_1_2[0]));
            add(new AnimeFrame(500, mImageInfos_1_2[1]));

            add(new AnimeFrame(2000, mImageInfos_1_2[2]));
        }
    };

    /**
     * Two 0/1 pairs, then three 2/3 pairs: ten frames of 500, for 5000.
     */
    private List<AnimeFrame> mAnimeFrameList_2 = new ArrayList<AnimeFrame>() {
        {
            add(new AnimeFrame(500, mImageInfos_2[0]));
            add(new AnimeFrame(500, mImageInfos_2[1]));
            add(new AnimeFrame(500, mImageInfos_2[0]));
            add(new AnimeFrame(500, mImageInfos_2[1]));
            add(new AnimeFrame(500, mImageInfos_2[2]));
            add(new AnimeFrame(500, mImageInfos_2[3]));
            add(new AnimeFrame(500, mImageInfos_2[2]));
            add(new AnimeFrame(500, mImageInfos_2[3]));
            add(new AnimeFrame(500, mImageInfos_2[2]));
            add(new AnimeFrame(500, mImageInfos_2[3]));
        }
    };

    /**
     * Alternates through each face base in turn, then holds pose 3 for 1000 and pose 4 for 2000,
     * totalling 12 × 500 + 3000 = 9000.
     */
    private List<AnimeFrame> mAnimeFrameList_3 = new ArrayList<AnimeFrame>() {
        {
            add(new AnimeFrame(500, mImageInfos_3[0]));
            add(new AnimeFrame(500, mImageInfos_3[1]));
            add(new AnimeFrame(500, mImageInfos_3[0]));
            add(new AnimeFrame(500, mImageInfos_3[1]));

            add(new AnimeFrame(500, mImageInfos_3[2]));
            add(new AnimeFrame(500, mImageInfos_3[3]));
            add(new AnimeFrame(500, mImageInfos_3[2]));
            add(new AnimeFrame(500, mImageInfos_3[3]));

            add(new AnimeFrame(500, mImageInfos_3[4]));
            add(new AnimeFrame(500, mImageInfos_3[5]));
            add(new AnimeFrame(500, mImageInfos_3[4]));
            add(new AnimeFrame(500, mImageInfos_3[5]));

            add(new AnimeFrame(1000, mImageInfos_3[6]));

            add(new AnimeFrame(2000, mImageInfos_3[7]));
        }
    };


    /**
     * Nine frames of 500, with the 2/3 run ending on index 2, then a 3000 hold on index 4, for
     * 7500 in all.
     */
    private List<AnimeFrame> mAnimeFrameList_4 = new ArrayList<AnimeFrame>() {
        {
            add(new AnimeFrame(500, mImageInfos_4[0]));
            add(new AnimeFrame(500, mImageInfos_4[1]));
            add(new AnimeFrame(500, mImageInfos_4[0]));
            add(new AnimeFrame(500, mImageInfos_4[1]));

            add(new AnimeFrame(500, mImageInfos_4[2]));
            add(new AnimeFrame(500, mImageInfos_4[3]));
            add(new AnimeFrame(500, mImageInfos_4[2]));
            add(new AnimeFrame(500, mImageInfos_4[3]));
            add(new AnimeFrame(500, mImageInfos_4[2]));

            add(new AnimeFrame(3000, mImageInfos_4[4]));
        }
    };

    /**
     * Field initializers have already filled every list when this body runs, so the list passed
     * here is complete. It stays in place until startWithItem or setAnimeFrameList replaces it.
     */
    public BatheWithItemScenario(){
        setAnimeFrameList(mAnimeFrameList_1_1);
    }

    /**
     * Each known item code selects one list and plays it once, because start() leaves the repeat
     * count at 1 through init. Any other code takes the random path. The comparisons run in order,
     * so if two item constants shared a value, the first matching branch would win.
     */
    public void startWithItem(int item) {
        if(item == CommonDefs.ITEM_SNACK){
            setAnimeFrameList(mAnimeFrameList_0);
            super.start();
        }
        else if(item == CommonDefs.ITEM_MITTEN){
            setAnimeFrameList(mAnimeFrameList_2);
            super.start();
        }
        else if(item == CommonDefs.ITEM_SOAP){
            setAnimeFrameList(mAnimeFrameList_3);
            super.start();
        }
        else if(item == CommonDefs.ITEM_BRUSH){
            setAnimeFrameList(mAnimeFrameList_4);
            super.start();
        }
        else {
            // Chooses between the two remaining variants. Only a result of 1 selects the first,
            // and any other value falls to the else branch.
            int id = Util.getRandomValue(1, 2);

            if (id == 1) {
                setAnimeFrameList(mAnimeFrameList_1_1);
                // Passing 2 sets mRepeatNum after start's init. When the last frame's time runs
                // out, the index wraps with mRepeatCounter at 1, which is below 2, so the list
                // plays again; the second wrap reaches 2 and stops.
                super.start(2);
            } else {
                setAnimeFrameList(mAnimeFrameList_1_2);

                // Plain start keeps the repeat count at 1, so the list plays once and ends on its
                // 2000 hold.
                super.start();
            }
        }
    }
}
