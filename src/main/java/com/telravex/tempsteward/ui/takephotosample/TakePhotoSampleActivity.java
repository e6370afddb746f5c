/*
 * Shows a fixed layout of sample photos for claim documents under a toolbar title, with a back
 * arrow that closes the screen.
 */
package com.telravex.tempsteward.ui.takephotosample;

import android.os.Bundle;
import android.widget.TextView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;

/**
 * Static page with sample photos showing how to photograph claim documents.
 */
public class TakePhotoSampleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity's onCreate sets mContext, so it runs first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo_sample);
        ((TextView) findViewById(R.id.toolbar_title_tv)).setText("拍照示例");
        // Finishing sets no result, so the caller's picture handling in onActivityResult is not
        // triggered.
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
    }
}
