/*
 * Shows normal body-temperature ranges for four measurement sites (armpit, mouth, ear, rectum).
 * The four texts change whenever a different age option is picked in the radio group. onCreate
 * binds the views, sets the title and registers this activity as the group's listener, and each
 * later change goes through setTempValue.
 */
package com.telravex.tempsteward.ui.helpcenter;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;

public class CommonTempScopeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.age_rg)
    RadioGroup ageRg;
    @BindView(R.id.oxter_tv)
    TextView oxterTv;
    @BindView(R.id.mouth_tv)
    TextView mouthTv;
    @BindView(R.id.ear_tv)
    TextView earTv;
    @BindView(R.id.rectum)
    TextView rectumTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_temp_scope);
        ButterKnife.bind(this);
        toolbarTitleTv.setText("正常体温范围");
        // The listener must be set after ButterKnife.bind, since ageRg is null until then.
        ageRg.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any checked id outside the four age buttons, including -1 when the group is cleared,
        // leaves the texts unchanged. For the first age option, the mouth range is shown as N/A.
        switch (checkedId) {
            case R.id.age1_rb:
                setTempValue("34.7℃-37.3℃", "N/A", "36.4℃-38.0℃",
                        "36.6℃-38.0℃");
                break;
            case R.id.age2_rb:
                setTempValue("35.9℃-36.7℃", "35.5℃-37.5℃", "36.4℃-37.8℃",
                        "36.6℃-38.0℃");
                break;
            case R.id.age3_rb:
                setTempValue("35.2℃-36.9℃", "36.4℃-37.6℃", "35.9℃-37.6℃",
                        "37.0℃-38.1℃");
                break;
            case R.id.age4_rb:
                setTempValue("35.6℃-36.3℃", "35.8℃-36.9℃", "35.8℃-37.5℃",
                        "36.2℃-37.3℃");
                break;
        }
    }

    /**
     * Arguments come in the fixed order armpit, mouth, ear, rectum, matching the four text views
     * one to one.
     */
    private void setTempValue(String oxter, String mouth, String ear, String rectum) {
        oxterTv.setText(oxter);
        mouthTv.setText(mouth);
        earTv.setText(ear);
        rectumTv.setText(rectum);
    }
}
