package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.server.Replies;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.DateRangeDialog;

/** The site, phone, customer-service and department KPI boards (app_gzxc, app_gzdw, app_gzkf, app_gzks) show the branch's figures. */
@RunWith(RobolectricTestRunner.class)
public class KPIPageActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private String shown(String code, int view, String expected) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KPIPageActivity.class).putExtra("enterCode", code);
        KPIPageActivity activity = Robolectric.buildActivity(KPIPageActivity.class, intent).setup().get();
        TextView text = null;
        for (int i = 0; i < 100 && (text == null || !expected.contentEquals(text.getText())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            text = activity.findViewById(view);
        }
        return text.getText().toString();
    }

    @Test
    public void theBoardsShowTheBranchsFigures() throws Exception {
        server.signIn();
        server.server.store.insert("sceneData", JsonParser.parseString("{earId:'002',list3:{cusNum:99}}").getAsJsonObject());
        server.server.store.insert("sceneData", JsonParser.parseString("{earId:'001',list1:{outpatient:4,fst:2,fstsuc:1},"
                + "list2:{planCallBackNum:3,callBackNum:2,unCallBackNum:1},list3:{cusNum:120,addCusNum:5,loseCusNum:2,loseRatio:'1.5%',addRatio:'4%'}}").getAsJsonObject());
        server.server.store.insert("telNetworkData", JsonParser.parseString("{earId:'001',list1:{callBackNum:6,unCallBackNum:2,money:'3500',fstNum:4,fstDealNum:1,ratio:'25%'}}").getAsJsonObject());
        server.server.store.insert("customerServiceData", JsonParser.parseString("{earId:'001',list2:{cusNum:88,addCusNum:3,loseCusNum:1}}").getAsJsonObject());
        server.server.store.insert("departmentData", JsonParser.parseString("{earId:'001',list1:{cureNum:7,waitCureNum:2,checkNum:1,complaintNum:0}}").getAsJsonObject());
        server.server.store.insert("kpiModules", JsonParser.parseString("{menuCode:'app_xchm',menuStatus:'TRU',rank:'1'}").getAsJsonObject());

        assertEquals("120", shown("app_gzxc", R.id.tv_cus_num, "120"));
        assertEquals("3500", shown("app_gzdw", R.id.tv_third, "3500"));
        assertEquals("88", shown("app_gzkf", R.id.tv_cus_num, "88"));
        assertEquals("7", shown("app_gzks", R.id.tv_work_first, "7"));
    }

    /** The site board's reply as the server documents it, with decimal call-back figures. */
    @Test
    public void theSiteBoardShowsDecimalCallBackFigures() throws Exception {
        server.signIn();
        server.server.store.insert("sceneData", JsonParser.parseString("{earId:'001',list1:{},list2:{callBackNum:'33.7',planCallBackNum:'48.1',"
                + "unCallBackNum:'18.2'},list3:{cusNum:120}}").getAsJsonObject());
        assertEquals("33.7", shown("app_gzxc", R.id.tv_visit_second, "33.7"));
        assertEquals("120", shown("app_gzxc", R.id.tv_cus_num, "120"));
    }

    /** The customer-service board's reply as the server documents it, with an empty object for an empty ranking. */
    @Test
    public void theServiceBoardTakesAnEmptyRanking() throws Exception {
        server.signIn();
        server.server.store.insert("customerServiceData", JsonParser.parseString("{earId:'001',list1:{},list2:{addCusNum:'12',addRatio:'2%',"
                + "cusNum:'600',loseCusNum:'24',loseRatio:'4%'},list3:{}}").getAsJsonObject());
        assertEquals("600", shown("app_gzkf", R.id.tv_cus_num, "600"));
    }

    /** Leaving the department board before its figures arrive closes it cleanly. */
    @Test
    public void leavingTheDepartmentBoardEarlyIsSafe() throws Exception {
        server.signIn();
        CountDownLatch left = new CountDownLatch(1);
        server.server.route("/hosp_interface/mvc/departmentData/queryAll", call -> {
            left.await(5, TimeUnit.SECONDS); // the figures come after the user has left
            return Replies.classic(JsonParser.parseString("{list1:{cureNum:7}}"));
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KPIPageActivity.class).putExtra("enterCode", "app_gzks");
        Robolectric.buildActivity(KPIPageActivity.class, intent).setup().pause().stop().destroy();
        left.countDown();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A range picked for the phone board's work report is shown on its ranking too, which then lists that range. */
    @Test
    public void aReportRangeReloadsThePhoneRanking() throws Exception {
        server.signIn();
        server.server.store.insert("telNetworkData", JsonParser.parseString("{earId:'001',list1:{money:'3500'}}").getAsJsonObject());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KPIPageActivity.class).putExtra("enterCode", "app_gzdw");
        KPIPageActivity activity = Robolectric.buildActivity(KPIPageActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !"3500".contentEquals(((TextView) activity.findViewById(R.id.tv_third)).getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.server.store.insert("telNetworkData", JsonParser.parseString("{earId:'001',list2:[{name:'王五',num:'3'}]}").getAsJsonObject());
        activity.findViewById(R.id.kcv_work_report).findViewById(R.id.tv_right).performClick();
        ((DateRangeDialog) ShadowDialog.getLatestDialog()).confirm();
        ViewGroup ranking = activity.findViewById(R.id.ll_content);
        for (int i = 0; i < 100 && ranking.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ranking.getChildCount());
        assertEquals("王五", ((TextView) ranking.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
