package unnamed;

import androidx.annotation.NonNull;

/**
 * description：HttpClientWrapper 的 单例 持有者
 */
public class ServiceHolder {
    public HttpClientWrapper manager;
    // 饿汉式，线程安全
    public static final ServiceHolder instance = new ServiceHolder();

    @NonNull
    public HttpClientWrapper getManager() {
        // The holder is created eagerly, but the wrapper is made on first call and reused after.
        if (this.manager == null) {
            this.manager = new HttpClientWrapper();
        }
        return this.manager;
    }
}
