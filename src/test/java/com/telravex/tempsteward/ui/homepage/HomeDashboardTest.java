/*
 * Checks that the home screen shows the day's highest temperature, plus the main account's name
 * and portrait, from data posted to the stub server before the screen opens. The values are read
 * back from the views, from the Glide request on the avatar, and from the preferences the screen
 * saves.
 */
package com.telravex.tempsteward.ui.homepage;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.JsonObject;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.utils.DateUtils;
import com.telravex.tempsteward.utils.SharedPrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;


import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    private HomeDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void homeShowsTodaysMaxAndTheMainAccount() throws Exception {
        // an earlier session of this user, saved today, and the main account's name and portrait
        JsonObject user = TestEnv.signIn("13800110001");
        String session = user.get("sessionId").getAsString();
        String accountId = user.get("accountId").getAsString();
        String now = DateUtils.getStandardDate(System.currentTimeMillis());
        // Two readings share one time, and the higher, 37.6, is expected on screen unchanged, with
        // no patch offset added.
        TestEnv.post(session, "FS/temperature/addRealTemperature", "{\"deviceId\":\"1A2B3C4D\",\"accountId\":\"" + accountId
                + "\",\"deviceType\":\"1\",\"list\":[{\"temperature\":37.6,\"generateTime\":\"" + now
                + "\"},{\"temperature\":36.9,\"generateTime\":\"" + now + "\"}]}");
        TestEnv.post(session, "FS/account/modifyAccount", "{\"id\":\"" + accountId + "\",\"name\":\"小禾\",\"icon\":\"upload/head.png\"}");

        app = new HomeDriver("13800110001");
        TestEnv.waitFor(() -> ((TextView) app.view(R.id.child_account_name)).getText().toString().equals("小禾"));
        assertEquals("37.6℃", ((TextView) app.view(R.id.max_temp_tv)).getText().toString());
        // Drops the first 11 characters, the date and the space of a yyyy-MM-dd HH:mm:ss stamp,
        // leaving the time of day.
        assertEquals(now.substring(11), ((TextView) app.view(R.id.max_temp_time_tv)).getText().toString());
        // Reads the model of the request Glide attached to the avatar: the server base URL joined
        // to the relative icon path, while preferences keep the relative path.
        Object avatar = ReflectionHelpers.getField(new DrawableImageViewTarget((ImageView) app.view(R.id.header_iv)).getRequest(), "model");
        assertEquals(TestEnv.server().baseUrl() + "upload/head.png", avatar);
        assertEquals("小禾", SharedPrefUtils.getString(TestEnv.context(), "MAIN_ACCOUNT_NAME", ""));
        assertEquals("upload/head.png", SharedPrefUtils.getString(TestEnv.context(), "MAIN_ACCOUNT_PORTRAIT", ""));
    }
}
