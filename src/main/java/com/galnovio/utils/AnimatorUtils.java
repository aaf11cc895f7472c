/*
 * Builds float PropertyValuesHolder objects for the rotation, translationX, translationY, scaleX
 * and scaleY properties of an Android View. Each factory passes its varargs keyframes straight to
 * PropertyValuesHolder.ofFloat under a fixed property name, so the holders can be combined in one
 * animator, for example through ObjectAnimator.ofPropertyValuesHolder.
 */
package com.galnovio.utils;

import android.animation.PropertyValuesHolder;

public class AnimatorUtils {

	/**
	 * The class holds only static members, so the private constructor blocks creating instances.
	 */
	private AnimatorUtils() {
		// empty
	}
	
    public static final String ROTATION = "rotation";
    /**
     * Each value is a keyframe, so rotation(0f, 360f) turns the view one full turn and
     * rotation(0f, 90f, 0f) turns it a quarter and back.
     */
    public static PropertyValuesHolder rotation(float... values) {
        return PropertyValuesHolder.ofFloat(ROTATION, values);
    }

    public static final String TRANSLATION_X = "translationX";
    public static PropertyValuesHolder translationX(float... values) {
        return PropertyValuesHolder.ofFloat(TRANSLATION_X, values);
    }

    public static final String TRANSLATION_Y = "translationY";
    public static PropertyValuesHolder translationY(float... values) {
        return PropertyValuesHolder.ofFloat(TRANSLATION_Y, values);
    }

    public static final String SCALE_X = "scaleX";
    public static PropertyValuesHolder scaleX(float... values) {
        return PropertyValuesHolder.ofFloat(SCALE_X, values);
    }
    
    public static final String SCALE_Y = "scaleY";
    public static PropertyValuesHolder scaleY(float... values) {
        return PropertyValuesHolder.ofFloat(SCALE_Y, values);
    }
}
