/*
 * Runs the whole lab-sheet flow for a signed-in user: photo upload and recognition through
 * LabFlow, edits to two recognised values, a date picked in the dialog, a hospital typed in, then
 * a save. It then checks the success toast and that the newest stored report carries each edit and
 * the picture path.
 */
package com.telravex.tempsteward.ui.laboratory;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.telravex.tempsteward.ui.laboratory.LabFlow.click;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UploadLaboratoryTest {

    @Before
    public void setUp() {
        TestEnv.server();
        TestEnv.signIn("13800090001");
    }

    @Test
    public void photoUploadedRecognisedEditedAndSaved() throws Exception {
        LaboratoryDataInputActivity screen = LabFlow.entryFromHome();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Row 0 holds the check name, and rows 1 and 4 hold indices 0 and 3 of that check, as the
        // saved report shows below.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("血常规", ((TextView) list.getChildAt(0).findViewById(R.id.item_check_name_tv)).getText().toString());
        assertEquals("白细胞计数", ((TextView) list.getChildAt(1).findViewById(R.id.item_name_tv)).getText().toString());
        ((EditText) list.getChildAt(1).findViewById(R.id.item_value_edt)).setText("15.2");
        ((EditText) list.getChildAt(4).findViewById(R.id.item_value_edt)).setText("120");

        click(screen.findViewById(R.id.check_time_tv));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 selects the fifth month, which checkTime
        // stores as 05.
        LabFlow.datePicker(picker.getWindow().getDecorView()).updateDate(2024, 4, 20);
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        ((EditText) screen.findViewById(R.id.check_hospital_tv)).setText("市儿童医院");
        click(screen.findViewById(R.id.save_btn));
        TestEnv.waitFor(screen::isFinishing);
        // The success toast uses a custom view, so its text is read from toast_tv rather than from
        // the toast message.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv);
        assertEquals("保存数据成功", toast.getText().toString());

        JsonObject report = LabFlow.lastReport();
        assertEquals("市儿童医院", report.get("hospitalName").getAsString());
        assertEquals("2024-05-20", report.get("checkTime").getAsString());
        JsonArray indices = report.getAsJsonObject("ocrResult").getAsJsonArray("indexDetailArray")
                .get(0).getAsJsonObject().getAsJsonArray("indexArray");
        assertEquals("15.2", indices.get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("120", indices.get(3).getAsJsonObject().get("value").getAsString());
        // photoName is the single picture path followed by a semicolon.
        assertEquals(screen.getIntent().getStringArrayListExtra("PICTURE").get(0) + ";", report.get("photoName").getAsString());
    }
}
