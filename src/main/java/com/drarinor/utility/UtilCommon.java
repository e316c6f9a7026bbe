package com.drarinor.utility;

import android.content.Context;

public final class UtilCommon {
    /** dp in pixels at the display's density. */
    public static float convertDpToPixel(float dp, Context context) {
        // Not rounded. Example: 6 dp at density 1.5 gives 9.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
