/*
 * Robolectric tests of the login screen against StubServer, whose dump and lastCode expose stored
 * sessions, accounts, users and SMS codes. logIn drives the real flow: it requests a code, reads
 * it from the server, types it or a different one, ticks the agreement box and logs in, then waits
 * for either a started screen or a re-enabled login button. The tests then compare shared
 * preferences with server records to see what each login stores. find looks a record up by key.
 */
package com.telravex.tempsteward.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.app.MyApplication;
import com.telravex.tempsteward.ui.bindphone.BindPhoneActivity;
import com.telravex.tempsteward.ui.helpcenter.GuideActivity;
import com.telravex.tempsteward.ui.main.MainActivity;
import com.telravex.tempsteward.utils.SharedPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * This toast is expected whenever login is tried before the agreement box is ticked.
     */
    private static final String AGREE = "请阅读并同意《示例用户服务协议》和《隐私协议》";
    private StubServer server;
    private Context context;

    @Before
    public void setUp() {
        server = TestEnv.server();
        context = TestEnv.context();
    }

    @Test
    public void screenBindsItsViewsAndRefusesBadInput() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The tests read these fields directly, so each one must be bound after setup.
        for (View view : new View[]{login.phoneEdt, login.verifyCodeEdt, login.getVerifyCodeTv, login.loginBtn, login.login_check,
                login.pripro_id, login.userpro_id}) {
            assertNotNull(view);
        }
        // A five-digit number is refused when a code is requested, before anything is sent.
        login.phoneEdt.setText("13800");
        TestEnv.click(login.getVerifyCodeTv);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        login.verifyCodeEdt.setText("123456");
        TestEnv.click(login.loginBtn);
        assertEquals(AGREE, ShadowToast.getTextOfLatestToast());
        TestEnv.click(login.findViewById(R.id.wx_login_tv));
        assertEquals(AGREE, ShadowToast.getTextOfLatestToast());
        // Once the box is ticked, the login click reaches phone validation, which shows that the
        // agreement check runs first.
        login.login_check.setChecked(true);
        TestEnv.click(login.loginBtn);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        // No code was ever sent, since the server's sms record has no entry for the short number.
        assertFalse(server.dump().getAsJsonObject("sms").has("13800"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void phoneLoginStoresSessionAndOpensGuideFirstThenMain() {
        String phone = "13800003001";
        // With is_first_in set to true, the first login goes to GuideActivity instead of the main
        // screen.
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("is_first_in", true)).setup().get();
        assertEquals(GuideActivity.class.getName(), logIn(first, phone, null).getComponent().getClassName());

        String sessionId = SharedPrefUtils.getString(context, "sessionId", "");
        JsonObject dump = server.dump();
        // The server maps session id to user id, which ties the locally stored session to its
        // account record.
        String userId = dump.getAsJsonObject("sessions").get(sessionId).getAsString();
        JsonObject account = find(dump, "accounts", "userId", userId);
        assertEquals(account.get("accountId").getAsString(), SharedPrefUtils.getString(context, "accountId", ""));
        assertEquals(account.get("accountId").getAsString(), SharedPrefUtils.getString(context, "main_accountId", ""));
        assertEquals(phone, context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("phone", ""));
        // userTag appears only some time after login, so the test polls the dump. The tag must
        // match the app's device token.
        TestEnv.waitFor(() -> find(server.dump(), "users", "userId", userId).has("userTag"));
        JsonObject user = find(server.dump(), "users", "userId", userId);
        assertEquals(MyApplication.mDeviceToken, user.get("userTag").getAsString());
        assertEquals("2", user.get("deviceType").getAsString());

        // A second login without is_first_in goes straight to MainActivity with is_login_to_main
        // set, and that screen stays open.
        LoginActivity later = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent main = logIn(later, phone, null);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("is_login_to_main", false));
        assertFalse(Robolectric.buildActivity(MainActivity.class, main).setup().get().isFinishing());
    }

    @Test
    public void wrongCodeShowsFailureAndStoresNoSession() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(logIn(login, "13800003002", "wrong"));
        assertEquals("登录失败，请检查手机号或验证码", ShadowToast.getTextOfLatestToast());
        // After a failure the login button is enabled again and no session id is stored.
        assertTrue(login.loginBtn.isEnabled());
        assertEquals("", SharedPrefUtils.getString(context, "sessionId", ""));
    }

    @Test
    public void weChatLoginWithoutPhoneOpensBindPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The box must be ticked first, or the wx login only shows the agreement toast.
        login.login_check.setChecked(true);
        TestEnv.click(login.findViewById(R.id.wx_login_tv));
        TestEnv.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("微信用户", next.getStringExtra("wx_name"));

        String sessionId = SharedPrefUtils.getString(context, "sessionId", "");
        String userId = server.dump().getAsJsonObject("sessions").get(sessionId).getAsString();
        TestEnv.waitFor(() -> find(server.dump(), "users", "userId", userId).has("userTag"));
        JsonObject user = find(server.dump(), "users", "userId", userId);
        // The user created by the wx login has a unionId starting with unionid_ and a JSON null
        // phone.
        assertTrue(user.get("unionId").getAsString().startsWith("unionid_"));
        assertTrue(user.get("phone").isJsonNull());
    }

    /**
     * Asks for a code through the screen, types it (or a wrong one), ticks the agreement and logs in;
     * returns the screen started next, or null once the login button is back after a failure.
     */
    private Intent logIn(LoginActivity login, String phone, String wrong) {
        login.phoneEdt.setText(phone);
        TestEnv.click(login.getVerifyCodeTv);
        // The code is read from the server only after the success toast, so lastCode returns the
        // code that was just sent.
        TestEnv.waitFor(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.lastCode(phone);
        // A wrong code always differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        login.verifyCodeEdt.setText(wrong == null ? code : code.equals("000000") ? "111111" : "000000");
        login.login_check.setChecked(true);
        TestEnv.click(login.loginBtn);
        // peek leaves the Intent queued so the get below can return it. On failure nothing is
        // queued and null comes back.
        TestEnv.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || login.loginBtn.isEnabled());
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Scans one dump table for the first record whose key equals value. If none matches, it fails
     * the test with an AssertionError.
     */
    private static JsonObject find(JsonObject dump, String table, String key, String value) {
        for (JsonElement e : dump.getAsJsonArray(table)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(table + " has no " + key + "=" + value);
    }
}
