package com.drarotec.hmapp.refactor2.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** The phone-consult home's KPI board shows today's work report from the server. */
@RunWith(RobolectricTestRunner.class)
public class HmcKPIPhoneFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void report(String day, int callBack, int unCallBack, int fst, int deal, int fstB, int dealB) {
        JsonObject row = new JsonObject();
        row.addProperty("organizeId", "001");
        row.addProperty("date", day);
        row.addProperty("callBackNum", callBack);
        row.addProperty("unCallBackNum", unCallBack);
        row.addProperty("fstNum", fst);
        row.addProperty("fstDealNum", deal);
        row.addProperty("fstNumB", fstB);
        row.addProperty("fstDealNumB", dealB);
        server.server.store.insert("phoneReports", row);
    }

    @Test
    public void boardShowsTodaysReportAndSwitchesToArrivals() throws Exception {
        report(DateUtils.today(), 3, 2, 4, 1, 6, 5);
        report("2000-01-01", 9, 9, 9, 9, 9, 9);
        JsonObject module = new JsonObject();
        module.addProperty("s_Encode", "app_dwjb");
        server.server.store.insert("appMenuModules", module);
        server.signIn();
        HmcPhoneFragment home = HmcCurrentPhoneFragmentTest.openPhoneHome();
        HmcKPIPhoneFragment board = (HmcKPIPhoneFragment) home.fragments.get(0);
        for (int i = 0; i < 100 && (board.llKPI.getVisibility() != View.VISIBLE || !"3".contentEquals(board.tvFirst.getText())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, board.llKPI.getVisibility());
        assertEquals("3", board.tvFirst.getText().toString());
        assertEquals("2", board.tvSecond.getText().toString());
        assertEquals("4", board.tvCzNum.getText().toString());
        assertEquals("1", board.tvDealNum.getText().toString());
        // "到诊" shows the second pair of figures.
        board.kcv_back_time.findViewById(R.id.tv_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6", board.tvCzNum.getText().toString());
        assertEquals("5", board.tvDealNum.getText().toString());
    }
}
