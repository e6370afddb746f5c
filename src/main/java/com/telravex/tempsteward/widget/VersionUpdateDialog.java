/*
 * Shows a version update dialog at four fifths of the display width, centred, that neither the
 * back key nor an outside touch can close. The description text is set from outside, and
 * setIsForceUpdate can disable the decline button. Either button dismisses the dialog; the update
 * button then calls update, whose body is empty here, so the update action comes only from an
 * override.
 */
package com.telravex.tempsteward.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telravex.tempsteward.R;

public class VersionUpdateDialog extends Dialog {

    private TextView descriptionTv, noUpdateTv;

    public VersionUpdateDialog(final Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_version_update);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        descriptionTv = findViewById(R.id.description_tv);
        noUpdateTv = findViewById(R.id.no_update_tv);
        noUpdateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.update_now_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                update();
            }
        });

        Window window = this.getWindow();
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Integer arithmetic: a 1080px display gives 1080 * 4 / 5 = 864px.
        layoutParams.width = defaultDisplay.getWidth() * 4 / 5;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

    }

    public void setDescription(String description) {
        descriptionTv.setText(description);
    }

    /**
     * Only a true argument changes anything: the decline text turns grey and stops taking clicks,
     * leaving the update button as the only way to close the dialog. A later false does not
     * re-enable it.
     */
    public void setIsForceUpdate(Context context, boolean isForceUpdate) {
        if (isForceUpdate) {
            noUpdateTv.setTextColor(context.getResources().getColor(R.color.color_d8));
            noUpdateTv.setEnabled(false);
        }
    }

    public void update() {

    }
}
