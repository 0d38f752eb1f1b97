package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** The birthday reminder lists the customers whose solar birthday is today. */
@RunWith(RobolectricTestRunner.class)
public class BirthMsgActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void customer(String name, String birthday, String calendar) {
        server.server.store.insert("zsbCustomers", JsonParser.parseString("{ctm_name:'" + name + "',ctm_code:'C" + name.length()
                + "',ctm_sex:'F',ctm_birthday:'" + birthday + "',ctm_ifbirth:'" + calendar + "'}").getAsJsonObject());
    }

    @Test
    public void todaysBirthdaysAreListed() throws Exception {
        server.signIn();
        String monthDay = DateUtils.today().substring(5);
        customer("张三", "1990-" + monthDay, "A");
        customer("李四", "1985-" + monthDay, "A");
        customer("王五", "1990-" + monthDay, "B");
        customer("赵六", "1990-" + (monthDay.startsWith("01") ? "02" : "01") + monthDay.substring(2), "A");
        BirthMsgActivity activity = Robolectric.buildActivity(BirthMsgActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.birthAdapter.getData().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.birthAdapter.getData().size());
        assertEquals("张三", activity.birthAdapter.getData().get(0).ctm_name);
        assertEquals("公历  " + monthDay, activity.tvDate.getText().toString());
    }

    @Test
    public void pickingLunarTypeListsLunarBirthdays() throws Exception {
        server.signIn();
        String monthDay = DateUtils.today().substring(5);
        customer("张三", "1990-" + monthDay, "A");
        customer("王五", "1990-" + monthDay, "B");
        BirthMsgActivity activity = Robolectric.buildActivity(BirthMsgActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.birthAdapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.tvType.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView pop = activity.typePopup.getContentView().findViewById(R.id.lv);
        pop.getAdapter().getView(1, null, pop).performClick();
        for (int i = 0; i < 100 && !(activity.birthAdapter.getData().size() == 1
                && "王五".equals(activity.birthAdapter.getData().get(0).ctm_name)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.birthAdapter.getData().size());
        assertEquals("王五", activity.birthAdapter.getData().get(0).ctm_name);
    }
}
