package com.tortanex.sdk.record.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * The SDK's recorder: reads PCM from {@link AudioRecord} on a worker thread into a WAV file,
 * reports volume and data to its {@link StatusListener} (on the main thread, but for
 * onRecordDataOnWorkerThread), and can pause, resume and stop; it stops by itself after the maximum
 * record time. One instance serves the whole process.
 */
public class IdealRecorder {

    /** Audio source, sample rate, channel and encoding of a recording. */
    public static class RecordConfig {
        public int audioSource;
        public int sampleRate;
        public int channelConfig;
        public int audioFormat;

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }
    }

    private static final IdealRecorder INSTANCE = new IdealRecorder();

    private Context context;
    private StatusListener listener = new StatusListener();
    private String filePath;
    private RecordConfig config;
    private long maxRecordTime = 3600000L;
    private long volumeInterval = 200L;
    private volatile boolean started;
    private volatile boolean paused;
    private volatile Thread worker;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static IdealRecorder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public IdealRecorder setStatusListener(StatusListener listener) {
        this.listener = listener == null ? new StatusListener() : listener;
        return this;
    }

    public IdealRecorder setRecordFilePath(String path) {
        this.filePath = path;
        return this;
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        this.config = config;
        return this;
    }

    public IdealRecorder setMaxRecordTime(long millis) {
        this.maxRecordTime = millis;
        return this;
    }

    public IdealRecorder setVolumeInterval(long millis) {
        this.volumeInterval = millis;
        return this;
    }

    public boolean isStart() {
        return started;
    }

    /** Starts recording into the file path; false when one is already running or the mic fails. */
    @SuppressLint("MissingPermission")
    public synchronized boolean start() {
        if (started || config == null || filePath == null) return false;
        int bits = config.audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        int channels = config.channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        int size = Math.max(AudioRecord.getMinBufferSize(config.sampleRate, config.channelConfig, config.audioFormat), 2048);
        final AudioRecord record;
        final RandomAccessFile out;
        AudioRecord opened = null;
        try {
            record = opened = new AudioRecord(config.audioSource, config.sampleRate, config.channelConfig, config.audioFormat, size);
            record.startRecording();
            File file = new File(filePath);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            out = new RandomAccessFile(file, "rw");
            out.setLength(0);
            out.write(new byte[44]);
        } catch (Exception e) {
            if (opened != null) {
                try { opened.stop(); } catch (Exception ignored) { }
                opened.release();
            }
            listener.onRecordError(IdealConst.RecorderErrorCode.RECORDER_EXCEPTION_OCCUR, String.valueOf(e.getMessage()));
            return false;
        }
        started = true;
        paused = false;
        listener.onStartRecording();
        final int rate = config.sampleRate;
        worker = new Thread(() -> loop(record, out, size / 2, rate, channels, bits), "IdealRecorder");
        worker.start();
        return true;
    }

    private void loop(AudioRecord record, RandomAccessFile out, int samples, int rate, int channels, int bits) {
        short[] buffer = new short[samples];
        long begin = System.currentTimeMillis();
        long lastVolume = 0;
        long dataBytes = 0;
        String error = null;
        try {
            while (started && worker == Thread.currentThread()) {
                if (paused) {
                    Thread.sleep(20);
                    continue;
                }
                int n = record.read(buffer, 0, buffer.length);
                if (n < 0) {
                    final int read = n;
                    main.post(() -> listener.onRecordError(IdealConst.RecorderErrorCode.RECORDER_READ_ERROR, "read " + read));
                    break;
                }
                if (n == 0) {
                    Thread.sleep(5);
                } else {
                    byte[] bytes = new byte[n * 2];
                    long sum = 0;
                    for (int i = 0; i < n; i++) {
                        bytes[2 * i] = (byte) buffer[i];
                        bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
                        sum += (long) buffer[i] * buffer[i];
                    }
                    out.write(bytes);
                    dataBytes += bytes.length;
                    listener.onRecordDataOnWorkerThread(buffer, n);
                    final short[] data = Arrays.copyOf(buffer, n);
                    main.post(() -> listener.onRecordData(data, data.length));
                    long now = System.currentTimeMillis();
                    if (now - lastVolume >= volumeInterval) {
                        lastVolume = now;
                        double mean = (double) sum / n;
                        final int volume = mean <= 1 ? 0 : (int) (10 * Math.log10(mean));
                        main.post(() -> listener.onVoiceVolume(volume));
                    }
                }
                if (System.currentTimeMillis() - begin >= maxRecordTime) break;
            }
            writeWavHeader(out, dataBytes, rate, channels, 16);
        } catch (IOException | InterruptedException e) {
            error = String.valueOf(e.getMessage());
        } finally {
            synchronized (this) {
                if (worker == Thread.currentThread()) started = false;
            }
            try { record.stop(); } catch (Exception ignored) { }
            record.release();
            try { out.close(); } catch (IOException ignored) { }
        }
        final String failure = error;
        final String path = filePath;
        main.post(() -> {
            if (failure == null) listener.onFileSaveSuccess(path); else listener.onFileSaveFailed(failure);
            listener.onStopRecording();
        });
    }

    private static void writeWavHeader(RandomAccessFile out, long dataBytes, int rate, int channels, int bits) throws IOException {
        int byteRate = rate * channels * bits / 8;
        out.seek(0);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes((int) (36 + dataBytes)));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) channels));
        out.writeInt(Integer.reverseBytes(rate));
        out.writeInt(Integer.reverseBytes(byteRate));
        out.writeShort(Short.reverseBytes((short) (channels * bits / 8)));
        out.writeShort(Short.reverseBytes((short) bits));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes((int) dataBytes));
    }

    public void pause() {
        if (started && !paused) {
            paused = true;
            listener.onPauseRecording();
        }
    }

    public void resume() {
        if (started && paused) {
            paused = false;
            listener.onResumeRecording();
        }
    }

    /** Ends the recording; the file is completed on the worker thread, which then reports it. */
    public void stop() {
        started = false;
    }
}
