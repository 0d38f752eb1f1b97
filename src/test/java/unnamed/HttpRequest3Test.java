package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Requests go to the stored server address and their answers come back on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequest3Test {
    private HttpServer server;
    private final List<String> seen = new ArrayList<>();
    private Application context;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            synchronized (seen) {
                seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                        + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body.toString("UTF-8")
                        + " token=" + exchange.getRequestHeaders().getFirst("Authorization"));
            }
            boolean fail = exchange.getRequestURI().getPath().startsWith("/fail");
            byte[] answer = (fail ? "oops" : "{\"State\":0,\"Message\":\"ok\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(fail ? 500 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        context = ApplicationProvider.getApplicationContext();
        SpUtils.putBoolean(context, "IS_USE_INTER", false);
        SpUtils.putString(context, "OUT_IP", "127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    static class Recorder extends JsonCallback {
        String body;
        Exception error;
        boolean onMain;

        @Override
        public void onPrepareHeaders(java.util.Map<String, String> headers, java.util.Map<String, Object> params, boolean addToken) {
            headers.put("Authorization", "t1");
            params.put("token", "t2");
        }

        @Override
        public void onSuccess(String result) {
            body = result;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onError(Exception e) {
            error = e;
        }
    }

    private Recorder await(Recorder recorder) throws InterruptedException {
        for (int i = 0; i < 500 && recorder.body == null && recorder.error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return recorder;
    }

    @Test
    public void formPostGetAndJsonBodyGoToTheStoredServer() throws Exception {
        Recorder form = new Recorder();
        HttpRequest3.with(context).url("/hosp_interface/mvc/a").param("x", "1").execute(form);
        await(form);
        assertEquals("{\"State\":0,\"Message\":\"ok\"}", form.body);
        assertTrue(form.onMain);

        Recorder query = new Recorder();
        HttpRequest3.with(context).url("/api/b").get().params("y", 2).execute(query);
        await(query);
        assertNotNull(query.body);

        Recorder json = new Recorder();
        HttpRequest3.with(context).url("http://127.0.0.1:" + server.getAddress().getPort() + "/HmcCloud.X.Api/c")
                .postJson().executeWithBody(json, "{\"k\":\"v\"}");
        await(json);
        assertNotNull(json.body);

        synchronized (seen) {
            assertEquals("POST /hosp_interface/mvc/a application/x-www-form-urlencoded x=1&token=t2 token=t1", seen.get(0));
            assertEquals("GET /api/b?y=2&token=t2 null  token=t1", seen.get(1));
            assertEquals("POST /HmcCloud.X.Api/c application/json; charset=utf-8 {\"k\":\"v\"} token=t1", seen.get(2));
        }
    }

    @Test
    public void serverErrorReachesOnErrorNotOnSuccess() throws Exception {
        Recorder recorder = new Recorder();
        HttpRequest3.with(context).url("/fail").execute(recorder);
        await(recorder);
        assertNotNull(recorder.error);
        assertEquals(null, recorder.body);
    }
}
