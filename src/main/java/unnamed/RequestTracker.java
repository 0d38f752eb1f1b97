/*
 * Tracks a group of Playback requests and pauses, clears, restarts or resumes them together. The
 * paused flag decides whether addRequest and restartRequests start a request at once or hold it in
 * pendingRequests. Loops run over snapshots, so removals during iteration are allowed.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker {

  /**
   * Weakly keyed, so a request drops out once nothing else references it. pendingRequests holds
   * strong references to the requests being held back.
   */
  public final Set<Playback> requests =
      Collections.newSetFromMap(new WeakHashMap<>());

  public final Set<Playback> pendingRequests = new HashSet<>();

  public boolean paused;

  public boolean removeRequest(@Nullable Playback request) {
    if (request == null) {
      // A null request is reported as removed.
      return true;
    }
    boolean isRemoved = requests.remove(request);

    // The pending removal is evaluated first, so it always runs even when the first removal
    // succeeded. clear() runs if either set held the request.
    isRemoved = pendingRequests.remove(request) || isRemoved;

    if (isRemoved) {
      request.clear();
    }
    return isRemoved;
  }

  public void clearRequests() {
    for (Playback request : Util.getSnapshot(requests)) {
      removeRequest(request);
    }
    pendingRequests.clear();
  }

  /**
   * Pauses any running requests.
   */
  public void pauseRunningRequests() {
    paused = true;
    // Running requests are paused, not cleared, then queued.
    for (Playback request : Util.getSnapshot(requests)) {
      if (request.isRunning()) {
        request.pause();
        pendingRequests.add(request);
      }
    }
  }
  /**
   * Stops any in progress requests.
   */
  public void pauseAllRequests() {
    paused = true;
    for (Playback request : Util.getSnapshot(requests)) {
      // Unlike pauseRunningRequests, ready requests are affected too, and matches are cleared
      // rather than paused.
      if (request.isRunning() || request.isReady()) {
        request.clear();
        pendingRequests.add(request);
      }
    }
  }

  /**
   * Starts any not yet completed or failed requests.
   */
  public void restartRequests() {
    for (Playback request : Util.getSnapshot(requests)) {
      // Ready or complete requests are left alone. All others are cleared, then resumed at once or
      // queued while paused.
      if (request.isReady() || request.isComplete()) {
        // no need to restart
        continue;
      }

      request.clear();
      if (!paused) {
        request.resume();
      } else {
        // Add this request to pending requests so next resume() can restart it.
        pendingRequests.add(request);
      }
    }
  }

  /**
   * Resumes requests that are neither ready nor running.
   */
  public void resumeRequests() {
    paused = false;
    for (Playback request : Util.getSnapshot(requests)) {
      // Resumes whatever is neither ready nor running, then drops the pending references.
      if (!request.isReady() && !request.isRunning()) {
        request.resume();
      }
    }
    pendingRequests.clear();
  }

  public void addRequest(@NonNull Playback request) {
    requests.add(request);
    if (!paused) {
      request.resume();
    } else {
      request.clear();
      pendingRequests.add(request);
    }
  }

  @Override
  public String toString() {
    return super.toString() + "{"
        + "numRequests=" + requests.size()
        + ", isPaused=" + paused
        + "}";
  }
}
