/*
 * Robolectric tests for PersonInfoDetailsActivity, the profile editor. Tests open it from the Me
 * tab's avatar or through open with an explicit accountId. They edit fields through ItemGroup
 * rows, date and number picker dialogs, a relation popup and a returned image, then save and
 * compare toasts, shared preferences and the server's dumped accounts and files. The helpers row,
 * find and collect locate the clickable layout inside an ItemGroup and visible pickers inside a
 * dialog, and account looks one account up in the server dump.
 */
package com.telravex.tempsteward.ui.personinfodetails;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.main.MainActivity;
import com.telravex.tempsteward.utils.SharedPrefUtils;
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


import static com.telravex.tempsteward.ui.familymember.FamilyMemberTest.addMember;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoDetailsTest {

    @Before
    public void setUp() {
        TestEnv.server();
    }

    @Test
    public void mineAvatarOpensProfileAndSavesEdits() throws Exception {
        JsonObject user = TestEnv.signIn("13800070201");
        // This is the id the avatar click must hand to the profile screen.
        String accountId = user.get("accountId").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = TestEnv.mineTab(main);
        TextView mineName = mine.findViewById(R.id.name_tv);
        // name_tv reaching the phone means the tab has loaded the account, so the avatar click
        // carries real data.
        TestEnv.waitFor(() -> "13800070201".equals(mineName.getText().toString()));
        TestEnv.click(mine.findViewById(R.id.header_iv));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(accountId, intent.getStringExtra("accountId"));

        // Builds the profile screen from the very Intent the avatar started, so it receives the
        // same accountId extra.
        PersonInfoDetailsActivity activity = Robolectric.buildActivity(PersonInfoDetailsActivity.class, intent).setup().get();
        ItemGroup nameIg = activity.findViewById(R.id.name_ig);
        TestEnv.waitFor(() -> "13800070201".equals(nameIg.getText()));
        // The signed-in account's own profile shows the self relation.
        assertEquals("本人", ((ItemGroup) activity.findViewById(R.id.relation_ig)).getText());

        nameIg.getEditText().setText("王大");
        TestEnv.click(row(activity, R.id.birthday_ig));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The month in updateDate is zero-based, so 0 selects January; the saved birthday later
        // reads 1990-01-15 00:00:00.
        find(picker.getWindow().getDecorView(), DatePicker.class, 0).updateDate(1990, 0, 15);
        TestEnv.click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        TestEnv.click(row(activity, R.id.max_temp_ig));
        picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Setting the first visible wheel to 1 and the second to 8 gives the 37.8℃ asserted below,
        // the value later saved as maxWarning and warn_temp.
        find(picker.getWindow().getDecorView(), NumberPicker.class, 0).setValue(1);
        find(picker.getWindow().getDecorView(), NumberPicker.class, 1).setValue(8);
        TestEnv.click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("37.8℃", ((ItemGroup) activity.findViewById(R.id.max_temp_ig)).getText());

        // Tapping the portrait starts a picker activity; its result is answered below with
        // RESULT_OK and a file Uri to a 40x40 PNG.
        TestEnv.click(activity.findViewById(R.id.portrait_iv));
        File png = File.createTempFile("portrait", ".png");
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        TestEnv.waitFor(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // The account's icon value must appear among the files the server stored from the upload.
        String icon = account(accountId).get("icon").getAsString();
        assertTrue(TestEnv.server().dump().getAsJsonArray("files").toString().contains(icon));

        // One save sends the edited name, birthday, warning temperature and relation together.
        TestEnv.click(activity.findViewById(R.id.save_tv));
        TestEnv.waitFor(() -> "修改个人信息成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("王大", ((TextView) activity.findViewById(R.id.name_tv)).getText().toString());
        // Saving also stores the warning temperature locally under warn_temp.
        assertEquals(37.8f, SharedPrefUtils.getFloat(activity, "warn_temp", 0f), 0.001f);
        JsonObject saved = account(accountId);
        assertEquals("王大", saved.get("name").getAsString());
        assertEquals("1990-01-15 00:00:00", saved.get("birthday").getAsString());
        assertEquals(37.8, saved.get("maxWarning").getAsDouble(), 0.001);
        assertEquals("本人", saved.get("relation").getAsString());
        TestEnv.click(activity.findViewById(R.id.back_iv));
        // Back after a save returns RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void selfRelationIsLockedAndOtherMembersNamesAreRefused() throws Exception {
        TestEnv.signIn("13800070202");
        // addMember, from FamilyMemberTest, adds a family member with this name and returns the
        // new member's id.
        String memberId = addMember("小明");

        // An empty id makes open fall back to main_accountId, the signed-in account's own profile.
        PersonInfoDetailsActivity self = open("");
        TestEnv.click(row(self, R.id.relation_ig));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // For the self profile the relation row opens no popup; the null check covers a test in
        // which no popup has been shown at all.
        assertTrue(pop == null || !pop.isShowing());
        ((ItemGroup) self.findViewById(R.id.name_ig)).getEditText().setText("小明");
        TestEnv.click(self.findViewById(R.id.save_tv));
        // Reusing a family member's name is refused with a toast, asserted right away without
        // waiting for the server.
        assertEquals("家庭成员中已存在该名字", ShadowToast.getTextOfLatestToast());

        PersonInfoDetailsActivity member = open(memberId);
        TestEnv.click(row(member, R.id.relation_ig));
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // On a member's profile the relation row does open the popup; mate_tv picks the relation
        // asserted as 配偶 below.
        assertTrue(pop.isShowing());
        TestEnv.click(pop.getContentView().findViewById(R.id.mate_tv));
        TestEnv.click(member.findViewById(R.id.save_tv));
        TestEnv.waitFor(() -> "修改个人信息成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("配偶", account(memberId).get("relation").getAsString());
        // Saving the member leaves the main account's name as it was.
        assertEquals("13800070202", account(SharedPrefUtils.getString(member, "main_accountId", "")).get("name").getAsString());
    }

    @Test
    public void savingKeepsTheLoadedWarningTemperature() {
        TestEnv.signIn("13800070203");
        String accountId = SharedPrefUtils.getString(TestEnv.context(), "main_accountId", "");
        // Sets maxWarning to 39.0 on the server before the screen opens, so the loaded value is
        // the one under test.
        TestEnv.post("FS/account/modifyAccount", "{\"id\":\"" + accountId
                + "\",\"name\":\"13800070203\",\"maxWarning\":39.0}");
        PersonInfoDetailsActivity activity = open("");
        // Saving without touching the temperature row must still store the loaded 39.0 as
        // warn_temp.
        TestEnv.click(activity.findViewById(R.id.save_tv));
        TestEnv.waitFor(() -> "修改个人信息成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(39.0f, SharedPrefUtils.getFloat(activity, "warn_temp", 0f), 0.001f);
    }

    /**
     * Opens the profile for accountId, or for main_accountId when the string is empty, and returns
     * only after the screen has loaded.
     */
    private static PersonInfoDetailsActivity open(String accountId) {
        PersonInfoDetailsActivity activity = Robolectric.buildActivity(PersonInfoDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonInfoDetailsActivity.class)
                        .putExtra("accountId", accountId.isEmpty() ? SharedPrefUtils.getString(TestEnv.context(), "main_accountId", "") : accountId))
                .setup().get();
        ItemGroup relation = activity.findViewById(R.id.relation_ig);
        // Loaded when the relation is shown and the members' names (loading dialog) have come.
        TestEnv.waitFor(() -> !relation.getText().isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static View row(Activity activity, int itemGroupId) {
        // ItemGroup rows take clicks on their inner item_layout, not on the group view itself.
        return activity.findViewById(itemGroupId).findViewById(R.id.item_layout);
    }

    /**
     * Returns the nth visible view of the given type in depth-first, parent-before-children order
     * under view; an index past the count throws IndexOutOfBoundsException.
     */
    private static <T extends View> T find(View view, Class<T> type, int nth) {
        List<T> found = new ArrayList<>();
        collect(view, type, found);
        return found.get(nth);
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // Hidden views are skipped, so the index counts only visible pickers.
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static JsonObject account(String accountId) {
        for (JsonElement a : TestEnv.server().dump().getAsJsonArray("accounts")) {
            if (accountId.equals(a.getAsJsonObject().get("accountId").getAsString())) {
                return a.getAsJsonObject();
            }
        }
        // Fails the test when the dump holds no account with that id.
        throw new AssertionError("no account " + accountId);
    }

}
