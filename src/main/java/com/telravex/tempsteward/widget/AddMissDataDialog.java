/*
 * Full-width, non-cancelable dialog whose spinner lists check names supplied by showCheckNamePop.
 * The spinner's ArrayAdapter is built over checkNameList, so names appended to that list appear
 * after notifyDataSetChanged. The close icon only dismisses. The ok button and the continue link
 * dismiss first and then call the empty ok and addItem hooks, which a subclass can override.
 */
package com.telravex.tempsteward.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.telravex.tempsteward.R;

import java.util.ArrayList;

public class AddMissDataDialog extends Dialog {


    private RelativeLayout checkNameLayout;
    private TextView checkNameTv,rangeTv,unitTv;
    private Spinner spinner;
    private ArrayAdapter<String> adapter;
    /**
     * List handed to the spinner adapter; it starts empty, so the spinner has no entries until
     * showCheckNamePop runs.
     */
    private ArrayList<String> checkNameList = new ArrayList<>();

    public AddMissDataDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_add_miss_data);
        // The back key and outside taps do not close it; only the click targets set up below do.
        setCancelable(false);
        Window wd = getWindow();
        // Zeroed decor padding plus MATCH_PARENT width lets the dialog span the whole screen
        // width, with its height fitting the layout.
        wd.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = wd.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;

        wd.setAttributes(wl);

        checkNameLayout = findViewById(R.id.check_name_layout);
        checkNameTv = findViewById(R.id.title_check_name_tv);
        rangeTv = findViewById(R.id.range_tv);
        unitTv = findViewById(R.id.unit_tv);
        spinner = findViewById(R.id.check_name_spinner);

        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the hook runs, so the hook runs with the dialog
                // already closing.
                dismiss();
                ok();
            }
        });

        findViewById(R.id.continue_add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                addItem();
            }
        });
        adapter = new ArrayAdapter<>(context,R.layout.simple_spinner_item,checkNameList);
        adapter.setDropDownViewResource(R.layout.my_drop_down_item);
        spinner.setAdapter(adapter);

    }

    /**
     * Appends rather than replaces: calling it twice with [A, B] leaves the spinner showing A, B,
     * A, B.
     */
    public void showCheckNamePop(ArrayList<String> list){
        checkNameList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void addName() {

    }

    public void addItem() {

    }

    public void ok() {

    }

}
