/*
 * Public copies of two drawable ids; red_circle is the default badge background.
 */
package com.drarinor.customsizewidget;

/** Drawable resources. */
public final class DrawableRes {
    public static final int red_circle = R.drawable.red_circle;
    public static final int ic_arrow_back_white = R.drawable.ic_arrow_back_white;
}
