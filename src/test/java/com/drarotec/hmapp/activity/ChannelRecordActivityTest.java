package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** The channel analysis (app_qdfx) sums this month's visits of the branch overall and per channel. */
@RunWith(RobolectricTestRunner.class)
public class ChannelRecordActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void visit(String channel, String date, String earId, boolean traded, int revenue) {
        server.server.store.insert("channelVisits", JsonParser.parseString("{channelCode:'" + channel + "',channelName:'" + channel
                + "',date:'" + date + "',earId:'" + earId + "',traded:" + traded + ",revenue:" + revenue + "}").getAsJsonObject());
    }

    @Test
    public void theMonthsVisitsAreSummedPerChannel() throws Exception {
        server.signIn();
        String day = DateUtils.firstDayOfCurrentMonth();
        visit("网络", day, "001", true, 3000);
        visit("网络", day, "001", false, 0);
        visit("转介绍", day, "001", true, 1000);
        visit("转介绍", day, "002", true, 9000);
        visit("网络", "2000-01-05", "001", true, 9000);
        ChannelRecordActivity activity = Robolectric.buildActivity(ChannelRecordActivity.class).setup().get();
        TextView come = activity.tvNewNum;
        for (int i = 0; i < 100 && !"3".contentEquals(come.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("3", come.getText().toString());
        assertEquals("2", activity.tvOldNum.getText().toString());
        assertEquals("4000.00", activity.tvAchievement.getText().toString());
        ViewGroup channels = activity.findViewById(R.id.lly_channel);
        assertEquals(2, channels.getChildCount());
        assertEquals("网络", ((TextView) channels.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
