package com.drarotec.hmapp.refactor2.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.activity.HmcGoodExpiredActivity;
import com.drarotec.hmapp.refactor2.activity.HmcItemExpiredActivity;
import com.drarotec.hmapp.refactor2.activity.HmcMainActivity;
import com.drarotec.hmapp.refactor2.activity.HmcOnCreditActivity;
import com.drarotec.hmapp.refactor2.activity.HmcStockLessActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The message centre lists the server's reminder counts, a row for each module the user holds and the goods,
 * stock, course and credit rows; a row opens the reminders behind its count.
 */
@RunWith(RobolectricTestRunner.class)
public class HmcMsgListFragmentTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void store(String table, String... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.addProperty(pairs[i], pairs[i + 1]);
        }
        server.server.store.insert(table, row);
    }

    @Test
    public void theRowsShowTheReminderCounts() throws Exception {
        store("appMenuModules", "h_Id", "10", "h_ParentId", "0", "s_Encode", "AppWorkTable", "s_FullName", "工作台");
        store("appMenuModules", "h_Id", "11", "h_ParentId", "10", "s_Encode", "app_hfgl", "s_FullName", "回访管理_App");
        store("reminds", "type", "birthDayRemindCount");
        store("reminds", "type", "birthDayRemindCount");
        store("reminds", "type", "rvinfoRemindCount");
        store("reminds", "type", "goodExpiredRemindCount");
        ListView list = messages(6);
        assertEquals(7, list.getAdapter().getCount()); // birthday, visit, goods, stock, course, credit and the footer
        assertEquals("生日提醒", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.tv_bubble)).getText().toString());
        assertEquals("回访提醒", ((TextView) list.getChildAt(1).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("1", ((TextView) list.getChildAt(1).findViewById(R.id.tv_bubble)).getText().toString());
        assertEquals("产品过期提醒", ((TextView) list.getChildAt(2).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("1", ((TextView) list.getChildAt(2).findViewById(R.id.tv_bubble)).getText().toString());
    }

    @Test
    public void theGoodsRowListsTheClinicsExpiringGoods() throws Exception {
        store("reminds", "type", "goodExpiredRemindCount", "h_OrganizeId", "001", "zpt_name", "玻尿酸", "pch_remark", "批次将过期");
        store("reminds", "type", "goodExpiredRemindCount", "h_OrganizeId", "002", "zpt_name", "肉毒素");
        ListView rows = rows(open(1, HmcGoodExpiredActivity.class), 1);
        assertEquals("玻尿酸", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("说明: 批次将过期", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_remark)).getText().toString());
    }

    @Test
    public void theStockRowListsTheGoodsLowInStock() throws Exception {
        store("reminds", "type", "stockLessRemindCount", "zpt_name", "面膜", "sto_stnum", "2");
        ListView rows = rows(open(2, HmcStockLessActivity.class), 1);
        assertEquals("面膜", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void theCourseRowListsTheExpiringItems() throws Exception {
        store("reminds", "type", "itemExpiredRemindCount", "ctm_name", "张三", "ctp_zptcodeName", "光子嫩肤疗程");
        ListView rows = rows(open(3, HmcItemExpiredActivity.class), 1);
        assertEquals("光子嫩肤疗程", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void theCreditRowListsTheOnAccountBills() throws Exception {
        store("reminds", "type", "onCreditRemindCount", "ctm_name", "李四", "ctp_zptcodeName", "水光针");
        ListView rows = rows(open(4, HmcOnCreditActivity.class), 1);
        assertEquals("水光针", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    private HmcMainActivity main;

    /** The message tab of a signed-in user, once it lists the given number of rows. */
    private ListView messages(int count) throws Exception {
        server.signIn();
        main = Robolectric.buildActivity(HmcMainActivity.class).setup().get();
        main.findViewById(R.id.msg).performClick();
        return rows(main, count);
    }

    /** Taps the message row at the given position and starts the screen it opens. */
    private Activity open(int position, Class<? extends Activity> screen) throws Exception {
        store("appMenuModules", "h_Id", "10", "h_ParentId", "0", "s_Encode", "AppWorkTable", "s_FullName", "工作台");
        ListView list = messages(5);
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The activity's list once it holds the given number of rows (the footer not counted), laid out. */
    private static ListView rows(Activity activity, int count) throws Exception {
        ListView list = null;
        for (int i = 0; i < 100 && (list == null || list.getCount() - list.getFooterViewsCount() < count); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = activity.findViewById(R.id.lv);
            Thread.sleep(50);
        }
        assertEquals(count, list.getCount() - list.getFooterViewsCount());
        shadowOf(list).populateItems();
        return list;
    }
}
