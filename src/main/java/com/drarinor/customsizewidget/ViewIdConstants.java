/*
 * Public copies of the view ids. The tests find the z spacer slots, iv_icon, tv_label,
 * tv_red_circle_counter and iv_settings in the placed widget. The customize screen holds the
 * toolbar, seekBar1, tvValue, the radio options and a preview whose views carry a 2 suffix or an s
 * prefix.
 */
package com.drarinor.customsizewidget;

/** View and menu item ids of the widget, preview and customize layouts. */
public final class ViewIdConstants {
    public static final int ll_parent = R.id.ll_parent;
    /**
     * Each z id names a container that is empty while its value is unset and otherwise holds the
     * spacer as its first child.
     */
    public static final int zIconTop = R.id.zIconTop;
    public static final int zBadgeTop = R.id.zBadgeTop;
    public static final int zBadgeRight = R.id.zBadgeRight;
    public static final int zTextTop = R.id.zTextTop;
    public static final int zTextBottom = R.id.zTextBottom;
    public static final int iv_icon = R.id.iv_icon;
    public static final int tv_label = R.id.tv_label;
    public static final int tv_red_circle_counter = R.id.tv_red_circle_counter;
    public static final int iv_settings = R.id.iv_settings;
    public static final int toolbar = R.id.toolbar;
    public static final int tvPreview = R.id.tvPreview;
    public static final int fl_widget = R.id.fl_widget;
    public static final int tvValue = R.id.tvValue;
    public static final int seekBar1 = R.id.seekBar1;
    public static final int radioGroup = R.id.radioGroup;
    /**
     * Each radio id chooses which setting the seek bar edits; the tests show radioBadgeType
     * writing badgeStyle and radioBadgeGravity writing layoutType.
     */
    public static final int radioIconTop = R.id.radioIconTop;
    public static final int radioTextTop = R.id.radioTextTop;
    public static final int radioIconSize = R.id.radioIconSize;
    public static final int radioTextSize = R.id.radioTextSize;
    public static final int radioBadgeSize = R.id.radioBadgeSize;
    public static final int radioBadgeTextSize = R.id.radioBadgeTextSize;
    public static final int radioBadgeTop = R.id.radioBadgeTop;
    public static final int radioBadgeRight = R.id.radioBadgeRight;
    public static final int radioBadgeType = R.id.radioBadgeType;
    public static final int radioBadgeGravity = R.id.radioBadgeGravity;
    public static final int radioTextBottom = R.id.radioTextBottom;
    /**
     * The s ids are the preview's spacers matching the widget's z slots; after radioTextTop is
     * picked, sTextTop shows a transparent_red background.
     */
    public static final int sIconTop = R.id.sIconTop;
    public static final int sBadgeTop = R.id.sBadgeTop;
    public static final int sBadgeRight = R.id.sBadgeRight;
    public static final int sTextTop = R.id.sTextTop;
    public static final int sTextBottom = R.id.sTextBottom;
    public static final int ll_badge2 = R.id.ll_badge2;
    public static final int tv_label2 = R.id.tv_label2;
    public static final int tv_red_circle_counter2 = R.id.tv_red_circle_counter2;
    public static final int iv_icon2 = R.id.iv_icon2;
    /**
     * Clicking this item in the tests stores 0 for the edited values and shows a "Reset complete"
     * toast.
     */
    public static final int action_reset = R.id.action_reset;
}
