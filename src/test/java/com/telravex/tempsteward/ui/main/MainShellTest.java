/*
 * Robolectric test of the main shell screen: the radio tabs and the ViewPager stay in step both
 * ways, and results delivered to the activity reach the home fragment. The location grant is
 * applied to the app and passed to onRequestPermissionsResult. The answer to the Bluetooth enable
 * request comes back as an activity result, after which the home fragment's isOpenBluetooth flag
 * and a toast change.
 */
package com.telravex.tempsteward.ui.main;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.homepage.HomePageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // Ends the activity's lifecycle after the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void tabsFollowPagerAndBluetoothResultsReachHome() {
        TestEnv.server().setVersionCode(0);
        TestEnv.signIn("13800070001");
        Intent start = new Intent(TestEnv.context(), MainActivity.class).putExtra("is_login_to_main", true);
        controller = Robolectric.buildActivity(MainActivity.class, start).setup();
        MainActivity main = controller.get();
        // Index 0 of mList is the home fragment whose isOpenBluetooth flag the test watches.
        HomePageFragment home = (HomePageFragment) main.mList.get(0);

        ViewPager pager = main.findViewById(R.id.main_viewpager);
        RadioButton homeTab = main.findViewById(R.id.home_page_rb);
        RadioButton mineTab = main.findViewById(R.id.mine_rb);
        // Clicking the mine tab moves the pager to page 1, and moving the pager back to 0 rechecks
        // the home tab.
        mineTab.performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(homeTab.isChecked());
        assertFalse(mineTab.isChecked());

        // the home tab asks for location; the grant goes to the home tab's Bluetooth check
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The grant is recorded in the app first so later permission checks pass. Then a result
        // sized to the request, with every entry granted, is delivered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        // Bluetooth is off: the home tab asks to turn it on (request 10), the answer comes back to the shell
        ShadowActivity.IntentForResult enable = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        // The flag is still false before the answer arrives.
        assertFalse(home.isOpenBluetooth);
        // The adapter is switched on before RESULT_OK is delivered, so its state agrees with the
        // answer.
        TestEnv.context().getSystemService(BluetoothManager.class).getAdapter().enable();
        shadowOf(main).receiveResult(enable.intent, Activity.RESULT_OK, null);
        assertEquals("蓝牙已开启，请下拉连接设备", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isOpenBluetooth);
    }
}
