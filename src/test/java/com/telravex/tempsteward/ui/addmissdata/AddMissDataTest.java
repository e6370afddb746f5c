/*
 * Tests the add-missing-data screen reached from lab data entry. An index picked from the current
 * check's popup list, with a value, comes back with result code 11. Once fed back to
 * LaboratoryDataInputActivity, it appears as a new row at the end of its list. The tests cover one
 * index saved with OK, two indexes collected with continue, and a check switch. Switching the
 * check clears the picked index and blocks continue and OK until an index of the new check is
 * chosen.
 */
package com.telravex.tempsteward.ui.addmissdata;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.laboratory.LabFlow;
import com.telravex.tempsteward.ui.laboratory.LaboratoryDataInputActivity;
import com.telravex.tempsteward.utils.SharedPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.telravex.tempsteward.ui.laboratory.LabFlow.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddMissDataTest {

    @Before
    public void setUp() {
        TestEnv.server();
        TestEnv.signIn("13800090002");
    }

    @Test
    public void pickedIndexWithValueJoinsItsCheck() throws Exception {
        LaboratoryDataInputActivity entry = LabFlow.entryFromHome();
        click(entry.findViewById(R.id.add_miss_data_btn));
        Intent open = shadowOf(entry).getNextStartedActivity();
        assertEquals(AddMissDataActivity.class.getName(), open.getComponent().getClassName());

        AddMissDataActivity add = Robolectric.buildActivity(AddMissDataActivity.class, open).setup().get();
        assertEquals("血常规", ((TextView) add.findViewById(R.id.check_name_tv)).getText().toString());
        // Waits until the latest dialog has closed before opening the index picker, which the test
        // expects to list five names.
        TestEnv.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(add.findViewById(R.id.index_name_layout));
        ListView names = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        assertEquals(5, names.getAdapter().getCount());
        // Position 4 is the last of the five names; picking it fills in the index name and its
        // reference range.
        names.performItemClick(null, 4, 4);
        assertEquals("血小板计数", ((TextView) add.findViewById(R.id.check_item_tv)).getText().toString());
        assertEquals("100-400", ((TextView) add.findViewById(R.id.range_tv)).getText().toString());
        ((EditText) add.findViewById(R.id.value_edt)).setText("450");
        click(add.findViewById(R.id.ok_btn));
        ShadowActivity shadowAdd = shadowOf(add);
        // OK with an index and a value finishes with result code 11, and that code and the result
        // intent are then passed back to the entry screen.
        assertEquals(11, shadowAdd.getResultCode());

        shadowOf(entry).receiveResult(open, shadowAdd.getResultCode(), shadowAdd.getResultIntent());
        RecyclerView list = entry.findViewById(R.id.recyclerView);
        LabFlow.layout(list);
        // Seven rows after one addition, so the entry began with six and the new index is the
        // child at position 6.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("血小板计数", ((TextView) list.getChildAt(6).findViewById(R.id.item_name_tv)).getText().toString());
        assertEquals("450", ((EditText) list.getChildAt(6).findViewById(R.id.item_value_edt)).getText().toString());
    }

    @Test
    public void valueCollectedWithContinueKeepsItsValue() throws Exception {
        LaboratoryDataInputActivity entry = LabFlow.entryFromHome();
        click(entry.findViewById(R.id.add_miss_data_btn));
        Intent open = shadowOf(entry).getNextStartedActivity();
        AddMissDataActivity add = Robolectric.buildActivity(AddMissDataActivity.class, open).setup().get();
        TestEnv.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(add.findViewById(R.id.index_name_layout));
        ListView names = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        names.performItemClick(null, 3, 3);
        EditText value = add.findViewById(R.id.value_edt);
        value.setText("118");
        click(add.findViewById(R.id.continue_add_tv));
        // Continue keeps the first index and value for the result and clears the value field for
        // the next one.
        assertEquals("", value.getText().toString());
        click(add.findViewById(R.id.index_name_layout));
        // Reuses the ListView found earlier, so the picker is expected to reopen with the same
        // list view.
        names.performItemClick(null, 4, 4);
        value.setText("320");
        click(add.findViewById(R.id.ok_btn));

        ShadowActivity shadowAdd = shadowOf(add);
        shadowOf(entry).receiveResult(open, shadowAdd.getResultCode(), shadowAdd.getResultIntent());
        RecyclerView list = entry.findViewById(R.id.recyclerView);
        LabFlow.layout(list);
        // Both collected indexes come back in one result: 6 + 2 = 8 rows, in the order they were
        // picked.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("血红蛋白", ((TextView) list.getChildAt(6).findViewById(R.id.item_name_tv)).getText().toString());
        assertEquals("118", ((EditText) list.getChildAt(6).findViewById(R.id.item_value_edt)).getText().toString());
        assertEquals("血小板计数", ((TextView) list.getChildAt(7).findViewById(R.id.item_name_tv)).getText().toString());
        assertEquals("320", ((EditText) list.getChildAt(7).findViewById(R.id.item_value_edt)).getText().toString());
    }

    @Test
    public void switchingCheckDropsThePickedIndexUntilOneOfTheNewCheckIsPicked() throws Exception {
        // Saves a report with two checks, each holding one index, so the entry screen opened with
        // its reportId shows four rows.
        String reportId = LabFlow.saveReport(SharedPrefUtils.getString(TestEnv.context(), "sessionId", ""), "市一院", "2024-05-01",
                LabFlow.check("血常规", "1", LabFlow.index("白细胞计数", "10^9/L", "4.0-12.0", "101", "血常规", "5")),
                LabFlow.check("C反应蛋白", "2", LabFlow.index("C反应蛋白", "mg/L", "<10", "201", "C反应蛋白", "3")));
        LaboratoryDataInputActivity entry = Robolectric.buildActivity(LaboratoryDataInputActivity.class, new Intent(TestEnv.context(),
                LaboratoryDataInputActivity.class).putExtra("reportId", reportId).putExtra("from", 11)).setup().get();
        TestEnv.waitFor(() -> ((RecyclerView) entry.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 4);
        click(entry.findViewById(R.id.add_miss_data_btn));
        Intent open = shadowOf(entry).getNextStartedActivity();
        AddMissDataActivity add = Robolectric.buildActivity(AddMissDataActivity.class, open).setup().get();
        TestEnv.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(add.findViewById(R.id.index_name_layout));
        ListView names = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        names.performItemClick(null, 4, 4);
        // Switches the check after an index was picked; the picked index must be cleared once the
        // new check's names load.
        click(add.findViewById(R.id.check_name_layout));
        names.performItemClick(null, 1, 1);
        TestEnv.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        TextView index = add.findViewById(R.id.check_item_tv);
        assertEquals("", index.getText().toString());

        EditText value = add.findViewById(R.id.value_edt);
        value.setText("25");
        click(add.findViewById(R.id.continue_add_tv));
        click(add.findViewById(R.id.ok_btn));
        // With no index picked, continue and OK both leave the value in place and the screen open.
        assertEquals("25", value.getText().toString());
        assertFalse(add.isFinishing());

        click(add.findViewById(R.id.index_name_layout));
        // Position 0 of the new check's names is C反应蛋白; with it picked, OK succeeds.
        names.performItemClick(null, 0, 0);
        assertEquals("C反应蛋白", index.getText().toString());
        click(add.findViewById(R.id.ok_btn));
        assertEquals(11, shadowOf(add).getResultCode());
    }
}
