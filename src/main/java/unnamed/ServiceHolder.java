/*
 * Exposes one eagerly created holder whose OkHttpClient is built on the first getManager call and
 * reused afterwards.
 */
package unnamed;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

/**
 * description：OkHttpClient 的 单例 持有者
 */
public class ServiceHolder {
    public OkHttpClient manager;
    // 饿汉式，线程安全
    public static final ServiceHolder instance = new ServiceHolder();

    @NonNull
    public OkHttpClient getManager() {
        if (this.manager == null) {
            this.manager = new OkHttpClient();
        }
        return this.manager;
    }
}
