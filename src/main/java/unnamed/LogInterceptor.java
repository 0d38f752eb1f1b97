package unnamed;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and its answer to java.util.logging under the given tag: NONE nothing, BASIC
 * the request line and the status, HEADERS also the headers, BODY also the bodies (the answer's
 * first 1 MB, read without taking it from the caller).
 */
public class LogInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public LogInterceptor() {
        this("OkHttp");
    }

    public LogInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level == null ? Level.NONE : level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder log = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (printLevel != Level.BASIC) {
            log.append('\n').append(request.headers());
        }
        if (printLevel == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            log.append(buffer.readUtf8()).append('\n');
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        log.append("\n<-- ").append(response.code()).append(' ').append(request.url())
                .append(" (").append((System.nanoTime() - start) / 1000000).append("ms)");
        if (printLevel != Level.BASIC) {
            log.append('\n').append(response.headers());
        }
        if (printLevel == Level.BODY) {
            log.append(response.peekBody(1024 * 1024).string());
        }
        logger.log(colorLevel, log.toString());
        return response;
    }
}
