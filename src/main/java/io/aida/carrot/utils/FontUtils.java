/*
 * Maps each text role to a system typeface. No method reads its Context, and each returns either a
 * constant built once for the class or a framework default, so repeated calls give the same
 * Typeface object. Header forwards to heading, and label shares the regular face.
 */
package io.aida.carrot.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's typefaces, taken from the system fonts. The ...Font names are the same faces as the
 * matching ...Typeface names.
 */
public class FontUtils {
    /**
     * Created once when the class loads and then shared, instead of calling Typeface.create on
     * each request.
     */
    private static final Typeface LIGHT = Typeface.create("sans-serif-light", Typeface.NORMAL);
    /**
     * Bold style of the condensed family; both title getters return it.
     */
    private static final Typeface CONDENSED = Typeface.create("sans-serif-condensed", Typeface.BOLD);

    public static Typeface getTitleTypeface(Context context) {
        return CONDENSED;
    }

    public static Typeface getRegularTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getHeadingTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    /**
     * Header text uses the same bold default as heading text.
     */
    public static Typeface getHeaderTypeface(Context context) {
        return getHeadingTypeface(context);
    }

    public static Typeface getBodyTypeface(Context context) {
        return Typeface.SANS_SERIF;
    }

    public static Typeface getBoldTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getLightTypeface(Context context) {
        return LIGHT;
    }

    public static Typeface getBoldFont(Context context) {
        return getBoldTypeface(context);
    }

    public static Typeface getBodyFont(Context context) {
        return getBodyTypeface(context);
    }

    public static Typeface getLightFont(Context context) {
        return getLightTypeface(context);
    }

    public static Typeface getRegularFont(Context context) {
        return getRegularTypeface(context);
    }

    public static Typeface getTitleFont(Context context) {
        return getTitleTypeface(context);
    }

    /**
     * Labels have no face of their own and get the regular default.
     */
    public static Typeface getLabelFont(Context context) {
        return getRegularTypeface(context);
    }
}
