package com.telravex.tempsteward.ui.homepage;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brirotro.vdireaderimpl.ReaderAccess;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ble.BleManager;
import com.telravex.tempsteward.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubdevice.StubThermometer;

import static org.robolectric.Shadows.shadowOf;

/** Test support: the app as LoginActivity leaves it (signed in, MainActivity), location granted, Bluetooth on, one patch. */
public final class HomeDriver {
    public static final String SERIAL = "1a2b3c4d";

    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    final HomePageFragment home;
    final StubThermometer patch = new StubThermometer(SERIAL, "AA:BB:CC:DD:EE:01");
    private int counter;

    HomeDriver(String phone) {
        this(phone, 0);
    }

    /** @param versionCode what the server's version record says (0 none, 1 optional, 2 forced update) */
    HomeDriver(String phone, int versionCode) {
        TestEnv.server().setVersionCode(versionCode);
        TestEnv.signIn(phone);
        grantLocationAndEnableBluetooth();
        Intent intent = new Intent(TestEnv.context(), MainActivity.class).putExtra("is_login_to_main", true);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        home = (HomePageFragment) activity.mList.get(0);
        TestEnv.waitFor(() -> home.getView() != null);
    }

    public static void grantLocationAndEnableBluetooth() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        TestEnv.context().getSystemService(BluetoothManager.class).getAdapter().enable();
    }

    <T extends View> T view(int id) {
        return home.getView().findViewById(id);
    }

    /** Drags the home screen down past the header and lets go. */
    void pullToRefresh() {
        pull(view(R.id.refreshLayout));
    }

    /** Drags down from the top of the layout, as a finger on the screen would, and lets go. */
    public static void pull(View layout) {
        int[] at = new int[2];
        layout.getLocationInWindow(at);
        float dp = layout.getResources().getDisplayMetrics().density;
        float x = at[0] + layout.getWidth() / 2f;
        float[] ys = {at[1] + 10, at[1] + 10 + 40 * dp, at[1] + 10 + 300 * dp, at[1] + 10 + 300 * dp};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + 10 * i, actions[i], x, ys[i], 0);
            layout.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Pull to refresh, then the patch advertises and is found. */
    void connect() {
        pullToRefresh();
        patch.advertise(36.5f, ++counter);
        TestEnv.waitFor(() -> true);
    }

    /** The patch's next advert, taken by the reader as a new reading. */
    void reading(float celsius) {
        ReaderAccess.awaitNextReading(BleManager.getInstance(activity).getBleReader(), SERIAL);
        patch.advertise(celsius, ++counter);
        TestEnv.waitFor(() -> true);
    }

    /** The last dialog of that kind shown so far, or null. */
    public static <T extends Dialog> T shown(Class<T> kind) {
        T found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(dialog)) {
                found = kind.cast(dialog);
            }
        }
        return found;
    }

    void close() {
        controller.pause().stop().destroy();
    }
}
