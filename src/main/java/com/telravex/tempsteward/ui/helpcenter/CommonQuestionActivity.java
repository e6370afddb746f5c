/*
 * Shows a help screen whose layout is bound with ButterKnife, sets a fixed toolbar title and
 * closes when back_iv is clicked.
 */
package com.telravex.tempsteward.ui.helpcenter;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;

public class CommonQuestionActivity extends BaseActivity {

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_question);
        // Must follow setContentView, because binding searches the view tree that call builds.
        ButterKnife.bind(this);

        toolbarTitleTv.setText("常见问题");
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
