/*
 * Client-side Binder proxy for IPushService that marshals sendData into a Parcel and sends it to
 * the remote binder. The parcel carries the interface token, a presence flag with the DataBuffer,
 * and the callback's binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

public final class RemoteInvokeProxy implements IPushService {
    public static IPushService sDefaultImpl;
    public IBinder remote;

    public RemoteInvokeProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void sendData(DataBuffer dataBuffer, IPushCallback iPushCallback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("cn.asus.push.IAIDLInvoke");
            // Writes 1 followed by the buffer, or 0 alone, so the receiver knows whether a buffer
            // follows.
            if (dataBuffer != null) {
                obtain.writeInt(1);
                dataBuffer.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            // A null callback is written as a null binder.
            obtain.writeStrongBinder(iPushCallback != null ? iPushCallback.asBinder() : null);
            // Fall back to the default implementation when the one-way transaction is not handled
            if (!this.remote.transact(2, obtain, null, 1)) {
                if (PushServiceHolder.getDefaultImpl() != null) {
                    PushServiceHolder.getDefaultImpl().sendData(dataBuffer, iPushCallback);
                    return;
                }
            }
        } finally {
            // Recycled in finally, so the pooled parcel is returned even when transact throws.
            obtain.recycle();
        }
    }
}
