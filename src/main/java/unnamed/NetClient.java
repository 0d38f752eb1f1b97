package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Plain HTTP requests on OkHttp, with the result handed to a NetStringCallback on the main thread. */
public class NetClient {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request.Builder builder;

    private NetClient(Request.Builder builder) {
        this.builder = builder;
    }

    public static NetClient get(String url) {
        return new NetClient(new Request.Builder().url(url).get());
    }

    public NetClient header(String name, String value) {
        if (value != null) {
            builder.header(name, value);
        }
        return this;
    }

    public void execute(NetStringCallback callback) {
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                NetResponse<String> response = new NetResponse<>(-1, null, e);
                MAIN.post(() -> callback.onError(response));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String text;
                try {
                    text = body != null ? body.string() : null;
                } catch (IOException e) {
                    int failedCode = response.code();
                    response.close();
                    NetResponse<String> failed = new NetResponse<>(failedCode, null, e);
                    MAIN.post(() -> callback.onError(failed));
                    return;
                }
                int code = response.code();
                response.close();
                NetResponse<String> result = new NetResponse<>(code, text,
                        response.isSuccessful() ? null : new IOException("HTTP " + code));
                MAIN.post(() -> {
                    if (result.isSuccessful()) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result);
                    }
                });
            }
        });
    }
}
