/*
 * Walks the add-member screen, reached from the home avatar through the family list. One test
 * fills in name, relation, gender, birthday, maximum temperature and portrait, then saves. It
 * checks the stored account on the test server and that the family list reloads to two rows. The
 * other test enters a clashing name and expects a refusal with no account written. The family and
 * list fields carry state from openAddScreen into the first test's final step.
 */
package com.telravex.tempsteward.ui.addmemberinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.bean.AllAccountBean;
import com.telravex.tempsteward.ui.familymember.FamilyMemberActivity;
import com.telravex.tempsteward.ui.homepage.HomePageFragment;
import com.telravex.tempsteward.ui.main.MainActivity;
import com.telravex.tempsteward.widget.ItemGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddMemberInfoTest {

    /**
     * Set by openAddScreen and read again at the end of the first test, so openAddScreen must run
     * first.
     */
    private FamilyMemberActivity family;
    private ListView list;

    @Before
    public void setUp() {
        TestEnv.server();
    }

    @Test
    public void addsMemberWithPortraitAndListShowsIt() throws Exception {
        TestEnv.signIn("13800070101");
        AddMemberInfoActivity add = openAddScreen();

        ((EditText) add.findViewById(R.id.name_edt)).setText("小红");
        pick(add, R.id.relation_ig, R.id.child_tv);
        pick(add, R.id.gender_ig, R.id.female_tv);
        TestEnv.click(row(add, R.id.birthday_ig));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May, and the stored birthday is checked
        // as 2016-05-20.
        findDatePicker(picker.getWindow().getDecorView()).updateDate(2016, 4, 20);
        TestEnv.click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        TestEnv.click(row(add, R.id.max_temp_ig));
        AlertDialog temp = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(temp.isShowing());
        // Confirming the temperature dialog without changing it keeps its starting value, which
        // the test expects to show as 36.0℃.
        TestEnv.click(temp.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("36.0℃", ((ItemGroup) add.findViewById(R.id.max_temp_ig)).getText());

        TestEnv.click(add.findViewById(R.id.header_iv));
        // The avatar tap starts a picker for result; answering it with the Uri of a freshly
        // written 40x40 PNG completes the pick, and the test waits for the avatar success toast.
        Intent pickIntent = shadowOf(add).getNextStartedActivity();
        File png = File.createTempFile("portrait", ".png");
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(add).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        TestEnv.waitFor(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));

        TestEnv.click(add.findViewById(R.id.save_btn));
        TestEnv.waitFor(add::isFinishing);
        assertEquals("添加成员成功", ShadowToast.getTextOfLatestToast());
        assertEquals(11, shadowOf(add).getResultCode());

        JsonObject member = account("小红");
        assertEquals("子女", member.get("relation").getAsString());
        assertEquals("女", member.get("sexual").getAsString());
        assertEquals("2016-05-20 00:00:00", member.get("birthday").getAsString());
        String icon = member.get("icon").getAsString();
        // The member's icon value must appear among the files the test server holds, showing the
        // portrait was uploaded.
        assertTrue(TestEnv.server().dump().getAsJsonArray("files").toString().contains(icon));

        // Takes the add-member intent that openAddScreen only peeked at and returns result 11 to
        // the family screen; its list then grows to two, with the new member after the row already
        // shown.
        shadowOf(family).receiveResult(shadowOf(family).getNextStartedActivity(), 11, new Intent());
        TestEnv.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("小红", ((AllAccountBean.ListBean) list.getAdapter().getItem(1)).getName());
    }

    @Test
    public void existingNameIsRefusedAndNothingSent() {
        TestEnv.signIn("13800070102");
        AddMemberInfoActivity add = openAddScreen();
        // Account count before saving; an unchanged count afterwards means no add request got
        // through.
        int before = TestEnv.server().dump().getAsJsonArray("accounts").size();

        ((EditText) add.findViewById(R.id.name_edt)).setText("13800070102");
        pick(add, R.id.relation_ig, R.id.parent_tv);
        TestEnv.click(row(add, R.id.birthday_ig));
        // Accepts the birthday dialog with its default date, so only the name check can block the
        // save.
        TestEnv.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        TestEnv.click(add.findViewById(R.id.save_btn));

        assertEquals("名字已存在", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(add.isFinishing());
        assertEquals(before, TestEnv.server().dump().getAsJsonArray("accounts").size());
    }

    /** Home avatar -> family list (loaded) -> "add member". */
    private AddMemberInfoActivity openAddScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                TestEnv.click(f.getView().findViewById(R.id.header_iv));
            }
        }
        // Builds the family screen from the intent the avatar tap started, then waits until its
        // list shows the one existing row.
        family = Robolectric.buildActivity(FamilyMemberActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        list = family.findViewById(R.id.family_member_rv);
        TestEnv.waitFor(() -> list.getAdapter().getCount() == 1);
        TestEnv.click(family.findViewById(R.id.add_member_btn));
        // Peeks rather than takes, so the intent stays queued for the first test to answer with a
        // result later.
        Intent intent = shadowOf(family).peekNextStartedActivity();
        assertEquals(AddMemberInfoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddMemberInfoActivity.class, intent).setup().get();
    }

    private static View row(Activity activity, int itemGroupId) {
        // Returns the ItemGroup's inner item_layout view, which the tests tap to open that row's
        // picker.
        return activity.findViewById(itemGroupId).findViewById(R.id.item_layout);
    }

    /** Taps an ItemGroup row, then the choice in the bottom popup it opened. */
    private static void pick(Activity activity, int itemGroupId, int choiceId) {
        TestEnv.click(row(activity, itemGroupId));
        // The application's latest popup window is taken to be the one this tap opened; it must
        // close once a choice is made.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        TestEnv.click(pop.getContentView().findViewById(choiceId));
        assertFalse(pop.isShowing());
    }

    private static DatePicker findDatePicker(View view) {
        // Depth-first search of the view tree; returns the first DatePicker found, or null if
        // there is none.
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = findDatePicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonObject account(String name) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement a : TestEnv.server().dump().getAsJsonArray("accounts")) {
            if (name.equals(a.getAsJsonObject().get("name").getAsString())) {
                found.add(a.getAsJsonObject());
            }
        }
        // Exactly one account may carry the name, so a duplicate or missing member fails here.
        assertEquals(1, found.size());
        return found.get(0);
    }
}
