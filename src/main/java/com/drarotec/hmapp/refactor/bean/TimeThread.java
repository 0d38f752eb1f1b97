package com.drarotec.hmapp.refactor.bean;

import android.widget.TextView;

import java.util.Locale;

/**
 * Call timer: from start() on, shows the time elapsed as "mm:ss" on the given view once a second,
 * until the view leaves the window or the thread is interrupted.
 */
public class TimeThread extends Thread {
    private final TextView textView;
    private int seconds;

    public TimeThread(TextView textView) {
        this.textView = textView;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            final String text = String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
            textView.post(() -> textView.setText(text));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            if (!textView.isAttachedToWindow()) {
                return;
            }
            seconds++;
        }
    }
}
