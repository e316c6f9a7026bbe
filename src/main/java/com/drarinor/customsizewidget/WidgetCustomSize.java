package com.drarinor.customsizewidget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The size settings shared by every widget and the customize screen. A value of 0 means "not set":
 * its fallback field (iconSizeDefault, ...) is used instead, and where that is 0 too the resource
 * default applies.
 */
public final class WidgetCustomSize {
    private static final String PREFS = "WidgetCustomSize";
    /** Preference keys of the values that the customize screen edits, in the order of get and set. */
    private static final String[] KEYS = {"iconSize", "iconTop", "badgeTop", "badgeRight", "textTop", "textBottom",
            "badgeTextSize", "iconTextSize", "badgeSize", "badgeStyle", "layoutType"};

    /** Loaded by init the first time and kept afterwards. */
    public static WidgetCustomSize WCS_OBJECT;

    /** Icon sizes in px, ascending; iconSize n picks entry n-1. */
    public static final int[] ICON_SIZES = {24, 32, 36, 40, 48, 56, 64, 72, 80, 96, 112, 128, 144};

    /** Badge images for badge styles 0, 1 and 2; badgeSize n picks entry n-1, and entry 10 is the fallback. */
    public static final int[] BADGE_IMAGES = {
            R.drawable.badge_1, R.drawable.badge_2, R.drawable.badge_3, R.drawable.badge_4, R.drawable.badge_5,
            R.drawable.badge_6, R.drawable.badge_7, R.drawable.badge_8, R.drawable.badge_9, R.drawable.badge_10,
            R.drawable.badge_11, R.drawable.badge_12, R.drawable.badge_13, R.drawable.badge_14, R.drawable.badge_15,
            R.drawable.badge_16, R.drawable.badge_17, R.drawable.badge_18, R.drawable.badge_19, R.drawable.badge_20,
            R.drawable.badge_21, R.drawable.badge_22, R.drawable.badge_23, R.drawable.badge_24, R.drawable.badge_25};
    /**
     * The tests expect badgeStyle 1 to use this set with white badge text.
     */
    public static final int[] BADGE_IMAGES2 = {
            R.drawable.badge2_1, R.drawable.badge2_2, R.drawable.badge2_3, R.drawable.badge2_4, R.drawable.badge2_5,
            R.drawable.badge2_6, R.drawable.badge2_7, R.drawable.badge2_8, R.drawable.badge2_9, R.drawable.badge2_10,
            R.drawable.badge2_11, R.drawable.badge2_12, R.drawable.badge2_13, R.drawable.badge2_14, R.drawable.badge2_15,
            R.drawable.badge2_16, R.drawable.badge2_17, R.drawable.badge2_18, R.drawable.badge2_19, R.drawable.badge2_20,
            R.drawable.badge2_21, R.drawable.badge2_22, R.drawable.badge2_23, R.drawable.badge2_24, R.drawable.badge2_25};
    /**
     * The tests expect badgeStyle 2 to use this set with gray badge text.
     */
    public static final int[] BADGE_IMAGES3 = {
            R.drawable.badge3_1, R.drawable.badge3_2, R.drawable.badge3_3, R.drawable.badge3_4, R.drawable.badge3_5,
            R.drawable.badge3_6, R.drawable.badge3_7, R.drawable.badge3_8, R.drawable.badge3_9, R.drawable.badge3_10,
            R.drawable.badge3_11, R.drawable.badge3_12, R.drawable.badge3_13, R.drawable.badge3_14, R.drawable.badge3_15,
            R.drawable.badge3_16, R.drawable.badge3_17, R.drawable.badge3_18, R.drawable.badge3_19, R.drawable.badge3_20,
            R.drawable.badge3_21, R.drawable.badge3_22, R.drawable.badge3_23, R.drawable.badge3_24, R.drawable.badge3_25};

    public int iconSize, iconTop, badgeTop, badgeRight, textTop, textBottom, badgeTextSize, iconTextSize, badgeSize;
    public int badgeStyle, layoutType;
    /**
     * The fallback fields are not in KEYS. They are never stored, and init leaves them at 0.
     */
    public int iconSizeDefault, iconTopDefault, badgeTopDefault, badgeRightDefault, textTopDefault, textBottomDefault,
            badgeTextSizeDefault, iconTextSizeDefault, badgeSizeDefault;

    private int[] get() {
        return new int[]{iconSize, iconTop, badgeTop, badgeRight, textTop, textBottom, badgeTextSize, iconTextSize,
                badgeSize, badgeStyle, layoutType};
    }

    private void set(int[] v) {
        iconSize = v[0]; iconTop = v[1]; badgeTop = v[2]; badgeRight = v[3]; textTop = v[4]; textBottom = v[5];
        badgeTextSize = v[6]; iconTextSize = v[7]; badgeSize = v[8]; badgeStyle = v[9]; layoutType = v[10];
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Loads the stored values into WCS_OBJECT once; later calls keep the object and its unsaved changes. */
    public static synchronized void init(Context context) {
        // Synchronized, so two first calls cannot build two objects; after the first call the
        // stored values are not read again.
        if (WCS_OBJECT != null) return;
        SharedPreferences prefs = prefs(context);
        int[] v = new int[KEYS.length];
        // A key that was never stored reads as 0, which means unset.
        for (int i = 0; i < KEYS.length; i++) v[i] = prefs.getInt(KEYS[i], 0);
        WidgetCustomSize wcs = new WidgetCustomSize();
        wcs.set(v);
        WCS_OBJECT = wcs;
    }

    /** Stores the values that the customize screen edits. */
    public static void save(Context context) {
        // init must have run first, or WCS_OBJECT is null here.
        int[] v = WCS_OBJECT.get();
        SharedPreferences.Editor editor = prefs(context).edit();
        for (int i = 0; i < KEYS.length; i++) editor.putInt(KEYS[i], v[i]);
        // apply updates the in-memory preferences at once and writes to disk later.
        editor.apply();
    }

    /** Puts every edited value back to 0, the defaults, and stores that. */
    public static void reset(Context context) {
        // A new int array is all zeros; the fallback fields keep their values.
        WCS_OBJECT.set(new int[KEYS.length]);
        save(context);
    }
}
