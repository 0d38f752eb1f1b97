package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.drarotec.hmapp.R;

import com.drarotec.hmapp.bean.ConsumeBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import unnamed.DateUtils;
import unnamed.PermissionGroups;

/**
 * Consumption confirm lists today's unsigned consumptions, and a row opens its detail, where
 * the customer's signature is drawn and uploaded: the consumption is kept as signed, with its picture.
 */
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
        consume("张三", DateUtils.today(), "否");
        consume("李四", DateUtils.today(), "已签名");
        consume("王五", "2000-01-01", "否");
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

        server.server.store.insert("consumeItems", JsonParser.parseString("{cpy_pageid:'P1',code:'Z1',name:'光子嫩肤',"
                + "obj:[{parCNNam:'次数',parVal:'1'}]}").getAsJsonObject());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionGroups.Storage.PERMISSIONS);
        ConsumeDetailActivity detail = Robolectric.buildActivity(ConsumeDetailActivity.class, next).setup().get();
        for (int i = 0; i < 100 && detail.adapter.getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        detail.findViewById(R.id.tv_signature).performClick();
        Dialog pad = ShadowDialog.getLatestDialog();
        View writer = pad.findViewById(R.id.write_view);
        writer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        writer.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        pad.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        detail.findViewById(R.id.tv_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        for (int i = 0; i < 100 && !"签名上传成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JsonObject signed = server.server.store.find("consumes", Map.of("ctm_name", "张三")).get(0);
        assertEquals("已签名", signed.get("cpy_ifsign").getAsString());
        assertTrue(signed.get("cpy_sign").getAsString().startsWith("ffd8")); // the JPEG picture
    }

    @Test
    public void aLongConsumptionLoadsItsNextPage() throws Exception {
        server.signIn();
        for (int i = 0; i < 11; i++) {
            server.server.store.insert("consumeItems", JsonParser.parseString("{cpy_pageid:'P1',code:'Z" + i + "',name:'光子嫩肤',"
                    + "obj:[{parCNNam:'次数',parVal:'1'}]}").getAsJsonObject());
        }
        ConsumeBean.DataBean consume = new ConsumeBean.DataBean();
        consume.cpy_pageid = "P1";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionGroups.Storage.PERMISSIONS);
        ConsumeDetailActivity detail = Robolectric.buildActivity(ConsumeDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConsumeDetailActivity.class).putExtra("consume", consume)).setup().get();
        for (int i = 0; i < 100 && detail.adapter.getCount() < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        detail.lv.loadMoreListener.onLoadMore();
        for (int i = 0; i < 100 && detail.adapter.getCount() < 11; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(11, detail.adapter.getCount());
    }
}
