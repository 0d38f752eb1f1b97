/*
 * Wraps a remote IBinder as an IPushCallback and returns it from asBinder.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteProxy implements IPushCallback {

    public IBinder remote;

    public RemoteProxy(IBinder remote) {
      this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
      return remote;
    }

    public static IPushCallback defaultImpl;
  }
