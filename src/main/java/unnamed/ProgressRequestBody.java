/*
 * Wraps another l13 body. Length and type calls go straight to the delegate, while writing goes
 * through a ProgressSink wrapped by kh2.c. After each chunk is written, progress is reported
 * through zt2.c, and the rg callback is invoked inside a task posted with wa1.f.
 */
package unnamed;

import java.io.IOException;

/**
 * 可监控上传进度的RequestBody
 */
public class ProgressRequestBody<T> extends l13 {

    public l13 delegate;

    public rg<T> callback;

    public ProgressRequestBody(l13 requestBody, rg<T> callback) {
        delegate = requestBody;
        this.callback = callback;
    }

    @Override
    public long a() {
        // If the delegate throws, the error goes to jh2.a and -1 is returned; ProgressSink then
        // stores that -1 in progressState.g.
        try {
            return delegate.a();
        } catch (IOException e) {
            jh2.a(e);
        }
        return -1;
    }

    @Override
    public bt1 b() {
        return delegate.b();
    }

    @Override
    public void h(qe sink) throws IOException {
        qe bufferedSink = kh2.c(new ProgressSink(sink));
        delegate.h(bufferedSink);
        bufferedSink.flush();
    }

    // 在主线程回调进度
    public final void notifyProgress(zt2 progressState) {
        wa1.f(new Runnable() {
            @Override
            public void run() {
                // callback is checked inside the runnable, so its value is read when the posted
                // task runs, not when progress was recorded.
                if (callback != null) {
                    callback.e(progressState);
                }
            }
        });
    }

    public void setProgressListener(ProgressListener listener) {}

    public interface ProgressListener {
    }

    public final class ProgressSink extends ic0 {
        public zt2 progressState;

        public ProgressSink(va3 delegate) {
            super(delegate);
            progressState = new zt2();
            // The total is read once, when the sink is created, through the outer body's a(),
            // which asks the delegate.
            progressState.g = ProgressRequestBody.this.a();
        }

        @Override
        public void y(he source, long byteCount) throws IOException {
            // super.y runs first, so progress is reported only after the chunk has been passed on
            // without throwing.
            super.y(source, byteCount);

            zt2.c(progressState, byteCount, new zt2.a() {
                @Override
                public void a(zt2 progressState) {
                    notifyProgress(progressState);
                }
            });

        }
    }
}
