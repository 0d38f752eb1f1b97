package com.drarotec.hmapp.refactor.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.refactor.bean.NewMessageBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The messages tab of the new edition's main screen lists the stored reminders. */
@RunWith(RobolectricTestRunner.class)
public class NewMsgFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    private void remind(String code, String title, int total) {
        JsonObject row = new JsonObject();
        row.addProperty("code", code);
        row.addProperty("title", title);
        row.addProperty("total", total);
        server.server.store.insert("reminds", row);
    }

    @Test
    public void theMessagesTabListsTheReminders() throws Exception {
        remind("rvinfo", "回访提醒", 3);
        remind("birthday", "生日提醒", 1);
        server.signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewMsgFragment messages = (NewMsgFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewMsgFragment).findFirst().get();
        for (int i = 0; i < 100 && messages.adapter.getList().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, messages.adapter.getList().size());
        assertEquals("回访提醒", ((NewMessageBean.DataBean) messages.adapter.getList().get(0)).title);
    }

    @Test
    public void aSeventhReminderWithoutAnIconIsShown() throws Exception {
        for (int i = 1; i <= 7; i++) {
            remind("birthday", "提醒" + i, i);
        }
        server.signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewMsgFragment messages = (NewMsgFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewMsgFragment).findFirst().get();
        for (int i = 0; i < 100 && messages.adapter.getList().size() < 7; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(7, messages.adapter.getList().size());
        shadowOf(messages.lv).populateItems();
        assertEquals("提醒7", ((TextView) messages.lv.getChildAt(6).findViewById(R.id.tv_type)).getText().toString());
    }
}
