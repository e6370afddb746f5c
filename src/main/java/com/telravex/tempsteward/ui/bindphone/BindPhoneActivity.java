/*
 * First step of linking a phone number. It greets the user by the nickname from the "wx_name"
 * extra and collects the number. The next button is enabled only while the field holds exactly 11
 * characters. On click, the number must also pass PatternUtils.verifyPhone before
 * BindPhone2Activity is started with it in the "phone" extra. This activity then finishes, so Back
 * from the second step does not return here.
 */
package com.telravex.tempsteward.ui.bindphone;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.utils.PatternUtils;
import com.telravex.tempsteward.utils.ToastUtils;
import com.telravex.tempsteward.widget.ClearEditText;

public class BindPhoneActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.wx_name_tv)
    TextView wxNameTv;
    @BindView(R.id.phone_edt)
    ClearEditText phoneEdt;
    @BindView(R.id.next_step_btn)
    Button nextStepBtn;

    /**
     * Nickname from the launching Intent, used only for the greeting.
     */
    private String wxNickName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);

        wxNickName = getIntent().getStringExtra("wx_name");

        toolbarTitleTv.setText("关联手机号");
        wxNameTv.setText("Hi、" + wxNickName);
        phoneEdt.addTextChangedListener(this);
        // The field is empty on entry, so the button starts disabled.
        setBtnState(false);
    }

    @OnClick({R.id.back_iv, R.id.next_step_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.next_step_btn:
                next();
                break;
        }
    }

    private void next() {
        String phone = phoneEdt.getText().toString();
        // The length check in afterTextChanged only counts characters, so the format is checked
        // here. A bad number shows a toast and the user stays on this screen.
        if (!PatternUtils.verifyPhone(phone)) {
            ToastUtils.showToast(mContext, "请输入正确的手机号码");
            return;
        }
        Intent intent = new Intent(mContext, BindPhone2Activity.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
        finish();
    }

    private void setBtnState(boolean enabled) {
        if (enabled) {
            nextStepBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_validate));
            nextStepBtn.setEnabled(true);
        } else {
            nextStepBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_invalidate));
            nextStepBtn.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String phone = phoneEdt.getText().toString();
        // Only exactly 11 characters enable the button; any other length, including an empty
        // field, disables it.
        if (phone.length() == 11) {
            setBtnState(true);
        } else {
            setBtnState(false);
        }
    }
}
