package com.drarinor.customsizewidget;

import android.graphics.Bitmap;

/**
 * What a subclass's loadContent hands the widget: the icon, the label (null shows none) and the badge
 * count (0 hides the badge).
 */
public class WidgetStore {
    public Bitmap icon;
    public String label;
    public int badgeCount;

    /**
     * Returning null from loadContent instead leaves the widget as it was, with no icon drawn.
     */
    public WidgetStore(Bitmap icon, String label, int badgeCount) {
        this.icon = icon;
        this.label = label;
        this.badgeCount = badgeCount;
    }
}
