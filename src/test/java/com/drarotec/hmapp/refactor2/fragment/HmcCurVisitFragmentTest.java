package com.drarotec.hmapp.refactor2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarotec.hmapp.refactor.bean.NewVisitListBean;
import com.drarotec.hmapp.refactor2.activity.HmcAddEditVisitActivity;
import com.drarotec.hmapp.refactor2.bean.response.HmcVisitListBean;
import com.google.gson.Gson;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** The phone-consult home's "今日回访" tab lists the visits due today. */
@RunWith(RobolectricTestRunner.class)
public class HmcCurVisitFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void visit(String name, String next) {
        JsonObject row = new JsonObject();
        row.addProperty("h_Id", "v-" + name);
        row.addProperty("rvi_ctm_name", name);
        row.addProperty("rvi_next", next);
        row.addProperty("rvi_date", next);
        server.server.store.insert("rvinfo", row);
    }

    @Test
    public void todaysVisitsAreListed() throws Exception {
        visit("钱七", DateUtils.today() + " 09:00:00");
        visit("孙八", "2000-01-01 09:00:00");
        server.signIn();
        HmcPhoneFragment home = HmcCurrentPhoneFragmentTest.openPhoneHome();
        HmcCurrentPhoneFragmentTest.tapTab(home.vpIndicator, "今日回访");
        HmcCurVisitFragment tab = (HmcCurVisitFragment) home.fragments.get(2);
        for (int i = 0; i < 100 && tab.adapter.getItemCount() < 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, tab.adapter.getItemCount());
        NewVisitListBean.DataBean.RowsBean row = (NewVisitListBean.DataBean.RowsBean) tab.adapter.items.get(0);
        assertEquals("钱七", row.ctm_name);
        assertEquals("v-钱七", row.rvi_id);
        assertEquals(DateUtils.today(), row.rvi_date);
        // A tap on the row opens the visit in the editor (the pager's page is laid out by hand).
        tab.lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tab.lv.layout(0, 0, 480, 800);
        tab.lv.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent editor = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(HmcAddEditVisitActivity.class.getName(), editor.getComponent().getClassName());
        assertFalse(editor.getBooleanExtra("isAdd", true));
        assertEquals("v-钱七", new Gson().fromJson(editor.getStringExtra("json"), HmcVisitListBean.class).getH_Id());
    }
}
