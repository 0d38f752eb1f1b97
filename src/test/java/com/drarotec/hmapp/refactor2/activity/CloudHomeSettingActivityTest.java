package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.fragment.CloudGroupHomeFragment;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The group home's settings open the card settings, which list the group's cards and save the chosen ones in order. */
@RunWith(RobolectricTestRunner.class)
public class CloudHomeSettingActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void add(String row) {
        server.server.store.insert("cardSettings", JsonParser.parseString(row).getAsJsonObject());
    }

    @Test
    public void cardSettingsSaveTheChosenGroupCards() throws Exception {
        add("{habitType:3,moduleCode:'app_group_branch_sale',moduleName:'分院销售情况',isSetting:true,personalSort:10}");
        add("{habitType:3,moduleCode:'app_group_work_summary',moduleName:'工作汇总',isSetting:false,personalSort:99}");
        add("{habitType:4,moduleCode:'app_group_branch_deduct',moduleName:'分院划扣情况',isSetting:false,personalSort:99}");
        server.signIn();
        server.prefs().edit().putBoolean("isTopOrganize", true).putBoolean("showGuide", true).commit();
        HmcMainActivity main = Robolectric.buildActivity(HmcMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CloudGroupHomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CloudGroupHomeFragment) {
                home = (CloudGroupHomeFragment) f;
            }
        }
        home.getView().findViewById(R.id.iv_setting).performClick();
        Intent settingIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(CloudHomeSettingActivity.class.getName(), settingIntent.getComponent().getClassName());
        CloudHomeSettingActivity setting = Robolectric.buildActivity(CloudHomeSettingActivity.class, settingIntent).setup().get();
        setting.findViewById(R.id.ll_card_setting).performClick();
        Intent cardIntent = shadowOf(setting).getNextStartedActivity();
        assertEquals(CloudGroupCardActivity.class.getName(), cardIntent.getComponent().getClassName());

        CloudGroupCardActivity cards = Robolectric.buildActivity(CloudGroupCardActivity.class, cardIntent).setup().get();
        LinearLayout available = cards.findViewById(R.id.ll_all);
        for (int i = 0; i < 100 && available.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("数据卡片设置", cards.tvTitle.getText().toString());
        assertEquals(1, available.getChildCount());
        assertEquals("工作汇总", ((TextView) available.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        available.getChildAt(0).findViewById(R.id.iv_handle).performClick();
        cards.findViewById(R.id.tv_save).performClick();
        for (int i = 0; i < 100 && !cards.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(cards.isFinishing());
        JsonObject work = server.server.store.find("cardSettings", Map.of("moduleCode", "app_group_work_summary")).get(0);
        assertTrue(work.get("isSetting").getAsBoolean());
        assertEquals(20, work.get("personalSort").getAsInt());
        assertEquals(false, server.server.store.find("cardSettings", Map.of("habitType", "4")).get(0).get("isSetting").getAsBoolean());
    }
}
