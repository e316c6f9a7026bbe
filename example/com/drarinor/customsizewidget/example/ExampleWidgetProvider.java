package com.drarinor.customsizewidget.example;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.drarinor.customsizewidget.CustomSizeWidgetProvider;
import com.drarinor.customsizewidget.WidgetStore;

/** The example app's widget: a solid icon, a label and a badge count. */
public class ExampleWidgetProvider extends CustomSizeWidgetProvider {
    static final String LABEL = "Inbox";
    static final int BADGE_COUNT = 3;

    /** The example's icon: a plain solid square of the given size in px. */
    static Bitmap icon(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x2E, 0x7D, 0x32));
        return bitmap;
    }

    /** The broadcast that makes the given example widgets update. */
    static Intent updateIntent(Context context, int[] widgetIds) {
        // The explicit component sends the broadcast only to this provider, with the widget ids to
        // update.
        return new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, context, ExampleWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
    }

    @Override
    public WidgetStore loadContent(Context context, int widgetId, int iconSize) {
        return new WidgetStore(icon(iconSize), LABEL, BADGE_COUNT);
    }

    /** A tap on the widget updates it, as a plain app widget does. */
    @Override
    public void applyParentLayout(Context context, int widgetId, RemoteViews remoteViews, int viewId) {
        // The widget id as request code keeps one PendingIntent per widget. Extras do not make
        // intents differ, so a shared code would let one widget's ids replace another's.
        remoteViews.setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(context, widgetId,
                updateIntent(context, new int[]{widgetId}), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }

    @Override
    public boolean isSettingsHidden(Context context, int widgetId) {
        // false keeps the settings button shown; WidgetTest checks both cases.
        return false;
    }

    /** The settings button opens the customize screen. */
    @Override
    public void applySettingsButton(Context context, int widgetId, RemoteViews remoteViews, int viewId) {
        // One shared PendingIntent is enough, because every widget opens the same screen.
        remoteViews.setOnClickPendingIntent(viewId, PendingIntent.getActivity(context, 0,
                new Intent(context, ExampleCustomizeActivity.class), PendingIntent.FLAG_IMMUTABLE));
    }
}
