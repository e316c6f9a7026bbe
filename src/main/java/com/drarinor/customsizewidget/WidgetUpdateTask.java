/*
 * Runs one widget refresh as an AsyncTask. doInBackground initialises WidgetCustomSize, turns the
 * icon-size setting into pixels and asks the provider for content. On the main thread,
 * onPostExecute builds RemoteViews, fills in badge, icon and label, and lets the provider adjust
 * them. It then pushes the views to the AppWidgetManager. A null result or any exception ends the
 * task without updating the widget.
 */
package com.drarinor.customsizewidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.RemoteViews;

final class WidgetUpdateTask extends AsyncTask<Void, Void, WidgetStore> {
    private CustomSizeWidgetProvider provider;
    private Context context;
    private AppWidgetManager manager;
    private int widgetId;

    @Override
    protected final WidgetStore doInBackground(Void... params) {
        return this.loadContent();
    }

    @Override
    protected final void onPostExecute(WidgetStore data) {
        // Null means loading failed or the provider returned nothing, and the widget is then left
        // untouched.
        if (data != null) {
            try {
                RemoteViews remoteViews = CustomSizeWidgetProvider.createRemoteViews(this.context);
                if (remoteViews == null) {
                    Log.e("CustomWidgetProvider", "updateAppWidget: remoteViews == NULL!!!");
                    return;
                }

                this.provider.initializeUI(this.context, remoteViews, this.widgetId);
                CustomSizeWidgetProvider.setBadgeCount(remoteViews, data.badgeCount);

                remoteViews.setImageViewBitmap(ViewIdConstants.iv_icon, data.icon);

                // A null label is shown as an empty string rather than passed on.
                if (data.label == null) {
                    remoteViews.setTextViewText(ViewIdConstants.tv_label, "");
                } else {
                    remoteViews.setTextViewText(ViewIdConstants.tv_label, data.label);
                }

                this.provider.applyParentLayout(this.context, this.widgetId, remoteViews, ViewIdConstants.ll_parent);
                this.provider.applySettingsButton(this.context, this.widgetId, remoteViews, ViewIdConstants.iv_settings);

                this.manager.updateAppWidget(this.widgetId, remoteViews);
            } catch (Exception e) {
                Log.e("CustomWidgetProvider", "UpdateAppWidgetTask::onPostExecute() error " + e.getMessage());
            }

        }
    }

    public WidgetUpdateTask(CustomSizeWidgetProvider provider, Context context, AppWidgetManager manager, int widgetId) {
        super();
        this.provider = provider;
        this.context = context;
        this.manager = manager;
        this.widgetId = widgetId;
    }

    private WidgetStore loadContent() {
        try {
            // Runs before any WCS_OBJECT read in this task, including the later createRemoteViews
            // and initializeUI calls on the main thread.
            WidgetCustomSize.init(context);

            int iconSize;
            // A nonzero iconSize overrides the default, and index n picks ICON_SIZES[n-1], e.g. 2
            // picks ICON_SIZES[1]; with both zero the size falls back to a pixel resource.
            long sizeIndex = WidgetCustomSize.WCS_OBJECT.iconSize != 0 ? WidgetCustomSize.WCS_OBJECT.iconSize : WidgetCustomSize.WCS_OBJECT.iconSizeDefault;
            if (sizeIndex != 0) {
                iconSize = WidgetCustomSize.ICON_SIZES[(int) (sizeIndex - 1)];
            } else {
                iconSize = context.getResources().getInteger(IntegerRes.default_icon_size_in_px);
            }

            return provider.loadContent(context, widgetId, iconSize);
        } catch (Exception e) {
            Log.e("CustomWidgetProvider", "UpdateAppWidgetTask::doInBackground() error " + e.getMessage());
            return null;
        }
    }
}
