package com.drarotec.hmapp.tablemodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CallActivity;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.activity.manager.VisitManagerActivity;
import com.drarotec.hmapp.phone.JWebSocketClientService;
import com.drarotec.hmapp.phone.LinphoneMiniManager;
import com.drarotec.hmapp.refactor.activity.NewCallActivity;
import com.drarotec.hmapp.server.Store;
import com.drarotec.hmapp.ui.timeselector.PickerView;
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

import java.time.Duration;
import java.util.Arrays;

import unnamed.ClickGuard;
import unnamed.DateUtils;

/** A visit tapped in the classic visit list opens in the visit form, and saving it stores the edited content. */
@RunWith(RobolectricTestRunner.class)
public class AddVisitActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the stored visit from the classic visit list in the visit form, once its content is shown. */
    private AddVisitActivity openVisit() throws InterruptedException {
        server.server.store.insert("rvinfos", JsonParser.parseString("{ear_id:'001',rvi_code:'R7',rvi_time:'"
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
        for (int i = 0; i < 100 && form.findItemValueView("rvi_info") == null; i++) {
            idle();
        }
        ClickGuard.lastClickTime = 0; // the form drops a tap within 500 ms of the last test's
        return form;
    }

    @Test
    public void anEditedVisitIsSaved() throws Exception {
        server.signIn();
        AddVisitActivity form = openVisit();
        JsonObject visit = server.server.store.all("rvinfos").get(0);
        TextView content = (TextView) form.findItemValueView("rvi_info");
        assertEquals("待回访", content.getText().toString());
        content.setText("已电话回访，恢复良好");
        form.findViewById(R.id.tv_save).performClick();
        for (int i = 0; i < 100 && "待回访".equals(Store.text(visit, "rvi_info")); i++) {
            idle();
        }
        assertEquals("已电话回访，恢复良好", Store.text(visit, "rvi_info"));
        assertEquals("术后回访", Store.text(visit, "rvi_title"));
    }

    /** A visit form set up without the content row still saves the edited title. */
    @Test
    public void aVisitFormWithoutAContentRowIsSaved() throws Exception {
        server.signIn();
        server.server.store.insert("rvinfos", JsonParser.parseString("{ear_id:'001',rvi_code:'R8',rvi_time:'"
                + DateUtils.today() + " 10:00',rvi_title:'术后回访',zsbCustomer:{ctm_name:'李四',ctm_code:'C2',ctm_sex:'F'}}").getAsJsonObject());
        server.server.store.insert("rvinfoFields", JsonParser.parseString("{parName:'rvi_title',parCNNam:'回访主题',parType:'1',parShow:'1',parFill:'0'}").getAsJsonObject());
        VisitManagerActivity list = Robolectric.buildActivity(VisitManagerActivity.class).setup().get();
        for (int i = 0; i < 100 && list.adapter.getDataList().isEmpty(); i++) {
            idle();
        }
        ((android.widget.ListView) list.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        AddVisitActivity form = Robolectric.buildActivity(AddVisitActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && form.findItemValueView("rvi_title") == null; i++) {
            idle();
        }
        ClickGuard.lastClickTime = 0;
        ((TextView) form.findItemValueView("rvi_title")).setText("术后复查");
        form.findViewById(R.id.tv_save).performClick();
        JsonObject visit = server.server.store.all("rvinfos").get(0);
        for (int i = 0; i < 100 && "术后回访".equals(Store.text(visit, "rvi_title")); i++) {
            idle();
        }
        assertEquals("术后复查", Store.text(visit, "rvi_title"));
    }

    /** With the call centre on, the dial icon offers the customer's stored numbers and the picked one is called from the seat. */
    @Test
    public void theDialIconCallsAStoredNumber() throws Exception {
        server.signIn();
        server.prefs().edit().putString("call_center_state", "H").putString("call_account", "8150").putString("call_password", "pw")
                .putString("call_register_address", "127.0.0.1:5060").putString("call_socket_address", "ws://127.0.0.1:1").commit();
        server.server.store.insert("zsbCustomers", JsonParser.parseString("{ctm_code:'C1',ctm_name:'张三',ctm_tel:'0571888666',ctm_mobile:'13900000001'}").getAsJsonObject());
        Robolectric.buildService(LinphoneMiniManager.class).create();
        JWebSocketClientService seat = Robolectric.buildService(JWebSocketClientService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), JWebSocketClientService.class), seat.onBind(new Intent()));
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AddVisitActivity form = openVisit();
        assertEquals(Arrays.asList("057****", "139****0001"), dialFirstNumber(form).items);
        Intent call = shadowOf(form).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("0571888666", call.getStringExtra("callPhone"));
    }

    /** With an RTong seat, the dial logs the call on the server and opens the seat's call page on the number. */
    @Test
    public void anRTongDialIsLoggedAndOpensTheCallPage() throws Exception {
        server.signIn();
        server.prefs().edit().putString("call_center_state", "H").putString("call_center_type", "1").putString("call_account", "8150").commit();
        server.server.store.insert("zsbCustomers", JsonParser.parseString("{ctm_code:'C1',ctm_name:'张三',ctm_tel:'0571888666'}").getAsJsonObject());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AddVisitActivity form = openVisit();
        dialFirstNumber(form);
        Intent call = null;
        for (int i = 0; i < 100 && call == null; i++) {
            idle();
            call = shadowOf(form).getNextStartedActivity();
        }
        assertEquals(NewCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("0571888666", call.getStringExtra("phone"));
        JsonObject log = server.server.store.all("newDiallogs").get(0);
        assertEquals("0571888666", Store.text(log, "ndialCallednum"));
        assertEquals("8150", Store.text(log, "ndialCallnum"));
        assertEquals(call.getStringExtra("requestUniqueId"), Store.text(log, "ndialCallbegintimestamp"));
    }

    /** Taps the form's dial icon and picks the first number offered; returns the picker. */
    private PickerView dialFirstNumber(AddVisitActivity form) throws InterruptedException {
        form.findViewById(R.id.iv_dial1).performClick();
        PickerView numbers = null;
        for (int i = 0; i < 100 && numbers == null; i++) {
            idle();
            numbers = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.year_pv);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        idle();
        return numbers;
    }
}
