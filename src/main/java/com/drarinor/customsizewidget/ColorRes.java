/*
 * Public copies of the library's colour resource ids, which code such as the tests uses to compare
 * colours by id.
 */
package com.drarinor.customsizewidget;

/** Colour resources. */
public final class ColorRes {
    public static final int gray = R.color.gray;
    public static final int white = R.color.white;
    public static final int transparent = R.color.transparent;
    public static final int transparent_red = R.color.transparent_red;
    public static final int transparent_ics = R.color.transparent_ics;
    public static final int icsThemeColor = R.color.icsThemeColor;
}
