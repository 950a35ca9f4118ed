package com.fenravia.gold;

import android.content.Context;
import android.os.Looper;

import com.fenravia.gold.stub.Backend;
import com.fenravia.gold.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a fresh backend stand-in for each test and points the app at it through the base-URL setting.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend();
        backend.start(0);
        System.setProperty("gold.baseUrl", backend.baseUrl());
        // Butterknife turns clicks off app-wide until a task it posts has run; a test that ended
        // before that task ran must not leave the next one without clicks.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        allowLeakCanaryAgain();
    }

    /** MyApplication installs LeakCanary once per process; each test starts a new application. */
    public static void allowLeakCanaryAgain() throws Exception {
        Field installed = Class.forName("com.squareup.leakcanary.internal.LeakCanaryInternals")
                .getDeclaredField("installedRefWatcher");
        installed.setAccessible(true);
        installed.set(null, null);
    }

    /**
     * Signs the phone in at the stand-in (SMS code, then code login) and stores the session as
     * LoginActivity does, so screens behind the login gate open for this user.
     */
    protected JsonObject signIn(String phone) throws Exception {
        call("POST", "/platform-api/api/sys/base/regCaptcha", "{\"mobiles\":\"" + phone + "\",\"type\":\"5\"}", null);
        JsonObject user = call("POST", "/platform-api/api/sys/base/app/code/login", "{\"phone\":\"" + phone
                + "\",\"code\":\"" + backend.state.smsCodes.get(phone) + "\"}", null).getAsJsonObject("data");
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, Contacts.USER_ID, user.get("userId").getAsString());
        SPUtils.put(app, Contacts.USER_PHONE, user.get("mobile").getAsString());
        SPUtils.put(app, Contacts.TOKEN, user.get("token").getAsString());
        SPUtils.put(app, Contacts.NICKNAME, user.get("username").getAsString());
        return user;
    }

    /** One request to the stand-in as the app would send it; answers the whole envelope. */
    protected JsonObject call(String method, String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path.substring(1)).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads), or fails after 30 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached in 30 s");
    }

    /** Lets the requests under way answer and their results reach the screen. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
