package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * TEST-SIDE STAND-IN of libpag's animation view (ahead of the library's class on the test class
 * path): the library's view needs its native renderer, which no JVM can load, and Robolectric can't
 * instrument its classes. It keeps what the app sets and plays nothing; members the app calls only.
 */
public class PAGView extends TextureView {
    private PAGComposition composition;
    private boolean playing;
    private double progress;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
    }

    public void setRepeatCount(int count) {
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void freeCache() {
    }

    public void onResume() {
    }
}
