package com.telravex.tempsteward.ui.splash;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.installguide.InstallGuidePageActivity;
import com.telravex.tempsteward.ui.login.LoginActivity;
import com.telravex.tempsteward.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunShowsInstallGuideThenLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(InstallGuidePageActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SharedPrefUtils.getBoolean(splash, "is_first_in", true));

        InstallGuidePageActivity guide = Robolectric.buildActivity(InstallGuidePageActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_page_vp);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        Button into = guide.findViewById(R.id.into_app_btn);
        into.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
