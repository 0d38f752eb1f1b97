package com.drarotec.hmapp.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.drarotec.hmapp.light.bean.face.LightFaceRecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.List;

import unnamed.AppContext;

/**
 * A triage's voice recording: the view model starts the recording service, stopping it
 * broadcasts the finished file, and the finished-recording receiver saves it into the triage's
 * record list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordingServiceTest {

    @Test
    public void startThenStopSavesTheRecordingForTheTriage() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        RecordingViewModel vm = new RecordingViewModel(app, new com.drarotec.hmapp.light.repository.LightSceneRepository());
        vm.setIdentifiers("org1", "T1", "C1");
        app.registerReceiver(new RecordingFinishedReceiver(vm), new IntentFilter("RECORDING_FINISHED"));

        vm.startRecording(app);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("START_RECORDING", start.getAction());
        ServiceController<RecordingService> service = Robolectric.buildService(RecordingService.class, start).create().startCommand(0, 1);
        assertTrue(RecordingService.Companion.getRecording());
        assertEquals("T1", RecordingService.Companion.getCurrentTriageId());

        vm.stopRecording(app);
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("STOP_RECORDING", stop.getAction());
        service.withIntent(stop).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(RecordingService.Companion.getRecording());
        List<LightFaceRecordBean> records = vm.getRecordsFlow().getValue();
        assertEquals(1, records.size());
        assertTrue(records.get(0).getAudioPath(), records.get(0).getAudioPath().endsWith(".mp3"));
        assertEquals("录音1", records.get(0).getAudioName());
    }

    @Test
    public void aRecreatedScreenSavesTheRecordingItStops() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        RecordingViewModel first = new RecordingViewModel(app, new com.drarotec.hmapp.light.repository.LightSceneRepository());
        first.setIdentifiers("org1", "T2", "C1");
        first.startRecording(app);
        ServiceController<RecordingService> service =
                Robolectric.buildService(RecordingService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        // The screen is built again while recording; its new view model takes the state from the service.
        RecordingViewModel again = new RecordingViewModel(app, new com.drarotec.hmapp.light.repository.LightSceneRepository());
        again.setIdentifiers("org1", "T2", "C1");
        again.syncWithService();
        app.registerReceiver(new RecordingFinishedReceiver(again), new IntentFilter("RECORDING_FINISHED"));
        again.stopRecording(app);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();

        List<LightFaceRecordBean> records = again.getRecordsFlow().getValue();
        assertEquals(1, records.size());
        assertEquals("录音1", records.get(0).getAudioName());
    }
}
