/*
 * Base class for home-screen widgets whose look is driven by settings read from the static
 * WidgetCustomSize.WCS_OBJECT. On update, onUpdate passes every widget id to updateWidget, which
 * starts a WidgetUpdateTask. That task loads content through the subclass's loadContent off the
 * main thread. It then calls createRemoteViews, initializeUI, setBadgeCount and the subclass hooks
 * before pushing the views to AppWidgetManager. Most settings hold 1-based indexes into resource
 * tables: a zero user value falls back to its default field, and a zero default means an empty
 * slot or a resource fallback. Subclasses supply the content, the parent layout and the
 * settings-button behaviour.
 */
package com.drarinor.customsizewidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

public abstract class CustomSizeWidgetProvider extends AppWidgetProvider {
    /**
     * Layouts for the top icon, top badge and both text slots, 81 entries in all; a setting value
     * n picks entry n-1, so valid values are 1 to 81, e.g. 3 picks zz2.
     */
    private static int[] iconLayoutIds = new int[]{
            LayoutConstants.zz0,LayoutConstants.zz1,LayoutConstants.zz2,LayoutConstants.zz3,
            LayoutConstants.zz4,LayoutConstants.zz5,LayoutConstants.zz6,LayoutConstants.zz7,
            LayoutConstants.zz8,LayoutConstants.zz9,LayoutConstants.zz10,LayoutConstants.zz11,
            LayoutConstants.zz12,LayoutConstants.zz13,LayoutConstants.zz14,LayoutConstants.zz15,
            LayoutConstants.zz16,LayoutConstants.zz17,LayoutConstants.zz18,LayoutConstants.zz19,
            LayoutConstants.zz20,LayoutConstants.zz21,LayoutConstants.zz22,LayoutConstants.zz23,
            LayoutConstants.zz24,LayoutConstants.zz25,LayoutConstants.zz26,LayoutConstants.zz27,
            LayoutConstants.zz28,LayoutConstants.zz29,LayoutConstants.zz30,LayoutConstants.zz31,
            LayoutConstants.zz32,LayoutConstants.zz33,LayoutConstants.zz34,LayoutConstants.zz35,
            LayoutConstants.zz36,LayoutConstants.zz37,LayoutConstants.zz38,LayoutConstants.zz39,
            LayoutConstants.zz40,LayoutConstants.zz41,LayoutConstants.zz42,LayoutConstants.zz43,
            LayoutConstants.zz44,LayoutConstants.zz45,LayoutConstants.zz46,LayoutConstants.zz47,
            LayoutConstants.zz48,LayoutConstants.zz49,LayoutConstants.zz50,LayoutConstants.zz51,
            LayoutConstants.zz52,LayoutConstants.zz53,LayoutConstants.zz54,LayoutConstants.zz55,
            LayoutConstants.zz56,LayoutConstants.zz57,LayoutConstants.zz58,LayoutConstants.zz59,
            LayoutConstants.zz60,LayoutConstants.zz61,LayoutConstants.zz62,LayoutConstants.zz63,
            LayoutConstants.zz64,LayoutConstants.zz65,LayoutConstants.zz66,LayoutConstants.zz67,
            LayoutConstants.zz68,LayoutConstants.zz69,LayoutConstants.zz70,LayoutConstants.zz71,
            LayoutConstants.zz72,LayoutConstants.zz73,LayoutConstants.zz74,LayoutConstants.zz75,
            LayoutConstants.zz76,LayoutConstants.zz77,LayoutConstants.zz78,LayoutConstants.zz79,
            LayoutConstants.zz80
    };

