/*
 * Drives the two-step phone binding flow for a user signed in through WeChat. The first screen
 * takes the number. The second asks the stub server for a code, rejects a wrong code, then accepts
 * the real one and opens MainActivity. The test ends by checking that the server's user record now
 * holds the number.
 */
package com.telravex.tempsteward.ui.bindphone;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @Test
    public void bindingACodedPhoneLinksItAndOpensMain() {
        StubServer server = TestEnv.server();
        String userId = TestEnv.signInWeChat("bind-test-wx").get("userId").getAsString();
        String phone = "13800005001";

        BindPhoneActivity step1 = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("wx_name", "微信用户")).setup().get();
        assertEquals("Hi、微信用户", step1.wxNameTv.getText().toString());
        // The next button starts disabled and is clicked only after a number has been typed.
        assertFalse(step1.nextStepBtn.isEnabled());
        step1.phoneEdt.setText(phone);
        TestEnv.click(step1.nextStepBtn);
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(BindPhone2Activity.class.getName(), next.getComponent().getClassName());

        BindPhone2Activity step2 = Robolectric.buildActivity(BindPhone2Activity.class, next).setup().get();
        TestEnv.click(step2.getVerifyCodeTv);
        TestEnv.waitFor(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The test asks the server for the code it last issued to this number, so it can type both
        // a wrong code and the right one.
        String code = server.lastCode(phone);
        // Picks a code that is sure to differ from the real one: if the server issued 000000 the
        // test types 111111, otherwise it types 000000.
        step2.verifyCodeEdt.setText(code.equals("000000") ? "111111" : "000000");
        TestEnv.click(step2.loginBtn);
        TestEnv.waitFor(() -> "绑定手机号失败".equals(ShadowToast.getTextOfLatestToast()));

        step2.verifyCodeEdt.setText(code);
        assertTrue(step2.loginBtn.isEnabled());
        TestEnv.click(step2.loginBtn);
        // The test waits until an activity has been started before taking it, since the bind
        // result arrives after the click returns.
        TestEnv.waitFor(() -> shadowOf(step2).peekNextStartedActivity() != null);
        Intent main = shadowOf(step2).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("is_login_to_main", false));
        // Scans the server's user list for the signed-in user's record to confirm that the bound
        // phone was stored.
        for (JsonElement user : server.dump().getAsJsonArray("users")) {
            if (userId.equals(user.getAsJsonObject().get("userId").getAsString())) {
                assertEquals(phone, user.getAsJsonObject().get("phone").getAsString());
            }
        }
    }
}
