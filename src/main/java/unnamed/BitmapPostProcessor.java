/*
 * Runnable that holds the request info, the decoded bitmap, the loading info and a handler for a
 * post-processing step. When run, it logs the loading key and then reads the post-processor from
 * the loading options.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;

public final class BitmapPostProcessor implements Runnable {

    public final DownloadTaskManager info;
    public final Bitmap bitmap;
    public final LoadingInfo loadingInfo;
    public final Handler handler;


    public BitmapPostProcessor(DownloadTaskManager downloadRequestInfo, Bitmap bitmap, LoadingInfo loadingInfo, Handler handler) {
        this.info = downloadRequestInfo;
        this.bitmap = bitmap;
        this.loadingInfo = loadingInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        ImageLog.d("PostProcess image before displaying [%s]", loadingInfo.key);
        loadingInfo.options.getPostProcessor();
        throw null;
    }
}
