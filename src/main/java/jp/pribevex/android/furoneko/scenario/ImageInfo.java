/*
 * Describes one drawn frame: a FaceBase, face and body drawable ids, and an item value, which is
 * -1 in every shown entry but one. FaceBase turns its short prefix into drawable ids by name
 * through Util.getResourceId, so these lookups depend on drawables that follow the naming pattern.
 */
package jp.pribevex.android.furoneko.scenario;

import jp.pribevex.android.furoneko.R;
import jp.pribevex.android.furoneko.Util;

/**
 * 画像情報
 */
public class ImageInfo {
    public enum FaceBase {
        Default("def"),
        Up("up"),
        Down("dwn"),
        Left("l"),
        Right("r"),
        Back("bk"),
        Turn("trn"),
        ;

        private String prefix;
        private int baseResId;

        FaceBase(String aPrefix) {
            this.prefix = aPrefix;
            // Resolved once, when the enum class initializes. For example, Down looks up
            // base_def_dwn, and every constant shares the base_def_ stem.
            baseResId = Util.getResourceId(new R.drawable(), "base_def_" + aPrefix);
        }

        public String getPrefix() {
            return prefix;
        }

        public int getBaseResourceId() {
            return baseResId;
        }

        public int getAnimalResourceId(int animalId) {
            // Unlike the base id, this is looked up on each call. For example, animal 3 with Up
            // builds ani_3_up.
            return Util.getResourceId(new R.drawable(), "ani_" + String.valueOf(animalId) + "_" + prefix);
        }
    }
    private FaceBase mFaceBase;
    private int mFaceResourceId;
    private int mBodyResourceId;
    private int mItem;
    public ImageInfo(FaceBase aFaceBaseId, int aFaceId, int aBodyId, int aItem){
        setFaceBase(aFaceBaseId);
        setFaceResourceId(aFaceId);
        setBodyResourceId(aBodyId);
        setItem(aItem);
    }

    public void setFaceBase(FaceBase aValue){
        mFaceBase = aValue;
    }

    public int getBaseResourceId(){
        return mFaceBase.getBaseResourceId();
    }

    public int getAnimalResourceId(int aAnimalId){
        return mFaceBase.getAnimalResourceId(aAnimalId);
    }

    public FaceBase getFaceBase(){
        return mFaceBase;
    }
    public void setFaceResourceId(int aValue){
        mFaceResourceId = aValue;
    }

    public int getFaceResourceId(){
        return mFaceResourceId;
    }
    public void setBodyResourceId(int aValue){
        mBodyResourceId = aValue;
    }

    public int getBodyResourceId(){
        return mBodyResourceId;
    }

    public void setItem(int aValue){
        mItem = aValue;
    }

    public int getItem(){
        return mItem;
    }
    /**
     * Returns mItem unchanged, the same as getItem, so an entry built with -1 gives back -1.
     */
    public int getItemResourceId(){
        return mItem;
    }
}
