/*
 * Tests the date search screen's two date fields through their picker dialogs, and checks that the
 * bar chart screen's content view is a FrameLayout. Each field keeps its own picker, reuses it on
 * later clicks, and shows the date picked as day-month-year with a one-based month.
 */
package com.dalvofen.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvofen.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The date search screen and the bar chart screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchDateActivityTest {

    /** Clicks the date view, checks that the picker opens on today, then picks the date given. */
    private static void pick(SearchDateActivity activity, int viewId, int year, int month, int day) {
        activity.findViewById(viewId).performClick();
        // The looper is idled so the posted work that shows the dialog runs before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Calendar today = Calendar.getInstance();
        DatePicker picker = dialog.getDatePicker();
        // All three parts are compared as one string, so a mismatch shows the full date. Both
        // sides use zero-based months.
        assertEquals(today.get(Calendar.YEAR) + "-" + today.get(Calendar.MONTH) + "-" + today.get(Calendar.DAY_OF_MONTH),
                picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth());
        // The month is zero-based, so 2 means March.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled again so the date callback updates the field before the test reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachDateOpensItsOwnReusedPickerAndShowsThePickedDate() {
        SearchDateActivity activity = Robolectric.buildActivity(SearchDateActivity.class).setup().get();

        pick(activity, R.id.fromTextView, 2026, 2, 5);
        // Month 2 is shown as 3, with no zero padding: "5-3-2026".
        assertEquals("5-3-2026", ((TextView) activity.findViewById(R.id.fromTextView)).getText().toString());
        Object fromPicker = activity.fromDatePicker;
        pick(activity, R.id.fromTextView, 2026, 11, 31);
        // A second click on the same field reuses its first picker.
        assertSame(fromPicker, activity.fromDatePicker);
        assertEquals("31-12-2026", ((TextView) activity.findViewById(R.id.fromTextView)).getText().toString());

        pick(activity, R.id.toTextView, 2027, 0, 9);
        // Month 0 is January, shown as 1.
        assertEquals("9-1-2027", ((TextView) activity.findViewById(R.id.toTextView)).getText().toString());
        // Picking the "to" date leaves the "from" field as it was.
        assertEquals("31-12-2026", ((TextView) activity.findViewById(R.id.fromTextView)).getText().toString());
    }

    @Test
    public void barChartScreenShowsItsLayout() {
        BarChartActivity activity = Robolectric.buildActivity(BarChartActivity.class).setup().get();

        assertTrue(shadowOf(activity).getContentView() instanceof FrameLayout);
    }
}
