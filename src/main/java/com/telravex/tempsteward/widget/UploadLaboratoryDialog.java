/*
 * Shows a non-cancelable dialog with a tick animation view and two actions, at 80% of the display
 * width. showDialog starts the tick animation before showing the window. Each button calls reset
 * on the tick view and then calls a hook whose body is empty here, so the actions come only from
 * an override.
 */
package com.telravex.tempsteward.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.telravex.tempsteward.R;

public class UploadLaboratoryDialog extends Dialog {

    private CircleTickView circleTickView;

    public UploadLaboratoryDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_upload_laboratory);
        setCancelable(false);

        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // The cast truncates, so a 1080px display gives a width of 864px.
        params.width = (int) (display.getWidth() * 0.8);
        this.getWindow().setAttributes(params);
        circleTickView = findViewById(R.id.circleTickView);
        findViewById(R.id.recognize_now_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button dismisses the dialog; since it is not cancelable, the back key
                // does not close it.
                dismiss();
                circleTickView.reset();
                recognize();
            }
        });
        findViewById(R.id.continue_add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open here; only the tick view is reset before continueAdd runs.
                circleTickView.reset();
                continueAdd();
            }
        });
    }

    public void showDialog(){
        circleTickView.startAnimation();
        show();
    }

    /**
     * 继续添加
     */
    public void continueAdd(){

    }

    /**
     * 立即识别
     */
    public void recognize(){

    }
}
