/*
 * Creates TemperatureService under Robolectric and binds it by calling onBind directly. It checks
 * that the returned MyBinder hands back the same instance and that the service runs in the
 * foreground with notification id 100, the expected text and the "fever" channel. It then checks
 * that unbinding through the controller stops the foreground state before destroy.
 */
package com.telravex.tempsteward.service;

import android.app.Notification;
import android.content.Intent;

import com.telravex.tempsteward.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TemperatureServiceTest {

    @Test
    public void boundServiceRunsInTheForegroundUntilUnbound() {
        Intent intent = new Intent(TestEnv.context(), TemperatureService.class);
        ServiceController<TemperatureService> controller = Robolectric.buildService(TemperatureService.class, intent).create();
        TemperatureService service = controller.get();
        TemperatureService.MyBinder binder = (TemperatureService.MyBinder) service.onBind(intent);
        assertSame(service, binder.getService());

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(100, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("测温进行中", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("fever", notification.getChannelId());

        // Unbinding alone, before destroy, must already have stopped the foreground state.
        controller.unbind();
        assertTrue(shadowOf(service).isForegroundStopped());
        controller.destroy();
    }
}
