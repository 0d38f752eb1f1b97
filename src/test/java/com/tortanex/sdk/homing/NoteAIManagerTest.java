package com.tortanex.sdk.homing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.tortanex.sdk.base.bean.HMRecordItem;
import com.tortanex.sdk.base.manager.BaseManager;
import com.tortanex.sdk.base.repository.RecordRepository;
import com.tortanex.sdk.homing.manager.NoteAIManager;
import com.tortanex.sdk.jsbridge.x5web.HomingWebView;
import com.tortanex.sdk.record.service.AudioRecordService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/**
 * The homing page's record methods: the page's setCustomerTemplate call stores the chosen
 * script template on the local face-answer record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoteAIManagerTest {

    @Test
    public void setCustomerTemplateFromThePageIsKeptOnTheRecord() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseManager.INSTANCE.init(activity, false);
        RecordRepository.INSTANCE.insertHMRecordItem(new HMRecordItem(null, "answer1", new ArrayList<>()));
        AudioRecordService service = Robolectric.buildService(AudioRecordService.class).create().get();
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, AudioRecordService.class), service.onBind(new Intent()));
        HomingWebView webView = new HomingWebView(activity);
        activity.setContentView(webView);
        NoteAIManager manager = new NoteAIManager(activity, webView);
        try {
            manager.getAppBridge().postMessage("{\"type\":0,\"methodName\":\"setCustomerTemplate\",\"callbackId\":\"cb1\","
                    + "\"params\":{\"faceAnswerRecordId\":\"answer1\",\"sopTemplateType\":\"T2\"}}");
            ShadowLooper.idleMainLooper();

            assertEquals("T2", RecordRepository.INSTANCE.getHMRecordItem("answer1").getSopTemplateType());
        } finally {
            manager.release();
        }
    }
}
