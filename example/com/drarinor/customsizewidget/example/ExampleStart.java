/*
 * Runs the example app inside Robolectric and prints what its widget shows. It places one example
 * widget, flushes the update work with finishUpdates and prints the result through describe, which
 * lists the label, badge, icon width and the five spacer slots. It then opens the customize
 * screen, picks Icon top, moves the bar to 11, flushes again and prints the shown value and the
 * redrawn widget. The test classes reuse finishUpdates and spacer.
 */
package com.drarinor.customsizewidget.example;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarinor.customsizewidget.LayoutConstants;
import com.drarinor.customsizewidget.ViewIdConstants;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The start: runs the example app in Robolectric, the host here. It places the example widget and
 * prints it, then sets Icon top on the customize screen and prints the value and the redrawn widget.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleStart {
    @Test
    public void run() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int widgetId = widgets.createWidget(ExampleWidgetProvider.class, LayoutConstants.widget_layout);
        // The widget is read only after the flush, so the work started by placing it has finished.
        finishUpdates();
        System.out.println("Widget placed:\n" + describe(widgets.getViewFor(widgetId)));

        ExampleCustomizeActivity screen = Robolectric.setupActivity(ExampleCustomizeActivity.class);
        ((RadioButton) screen.findViewById(ViewIdConstants.radioIconTop)).setChecked(true);
        ((SeekBar) screen.findViewById(ViewIdConstants.seekBar1)).setProgress(11);
        // The option is checked before the bar moves because the bar's value goes to the checked
        // option; the flush lets the resulting widget update finish.
        finishUpdates();
        System.out.println("Customize, Icon top: " + ((TextView) screen.findViewById(ViewIdConstants.tvValue)).getText());
        System.out.println("Widget redrawn:\n" + describe(widgets.getViewFor(widgetId)));
    }

    /** Delivers pending broadcasts, waits for the widget update tasks and runs what they post. */
    static void finishUpdates() throws InterruptedException {
        // The first idle delivers queued broadcasts and other main-thread messages.
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so this countdown runs only after
        // every task queued before it has ended.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // The result of the wait is ignored, so after ten seconds the method goes on regardless.
        done.await(10, TimeUnit.SECONDS);
        // The second idle runs what those tasks posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The child that a widget's spacer slot holds, or null when it is empty. */
    static View spacer(View widget, int slotId) {
        ViewGroup slot = widget.findViewById(slotId);
        // In the tests a slot is empty while its value is unset; otherwise its first child is the
        // spacer, sized by its layout params.
        return slot.getChildCount() == 0 ? null : slot.getChildAt(0);
    }

    /**
     * The icon view must hold a BitmapDrawable, or the cast fails.
     */
    static String describe(View widget) {
        TextView label = widget.findViewById(ViewIdConstants.tv_label);
        TextView badge = widget.findViewById(ViewIdConstants.tv_red_circle_counter);
        ImageView icon = widget.findViewById(ViewIdConstants.iv_icon);
        StringBuilder text = new StringBuilder()
                .append("  label \"").append(label.getText()).append("\", ").append(label.getTextSize()).append(" px\n")
                .append("  badge \"").append(badge.getText()).append("\", ")
                .append(badge.getVisibility() == View.VISIBLE ? "visible" : "hidden").append(", ").append(badge.getTextSize()).append(" px\n")
                .append("  icon ").append(((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth()).append(" px\n");
        // names and slots are parallel arrays: each index pairs a printed name with its slot id.
        String[] names = {"zIconTop", "zBadgeTop", "zBadgeRight", "zTextTop", "zTextBottom"};
        int[] slots = {ViewIdConstants.zIconTop, ViewIdConstants.zBadgeTop, ViewIdConstants.zBadgeRight, ViewIdConstants.zTextTop, ViewIdConstants.zTextBottom};
        for (int i = 0; i < slots.length; i++) {
            View spacer = spacer(widget, slots[i]);
            text.append("  ").append(names[i]).append(spacer == null ? " empty"
                    : " " + spacer.getLayoutParams().width + "x" + spacer.getLayoutParams().height + " px").append('\n');
        }
        return text.toString();
    }
}
