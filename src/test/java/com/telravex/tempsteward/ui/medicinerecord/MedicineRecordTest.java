/*
 * Robolectric test that a medication record made from one chosen tag and typed text is stored for
 * the signed-in account and then listed. The list screen starts the add screen, whose tag layout
 * the test waits to fill before selecting. After the save, the server dump is searched for the
 * account's record, and the list is paused and resumed so it shows that record.
 */
package com.telravex.tempsteward.ui.medicinerecord;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MedicineRecordTest {

    @Before
    public void setUp() {
        TestEnv.server();
    }

    @Test
    public void medicationWithTagsAndTextIsSavedAndListed() {
        String accountId = TestEnv.signIn("13800080002").get("accountId").getAsString();
        Intent start = new Intent(TestEnv.context(), MedicineRecordListActivity.class).putExtra("accountId", accountId);
        ActivityController<MedicineRecordListActivity> listCtl = Robolectric.buildActivity(MedicineRecordListActivity.class, start).setup();
        MedicineRecordListActivity list = listCtl.get();
        list.findViewById(R.id.add_medicine_record_btn).performClick();
        MedicineRecordActivity add = Robolectric.buildActivity(MedicineRecordActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        FlexboxLayout tags = add.findViewById(R.id.common_medicine_Layout);
        // At least two tags are needed, since the test toggles the first and the second.
        TestEnv.waitFor(() -> tags.getChildCount() > 1);

        add.findViewById(R.id.save_btn).performClick();
        // A save with no tag and no text is refused with a toast.
        assertEquals("至少选择1种药品或者手动输入药品名称", ShadowToast.getTextOfLatestToast());

        CheckBox first = tags.getChildAt(0).findViewById(R.id.item_symptom_cb);
        CheckBox second = tags.getChildAt(1).findViewById(R.id.item_symptom_cb);
        first.setChecked(true);
        second.setChecked(true);
        // Checking and then unchecking the first tag leaves only the second selected, which is
        // what strList must hold.
        first.setChecked(false);
        ((EditText) add.findViewById(R.id.medicine_edt)).setText("每日两次");
        // The counter shows typed length against the 500 limit, so four characters give 4/500.
        assertEquals("4/500", ((TextView) add.findViewById(R.id.editor_font_count_tv)).getText().toString());
        TestEnv.waitFor(() -> true);
        add.findViewById(R.id.save_btn).performClick();
        TestEnv.waitFor(add::isFinishing);

        JsonArray stored = TestEnv.server().dump().getAsJsonArray("medications");
        JsonObject rec = null;
        for (int i = 0; i < stored.size(); i++) {
            if (stored.get(i).getAsJsonObject().get("accountId").getAsString().equals(accountId)) {
                // A second match fails here, so the account may hold at most one stored record.
                assertEquals(null, rec);
                rec = stored.get(i).getAsJsonObject();
            }
        }
        assertEquals("每日两次", rec.get("content").getAsString());
        assertEquals(1, rec.getAsJsonArray("strList").size());
        assertEquals(second.getText().toString(), rec.getAsJsonArray("strList").get(0).getAsString());
        // No picture was added, so picList is absent.
        assertFalse(rec.has("picList"));

        // Pausing and resuming the list screen makes it show the new record, which the test waits
        // for as one child row.
        listCtl.pause().resume();
        RecyclerView rv = list.findViewById(R.id.medicine_record_rv);
        TestEnv.waitFor(() -> rv.getChildCount() == 1);
        View row = rv.getChildAt(0);
        assertEquals(second.getText().toString(), ((TextView) row.findViewById(R.id.item_tags_tv)).getText().toString());
        assertEquals("每日两次", ((TextView) row.findViewById(R.id.item_content_tv)).getText().toString());
        // The row has no picture views, matching the absent picList.
        assertEquals(0, ((LinearLayout) row.findViewById(R.id.item_pic_layout)).getChildCount());
    }
}
