package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.ReportNodealListFragment;
import com.drarotec.hmapp.testing.ServerRule;
import com.drarotec.hmapp.ui.RfmLineView;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import unnamed.DateUtils;

/** The customer consumption analysis (RFM) places this month's customers by times and amount, and lists them by the chosen order. */
@RunWith(RobolectricTestRunner.class)
public class RfmActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void pay(String name, String earId, int day, int amount) {
        server.server.store.insert("customerPayments", JsonParser.parseString("{ctmCode:'C-" + name + "',ctmName:'" + name + "',earId:'" + earId
                + "',date:'" + DateUtils.firstDayOfCurrentMonth().substring(0, 8) + String.format("%02d", day) + "',amount:" + amount + "}").getAsJsonObject());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void customersArePlacedAndSorted() throws Exception {
        server.signIn();
        server.prefs().edit().putString("REPORT_EAR_CODE", "001").commit();
        pay("张三", "001", 1, 100);
        pay("张三", "001", 2, 100);
        pay("李四", "001", 1, 900);
        pay("王五", "001", 1, 100);
        pay("赵六", "002", 1, 5000);
        RfmActivity activity = Robolectric.buildActivity(RfmActivity.class).setup().get();
        RfmLineView chart = activity.chartFragment.getView().findViewById(R.id.rfm_view);
        ReportNodealListFragment list = (ReportNodealListFragment) activity.listFragment;
        waitFor(() -> chart.chartData != null && list.columnAdapter.getItems().size() == 3);
        assertEquals(5, chart.maxFrequency);
        assertEquals(3, chart.chartData.size());
        assertEquals(Arrays.asList("张三", "李四", "王五"), list.columnAdapter.getItems());

        list.setFilter("flag", "3");
        waitFor(() -> "李四".equals(list.columnAdapter.getItems().get(0)));
        assertEquals("李四", list.columnAdapter.getItems().get(0));
        assertEquals("900", list.contentAdapter.getRows().get(0).get(3).hmAppStatement);
    }
}
