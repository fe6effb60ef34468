/*
 * Static helpers: reflective int-field lookup, float splitting, inclusive random ints, recursive
 * clearing of view images and an OS level check.
 */
package jp.pribevex.android.furoneko;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.lang.reflect.Field;

public class Util {
	
	/**
	 * Reads a public field of that name from the object's class; any failure, such as a missing or
	 * non-int field, yields CommonDefs.NO_ID.
	 */
	public static int getResourceId(Object resource, String name) {
		int ret = CommonDefs.NO_ID;
		Field field;
		try {
			field = resource.getClass().getField(name);
			ret = field.getInt(resource);
		} catch (Exception e) {
		}
		return ret;
	}
	
	public static int getIntFromFloat(float value) {
		// Java's % keeps the sign, so 3.7 gives 3 and -2.5 gives -2, truncating toward zero.
		float shosuten = value % 1;
		return (int)(value - shosuten);
	}
	
	public static float getDecimalFromFloat(float value) {
		float ret = value % 1;
		// Rounds the fraction down to a quarter: 2.6 gives 0.5; negative fractions fall below 0.25
		// and give 0.
		if (ret < 0.25) {
			ret = 0;
		} else if (ret < 0.5) {
			ret = 0.25f;
		} else if (ret < 0.75) {
			ret = 0.5f;
		} else {
			ret = 0.75f;
		}
		return ret;
	}

	public static int getRandomValue(int low, int max) {
		// Both ends are included: low 1 and max 3 give 0 to 2 after floor, then 1 to 3.
		return (int)(Math.floor(Math.random() * (max - low + 1)) + low);
	}
	
	public static final void cleanupView(View view){
		if ( view instanceof ImageButton ){
			((ImageButton)view).setImageDrawable( null );
		} else if ( view instanceof ImageView ){
			((ImageView)view).setImageDrawable( null );
		}
		// Every view's background is cleared, image or not, before recursing into children.
		view.setBackgroundDrawable(null);
		if ( view instanceof ViewGroup ){
			ViewGroup vg = (ViewGroup)view;
			for ( int i = 0,size=vg.getChildCount(); i < size; i++ ){
				cleanupView( vg.getChildAt( i ) );
			}
		}
	}
	
	public static boolean isOverVertion2_1() {
		boolean ret = false;
		try {
			// SDK_INT exists only from API 4, so Cupcake is ruled out first through the string
			// field.
			if (Integer.parseInt(Build.VERSION.SDK) == Build.VERSION_CODES.CUPCAKE) {
				ret = false;
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1){
				ret = true;
			}
		} catch (Exception e) {
			ret = false;
		}

		return ret;
	}
}
