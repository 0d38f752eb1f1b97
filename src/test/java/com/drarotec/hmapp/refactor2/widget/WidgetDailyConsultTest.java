package com.drarotec.hmapp.refactor2.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.DateUtils;

/** The consult widget on the home screen says the scene module is missing, and after a refresh once it is granted lists today's consults. */
@RunWith(RobolectricTestRunner.class)
public class WidgetDailyConsultTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private void store(String table, String... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.addProperty(pairs[i], pairs[i + 1]);
        }
        server.server.store.insert(table, row);
    }

    private ShadowAppWidgetManager widgets;

    /** Lets the requests answer until the widget's count reads the given text. */
    private View awaitCount(int id, String count) throws InterruptedException {
        for (int i = 0; i < 100 && !count.equals(text(widgets.getViewFor(id), R.id.tv_count)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return widgets.getViewFor(id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysConsultsAreListedOnceTheSceneModuleIsGranted() throws Exception {
        widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        server.signIn();
        store("ctmcallinfo", "ctf_ctmname", "张三", "ctf_ctmcode", "C001", "ctf_date", DateUtils.today() + " 09:30", "aiCtmcallinfoStatus", "3");
        store("ctmcallinfo", "ctf_ctmname", "李四", "ctf_ctmcode", "C002", "ctf_date", "2000-01-01 09:30");
        int id = widgets.createWidget(WidgetDailyConsult.class, R.layout.widget_daily_consult);
        View widget = awaitCount(id, "共0条");
        assertEquals(View.VISIBLE, widget.findViewById(R.id.empty_view).getVisibility());
        assertEquals("您没有现场页面权限", text(widget, R.id.empty_text));

        // Granted on the server; the refresh button's broadcast reaches a new provider instance.
        store("appMenuModules", "h_Id", "20", "s_Encode", "app_xcgl", "s_FullName", "现场管理");
        Intent refresh = new Intent(RuntimeEnvironment.getApplication(), WidgetDailyConsult.class)
                .setAction("ACTION_REFRESH").putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        new WidgetDailyConsult().onReceive(RuntimeEnvironment.getApplication(), refresh);
        widget = awaitCount(id, "共1条");
        assertEquals("共1条", text(widget, R.id.tv_count));
        ViewGroup rows = widget.findViewById(R.id.flow_list);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(1, rows.getChildCount());
        assertEquals("张三", text(rows.getChildAt(0), R.id.tv_cus_name));
        assertEquals("面诊完成", text(rows.getChildAt(0), R.id.tv_ai_face));
    }
}
