package unnamed;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * One shared player for call recordings: play(url) streams a recording (restarting when it is
 * another one), pause() stops it; the listener hears true when playback starts and false when it
 * pauses, ends or fails.
 */
public class AudioPlayer {

    public interface OnPlayStateListener {
        void onPlayStateChanged(boolean playing);
    }

    private static AudioPlayer instance;
    private MediaPlayer player;
    private String source;
    private boolean prepared;
    private boolean startWhenPrepared;
    private OnPlayStateListener listener;

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public void setOnPlayStateListener(OnPlayStateListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void play(String url) {
        if (player != null && url.equals(source)) {
            if (prepared) {
                player.start();
                notifyState(true);
            } else {
                startWhenPrepared = true;
            }
            return;
        }
        release();
        source = url;
        startWhenPrepared = true;
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA).build());
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (startWhenPrepared) {
                mp.start();
                notifyState(true);
            }
        });
        player.setOnCompletionListener(mp -> notifyState(false));
        player.setOnErrorListener((mp, what, extra) -> {
            release();
            notifyState(false);
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            release();
            notifyState(false);
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (isPlaying()) {
            player.pause();
        }
        notifyState(false);
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        source = null;
        prepared = false;
    }

    private void notifyState(boolean playing) {
        if (listener != null) {
            listener.onPlayStateChanged(playing);
        }
    }
}
