package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.bean.ConsumeBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** Job 43: consumption confirm lists today's unsigned consumptions, and a row opens its detail for signing. */
@RunWith(RobolectricTestRunner.class)
public class ConsumeActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void consume(String name, String day, String signed) {
        server.server.store.insert("consumes", JsonParser.parseString("{ctm_name:'" + name + "',ctm_code:'C" + name.length()
                + "',ctm_sex:'F',cpy_time:'" + day + " 10:00:00',cpy_ifsign:'" + signed + "',cpy_num:1,cpy_pageid:'P1'}").getAsJsonObject());
    }

    @Test
    public void todaysUnsignedConsumptionsAreListed() throws Exception {
        server.signIn();
        consume("张三", DateUtils.today(), "1");
        consume("李四", DateUtils.today(), "2");
        consume("王五", "2000-01-01", "1");
        ConsumeActivity activity = Robolectric.buildActivity(ConsumeActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.adapter.getItems().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.adapter.getItems().size());
        activity.lv.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConsumeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张三", ((ConsumeBean.DataBean) next.getSerializableExtra("consume")).ctm_name);
    }
}
