package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Provides access to an {@link Activity}. */
public interface ActivityBinding {
  /** The {@link Activity} being managed by this binding. */
  @NonNull
  Activity getActivity();

  /** The lifecycle of the {@link Activity} being managed. */
  @NonNull
  Object getLifecycle();

  /** Adds an activity result listener. */
  void addActivityResultListener(@NonNull ds2.a listener);

  /** Removes an activity result listener. */
  void removeActivityResultListener(@NonNull ds2.a listener);

  /** Adds a new intent listener. */
  void addOnNewIntentListener(@NonNull ds2.d listener);

  /** Removes a new intent listener. */
  void removeOnNewIntentListener(@NonNull ds2.d listener);

  /**
   * Listener that is notified when the {@link #getActivity() activity} saves or restores its
   * instance state.
   */
  interface SaveStateListener {
    /** Called when the activity saves its instance state into {@code bundle}. */
    void onSaveInstanceState(@NonNull Bundle bundle);

    /** Called when the activity restores a previously saved instance state. */
    void onRestoreInstanceState(@Nullable Bundle bundle);
  }

  /** Adds a listener for saving and restoring instance state. */
  void addOnSaveStateListener(@NonNull SaveStateListener listener);

  /** Removes a listener added with {@link #addOnSaveStateListener(SaveStateListener)}. */
  void removeOnSaveStateListener(@NonNull SaveStateListener listener);
}
