package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** A channel of the channel analysis opens its detail: the month's figures of the channel and its shops. */
@RunWith(RobolectricTestRunner.class)
public class ChannelRecordDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void visit(String channel, String shop, String date, boolean fresh, boolean traded, int revenue) {
        server.server.store.insert("channelVisits", JsonParser.parseString("{channelCode:'" + channel + "',channelName:'" + shop
                + "',date:'" + date + "',earId:'001',fresh:" + fresh + ",traded:" + traded + ",revenue:" + revenue + "}").getAsJsonObject());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aChannelShowsItsMonthAndShops() throws Exception {
        server.signIn();
        String day = DateUtils.firstDayOfCurrentMonth();
        visit("网络", "百度", day, true, true, 3000);
        visit("网络", "百度", day, false, false, 0);
        visit("网络", "美团", day, true, true, 1000);
        visit("转介绍", "转介绍", day, true, true, 9000);
        visit("网络", "百度", "2000-01-05", true, true, 9000);
        ChannelRecordActivity channels = Robolectric.buildActivity(ChannelRecordActivity.class).setup().get();
        ViewGroup rows = channels.findViewById(R.id.lly_channel);
        waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).performClick();
        Intent intent = shadowOf(channels).getNextStartedActivity();
        assertEquals("网络", intent.getStringExtra("code"));

        ChannelRecordDetailActivity detail = Robolectric.buildActivity(ChannelRecordDetailActivity.class, intent).setup().get();
        ChannelRecordDetailActivity.ViewHold head = ChannelRecordDetailActivity.getViewHold(detail);
        waitFor(() -> "4000.00".contentEquals(head.tvAchievement.getText()));
        assertEquals("4000.00", head.tvAchievement.getText().toString());
        assertEquals("2", head.tvNewNum.getText().toString());
        assertEquals("1", head.tvOldNum.getText().toString());
        assertEquals("2", head.tvDealNum.getText().toString());
        assertEquals(2, ChannelRecordDetailActivity.getAdapter(detail).getData().size());
        assertEquals("百度", ChannelRecordDetailActivity.getAdapter(detail).getData().get(0).channelName);
    }
}
