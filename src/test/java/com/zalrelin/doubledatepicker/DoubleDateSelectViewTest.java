package com.zalrelin.doubledatepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.drarotec.hmapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The date range picker hands on a range only when the start is not after the end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoubleDateSelectViewTest {

    @Test
    public void okRefusesAStartAfterTheEndAndHandsOnAnOrderedRange() {
        Application context = ApplicationProvider.getApplicationContext();
        String[] picked = new String[2];

        DoubleDateSelectView reversed = new DoubleDateSelectView(context, "2020-01-01", "2030-12-31", "2024-05-10", "2024-05-01");
        reversed.setOnDateSelectListener((start, end) -> picked[0] = start);
        reversed.getView().findViewById(R.id.tv_tclOk).performClick();
        assertNull(picked[0]);
        assertEquals(context.getString(R.string.time_start_larger_end_not_allowed), ShadowToast.getTextOfLatestToast());

        DoubleDateSelectView ordered = new DoubleDateSelectView(context, "2020-01-01", "2030-12-31", "2024-05-01", "2024-5-10");
        ordered.setOnDateSelectListener((start, end) -> {
            picked[0] = start;
            picked[1] = end;
        });
        ordered.getView().findViewById(R.id.tv_tclOk).performClick();
        assertEquals("2024-05-01", picked[0]);
        assertEquals("2024-05-10", picked[1]);
    }

    /** A second picker with another range leaves the first one's dates as picked on its own wheels. */
    @Test
    public void aSecondPickerLeavesTheFirstOnesRange() {
        Application context = ApplicationProvider.getApplicationContext();
        String[] picked = new String[1];
        DoubleDateSelectView first = new DoubleDateSelectView(context, "2020-01-01", "2030-12-31", "2024-05-01", "2024-05-10");
        new DoubleDateSelectView(context, "2000-01-01", "2010-12-31", "2005-01-01", "2005-01-02");
        first.setOnDateSelectListener((start, end) -> picked[0] = start);
        first.dayWheel.setCurrentItem(2);
        first.getView().findViewById(R.id.tv_tclOk).performClick();
        assertEquals("2024-05-03", picked[0]);
    }
}
