/*
 * Places widgets through Robolectric's widget host and checks how stored settings and provider
 * content shape the drawn views. Before each test, WCS_OBJECT is reloaded from preferences. A test
 * then changes its fields directly and either saves them and clears the object, so the widget
 * draws from storage, or leaves them unsaved in memory. Two provider subclasses cover content with
 * no label and no count and a hidden settings button, and content that fails to load.
 */
package com.drarinor.customsizewidget.example;

import static com.drarinor.customsizewidget.example.ExampleStart.spacer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinor.customsizewidget.ColorRes;
import com.drarinor.customsizewidget.DrawableRes;
import com.drarinor.customsizewidget.LayoutConstants;
import com.drarinor.customsizewidget.WidgetCustomSize;
import com.drarinor.customsizewidget.WidgetStore;

import static com.drarinor.customsizewidget.ViewIdConstants.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Content with no label and no count, and the settings button hidden. */
    public static class EmptyContentProvider extends ExampleWidgetProvider {
        @Override
        public WidgetStore loadContent(Context context, int widgetId, int iconSize) {
            // A null label and a zero count: the widget must clear the label text and hide the
            // badge.
            return new WidgetStore(icon(iconSize), null, 0);
        }

        @Override
        public boolean isSettingsHidden(Context context, int widgetId) {
            return true;
        }
    }

    /** Content that fails to load. */
    public static class NoContentProvider extends ExampleWidgetProvider {
        @Override
        public WidgetStore loadContent(Context context, int widgetId, int iconSize) {
            return null;
        }
    }

    @Before
    public void loadStoredSettings() {
        // Clearing before init makes each test start from stored values, not from fields an
        // earlier test set.
        WidgetCustomSize.WCS_OBJECT = null;
        WidgetCustomSize.init(context);
    }

    private View place(Class<? extends AppWidgetProvider> provider) throws InterruptedException {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Every placement uses widget_layout; only the provider class differs between tests.
        int widgetId = shadowOf(manager).createWidget(provider, LayoutConstants.widget_layout);
        ExampleStart.finishUpdates();
        return shadowOf(manager).getViewFor(widgetId);
    }

    private static int background(View view) {
        // getCreatedFromResId gives the resource id the background was made from, so backgrounds
        // compare by id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static int iconSize(View widget) {
        // The width serves as the size because example icons are square.
        return ((BitmapDrawable) ((ImageView) widget.findViewById(iv_icon)).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void storedSettingsDrawTheExampleWidget() throws InterruptedException {
        WidgetCustomSize settings = WidgetCustomSize.WCS_OBJECT;
        // iconTop 6 gives a 5 px spacer and badgeRight 3 a 2 px wide one; badgeTop stays 0, so its
        // slot stays empty.
        settings.iconTop = 6;
        settings.badgeRight = 3;
        settings.iconTextSize = 9;
        // badgeSize 5 with badgeStyle 1 picks BADGE_IMAGES2[4] with white text.
        settings.badgeSize = 5;
        settings.badgeStyle = 1;
        settings.layoutType = 2;
        WidgetCustomSize.save(context);
        // Clearing after save means the widget can only draw these values by reading them back
        // from preferences.
        WidgetCustomSize.WCS_OBJECT = null;

        View widget = place(ExampleWidgetProvider.class);
        TextView label = widget.findViewById(tv_label);
        TextView badge = widget.findViewById(tv_red_circle_counter);
        assertEquals(5, spacer(widget, zIconTop).getLayoutParams().height);
        assertEquals(2, spacer(widget, zBadgeRight).getLayoutParams().width);
        assertNull(spacer(widget, zBadgeTop));
        assertEquals(ExampleWidgetProvider.LABEL, label.getText().toString());
        // iconTextSize 9 gives a 12 px label.
        assertEquals(12f, label.getTextSize(), 0);
        assertEquals("3", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(WidgetCustomSize.BADGE_IMAGES2[4], background(badge));
        assertEquals(Color.WHITE, badge.getCurrentTextColor());
        assertEquals(View.VISIBLE, widget.findViewById(iv_settings).getVisibility());
        // The click starts ExampleCustomizeActivity, the intent that applySettingsButton set on
        // the button.
        widget.findViewById(iv_settings).performClick();
        assertEquals(ExampleCustomizeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // layoutType 2: the badge sits on the icon's bottom left corner.
        RelativeLayout.LayoutParams corner = (RelativeLayout.LayoutParams) ((View) badge.getParent().getParent()).getLayoutParams();
        // The badge's grandparent is the group that RelativeLayout positions against iv_icon.
        assertEquals(iv_icon, corner.getRule(RelativeLayout.ALIGN_BOTTOM));
        assertEquals(iv_icon, corner.getRule(RelativeLayout.ALIGN_LEFT));
    }

    @Test
    public void unsetValuesUseResourceDefaultsAndEmptyContentIsCleared() throws InterruptedException {
        View widget = place(EmptyContentProvider.class);
        // With every spacing 0 and no fallback set, each spacer slot is left empty.
        for (int slot : new int[]{zIconTop, zBadgeTop, zBadgeRight, zTextTop, zTextBottom}) {
            assertNull(spacer(widget, slot));
        }
        TextView label = widget.findViewById(tv_label);
        TextView badge = widget.findViewById(tv_red_circle_counter);
        // Unset sizes fall back to resource defaults: a 72 px icon, a 12 px label and 10 px badge
        // text on the red_circle background.
        assertEquals(72, iconSize(widget));
        assertEquals(12f, label.getTextSize(), 0);
        assertEquals(10f, badge.getTextSize(), 0);
        assertEquals(DrawableRes.red_circle, background(badge));
        // The null label shows as empty text, count 0 hides the badge, and isSettingsHidden
        // returning true hides the settings button.
        assertEquals("", label.getText().toString());
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.GONE, widget.findViewById(iv_settings).getVisibility());
    }

    @Test
    public void fallbackFieldsAndLightBadgeStyle() throws InterruptedException {
        WidgetCustomSize settings = WidgetCustomSize.WCS_OBJECT;
        // These fields stay unsaved in memory: iconTopDefault 5 fills in for iconTop 0 and gives a
        // 4 px spacer, and iconSizeDefault 2 picks ICON_SIZES[1], 32 px.
        settings.iconTopDefault = 5;
        settings.iconSizeDefault = 2;
        settings.badgeStyle = 2;
        View widget = place(ExampleWidgetProvider.class);
        TextView badge = widget.findViewById(tv_red_circle_counter);
        assertEquals(4, spacer(widget, zIconTop).getLayoutParams().height);
        assertEquals(WidgetCustomSize.ICON_SIZES[1], iconSize(widget));
        // badgeSize and badgeSizeDefault are both 0, so the badge takes fallback entry 10 of
        // BADGE_IMAGES3, and style 2 draws gray text.
        assertEquals(WidgetCustomSize.BADGE_IMAGES3[10], background(badge));
        assertEquals(context.getColor(ColorRes.gray), badge.getCurrentTextColor());
    }

    @Test
    public void contentThatFailsToLoadLeavesTheWidgetAsItWas() throws InterruptedException {
        View widget = place(NoContentProvider.class);
        // After the update the icon view still has no drawable, just as before any content was
        // loaded.
        assertNull(((ImageView) widget.findViewById(iv_icon)).getDrawable());
    }
}
