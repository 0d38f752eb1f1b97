package com.tortanex.sdk.record.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.tortanex.sdk.base.bean.HMFlashItem;
import com.tortanex.sdk.base.bean.HMRecordParam;
import com.tortanex.sdk.base.manager.BaseManager;
import com.tortanex.sdk.record.core.IdealRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The voice record SDK: the record service records a flash from the microphone into a WAV
 * file and reports start and stop to its callbacks. The SDK runs inside the host app, so a plain
 * Application hosts it here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioRecordServiceTest {

    @Test
    public void recordsAFlashIntoAWavFileAndReportsStartAndStop() throws Exception {
        BaseManager.INSTANCE.init(RuntimeEnvironment.getApplication(), false);
        AudioRecordService service = Robolectric.buildService(AudioRecordService.class).create().get();
        AudioRecordService.AudioRecordBinder binder =
                (AudioRecordService.AudioRecordBinder) service.onBind(new Intent());
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        List<HMFlashItem> stopped = Collections.synchronizedList(new ArrayList<>());
        binder.addAudioCallback(new AudioRecordService.RecordingCallback() {
            public void onStart(HMFlashItem item) { events.add("start"); }
            public void onPause(HMFlashItem item) { events.add("pause"); }
            public void onResume(HMFlashItem item) { events.add("resume"); }
            public void onStop(HMFlashItem item) { events.add("stop"); stopped.add(item); }
            public void onError(int code, String msg) { events.add("error " + msg); }
            public void onCallChangedToResumeRecord(HMFlashItem item) { }
        });

        assertTrue(binder.startRecording(new HMRecordParam(null, "answer1", "flash1")));
        HMFlashItem current = binder.getCurrentItem();
        assertNotNull(current);
        String path = current.getFlashFilePath();
        binder.stopRecording();
        for (int i = 0; i < 100 && stopped.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("[start, stop]", events.toString());
        File wav = new File(path);
        assertTrue(wav.getName(), wav.getName().equals("flash1.wav") && wav.length() >= 44);
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(wav)) {
            assertEquals(4, in.read(head));
        }
        assertEquals("RIFF", new String(head, "US-ASCII"));
    }

    @Test
    public void destroyingTheServiceStopsTheMicrophone() throws Exception {
        BaseManager.INSTANCE.init(RuntimeEnvironment.getApplication(), false);
        ServiceController<AudioRecordService> controller = Robolectric.buildService(AudioRecordService.class).create();
        AudioRecordService.AudioRecordBinder binder =
                (AudioRecordService.AudioRecordBinder) controller.get().onBind(new Intent());
        try {
            assertTrue(binder.startRecording(new HMRecordParam(null, "answer2", "flash2")));
            controller.destroy();
            for (int i = 0; i < 100 && IdealRecorder.getInstance().isStart(); i++) {
                Thread.sleep(20);
            }
            assertFalse(IdealRecorder.getInstance().isStart());
        } finally {
            IdealRecorder.getInstance().stop();
        }
    }
}
