/*
 * Public copies of the library's layout resource ids: the spacer layouts, the widget layouts,
 * their preview layouts and layout_customize. Keeping them in one class lets the example and the
 * tests refer to layouts by a public constant.
 */
package com.drarinor.customsizewidget;

/** Layout ids: zzN is a spacer N dp high, zzNh one N dp wide. */
public final class LayoutConstants {
    /**
     * The vertical spacers run without gaps from zz0 to zz80, 81 entries, so heights from 0 to 80
     * dp are covered. The horizontal ones run from zz0h to zz40h, 41 entries, covering widths from
     * 0 to 40 dp. widget_layout is the layout that the example run and both test classes pass to
     * createWidget. The other three widget layouts and the four preview layouts carry suffixes
     * naming a corner or a number, with no suffix on the plain pair. In the tests, a stored
     * spacing of n ends as a spacer n-1 px high or wide: iconTop 6 gives 5 and badgeRight 3 gives
     * 2. An unset value leaves its slot empty.
     */
    public static final int
            zz0 = R.layout.zz0, zz1 = R.layout.zz1, zz2 = R.layout.zz2, zz3 = R.layout.zz3,
            zz4 = R.layout.zz4, zz5 = R.layout.zz5, zz6 = R.layout.zz6, zz7 = R.layout.zz7,
            zz8 = R.layout.zz8, zz9 = R.layout.zz9, zz10 = R.layout.zz10, zz11 = R.layout.zz11,
            zz12 = R.layout.zz12, zz13 = R.layout.zz13, zz14 = R.layout.zz14, zz15 = R.layout.zz15,
            zz16 = R.layout.zz16, zz17 = R.layout.zz17, zz18 = R.layout.zz18, zz19 = R.layout.zz19,
            zz20 = R.layout.zz20, zz21 = R.layout.zz21, zz22 = R.layout.zz22, zz23 = R.layout.zz23,
            zz24 = R.layout.zz24, zz25 = R.layout.zz25, zz26 = R.layout.zz26, zz27 = R.layout.zz27,
            zz28 = R.layout.zz28, zz29 = R.layout.zz29, zz30 = R.layout.zz30, zz31 = R.layout.zz31,
            zz32 = R.layout.zz32, zz33 = R.layout.zz33, zz34 = R.layout.zz34, zz35 = R.layout.zz35,
            zz36 = R.layout.zz36, zz37 = R.layout.zz37, zz38 = R.layout.zz38, zz39 = R.layout.zz39,
            zz40 = R.layout.zz40, zz41 = R.layout.zz41, zz42 = R.layout.zz42, zz43 = R.layout.zz43,
            zz44 = R.layout.zz44, zz45 = R.layout.zz45, zz46 = R.layout.zz46, zz47 = R.layout.zz47,
            zz48 = R.layout.zz48, zz49 = R.layout.zz49, zz50 = R.layout.zz50, zz51 = R.layout.zz51,
            zz52 = R.layout.zz52, zz53 = R.layout.zz53, zz54 = R.layout.zz54, zz55 = R.layout.zz55,
            zz56 = R.layout.zz56, zz57 = R.layout.zz57, zz58 = R.layout.zz58, zz59 = R.layout.zz59,
            zz60 = R.layout.zz60, zz61 = R.layout.zz61, zz62 = R.layout.zz62, zz63 = R.layout.zz63,
            zz64 = R.layout.zz64, zz65 = R.layout.zz65, zz66 = R.layout.zz66, zz67 = R.layout.zz67,
            zz68 = R.layout.zz68, zz69 = R.layout.zz69, zz70 = R.layout.zz70, zz71 = R.layout.zz71,
            zz72 = R.layout.zz72, zz73 = R.layout.zz73, zz74 = R.layout.zz74, zz75 = R.layout.zz75,
            zz76 = R.layout.zz76, zz77 = R.layout.zz77, zz78 = R.layout.zz78, zz79 = R.layout.zz79,
            zz80 = R.layout.zz80, zz0h = R.layout.zz0h, zz1h = R.layout.zz1h, zz2h = R.layout.zz2h,
            zz3h = R.layout.zz3h, zz4h = R.layout.zz4h, zz5h = R.layout.zz5h, zz6h = R.layout.zz6h,
            zz7h = R.layout.zz7h, zz8h = R.layout.zz8h, zz9h = R.layout.zz9h, zz10h = R.layout.zz10h,
            zz11h = R.layout.zz11h, zz12h = R.layout.zz12h, zz13h = R.layout.zz13h, zz14h = R.layout.zz14h,
            zz15h = R.layout.zz15h, zz16h = R.layout.zz16h, zz17h = R.layout.zz17h, zz18h = R.layout.zz18h,
            zz19h = R.layout.zz19h, zz20h = R.layout.zz20h, zz21h = R.layout.zz21h, zz22h = R.layout.zz22h,
            zz23h = R.layout.zz23h, zz24h = R.layout.zz24h, zz25h = R.layout.zz25h, zz26h = R.layout.zz26h,
            zz27h = R.layout.zz27h, zz28h = R.layout.zz28h, zz29h = R.layout.zz29h, zz30h = R.layout.zz30h,
            zz31h = R.layout.zz31h, zz32h = R.layout.zz32h, zz33h = R.layout.zz33h, zz34h = R.layout.zz34h,
            zz35h = R.layout.zz35h, zz36h = R.layout.zz36h, zz37h = R.layout.zz37h, zz38h = R.layout.zz38h,
            zz39h = R.layout.zz39h, zz40h = R.layout.zz40h, widget_layout = R.layout.widget_layout, widget_layout_1bottomright = R.layout.widget_layout_1bottomright,
            widget_layout_2bottomleft = R.layout.widget_layout_2bottomleft, widget_layout_3topleft = R.layout.widget_layout_3topleft, widget_layout_preview = R.layout.widget_layout_preview, widget_layout_preview_1br = R.layout.widget_layout_preview_1br,
            widget_layout_preview_2bl = R.layout.widget_layout_preview_2bl, widget_layout_preview_3tl = R.layout.widget_layout_preview_3tl, layout_customize = R.layout.layout_customize;
}
