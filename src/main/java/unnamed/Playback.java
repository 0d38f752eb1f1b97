/*
 * Contract for a playback object that callers can query for state, start, pause, clear, and
 * compare with another.
 */
package unnamed;

public interface Playback {

    boolean isActive();

    void clear();

    boolean isSameAs(Playback other);

    boolean isPlaying();

    void start();

    boolean isRunning();

    boolean isReady();

    void pause();

}
