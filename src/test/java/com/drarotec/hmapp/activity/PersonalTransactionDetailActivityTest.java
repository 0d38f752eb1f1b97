package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import unnamed.DateUtils;

/** An employee's head in the health score list opens that employee's deals of the month. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTransactionDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theHeadOpensTheEmployeesDeals() throws Exception {
        server.signIn();
        String today = DateUtils.today();
        for (String row : new String[]{"empCode:'E1',empName:'王医生',pdtName:'光子嫩肤',amount:1000,paid:800,visit:1",
                "empCode:'E2',empName:'李顾问',pdtName:'水光针',amount:500,paid:500,visit:1",
                "empCode:'E1',empName:'王医生',pdtName:'水光针',amount:300,paid:300,visit:2"}) {
            server.server.store.insert("healthDeals", JsonParser.parseString("{date:'" + today + "',earId:'001'," + row + "}").getAsJsonObject());
        }
        NewHealthMainActivity health = Robolectric.buildActivity(NewHealthMainActivity.class).setup().get();
        waitFor(() -> health.scoreAdapter.getData().size() == 2);
        int row = health.scoreAdapter.getData().get(0).empCode.equals("E1") ? 0 : 1;
        BaseViewHolder holder = health.scoreAdapter.createViewHolder(health.recyclerView, health.scoreAdapter.getItemViewType(row));
        health.scoreAdapter.bindViewHolder(holder, row);
        holder.itemView.findViewById(R.id.iv_head).performClick();
        Intent intent = shadowOf(health).getNextStartedActivity();
        PersonalTransactionDetailActivity activity = Robolectric.buildActivity(PersonalTransactionDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.tvName.getText().length() > 0);
        assertEquals("王医生", activity.tvName.getText().toString());
        assertEquals("2", activity.tvTotalNum.getText().toString());
        assertEquals("1300.00", activity.tvServiceAmount.getText().toString());
    }

    @Test
    public void aLoadAfterAFailedOneHidesTheErrorView() throws Exception {
        server.signIn();
        server.prefs().edit().putString("INTER_IP", "http://127.0.0.1:1").commit();
        PersonalTransactionDetailActivity activity = Robolectric.buildActivity(PersonalTransactionDetailActivity.class,
                new Intent().putExtra("empCode", "E1")).setup().get();
        waitFor(() -> activity.customStateLayout.errorView != null);
        server.prefs().edit().putString("INTER_IP", server.server.url()).commit();
        activity.findViewById(R.id.ll_select_date).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        waitFor(() -> activity.tvTotalNum.getText().length() > 0);
        assertEquals("0", activity.tvTotalNum.getText().toString());
        assertNotEquals(View.VISIBLE, activity.customStateLayout.errorView.getVisibility());
    }
}
