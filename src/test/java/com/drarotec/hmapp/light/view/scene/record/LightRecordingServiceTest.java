package com.drarotec.hmapp.light.view.scene.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.drarotec.hmapp.light.bean.face.LightFaceRecordBean;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.List;

import unnamed.AppContext;
import unnamed.FaceCache;
import unnamed.RecordingController;

/**
 * The light AI face consult's recording: a segment started for a triage is listed as
 * "录音1", a manual pause holds until resumed, and stopping the segment marks it recorded and
 * tells the screen with RECORDING_FINISHED.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LightRecordingServiceTest {

    @Test
    public void segmentStartsPausesResumesAndStops() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        RecordingController.INSTANCE.start(app, "org1", "adv1", "T1", "C1", "Lin");
        ServiceController<RecordingService> service =
                Robolectric.buildService(RecordingService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(RecordingService.Companion.isRecording());
        List<LightFaceRecordBean> records = FaceCache.INSTANCE.getList("T1", new TypeToken<List<LightFaceRecordBean>>() {});
        assertEquals(1, records.size());
        assertEquals("录音1", records.get(0).getAudioName());

        RecordingController.INSTANCE.pause(app);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertTrue(RecordingService.Companion.isPausedManually());
        RecordingController.INSTANCE.resume(app);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
        assertFalse(RecordingService.Companion.isPausedManually());

        service.withIntent(new Intent(app, RecordingService.class).setAction("STOP_RECORDING")).startCommand(0, 4);
        assertFalse(RecordingService.Companion.isRecording());
        records = FaceCache.INSTANCE.getList("T1", new TypeToken<List<LightFaceRecordBean>>() {});
        assertEquals(Integer.valueOf(1), records.get(0).getAudioStatus());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent finished = sent.get(sent.size() - 1);
        assertEquals("RECORDING_FINISHED", finished.getAction());
        assertEquals("singleFinish", finished.getStringExtra("finishType"));
    }
}
