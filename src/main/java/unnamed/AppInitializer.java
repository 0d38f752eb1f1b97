package unnamed;

import android.app.Application;

import com.sytenix.janussdk.plugin.TiPhone;
import com.tortanex.sdk.jsbridge.x5web.X5Util;

/**
 * App-wide start-up work that App.onCreate hands on: the global context that AppContext's users
 * read, the X5 web core that the X5 web screens use and the context of the cloud call SDK (TiPhone),
 * which nothing else starts.
 */
public class AppInitializer {

    public static void init(Application application) {
        AppContext.init(application);
        X5Util.INSTANCE.initX5WebView(application);
        TiPhone.init(application);
    }
}
