package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateUtils;

/** The home board's consumption detail ranks the clinic's customers by what they spent. */
@RunWith(RobolectricTestRunner.class)
public class NewBangActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    @Test
    public void customersAreRankedByWhatTheySpent() throws Exception {
        String today = DateUtils.today();
        add("{organizeId:'001',customerId:'C1',customerName:'张三',sex:'W',amount:300,date:'" + today + "'}");
        add("{organizeId:'001',customerId:'C2',customerName:'李四',sex:'M',amount:5000,date:'" + today + "'}");
        add("{organizeId:'001',customerId:'C1',customerName:'张三',sex:'W',amount:400,date:'" + today + "'}");
        add("{organizeId:'002',customerId:'C3',customerName:'王五',sex:'M',amount:9000,date:'" + today + "'}");
        server.signIn();
        // the new-edition home board (NewHomeYzFragment2New) opens the consumption ranking from tv_payrate_detail (type 2)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewBangActivity.class).putExtra("type", 2);
        NewBangActivity activity = Robolectric.buildActivity(NewBangActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("李四", ((TextView) activity.findViewById(R.id.tv_gold)).getText().toString());
        assertEquals("张三", activity.adapter.items.get(1).name);
        assertEquals("2", activity.adapter.items.get(1).num);
    }

    private void add(String row) {
        server.server.store.insert("payments", JsonParser.parseString(row).getAsJsonObject());
    }
}
