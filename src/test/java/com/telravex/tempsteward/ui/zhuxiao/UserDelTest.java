/*
 * Drives account deletion against the test server, from settings through the agreement page and
 * the SMS-code screen to login. It also covers a wrong code and a code screen opened with nobody
 * signed in. Each screen is built from the Intent the previous one started, so every step depends
 * on the click before it. Each test uses its own phone number, and userOnServer checks the
 * server's dump afterwards.
 */
package com.telravex.tempsteward.ui.zhuxiao;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.login.LoginActivity;
import com.telravex.tempsteward.ui.setting.SettingActivity;
import com.telravex.tempsteward.ui.setting.SettingTest;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserDelTest {

    @Before
    public void setUp() {
        TestEnv.server();
    }

    /**
     * Scans every entry of the dump's users array; an entry whose phone is missing or JSON null is
     * skipped rather than compared.
     */
    private static boolean userOnServer(String phone) {
        for (JsonElement u : TestEnv.server().dump().getAsJsonArray("users")) {
            JsonElement p = ((JsonObject) u).get("phone");
            if (p != null && !p.isJsonNull() && phone.equals(p.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Types the code into the first child of verify_code_view, so that child must be an EditText.
     */
    private static void enterCode(UserZXCodeActivity screen, String code) {
        ViewGroup verify = screen.findViewById(R.id.verify_code_view);
        ((EditText) verify.getChildAt(0)).setText(code);
    }

    @Test
    public void deleteAccountFromSettingsWithSmsCode() {
        String phone = "13800110004";
        SettingActivity setting = SettingTest.openSettings(phone);
        setting.findViewById(R.id.user_del_id).performClick();
        UserDelActivity del = Robolectric.buildActivity(UserDelActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();

        // Confirming before the agreement box is ticked must only show the toast and start no
        // screen.
        del.findViewById(R.id.sure_del_btn).performClick();
        assertEquals("请阅读并同意《账户注销协议》", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(del).getNextStartedActivity());
        TestEnv.waitFor(() -> true);
        del.findViewById(R.id.user_del_pro).performClick();
        UserZXProActivity pro = Robolectric.buildActivity(UserZXProActivity.class, shadowOf(del).getNextStartedActivity()).setup().get();
        // The agreement link loads the deletion page from the test server's base URL.
        assertEquals(TestEnv.server().baseUrl() + "FS/header/zhuxiao/index.html",
                shadowOf((WebView) pro.findViewById(R.id.user_zx_web)).getLastLoadedUrl());

        del.findViewById(R.id.user_del_check).performClick();
        TestEnv.waitFor(() -> true);
        del.findViewById(R.id.sure_del_btn).performClick();
        UserZXCodeActivity code = Robolectric.buildActivity(UserZXCodeActivity.class, shadowOf(del).getNextStartedActivity()).setup().get();
        // The label masks the middle four digits: 13800110004 becomes 138 + **** + 0004.
        assertEquals("138****0004", ((TextView) code.findViewById(R.id.zx_getcode_phone)).getText().toString());

        // zx_getcode_btn is clicked twice: the first click requests the SMS code, and the second
        // submits the code once it is typed.
        code.findViewById(R.id.zx_getcode_btn).performClick();
        TestEnv.waitFor(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        enterCode(code, TestEnv.server().lastCode(phone));
        code.findViewById(R.id.zx_getcode_btn).performClick();
        // A one-slot array lets the lambda store the Intent it finds, because a lambda can only
        // capture effectively final variables.
        Intent[] next = new Intent[1];
        TestEnv.waitFor(() -> (next[0] = shadowOf(code).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so that login replaces the whole task rather than
        // sitting above the deleted account's screens.
        assertTrue((next[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!userOnServer(phone));
    }

    @Test
    public void wrongCodeDeletesNothing() {
        String phone = "13800110005";
        TestEnv.signIn(phone);
        UserZXCodeActivity code = Robolectric.buildActivity(UserZXCodeActivity.class).setup().get();
        // Asking to resend before any code was requested only shows the prompt toast.
        code.findViewById(R.id.zx_re_getcode).performClick();
        assertEquals("请获取短信验证码", ShadowToast.getTextOfLatestToast());
        TestEnv.waitFor(() -> true);
        code.findViewById(R.id.zx_getcode_btn).performClick();
        TestEnv.waitFor(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        String sent = TestEnv.server().lastCode(phone);
        // Keeps the first five characters and flips the sixth between 0 and 1, so the code is
        // surely wrong: 482910 gives 482911, and 482915 gives 482910.
        enterCode(code, sent.substring(0, 5) + (sent.charAt(5) == '0' ? '1' : '0'));
        code.findViewById(R.id.zx_getcode_btn).performClick();
        TestEnv.waitFor(() -> "请检查手机号或验证码".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code starts no screen and leaves the user on the server.
        assertNull(shadowOf(code).getNextStartedActivity());
        assertTrue(userOnServer(phone));
    }

    @Test
    public void codeScreenOpensWithNoStoredPhone() {
        // With no one signed in, the phone label is empty rather than masked.
        UserZXCodeActivity code = Robolectric.buildActivity(UserZXCodeActivity.class).setup().get();
        assertEquals("", ((TextView) code.findViewById(R.id.zx_getcode_phone)).getText().toString());
    }
}
