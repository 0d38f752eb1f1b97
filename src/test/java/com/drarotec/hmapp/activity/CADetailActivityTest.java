package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/**
 * From the customer analysis, the lost customers list counts the branch's customers with no
 * visit for 90 days and shows the least long gone first.
 */
@RunWith(RobolectricTestRunner.class)
public class CADetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void theLostCustomersAreThoseAwayForNinetyDays() throws Exception {
        server.signIn();
        add("{code:'C1',name:'张三',sex:'女',earId:'001',lastVisit:'" + LocalDate.now().minusDays(200) + "'}");
        add("{code:'C2',name:'李四',sex:'男',earId:'001',lastVisit:'" + LocalDate.now().minusDays(95) + "'}");
        add("{code:'C3',name:'王五',sex:'女',earId:'001',lastVisit:'" + LocalDate.now().minusDays(10) + "'}");
        add("{code:'C4',name:'赵六',sex:'女',earId:'002',lastVisit:'" + LocalDate.now().minusDays(300) + "'}");
        CADetailActivity analysis = Robolectric.buildActivity(CADetailActivity.class).setup().get();
        analysis.findViewById(R.id.tv_lose).performClick();
        Intent next = shadowOf(analysis).getNextStartedActivity();
        assertEquals(LoseCusActivity.class.getName(), next.getComponent().getClassName());
        LoseCusActivity lost = Robolectric.buildActivity(LoseCusActivity.class, next).setup().get();
        for (int i = 0; i < 100 && lost.adapter.getList().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("2人", lost.tvLoseNum.getText().toString());
        assertEquals(2, lost.adapter.getList().size());
        assertEquals("李四", lost.adapter.getList().get(0).name);
        assertEquals("95", lost.adapter.getList().get(0).num);
    }

    private void add(String row) {
        server.server.store.insert("customersLastVisit", JsonParser.parseString(row).getAsJsonObject());
    }
}
