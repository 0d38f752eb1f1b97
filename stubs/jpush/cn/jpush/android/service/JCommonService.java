/* Stand-in for the JPush SDK (cn.jpush, not served by a registry): a remote push service; nothing is registered with or received from its servers. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the push SDK binds to keep its connection; here it holds nothing. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
