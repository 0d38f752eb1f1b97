package com.drarotec.hmapp.refactor2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.testing.ServerRule;
import com.drarotec.hmapp.testing.ShadowNoFileServer;
import com.drarotec.hmapp.server.Replies;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortanex.sdk.jsbridge.x5web.HomingWebView;
import com.tortanex.sdk.record.service.AudioRecordService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import unnamed.DateUtils;
import unnamed.UserDbHelper;

/**
 * The AI button of a consult row (recording allowed) opens the AI face consult page for
 * that consult, and the page's getAuthInfo call over the JS bridge is answered with the face
 * service token that the clinic server gives for the organisation; the consult's results that the page
 * hands back are stored on the server, its recorded time taken from the clinic's AI face balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "fi.iki.elonen", shadows = ShadowNoFileServer.class)
public class HomingBrowserActivityTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    private static void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    @Test
    public void theConsultPageGetsItsToken() throws Exception {
        JsonObject row = new JsonObject();
        row.addProperty("ctf_ctmname", "张三");
        row.addProperty("ctf_ctmcode", "C001");
        row.addProperty("ctf_date", DateUtils.today() + " 09:30");
        row.addProperty("ctf_status", "FST");
        row.addProperty("h_Id", "cc-1");
        row.addProperty("aiCtmcallinfoStatus", "3");
        server.server.store.insert("ctmcallinfo", row);
        server.signIn();
        server.server.store.set("aiFaceToken:" + UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).getEarId(), "face-token-1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AudioRecordService recorder = Robolectric.buildService(AudioRecordService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioRecordService.class), recorder.onBind(new Intent()));

        HmcNewConsult2Activity list = Robolectric.buildActivity(HmcNewConsult2Activity.class).setup().get();
        for (int i = 0; i < 100 && list.adapter.getData().isEmpty(); i++) {
            idle();
        }
        ListView rows = new ListView(list);
        rows.setAdapter(list.adapter);
        list.adapter.getView(0, null, rows).findViewById(R.id.ll_ai).performClick();
        idle();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(HomingBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cc-1", next.getStringExtra("ctmcallinfoId"));

        HomingBrowserActivity page = Robolectric.buildActivity(HomingBrowserActivity.class, next).setup().get();
        HomingWebView web = page.findViewById(R.id.webView);
        web.getAppBridge().postMessage("{\"type\":0,\"methodName\":\"getAuthInfo\",\"callbackId\":\"cb1\"}");
        String js = null;
        for (int i = 0; i < 100 && (js == null || !js.contains("cb1")); i++) {
            idle();
            js = shadowOf(web).getLastEvaluatedJavascript();
        }
        assertTrue(js, js.contains("\"callbackId\":\"cb1\"") && js.contains("face-token-1"));

        server.server.store.set("aiFaceRemain", "3600");
        web.getAppBridge().postMessage("{\"type\":0,\"methodName\":\"syncFaceAnswerRecordDetailData\",\"callbackId\":\"cb2\","
                + "\"params\":{\"faceAnswerData\":{\"record\":{\"outerConsultId\":\"cc-1\",\"extattr\":\"{\\\"recordDuration\\\":90500}\"},"
                + "\"detail\":{\"summary\":\"想做双眼皮\",\"employeeReview\":\"已沟通\"}}}}");
        for (int i = 0; i < 100 && server.server.store.all("aiConsultations").isEmpty(); i++) {
            idle();
        }
        JsonObject saved = server.server.store.all("aiConsultations").get(0);
        assertEquals("cc-1", saved.get("ctmcallinfoId").getAsString());
        assertEquals("想做双眼皮", saved.get("summary").getAsString());
        assertEquals("3510", server.server.store.get("aiFaceRemain", null));
    }

    @Test
    public void aTagWithoutChildrenStillReachesThePage() throws Exception {
        server.signIn();
        server.server.route("/HmcCloud.BasicInfoManagement.Api/Ctmtag/ListSelectTree", call -> Replies.cloud(JsonParser.parseString(
                "[{value:'t1',label:'source'},{value:'t2',label:'wish',children:[{value:'v1',label:'eyelid'}]}]")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AudioRecordService recorder = Robolectric.buildService(AudioRecordService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioRecordService.class), recorder.onBind(new Intent()));
        Robolectric.buildActivity(HmcNewConsult2Activity.class).setup(); // the list the page is opened from
        HomingBrowserActivity page = Robolectric.buildActivity(HomingBrowserActivity.class).setup().get();
        HomingWebView web = page.findViewById(R.id.webView);
        web.getAppBridge().postMessage("{\"type\":0,\"methodName\":\"getCustomerTag\",\"callbackId\":\"cb3\"}");
        String js = null;
        for (int i = 0; i < 100 && (js == null || !js.contains("cb3")); i++) {
            idle();
            js = shadowOf(web).getLastEvaluatedJavascript();
        }
        assertTrue(js, js.contains("\"callbackId\":\"cb3\"") && js.contains("source") && js.contains("eyelid"));
    }
}
