package com.drarotec.hmapp.testing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.LoginMvpActivity;

import com.drarotec.hmapp.server.ClinicServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.UserDbHelper;

import java.io.IOException;

/**
 * Starts the clinic server stand-in on a loopback port, stores a user (and, for the light
 * edition, a tenant with one organisation), and writes into the app's settings the state that a
 * granted device authorization leaves for the edition, so a test begins at the login screen;
 * {@link #signIn()} also leaves a login behind it.
 * The port is one per JVM (-Dhmapp.server.port, else a free one), which the light edition's base
 * address (-Dhmapp.light.baseUrl) follows.
 */
public class ServerRule extends ExternalResource {
    public static final String ACCOUNT = "13800000000";
    public static final String PASSWORD = "secret123";
    public static final String AUTH_CODE = "AUTH-LOCAL-01";
    public static final String TENANT_CODE = "T1001";
    /** The app's settings file (unnamed/SpUtils). */
    public static final String PREFS = "config";

    public final String edition;
    public ClinicServer server;

    /** edition: the IS_NEW_HMC value, oldHmc, newHmc, cloudHmc or lightHmc. */
    public ServerRule(String edition) {
        this.edition = edition;
    }

    /** The given port (-Dhmapp.server.port), else 0: the server binds a free one, which port() then tells. */
    public static synchronized int port() {
        return running != null ? running.port() : Integer.getInteger("hmapp.server.port", 0);
    }

    /** One server per JVM: between tests the port would stand free for another socket to take. */
    private static ClinicServer running;

    @Override
    protected void before() throws IOException {
        if (running == null) {
            running = new ClinicServer(port()).start();
            System.setProperty("hmapp.server.port", String.valueOf(running.port()));
            System.setProperty("hmapp.light.baseUrl", running.url());
        }
        server = running;
        server.store.clear();
        server.store.addUser(ACCOUNT, PASSWORD);
        JsonObject tenant = new JsonObject();
        tenant.addProperty("tenantCode", TENANT_CODE);
        tenant.addProperty("tenantId", "1001");
        tenant.addProperty("name", "本机租户");
        server.store.insert("tenants", tenant);
        JsonObject org = new JsonObject();
        org.addProperty("name", "本机门店");
        org.addProperty("tenantId", "1001");
        org.addProperty("isDefault", 1);
        server.store.insert("orgs", org);
        authorize();
    }

    public SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** What a granted authorization of the edition leaves: the address, the code, the flags and the saved organisation. */
    public void authorize() {
        JsonObject ip = new JsonObject();
        ip.addProperty("ip", server.url());
        ip.addProperty("outip", server.url());
        ip.addProperty("code", AUTH_CODE);
        ip.addProperty("earName", "本机诊所");
        ip.addProperty("mark", edition);
        JsonArray saved = new JsonArray();
        saved.add(ip);
        prefs().edit()
                .putString("INTER_IP", server.url())
                .putString("OUT_IP", server.url())
                .putBoolean("IS_USE_INTER", true)
                .putString("IS_NEW_HMC", edition)
                .putString("AUTHORITY_CODE", AUTH_CODE)
                .putBoolean("IS_INTER_VALID", true)
                .putBoolean("IS_OUT_VALID", true)
                .putBoolean("isAllowOut", true)
                .putBoolean("isAgreeProtocol", true)
                .putString("addressStr", saved.toString())
                .commit();
    }

    /** Logs the stored user in on the login screen, as a user does; true when it opened the main screen. */
    public boolean logIn() throws InterruptedException {
        LoginMvpActivity login = Robolectric.buildActivity(LoginMvpActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(ACCOUNT);
        ((EditText) login.findViewById(R.id.et_pass)).setText(PASSWORD);
        login.findViewById(R.id.btn).performClick();
        for (int i = 0; i < 100; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (Shadows.shadowOf(login).getNextStartedActivity() != null) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * A login of the stored user as the logins leave it: the token in the user table (classic and
     * new editions) and in the settings (cloud and light).
     */
    public String signIn() {
        String token = server.store.login(ACCOUNT, PASSWORD);
        UserDbHelper.getInstance(RuntimeEnvironment.getApplication()).saveUser(ACCOUNT, 0, 1, 1, token, "001", "本机诊所",
                1, "1", ACCOUNT, 1, "100", PASSWORD, "", 1, "", "", "", "YES", "1", 1, "", "1", "", "", 37.3f, 1, "",
                1, 1, 1, 1, 1, "");
        prefs().edit()
                .putString("Authorization", "Bearer " + token)
                .putString("lightToken", token)
                .putString("tenantId", "1001")
                .putString("baseUrl", server.url())
                .putString("ACCOUNT", ACCOUNT)
                .putString("USER_ID", "1")
                .putString("KPI_MZ", "001")
                .putString("PosPayDomain", server.url())
                .commit();
        return token;
    }
}
