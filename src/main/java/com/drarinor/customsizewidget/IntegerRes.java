/*
 * Public copies of the integer resource ids that hold the default spacings in dp, text sizes in sp
 * and the icon size in px; each name's suffix gives its unit.
 */
package com.drarinor.customsizewidget;

/** Integer resources: the default spacings, text sizes and icon size. */
public final class IntegerRes {
    public static final int orig_icon_top_in_dp = R.integer.orig_icon_top_in_dp;
    public static final int orig_badge_top_in_dp = R.integer.orig_badge_top_in_dp;
    public static final int orig_badge_right_in_dp = R.integer.orig_badge_right_in_dp;
    public static final int orig_icon_text_top_in_dp = R.integer.orig_icon_text_top_in_dp;
    public static final int orig_icon_text_bottom_in_dp = R.integer.orig_icon_text_bottom_in_dp;
    public static final int orig_icon_text_size_in_sp = R.integer.orig_icon_text_size_in_sp;
    public static final int orig_badge_text_size_in_sp = R.integer.orig_badge_text_size_in_sp;
    /**
     * The example draws its default icon at this size.
     */
    public static final int default_icon_size_in_px = R.integer.default_icon_size_in_px;
}
