/*
 * Drives the customize screen as a user would and checks what it shows, what it stores and what
 * the placed widget draws. Before each test, WCS_OBJECT is cleared so the next init reads the
 * stored preferences instead of keeping an earlier object. reload clears it again to read back
 * what was saved. set clicks a radio option and then moves the seek bar, so the bar's value goes
 * to that option.
 */
package com.drarinor.customsizewidget.example;

import static com.drarinor.customsizewidget.ViewIdConstants.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toolbar;

import com.drarinor.customsizewidget.ColorRes;
import com.drarinor.customsizewidget.LayoutConstants;
import com.drarinor.customsizewidget.WidgetCustomSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomizeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ExampleCustomizeActivity screen;

    @Before
    public void open() {
        // init returns early while WCS_OBJECT is set, so without this an earlier test's edits
        // would carry over.
        WidgetCustomSize.WCS_OBJECT = null;
        screen = Robolectric.setupActivity(ExampleCustomizeActivity.class);
    }

    /** Picks an option and moves the bar to value, as a user does. */
    private void set(int option, int value) {
        // The click comes first because progress is applied to whichever option is checked.
        screen.findViewById(option).performClick();
        ((SeekBar) screen.findViewById(seekBar1)).setProgress(value);
    }

    private String shownValue() {
        return ((TextView) screen.findViewById(tvValue)).getText().toString();
    }

    private int iconSize() {
        // Example icons are square bitmaps, so the width is the icon size.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(iv_icon2)).getDrawable()).getBitmap().getWidth();
    }

    private static WidgetCustomSize reload() {
        // Dropping the in-memory object makes init rebuild it from what save stored.
        WidgetCustomSize.WCS_OBJECT = null;
        WidgetCustomSize.init(RuntimeEnvironment.getApplication());
        return WidgetCustomSize.WCS_OBJECT;
    }

    @Test
    public void opensWithToolbarPreviewAndIconSize() {
        Toolbar bar = screen.findViewById(toolbar);
        assertEquals("Customize", bar.getTitle().toString());
        assertTrue(bar.getNavigationIcon() != null);
        assertTrue(((RadioButton) screen.findViewById(radioIconSize)).isChecked());
        assertEquals(View.VISIBLE, screen.findViewById(seekBar1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(tvValue).getVisibility());
        // With iconSize and iconSizeDefault both 0, the bar reads Default and the preview icon is
        // 72 px.
        assertEquals("Default", shownValue());
        assertEquals(72, iconSize());
    }

    @Test
    public void pickedValueIsShownStoredAndDrawnOnTheWidget() throws InterruptedException {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int widgetId = shadowOf(manager).createWidget(ExampleWidgetProvider.class, LayoutConstants.widget_layout);
        ExampleStart.finishUpdates();

        set(radioIconTop, 6);
        // Lets the update caused by the change reach the placed widget before it is read.
        ExampleStart.finishUpdates();
        // Progress 6 shows as "6" and is stored as iconTop 6, while the preview spacer and the
        // widget's zIconTop spacer are both one less, 5 px.
        assertEquals("6", shownValue());
        assertEquals(5, screen.findViewById(sIconTop).getLayoutParams().height);
        assertEquals(6, reload().iconTop);
        assertEquals(5, ExampleStart.spacer(shadowOf(manager).getViewFor(widgetId), zIconTop).getLayoutParams().height);
    }

    @Test
    public void eachOptionChangesItsPartOfThePreview() {
        set(radioTextTop, 1);
        View textTop = screen.findViewById(sTextTop);
        assertEquals(1, textTop.getLayoutParams().height);
        // After radioTextTop is picked, its 1 px spacer is tinted transparent_red.
        assertEquals(context.getColor(ColorRes.transparent_red), ((ColorDrawable) textTop.getBackground()).getColor());

        set(radioTextSize, 9);
        // Text size 9 gives a 12 px label.
        assertEquals(12f, ((TextView) screen.findViewById(tv_label2)).getTextSize(), 0);
        set(radioIconSize, 3);
        // Icon size 3 picks ICON_SIZES[2], 36 px.
        assertEquals(WidgetCustomSize.ICON_SIZES[2], iconSize());

        set(radioBadgeType, 2);
        set(radioBadgeSize, 5);
        TextView badge = screen.findViewById(tv_red_circle_counter2);
        // Badge type 2 selects BADGE_IMAGES3 and badge size 5 its entry 4; this style draws gray
        // text.
        assertEquals(WidgetCustomSize.BADGE_IMAGES3[4], shadowOf(badge.getBackground()).getCreatedFromResId());
        assertEquals(context.getColor(ColorRes.gray), badge.getCurrentTextColor());

        set(radioBadgeGravity, 2);
        View badgeGroup = screen.findViewById(ll_badge2);
        RelativeLayout.LayoutParams corner = (RelativeLayout.LayoutParams) badgeGroup.getLayoutParams();
        // Gravity 2 moves the badge group to the icon's bottom left corner and is stored as
        // layoutType 2.
        assertEquals(iv_icon2, corner.getRule(RelativeLayout.ALIGN_BOTTOM));
        assertEquals(iv_icon2, corner.getRule(RelativeLayout.ALIGN_LEFT));
        // The new preview keeps the other settings.
        assertEquals(WidgetCustomSize.ICON_SIZES[2], iconSize());
        assertEquals(2, reload().layoutType);
    }

    @Test
    public void resetRestoresEveryValueAndTheWholePreview() {
        set(radioIconTop, 11);
        set(radioTextSize, 9);
        set(radioIconSize, 3);
        shadowOf(screen).clickMenuItem(action_reset);

        WidgetCustomSize stored = reload();
        // The three values are summed so one assertion covers all of them; this relies on none
        // being negative.
        assertEquals(0, stored.iconTop + stored.iconTextSize + stored.iconSize);
        assertEquals("Reset complete", ShadowToast.getTextOfLatestToast());
        assertEquals("Default", shownValue());
        // After reset the preview is rebuilt from defaults: a 1 px icon-top spacer, a 12 px label
        // and the 72 px icon.
        assertEquals(1, screen.findViewById(sIconTop).getLayoutParams().height);
        assertEquals(12f, ((TextView) screen.findViewById(tv_label2)).getTextSize(), 0);
        assertEquals(72, iconSize());
    }

    @Test
    public void backClosesTheScreen() {
        Toolbar bar = screen.findViewById(toolbar);
        // Clicks each ImageButton child of the toolbar, where the back arrow sits.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        assertTrue(screen.isFinishing());

        // A fresh screen tests the second path, the home menu item, which must finish it too.
        open();
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
