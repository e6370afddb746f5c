package com.telravex.tempsteward;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telravex.tempsteward.ui.main.MainActivity;
import com.telravex.tempsteward.ui.mine.MineFragment;
import com.telravex.tempsteward.utils.SharedPrefUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test support: one stand-in server per class loader (HttpUtils builds its Retrofit once), waiting, signing in. */
public final class TestEnv {

    private static StubServer server;

    private TestEnv() {
    }

    /** Also resets what outlives a test: ButterKnife's static debounce flag (a test may end while it is off) and BleManager. */
    public static synchronized StubServer server() {
        enableClicks();
        // BleManager is a singleton over the reader of an earlier test's application: each test builds its own.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.telravex.tempsteward.ble.BleManager.class, "instance", null);
        if (server == null) {
            server = StubServer.start();
        }
        // Each Robolectric sandbox (e.g. one for native graphics) has its own server: the setting follows the test's.
        System.setProperty("tempsteward.server", server.baseUrl());
        return server;
    }

    private static void enableClicks() {
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (where RxAndroid delivers results) until the condition holds, at most 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a view as a user would, then runs the looper. ButterKnife's click debouncer is one static flag whose
     * re-enable is posted to the looper; a test that ends before that post runs leaves later clicks muted, so it is reset.
     */
    public static void click(android.view.View view) {
        enableClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run (Handlers, dialogs' delays, AsyncTask posts). */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Taps save and lets its first request (the photo upload) answer; the server then goes away until the screen
     * shows the failure toast of the next request, and save is tapped again with the server back.
     */
    public static void saveFailingAfterUpload(android.view.View save, String failure) throws InterruptedException {
        waitFor(() -> true);
        org.robolectric.shadows.ShadowPausedMessageQueue queue = org.robolectric.shadow.api.Shadow.extract(Looper.getMainLooper().getQueue());
        save.performClick();
        int queued = queue.internalGetSize();
        for (int i = 0; i < 500 && queue.internalGetSize() == queued; i++) {
            Thread.sleep(20);
        }
        server.stop();
        try {
            waitFor(() -> failure.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.restart();
        }
        click(save);
    }

    /** Signs in through the stand-in server's own SMS login and stores the session as LoginActivity does. */
    public static JsonObject signIn(String phone) {
        try {
            new OkHttpClient().newCall(new Request.Builder().url(server().baseUrl() + "FS/alisms/send/signUpCode?phone=" + phone
                    + "&company=2").header("JSESSIONID", "").build()).execute().close();
            String body = "{\"phone\":\"" + phone + "\",\"code\":\"" + server.lastCode(phone) + "\",\"company\":\"2\"}";
            JsonObject user = post("", "FS/login/loginIn", body).getAsJsonObject("smUserModel");
            Context context = context();
            SharedPrefUtils.writeString(context, "sessionId", user.get("sessionId").getAsString());
            SharedPrefUtils.writeString(context, "accountId", user.get("accountId").getAsString());
            SharedPrefUtils.writeString(context, "main_accountId", user.get("accountId").getAsString());
            SharedPrefUtils.writeBoolean(context, "is_first_in", false);
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("phone", phone).apply();
            return user;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in as a new WeChat user (no phone bound) through FS/login/loginByWX and stores its sessionId. */
    public static JsonObject signInWeChat(String unionId) {
        String body = "{\"accessToken\":\"t\",\"openId\":\"o" + unionId + "\",\"unionId\":\"" + unionId
                + "\",\"name\":\"微信用户\",\"company\":\"2\"}";
        JsonObject user = post("", "FS/login/loginByWX", body).getAsJsonObject("smUserModel");
        SharedPrefUtils.writeString(context(), "sessionId", user.get("sessionId").getAsString());
        SharedPrefUtils.writeBoolean(context(), "is_first_in", false);
        return user;
    }

    /** Posts JSON to the stand-in server with the signed-in session, as the app would; returns the reply. */
    public static JsonObject post(String path, String json) {
        return post(SharedPrefUtils.getString(context(), "sessionId", ""), path, json);
    }

    public static JsonObject post(String sessionId, String path, String json) {
        Request request = new Request.Builder().url(server().baseUrl() + path).header("JSESSIONID", sessionId)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens MainActivity's "Me" tab and returns MineFragment's view. */
    public static View mineTab(MainActivity main) {
        click(main.findViewById(R.id.mine_rb));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        return null;
    }
}
