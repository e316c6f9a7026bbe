/*
 * Connects the example app to the customize screen: after a settings change it sends an update
 * broadcast to every placed example widget, and it supplies the example icon at the largest listed
 * size and at the default size.
 */
package com.drarinor.customsizewidget.example;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.drarinor.customsizewidget.CustomizeActivity;
import com.drarinor.customsizewidget.IntegerRes;
import com.drarinor.customsizewidget.WidgetCustomSize;

/** The example app's customize screen: every saved change redraws the example's widgets. */
public class ExampleCustomizeActivity extends CustomizeActivity {
    @Override
    public void onSettingsChanged() {
        // Only widgets of ExampleWidgetProvider are collected, so other providers' widgets get no
        // broadcast.
        int[] ids = AppWidgetManager.getInstance(this).getAppWidgetIds(new ComponentName(this, ExampleWidgetProvider.class));
        sendBroadcast(ExampleWidgetProvider.updateIntent(this, ids));
    }

    @Override
    public Bitmap getBaseBitmap() {
        int[] sizes = WidgetCustomSize.ICON_SIZES;
        // ICON_SIZES ascends, so the last entry, 144 px, is the largest.
        return ExampleWidgetProvider.icon(sizes[sizes.length - 1]);
    }

    @Override
    public Drawable getDefaultDrawable() {
        return new BitmapDrawable(getResources(), ExampleWidgetProvider.icon(getResources().getInteger(IntegerRes.default_icon_size_in_px)));
    }
}
