/* Stand-in for the ASUS push SDK's DataBuffer (cn.asus.push, not served by a registry): a remote push service's parcel. */
package cn.asus.push;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A bundle of push data that crosses a process boundary as a Parcel. */
public class DataBuffer implements Parcelable {
    public Bundle data;

    public DataBuffer() {
        data = new Bundle();
    }

    public DataBuffer(Parcel parcel) {
        data = parcel.readBundle(DataBuffer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(data);
    }
}
