/*
 * Public copies of the btn_customize and value_default string ids.
 */
package com.drarinor.customsizewidget;

/** String resources. */
public final class StringConstants {
    public static final int btn_customize = R.string.btn_customize;
    public static final int value_default = R.string.value_default;
}
