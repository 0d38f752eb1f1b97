package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.adapter.NewServiceRankAdapter;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import unnamed.DateUtils;

/** Menu app_kfkb: the customer-service board counts today's services, and "all" opens the month's call-back ranking. */
@RunWith(RobolectricTestRunner.class)
public class NewKpiPageActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    @Test
    public void theBoardCountsTodayAndTheRankingOrdersCallBacks() throws Exception {
        String today = DateUtils.today();
        add("{date:'" + today + "',rvi_emp:'E1',emp_name:'客服甲',emp_sex:'W',kind:'callBack'}");
        add("{date:'" + today + "',rvi_emp:'E2',emp_name:'客服乙',emp_sex:'M',kind:'callBack'}");
        add("{date:'" + today + "',rvi_emp:'E2',emp_name:'客服乙',emp_sex:'M',kind:'callBack'}");
        add("{date:'" + today + "',rvi_emp:'E1',emp_name:'客服甲',emp_sex:'W',kind:'complaint'}");
        add("{date:'2000-01-01',rvi_emp:'E1',emp_name:'客服甲',emp_sex:'W',kind:'callBack'}");
        server.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewKpiPageActivity.class).putExtra("enterCode", "app_kfkb");
        NewKpiPageActivity board = Robolectric.buildActivity(NewKpiPageActivity.class, intent).setup().get();
        TextView callBacks = board.findViewById(R.id.tv_first);
        waitFor(() -> "3".contentEquals(callBacks.getText()));
        assertEquals("1", ((TextView) board.findViewById(R.id.tv_fifth)).getText().toString());

        board.findViewById(R.id.tv_All).performClick();
        Intent next = shadowOf(board).getNextStartedActivity();
        NewServiceDataRankActivity rank = Robolectric.buildActivity(NewServiceDataRankActivity.class, next).setup().get();
        waitFor(() -> rank.adapter.getData().size() > 0);
        assertEquals(2, rank.adapter.getData().size());
        assertEquals("客服乙", ((TextView) rank.findViewById(R.id.tv_gold)).getText().toString());
        assertEquals("客服甲", ((TextView) rank.findViewById(R.id.tv_ag)).getText().toString());
    }

    @Test
    public void loadMoreFetchesTheNextFiveRanks() throws Exception {
        String today = DateUtils.today();
        for (int e = 1; e <= 7; e++) {
            for (int n = e; n <= 7; n++) {
                add("{date:'" + today + "',rvi_emp:'E" + e + "',emp_name:'客服" + e + "',emp_sex:'M',kind:'callBack'}");
            }
        }
        server.signIn();
        NewServiceDataRankActivity rank = Robolectric.buildActivity(NewServiceDataRankActivity.class).setup().get();
        waitFor(() -> rank.adapter.getData().size() > 0);
        RecyclerView list = rank.findViewById(R.id.rv_data);
        // Binding the list's last row (the load-more row) is what scrolling to the end does.
        for (int i = 0; i < 20 && rank.adapter.getData().size() < 7; i++) {
            int last = rank.adapter.getItemCount() - 1;
            rank.adapter.bindViewHolder(rank.adapter.createViewHolder(list, rank.adapter.getItemViewType(last)), last);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(7, rank.adapter.getData().size());
        assertEquals("客服6", rank.adapter.getData().get(5).getEmp_name());
    }

    @Test
    public void lastMonthRanksOnlyLastMonthsCallBacks() throws Exception {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(month.getTime());
        add("{date:'" + DateUtils.today() + "',rvi_emp:'E1',emp_name:'客服甲',emp_sex:'W',kind:'callBack'}");
        add("{date:'" + lastMonth + "',rvi_emp:'E2',emp_name:'客服乙',emp_sex:'M',kind:'callBack'}");
        server.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewKpiPageActivity.class).putExtra("enterCode", "app_kfkb");
        NewKpiPageActivity board = Robolectric.buildActivity(NewKpiPageActivity.class, intent).setup().get();
        NewServiceRankAdapter ranks = (NewServiceRankAdapter) ((RecyclerView) board.findViewById(R.id.rv_data)).getAdapter();
        waitFor(() -> ranks.getData().size() > 0);
        board.findViewById(R.id.kcv_rank).findViewById(R.id.tv_center).performClick();
        waitFor(() -> ranks.getData().stream().anyMatch(r -> "客服乙".equals(r.getEmp_name())));
        assertEquals(1, ranks.getData().size());
        assertEquals("客服乙", ranks.getData().get(0).getEmp_name());
    }

    private void add(String row) {
        server.server.store.insert("serviceVisits", JsonParser.parseString(row).getAsJsonObject());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