    /**
     * Layouts used only for the right badge slot, 41 entries, so its setting must be 1 to 41; e.g.
     * 41 picks zz40h.
     */
    private static int[] badgeLayoutIds = new int[]{
            LayoutConstants.zz0h,LayoutConstants.zz1h,LayoutConstants.zz2h,LayoutConstants.zz3h,
            LayoutConstants.zz4h,LayoutConstants.zz5h,LayoutConstants.zz6h,LayoutConstants.zz7h,
            LayoutConstants.zz8h,LayoutConstants.zz9h,LayoutConstants.zz10h,LayoutConstants.zz11h,
            LayoutConstants.zz12h,LayoutConstants.zz13h,LayoutConstants.zz14h,LayoutConstants.zz15h,
            LayoutConstants.zz16h,LayoutConstants.zz17h,LayoutConstants.zz18h,LayoutConstants.zz19h,
            LayoutConstants.zz20h,LayoutConstants.zz21h,LayoutConstants.zz22h,LayoutConstants.zz23h,
            LayoutConstants.zz24h,LayoutConstants.zz25h,LayoutConstants.zz26h,LayoutConstants.zz27h,
            LayoutConstants.zz28h,LayoutConstants.zz29h,LayoutConstants.zz30h,LayoutConstants.zz31h,
            LayoutConstants.zz32h,LayoutConstants.zz33h,LayoutConstants.zz34h,LayoutConstants.zz35h,
            LayoutConstants.zz36h,LayoutConstants.zz37h,LayoutConstants.zz38h,LayoutConstants.zz39h,
            LayoutConstants.zz40h
    };

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Each id gets its own WidgetUpdateTask; nothing is drawn here, since drawing happens when
        // each task finishes.
        for (int appWidgetId : appWidgetIds) {
            Log.d("test", "onUpdate: "+appWidgetId);
            this.updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * Zero hides the counter; any other value, including negatives, is shown as plain text.
     */
    protected static void setBadgeCount(RemoteViews remoteViews, int count) {
        if (count == 0) {
            remoteViews.setViewVisibility(ViewIdConstants.tv_red_circle_counter, View.GONE);
        } else {
            remoteViews.setViewVisibility(ViewIdConstants.tv_red_circle_counter, View.VISIBLE);
            remoteViews.setTextViewText(ViewIdConstants.tv_red_circle_counter, "" + count);
        }
    }

    protected static RemoteViews createRemoteViews(Context context) {
        try {
            RemoteViews remoteViews;
            // layoutType 0 to 3 chooses the corner variant, and any other value falls back to the
            // same layout as 0. WidgetUpdateTask calls WidgetCustomSize.init in its background
            // step before this runs.
            int type = WidgetCustomSize.WCS_OBJECT.layoutType;
            if (type == 0) {
                remoteViews = new RemoteViews(context.getPackageName(), LayoutConstants.widget_layout);
            } else if (type == 1) {
                remoteViews = new RemoteViews(context.getPackageName(), LayoutConstants.widget_layout_1bottomright);
            } else if (type == 2) {
                remoteViews = new RemoteViews(context.getPackageName(), LayoutConstants.widget_layout_2bottomleft);
            } else if (type == 3) {
                remoteViews = new RemoteViews(context.getPackageName(), LayoutConstants.widget_layout_3topleft);
            } else {
                remoteViews = new RemoteViews(context.getPackageName(), LayoutConstants.widget_layout);
            }

            return remoteViews;
        } catch (Exception e) {
            Log.e("CustomWidgetProvider", "getRemoteView() error:" + e.getMessage());
            return null;
        }
    }

    protected final void updateWidget(Context context, AppWidgetManager manager, int widgetId) {
        // A null context is logged and the update is skipped; otherwise a fresh task is built on
        // every call, since an AsyncTask instance can execute only once.
        if (context == null) {
            Log.e("CustomWidgetProvider", "updateAppWidget() failed: context is null");
        } else {
            new WidgetUpdateTask(this, context, manager, widgetId).execute();
        }
    }

    /**
     * Applies WCS_OBJECT settings to remoteViews in a fixed order: slot layouts, text sizes, badge
     * background, badge text colour, then settings-button visibility. The whole body is one try,
     * so the first exception is logged and every later step is skipped. That leaves those views as
     * the base layout defines them; an index outside a table's range is one such exception.
     */
    protected final void initializeUI(Context context, RemoteViews remoteViews, int widgetId) {
        try {
            // set icons
            RemoteViews icon;
            // A nonzero user value wins over the default, and with both zero the slot is emptied.
            // Example: iconTop 0 and iconTopDefault 3 give index 3, which inflates
            // iconLayoutIds[2].
            long iconIndex = WidgetCustomSize.WCS_OBJECT.iconTop != 0 ? WidgetCustomSize.WCS_OBJECT.iconTop : WidgetCustomSize.WCS_OBJECT.iconTopDefault;
            if (iconIndex != 0) {
                icon = new RemoteViews(context.getPackageName(), iconLayoutIds[(int) (iconIndex - 1)]);

                // Clearing first keeps the container holding only the newly chosen layout.
                remoteViews.removeAllViews(ViewIdConstants.zIconTop);
                remoteViews.addView(ViewIdConstants.zIconTop, icon);
            } else {
                remoteViews.removeAllViews(ViewIdConstants.zIconTop);
            }

            long badgeIndex = WidgetCustomSize.WCS_OBJECT.badgeTop != 0 ? WidgetCustomSize.WCS_OBJECT.badgeTop : WidgetCustomSize.WCS_OBJECT.badgeTopDefault;
            if (badgeIndex != 0) {
                icon = new RemoteViews(context.getPackageName(), iconLayoutIds[(int) (badgeIndex - 1)]);

                remoteViews.removeAllViews(ViewIdConstants.zBadgeTop);
                remoteViews.addView(ViewIdConstants.zBadgeTop, icon);
            } else {
                remoteViews.removeAllViews(ViewIdConstants.zBadgeTop);
            }

            long badgeRightIndex = WidgetCustomSize.WCS_OBJECT.badgeRight != 0 ? WidgetCustomSize.WCS_OBJECT.badgeRight : WidgetCustomSize.WCS_OBJECT.badgeRightDefault;
            if (badgeRightIndex != 0) {
                // The right badge draws from badgeLayoutIds, so its index must lie in 1 to 41.
                icon = new RemoteViews(context.getPackageName(), badgeLayoutIds[(int) (badgeRightIndex - 1)]);

                remoteViews.removeAllViews(ViewIdConstants.zBadgeRight);
                remoteViews.addView(ViewIdConstants.zBadgeRight, icon);
            } else {
                remoteViews.removeAllViews(ViewIdConstants.zBadgeRight);
            }

            long textTopIconIndex = WidgetCustomSize.WCS_OBJECT.textTop != 0 ? WidgetCustomSize.WCS_OBJECT.textTop : WidgetCustomSize.WCS_OBJECT.textTopDefault;
            if (textTopIconIndex != 0) {
                icon = new RemoteViews(context.getPackageName(), iconLayoutIds[(int) (textTopIconIndex - 1)]);

                remoteViews.removeAllViews(ViewIdConstants.zTextTop);
                remoteViews.addView(ViewIdConstants.zTextTop, icon);
            } else {
                remoteViews.removeAllViews(ViewIdConstants.zTextTop);
            }

            long textBottomIconIndex = WidgetCustomSize.WCS_OBJECT.textBottom != 0 ? WidgetCustomSize.WCS_OBJECT.textBottom : WidgetCustomSize.WCS_OBJECT.textBottomDefault;
            if (textBottomIconIndex != 0) {
                icon = new RemoteViews(context.getPackageName(), iconLayoutIds[(int) (textBottomIconIndex - 1)]);

                remoteViews.removeAllViews(ViewIdConstants.zTextBottom);
                remoteViews.addView(ViewIdConstants.zTextBottom, icon);
            } else {
                remoteViews.removeAllViews(ViewIdConstants.zTextBottom);
            }

            // Badge text size
            long badgeTextSize = WidgetCustomSize.WCS_OBJECT.badgeTextSize != 0 ? WidgetCustomSize.WCS_OBJECT.badgeTextSize : WidgetCustomSize.WCS_OBJECT.badgeTextSizeDefault;
            // Stored sizes are offset by 3 sp, e.g. a setting of 9 yields 12 sp; with both values
            // zero the size comes from an integer resource instead.
            if (badgeTextSize != 0) {
                //text size in sp
                remoteViews.setFloat(ViewIdConstants.tv_red_circle_counter, "setTextSize", badgeTextSize + 3);
            } else {
                remoteViews.setFloat(ViewIdConstants.tv_red_circle_counter, "setTextSize", context.getResources().getInteger(IntegerRes.orig_badge_text_size_in_sp));
            }

            // Icon text size
            long iconTextSize = WidgetCustomSize.WCS_OBJECT.iconTextSize != 0 ? WidgetCustomSize.WCS_OBJECT.iconTextSize : WidgetCustomSize.WCS_OBJECT.iconTextSizeDefault;
            // Same rule as the badge text: a setting of 5 gives 8 sp, and zero falls back to the
            // icon text resource.
            if (iconTextSize != 0) {
                //text size in sp
                remoteViews.setFloat(ViewIdConstants.tv_label, "setTextSize", iconTextSize + 3);
            } else {
                remoteViews.setFloat(ViewIdConstants.tv_label, "setTextSize", context.getResources().getInteger(IntegerRes.orig_icon_text_size_in_sp));
            }

            // Badge size
            long badgeSize = WidgetCustomSize.WCS_OBJECT.badgeSize != 0 ? WidgetCustomSize.WCS_OBJECT.badgeSize : WidgetCustomSize.WCS_OBJECT.badgeSizeDefault;
            // badgeSize n picks entry n-1 from the table for badgeStyle 0, 1 or 2, and any other
            // style uses the style-0 table. Example: badgeSize 2 with style 1 uses
            // BADGE_IMAGES2[1].
            if (badgeSize != 0) {
                //BADGE_Images
                if (WidgetCustomSize.WCS_OBJECT.badgeStyle == 0)
                    remoteViews.setInt(ViewIdConstants.tv_red_circle_counter, "setBackgroundResource", WidgetCustomSize.BADGE_IMAGES[(int) (badgeSize - 1)]);
                else if (WidgetCustomSize.WCS_OBJECT.badgeStyle == 1)
                    remoteViews.setInt(ViewIdConstants.tv_red_circle_counter, "setBackgroundResource",WidgetCustomSize.BADGE_IMAGES2[(int) (badgeSize - 1)]);
                else if (WidgetCustomSize.WCS_OBJECT.badgeStyle == 2)
                    remoteViews.setInt(ViewIdConstants.tv_red_circle_counter, "setBackgroundResource", WidgetCustomSize.BADGE_IMAGES3[(int) (badgeSize - 1)]);
                else
                    remoteViews.setInt(ViewIdConstants.tv_red_circle_counter, "setBackgroundResource", WidgetCustomSize.BADGE_IMAGES[(int) (badgeSize - 1)]);
            } else {
                // With no size set, styles 1 and 2 use entry 10, the eleventh image of their own
                // tables. Style 0 and any unknown style use the red_circle drawable.
                if (WidgetCustomSize.WCS_OBJECT.badgeStyle != 0) {
                    if (WidgetCustomSize.WCS_OBJECT.badgeStyle == 1)
                        remoteViews.setInt(ViewIdConstants.tv_red_circle_counter, "setBackgroundResource", WidgetCustomSize.BADGE_IMAGES2[10]);
                    else if (WidgetCustomSize.WCS_OBJECT.badgeStyle == 2)
                        remoteViews.setInt(ViewIdConstants.tv_red_circle_counter, "setBackgroundResource", WidgetCustomSize.BADGE_IMAGES3[10]);
                    else
                        remoteViews.setInt(ViewIdConstants.tv_red_circle_counter, "setBackgroundResource", DrawableRes.red_circle);
                } else
                    remoteViews.setInt(ViewIdConstants.tv_red_circle_counter, "setBackgroundResource", DrawableRes.red_circle);

            }

            // Color of badge text
            if (WidgetCustomSize.WCS_OBJECT.badgeStyle == 0 || WidgetCustomSize.WCS_OBJECT.badgeStyle == 1) // white number
                remoteViews.setInt(ViewIdConstants.tv_red_circle_counter, "setTextColor", Color.WHITE);
            else if (WidgetCustomSize.WCS_OBJECT.badgeStyle == 2)
                remoteViews.setInt(ViewIdConstants.tv_red_circle_counter, "setTextColor", context.getResources().getColor(ColorRes.gray));
            else
                remoteViews.setInt(ViewIdConstants.tv_red_circle_counter, "setTextColor", Color.WHITE);

            // Visibility comes from the subclass; applySettingsButton runs later in
            // WidgetUpdateTask and can still change this view.
            if(isSettingsHidden(context, widgetId)) {
                remoteViews.setViewVisibility(ViewIdConstants.iv_settings, View.GONE);
            } else {
                remoteViews.setViewVisibility(ViewIdConstants.iv_settings, View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("CustomWidgetProvider", "initializeUI error: " + e.getMessage());
        }
    }

    /**
     * Runs on the AsyncTask background thread with the icon size in pixels chosen by
     * WidgetUpdateTask. Returning null, or throwing, makes the task skip the update entirely.
     */
    public abstract WidgetStore loadContent(Context context, int widgetId, int iconSize);

    /**
     * Called after initializeUI and setBadgeCount and just before updateAppWidget, with ll_parent
     * as viewId, so anything set here is the last change to that view.
     */
    public abstract void applyParentLayout(Context context, int widgetId, RemoteViews remoteViews, int viewId);

    /**
     * Queried from initializeUI on the main thread; true hides the iv_settings view, false shows
     * it.
     */
    public abstract boolean isSettingsHidden(Context context, int widgetId);

    /**
     * Called right after applyParentLayout with iv_settings as viewId, on views already shaped by
     * initializeUI.
     */
    public abstract void applySettingsButton(Context context, int widgetId, RemoteViews remoteViews, int viewId);
}
