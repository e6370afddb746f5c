/*
 * Walks the help center, opened from the mine tab. Each entry opens its page, which is built and
 * checked for content, and the customer service entry shows a call dialog whose button starts the
 * dialer. Every entry is an included layout clicked through its item_layout child. Each intent is
 * then taken in turn from the help activity's queue of started activities.
 */
package com.telravex.tempsteward.ui.helpcenter;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.main.MainActivity;
import com.telravex.tempsteward.widget.CallPhoneDialog;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {

    /**
     * Clicks the entry, checks that the started intent targets the expected class, and builds that
     * activity from the same intent so its extras reach it.
     */
    private static <T extends android.app.Activity> T open(HelpCenterActivity help, int item, Class<T> page) {
        help.findViewById(item).findViewById(R.id.item_layout).performClick();
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(page, next).setup().get();
        TestEnv.waitFor(() -> true);
        return activity;
    }

    @Test
    public void helpPagesOpenWithContentAndServiceDials() {
        TestEnv.server();
        TestEnv.signIn("13800110006");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_rb).performClick();
        TestEnv.waitFor(() -> true);
        // Clearing the queue drops anything started while MainActivity and the mine tab came up,
        // so the next intent read is the help center's.
        shadowOf(main).clearNextStartedActivities();
        ((Fragment) main.mList.get(1)).getView().findViewById(R.id.help_center_tv).performClick();
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        GuideActivity guide = open(help, R.id.new_user_guide_ig, GuideActivity.class);
        assertEquals(4, ((ViewPager) guide.findViewById(R.id.viewPager)).getAdapter().getCount());

        UseGuideActivity use = open(help, R.id.use_guide_ig, UseGuideActivity.class);
        ViewPager pages = use.findViewById(R.id.use_guide_vp);
        TextView describe = use.findViewById(R.id.describe_tv);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals("请确保测温贴的金属温度传感器部分贴于腋窝下", describe.getText().toString());
        // Jumps to the last of the four pages without smooth scrolling; the description text
        // follows the selected page.
        pages.setCurrentItem(3, false);
        TestEnv.waitFor(() -> true);
        assertEquals("为接收温度报警，请确保您的手机开启非静音模式。", describe.getText().toString());

        CommonQuestionActivity questions = open(help, R.id.common_question_ig, CommonQuestionActivity.class);
        assertEquals("常见问题", ((TextView) questions.findViewById(R.id.toolbar_title_tv)).getText().toString());

        CommonTempScopeActivity scope = open(help, R.id.common_temp_scope_ig, CommonTempScopeActivity.class);
        // Choosing the age3 option sets both the oxter_tv and rectum range texts.
        scope.findViewById(R.id.age3_rb).performClick();
        assertEquals("35.2℃-36.9℃", ((TextView) scope.findViewById(R.id.oxter_tv)).getText().toString());
        assertEquals("37.0℃-38.1℃", ((TextView) scope.findViewById(R.id.rectum)).getText().toString());

        help.findViewById(R.id.customer_service_ig).findViewById(R.id.item_layout).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        // The dialog must both be a CallPhoneDialog and already be showing after the entry is
        // clicked.
        assertTrue(call instanceof CallPhoneDialog && call.isShowing());
        call.findViewById(R.id.call_phone_tv).performClick();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }
}
