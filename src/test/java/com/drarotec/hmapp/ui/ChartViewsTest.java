package com.drarotec.hmapp.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** The store performance pie and the health score bubble bar draw on plain input. */
@RunWith(RobolectricTestRunner.class)
public class ChartViewsTest {

    @Test
    public void thePieWithoutTitleAttributeDraws() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PieChartView2 pie = new PieChartView2(activity);
        pie.layout(0, 0, 400, 400);
        pie.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        assertEquals("门诊数", pie.titleText);
    }

    @Test
    public void theBubbleBarFormatsAmountsInACommaLocale() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            HealthBubbleProgressView bar = new HealthBubbleProgressView(activity);
            bar.setProgressData(new HealthBubbleProgressView.ProgressData("350.00", "5908.00", "12.50"));
            assertEquals("12.5", bar.valueText);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
