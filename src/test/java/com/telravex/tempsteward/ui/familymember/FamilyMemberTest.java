/*
 * Follows a family member from the home screen through the member list. The home avatar opens
 * FamilyMemberActivity, and a left swipe on a row uncovers its menu. Edit switches the stored
 * accountId and opens the details page. Delete removes the member on the server and clears the
 * stored accountId. The user's own row has one menu item; members are added through the server by
 * addMember.
 */
package com.telravex.tempsteward.ui.familymember;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.homepage.HomePageFragment;
import com.telravex.tempsteward.ui.main.MainActivity;
import com.telravex.tempsteward.ui.personinfodetails.PersonInfoDetailsActivity;
import com.telravex.tempsteward.utils.SharedPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FamilyMemberTest {

    @Before
    public void setUp() {
        TestEnv.server();
    }

    @Test
    public void homeAvatarListsMembersSwitchesAndDeletes() throws Exception {
        TestEnv.signIn("13800070001");
        String memberId = addMember("小明");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = null;
        // Takes the view of the HomePageFragment found among the fragment manager's fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                home = f.getView();
            }
        }
        TestEnv.click(home.findViewById(R.id.header_iv));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FamilyMemberActivity.class.getName(), started.getComponent().getClassName());

        FamilyMemberActivity activity = Robolectric.buildActivity(FamilyMemberActivity.class, started).setup().get();
        ListView list = activity.findViewById(R.id.family_member_rv);
        // Two rows are expected: the signed-in user and the added member, which should be at
        // position 1.
        TestEnv.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("小明", rowName(list, 1));
        // The user's own row offers "edit" only, no "delete".
        assertEquals(1, ((ViewGroup) menuItem(list, 0, 0).getParent()).getChildCount());

        TestEnv.click(menuItem(list, 1, 0));
        // Pressing edit stores the member's id as accountId and starts the details page with the
        // same id as an extra.
        assertEquals(memberId, SharedPrefUtils.getString(activity, "accountId", ""));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonInfoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(memberId, details.getStringExtra("accountId"));

        // Each menuItem call swipes the row again, so the delete item is uncovered afresh after
        // the edit click.
        TestEnv.click(menuItem(list, 1, 1));
        TestEnv.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv));
        TestEnv.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("删除家庭成员成功", ShadowToast.getTextOfLatestToast());
        // A default of "x" tells an empty stored value apart from a missing one; the delete must
        // leave an empty string.
        assertEquals("", SharedPrefUtils.getString(activity, "accountId", "x"));
        for (JsonElement a : TestEnv.server().dump().getAsJsonArray("accounts")) {
            assertFalse(memberId.equals(a.getAsJsonObject().get("accountId").getAsString()));
        }
    }

    /** Drags the row left across the list, then returns the menu item it uncovered. */
    private static View menuItem(ListView list, int position, int index) {
        // A ListView's children are only its visible rows, so the adapter position is shifted by
        // the first visible position to get the child index.
        ViewGroup row = (ViewGroup) list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        // The drag starts 10 px inside the right edge at the row's vertical centre. It moves 50 px
        // left per step for five steps, then lifts at 250 px, with events 10 ms apart.
        float from = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from - i * 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, from - 250, y, 0));
        // The row's first child is its content, so a negative left shows the swipe really moved
        // it; the second child holds the menu items by index.
        assertTrue(row.getChildAt(0).getLeft() < 0);
        return ((ViewGroup) row.getChildAt(1)).getChildAt(index);
    }

    /**
     * Uses the position as the child index directly, which holds only while the list is scrolled
     * to the top.
     */
    private static String rowName(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.item_name_tv)).getText().toString();
    }

    /** Adds a child member for the signed-in user through the server; returns its accountId. */
    public static String addMember(String name) {
        // The JSON is built by concatenation, so the name must not contain quotes or backslashes;
        // the new id is read from smAccountModel in the response.
        String body = "{\"name\":\"" + name + "\",\"relation\":\"子女\",\"sexual\":\"男\",\"birthday\":\"2015-01-01 00:00:00\"}";
        return TestEnv.post("FS/account/modifyAccount", body).getAsJsonObject("smAccountModel").get("accountId").getAsString();
    }
}
