/*
 * Entry screen for account deregistration. The back icon closes it and the agreement text opens
 * UserZXProActivity. The confirm button leads on to UserZXCodeActivity only while the agreement
 * checkbox is ticked; otherwise a toast asks the user to read and accept the agreement.
 */
package com.telravex.tempsteward.ui.zhuxiao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;

/**
 * 注销界面
 */

public class UserDelActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.user_del_check)
    CheckBox user_del_check;
    @BindView(R.id.user_del_pro)
    TextView user_del_pro;
    @BindView(R.id.sure_del_btn)
    Button sure_del_btn;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_del);
        // Views must be bound before the title is set, because toolbarTitleTv is filled in by the
        // binding.
        ButterKnife.bind(this);
        toolbarTitleTv.setText("账户注销");
    }

    @OnClick({R.id.back_iv, R.id.user_del_pro, R.id.sure_del_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.user_del_pro:
                startActivity(new Intent(UserDelActivity.this, UserZXProActivity.class));
                break;
            case R.id.sure_del_btn:
                // The checkbox is read at click time, and nothing else disables the button, so
                // this check is the only gate before the code screen.
                if (user_del_check.isChecked()) {
                    startActivity(new Intent(UserDelActivity.this, UserZXCodeActivity.class));
                } else {
                    Toast.makeText(mContext, "请阅读并同意《账户注销协议》", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
