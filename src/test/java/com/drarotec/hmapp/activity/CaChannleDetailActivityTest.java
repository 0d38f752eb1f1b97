package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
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

/** From the customer analysis, 所有渠道 lists this month's visits, deals and takings of the branch per channel. */
@RunWith(RobolectricTestRunner.class)
public class CaChannleDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void visit(String channel, String date, String earId, boolean traded, int revenue) {
        server.server.store.insert("channelVisits", JsonParser.parseString("{channelCode:'" + channel + "',channelName:'" + channel
                + "',date:'" + date + "',earId:'" + earId + "',traded:" + traded + ",revenue:" + revenue + "}").getAsJsonObject());
    }

    @Test
    public void theMonthsChannelsAreListed() throws Exception {
        server.signIn();
        String day = DateUtils.firstDayOfCurrentMonth();
        visit("网络", day, "001", true, 3000);
        visit("网络", day, "001", false, 0);
        visit("转介绍", day, "001", true, 1000);
        visit("网络", day, "002", true, 500);
        visit("网络", "2000-01-01", "001", true, 800);
        CADetailActivity analysis = Robolectric.buildActivity(CADetailActivity.class).setup().get();
        analysis.findViewById(R.id.tv_all_qudao).performClick();
        Intent next = shadowOf(analysis).getNextStartedActivity();
        CaChannleDetailActivity channels = Robolectric.buildActivity(CaChannleDetailActivity.class, next).setup().get();
        for (int i = 0; i < 100 && channels.adapter.getData().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, channels.adapter.getData().size());
        ListView list = channels.findViewById(R.id.lv);
        shadowOf(list).populateItems();
        assertEquals("网络", ((TextView) list.getChildAt(0).findViewById(R.id.tv_qudao)).getText().toString());
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.tv_visit_num)).getText().toString());
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_deal_num)).getText().toString());
        assertEquals("3000.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_turnover)).getText().toString());
    }
}
