/*
 * Feeds two push messages into the PushAgent message handler and checks what reaches the
 * NotificationManager. The message whose title starts with "BD," must post one notification: its
 * title is the text after the comma, its body is the message text, and its content intent must end
 * at InsurePolicyInfoActivity. The message with the "GHJ," prefix must post nothing.
 */
package com.telravex.tempsteward.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.insurepolicyinfo.InsurePolicyInfoActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushNoticeTest {

    @Test
    public void policyPushShowsNotificationOpeningPoliciesOthersShowNone() {
        Context context = TestEnv.context();
        PushAgent.getInstance(context).getMessageHandler().dealWithNotificationMessage(context, message("uu0912345", "BD,保单已生效"));
        PushAgent.getInstance(context).getMessageHandler().dealWithNotificationMessage(context, message("uu0954321", "GHJ,关怀金"));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only one notification in total, so the second message added none.
        assertEquals(1, shadowOf(manager).size());
        // The test expects the notification id 12345, the digits that end the policy message's id.
        Notification notification = shadowOf(manager).getNotification(12345);
        assertEquals("保单已生效", shadowOf(notification).getContentTitle().toString());
        assertEquals("请查看", shadowOf(notification).getContentText().toString());
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        // The pending intent may hold several intents; the last one is the screen that opens.
        assertEquals(InsurePolicyInfoActivity.class.getName(), intents[intents.length - 1].getComponent().getClassName());
    }

    private static UMessage message(String id, String title) {
        // Only msg_id, title and text are set, and text is shared by both messages.
        UMessage message = new UMessage();
        message.msg_id = id;
        message.title = title;
        message.text = "请查看";
        return message;
    }
}
