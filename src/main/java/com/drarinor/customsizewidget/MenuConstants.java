/*
 * Public copy of the menu_customize resource id.
 */
package com.drarinor.customsizewidget;

/** Menu resources. */
public final class MenuConstants {
    public static final int menu_customize = R.menu.menu_customize;
}
