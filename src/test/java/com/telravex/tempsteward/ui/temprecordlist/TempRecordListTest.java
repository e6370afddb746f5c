/*
 * A Robolectric test of the temperature history list. It opens TempRecordListActivity from the
 * person center and checks the empty state for an account with no records. It then adds two
 * records through TempRecordDetailsTest.addRecord and builds the list again from the same intent.
 * Rows must come newest first and show the time span and highest reading. Tapping a row must start
 * TempRecordDetailsActivity2 with that record's testId and the account id.
 */
package com.telravex.tempsteward.ui.temprecordlist;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.personcenter.PersonCenterActivity;
import com.telravex.tempsteward.ui.temprecorddetails.TempRecordDetailsActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.telravex.tempsteward.ui.temprecorddetails.TempRecordDetailsTest.addRecord;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TempRecordListTest {

    @Before
    public void setUp() {
        TestEnv.server();
    }

    @Test
    public void historyListsStoredReportsNewestFirstAndOpensOne() {
        String accountId = TestEnv.signIn("13800006611").get("accountId").getAsString();
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        center.findViewById(R.id.history_accord_tv).performClick();
        Intent history = shadowOf(center).getNextStartedActivity();
        assertEquals(TempRecordListActivity.class.getName(), history.getComponent().getClassName());

        TempRecordListActivity empty = Robolectric.buildActivity(TempRecordListActivity.class, history).setup().get();
        // The loading dialog is the latest one shown; the empty state is checked only once it has
        // closed.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestEnv.waitFor(() -> !loading.isShowing());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.symptom_rv).getVisibility());

        addRecord(accountId, "2024-05-01", 36.6f, 37.4f);
        String newest = addRecord(accountId, "2024-05-03", 38.2f, 37.9f);
        // A fresh activity is built from the same intent so that it loads the two records just
        // added.
        TempRecordListActivity list = Robolectric.buildActivity(TempRecordListActivity.class, history).setup().get();
        RecyclerView rv = list.findViewById(R.id.symptom_rv);
        TestEnv.waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        assertEquals(View.GONE, list.findViewById(R.id.empty_view).getVisibility());

        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        // The two readings at minutes 0 and 1 give a span from 08:00:00 to 08:01:00, and the
        // higher of 38.2 and 37.9 is 38.2.
        assertEquals("2024-05-03 08:00:00 ~ 2024-05-03 08:01:00",
                ((TextView) first.findViewById(R.id.item_time_tv)).getText().toString());
        assertEquals("最高体温:38.2℃", ((TextView) first.findViewById(R.id.item_max_temp_tv)).getText().toString());
        first.performClick();
        Intent report = shadowOf(list).getNextStartedActivity();
        assertEquals(TempRecordDetailsActivity2.class.getName(), report.getComponent().getClassName());
        // The tapped first row is the newer record, so its id is the one passed on as testId.
        assertEquals(newest, report.getStringExtra("testId"));
        assertEquals(accountId, report.getStringExtra("accountId"));
    }
}
