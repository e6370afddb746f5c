/*
 * Exercises the photo grid on the symptom screen: choosing photos through the system picker, the
 * cap of nine photos, and deleting one from the full-screen viewer. clickCell and answer act for
 * the user and the picker and feed results back through Robolectric. The adapter count and the
 * photo-count label show the outcome. While fewer than nine photos are held, the last cell is the
 * add cell.
 */
package com.telravex.tempsteward.ui.image;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.TestEnv;
import com.telravex.tempsteward.ui.plusimg.PlusImageActivity;
import com.telravex.tempsteward.ui.symptom.SymptomActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageShowTest {

    private SymptomActivity add;
    private GridView grid;

    /**
     * Signs in a fresh phone and opens the symptom screen for that account, with the grid looked
     * up before each test.
     */
    @Before
    public void setUp() {
        TestEnv.server();
        String accountId = TestEnv.signIn("13800080004").get("accountId").getAsString();
        Intent start = new Intent(TestEnv.context(), SymptomActivity.class).putExtra("accountId", accountId);
        add = Robolectric.buildActivity(SymptomActivity.class, start).setup().get();
        grid = add.findViewById(R.id.gridView);
    }

    @Test
    public void lastCellAddsUntilNinePhotosAndDeleteRemovesTheShownOne() throws Exception {
        Intent pick = clickCell(0);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // Eight photos plus the add cell make nine cells.
        answer(pick, 8);
        assertEquals(9, grid.getAdapter().getCount());

        // With one slot left, the picker asks for a single photo. Of the three returned, the label
        // shows nine held, so the extra two are not added.
        pick = clickCell(8);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertFalse(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        answer(pick, 3);
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals("拍照记录(9/9)", ((TextView) add.findViewById(R.id.take_photo_num_tv)).getText().toString());

        // At nine photos the add cell is gone and cell 8 holds the ninth photo, so clicking it
        // opens the viewer at that position.
        Object ninth = grid.getAdapter().getItem(8);
        Intent view = clickCell(8);
        assertEquals(PlusImageActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(8, view.getIntExtra("position", -1));
        PlusImageActivity plus = Robolectric.buildActivity(PlusImageActivity.class, view).setup().get();
        plus.findViewById(R.id.delete_iv).performClick();
        // Delete ends the viewer with result code 101, which is handed back to the symptom screen
        // as the viewer's result.
        assertEquals(101, shadowOf(plus).getResultCode());
        shadowOf(add).receiveResult(view, shadowOf(plus).getResultCode(), shadowOf(plus).getResultIntent());
        assertEquals("拍照记录(8/9)", ((TextView) add.findViewById(R.id.take_photo_num_tv)).getText().toString());
        assertEquals(9, grid.getAdapter().getCount());
        // The add cell is back at position 8 with a null item, and the deleted photo is not among
        // the eight that remain.
        assertEquals(null, grid.getAdapter().getItem(8));
        for (int i = 0; i < 8; i++) {
            assertNotEquals(ninth, grid.getAdapter().getItem(i));
        }
        assertEquals(Intent.ACTION_GET_CONTENT, clickCell(8).getAction());
    }

    private Intent clickCell(int position) {
        // Waits until the grid has a child view for each adapter item, so getChildAt finds the
        // cell to click.
        TestEnv.waitFor(() -> grid.getChildCount() == grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(position), position, position);
        return shadowOf(add).getNextStartedActivity();
    }

    private void answer(Intent pick, int photos) throws Exception {
        ClipData clip = null;
        for (int i = 0; i < photos; i++) {
            // File names include the current cell count, so a second batch does not overwrite the
            // first.
            File f = new File(add.getCacheDir(), "p" + grid.getAdapter().getCount() + "_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Each file is a small real JPEG, so the app has image data to decode.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The first URI creates the ClipData and the later ones are added to it; with zero
            // photos the clip stays null.
            if (clip == null) {
                clip = ClipData.newRawUri("", Uri.fromFile(f));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(f)));
            }
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, data);
    }
}
