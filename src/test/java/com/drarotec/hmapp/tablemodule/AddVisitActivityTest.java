package com.drarotec.hmapp.tablemodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.manager.VisitManagerActivity;
import com.drarotec.hmapp.server.Store;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** Job 30: a visit tapped in the classic visit list opens in the visit form, and saving it stores the edited content. */
@RunWith(RobolectricTestRunner.class)
public class AddVisitActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEditedVisitIsSaved() throws Exception {
        server.signIn();
        JsonObject visit = server.server.store.insert("rvinfos", JsonParser.parseString("{ear_id:'001',rvi_code:'R7',rvi_time:'"
                + DateUtils.today() + " 10:00',rvi_title:'术后回访',rvi_info:'待回访',zsbCustomer:{ctm_name:'张三',ctm_code:'C1',ctm_sex:'F'}}").getAsJsonObject());
        server.server.store.insert("rvinfoFields", JsonParser.parseString("{parName:'rvi_title',parCNNam:'回访主题',parType:'1',parShow:'1',parFill:'0'}").getAsJsonObject());
        server.server.store.insert("rvinfoFields", JsonParser.parseString("{parName:'rvi_info',parCNNam:'回访内容',parType:'1',parShow:'1',parFill:'1'}").getAsJsonObject());
        VisitManagerActivity list = Robolectric.buildActivity(VisitManagerActivity.class).setup().get();
        for (int i = 0; i < 100 && list.adapter.getDataList().isEmpty(); i++) {
            idle();
        }
        ((android.widget.ListView) list.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        AddVisitActivity form = Robolectric.buildActivity(AddVisitActivity.class, open).setup().get();
        TextView content = null;
        for (int i = 0; i < 100 && content == null; i++) {
            idle();
            content = (TextView) form.findItemValueView("rvi_info");
        }
        assertEquals("待回访", content.getText().toString());
        content.setText("已电话回访，恢复良好");
        form.findViewById(R.id.tv_save).performClick();
        for (int i = 0; i < 100 && "待回访".equals(Store.text(visit, "rvi_info")); i++) {
            idle();
        }
        assertEquals("已电话回访，恢复良好", Store.text(visit, "rvi_info"));
        assertEquals("术后回访", Store.text(visit, "rvi_title"));
    }
}
