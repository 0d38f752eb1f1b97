package com.drarotec.hmapp.refactor2.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.activity.HmcMainActivity;
import com.drarotec.hmapp.refactor2.adapter.HmcPhoneHeadAdapter;
import com.drarotec.hmapp.refactor2.bean.response.HmcPhoneHeadRes;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserDbHelper;

/** A phone-consult user's home shows today's figures of each kind from the server. */
@RunWith(RobolectricTestRunner.class)
public class HmcPhoneFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void figure(String type, String name, String today) {
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.addProperty("typeName", name);
        row.addProperty("toDayValue", today);
        row.addProperty("lastDayValue", "1");
        server.server.store.insert("phoneIndexes", row);
    }

    @Test
    public void homeShowsTodaysFigures() throws Exception {
        figure("1", "今日报单", "5");
        figure("3", "今日回访", "2");
        JsonObject rank = new JsonObject();
        rank.addProperty("customerName", "王医生");
        rank.addProperty("times", 7);
        server.server.store.insert("phoneRanks", rank);
        server.signIn();
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update users set menuhome = ?", new Object[]{"powerGridHomePage"});
        HmcMainActivity activity = Robolectric.buildActivity(HmcMainActivity.class).setup().get();
        RecyclerView today = null;
        for (int i = 0; i < 100 && (today == null || today.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            today = activity.findViewById(R.id.rvToday);
        }
        assertEquals(2, today.getAdapter().getItemCount());
        // The cards come in the order the five replies arrive.
        Set<String> names = new TreeSet<>();
        for (HmcPhoneHeadRes.DataDTO.TypeDataDTO card : ((HmcPhoneHeadAdapter) today.getAdapter()).getData()) {
            names.add(card.typeName + " " + card.toDayValue);
        }
        assertEquals(new TreeSet<>(Arrays.asList("今日报单 5", "今日回访 2")), names);
        // The first tab, the KPI board, ranks the employees' services.
        TextView ranked = null;
        for (int i = 0; i < 100 && ranked == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            ranked = activity.findViewById(R.id.tv_money);
        }
        assertEquals("服务人次7", ranked.getText().toString());
    }
}
