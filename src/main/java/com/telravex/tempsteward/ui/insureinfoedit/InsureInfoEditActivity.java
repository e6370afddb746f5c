/*
 * Screen that collects a child's and a parent's name and ID number, an email, a phone number and
 * an SMS code, checks them, and submits a bind request. On creation it requests the policy details
 * for the id passed in the intent. When that response arrives it is kept, and on submit the
 * entered values are written into it, serialized with Gson and sent through the bind presenter.
 * Three presenters call back into this activity through the view interfaces it implements: one for
 * policy details, one for the verification code and one for binding. A countdown on the code
 * button starts when a code is requested and is cancelled in onDestroy.
 */
package com.telravex.tempsteward.ui.insureinfoedit;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.BindInsuredPersonBean;
import com.telravex.tempsteward.bean.InsureDetailsBean;
import com.telravex.tempsteward.bean.VerifyCodeBean;
import com.telravex.tempsteward.ui.getverifycode.GetVerifyCodePresenter;
import com.telravex.tempsteward.ui.getverifycode.IGetVerifyCodeView;
import com.telravex.tempsteward.ui.insuredetails.IInsureDetailsView;
import com.telravex.tempsteward.ui.insuredetails.InsureDetailsPresenter;
import com.telravex.tempsteward.utils.CountDownTimerUtils;
import com.telravex.tempsteward.utils.PatternUtils;
import com.telravex.tempsteward.utils.ToastUtils;
import com.telravex.tempsteward.widget.ClearEditText;
import com.telravex.tempsteward.widget.ItemGroup;
import com.telravex.tempsteward.widget.VerifyInsureInfoDialog;

public class InsureInfoEditActivity extends BaseActivity implements IInsureInfoEditView, IInsureDetailsView, IGetVerifyCodeView {
    private static final String TAG = "InsureInfoEdit";
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.insured_person_name)
    ItemGroup insuredPersonNameIg;
    @BindView(R.id.id_card_ig)
    ItemGroup insuredPersonIdCard;
    @BindView(R.id.parent_name_ig)
    ItemGroup parentNameIg;
    @BindView(R.id.parent_id_card_ig)
    ItemGroup parentIdCardIg;
    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.verify_code_edt)
    ClearEditText verifyCodeEdt;
    @BindView(R.id.get_verify_code_tv)
    TextView getVerifyCodeTv;
    @BindView(R.id.verify_code_layout)
    LinearLayout verifyCodeLayout;
    @BindView(R.id.submit_bind_btn)
    Button submitBindBtn;
    @BindView(R.id.insured_person_email)
    ItemGroup insuredEmail;
    private VerifyInsureInfoDialog dialog;
    private InsureInfoEditPresenter mPresenter;// 绑定被保人 Presenter
    private String bindName;
    private String bindIdCard;
    private String parentName;
    private String parentIdCard;
    private String email;
    private String phone;
    private String verifyCode;
    /**
     * Holds the JSON payload most recently built by submitBind.
     */
    private String insurePersonInfo;
    /**
     * Stays null until getInsureDetailsSuccess runs, and submitBind sends nothing while it is
     * null.
     */
    private InsureDetailsBean mInsureDetailsBean;
    private InsureDetailsPresenter insureDetailsPresenter;// 获取保单详情 Presenter
    private GetVerifyCodePresenter getVerifyCodePresenter;// 获取验证码 Presenter
    private CountDownTimerUtils countDownTimerUtils; // 验证码倒计时
    /**
     * Read from the intent extra "insureId", so it is null when that extra is absent.
     */
    private String insuredId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure_info_edit);
        // Must run after setContentView so the views exist; every @BindView field is null before
        // this call.
        ButterKnife.bind(this);
        insuredId = getIntent().getStringExtra("insureId");
        toolbarTitleTv.setText("投保资料编辑");
        mPresenter = new InsureInfoEditPresenter(mContext,this);
        insureDetailsPresenter = new InsureDetailsPresenter(mContext,this);
        getVerifyCodePresenter = new GetVerifyCodePresenter(mContext,this);
        // Built once and reused for every code request: 60000 ms in total with a 1000 ms tick,
        // that is 60 one-second steps, tied to the code button.
        countDownTimerUtils = new CountDownTimerUtils(getVerifyCodeTv, 60000, 1000);
        // The answer arrives later through getInsureDetailsSuccess or getInsureDetailsFailure, so
        // the user can reach submit before any details are stored.
        insureDetailsPresenter.getInsureDetails(insuredId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check also covers an onCreate that failed before the timer was built. Nulling
        // the field keeps a later cleanup from cancelling it twice.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
            countDownTimerUtils = null;
        }
    }

    /**
     * A single handler serves all three ids and branches on the clicked view's id.
     */
    @OnClick({R.id.back_iv, R.id.get_verify_code_tv, R.id.submit_bind_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.get_verify_code_tv:
                // The phone number is read here as well, so requesting a code does not depend on
                // checkBindInfo. The same two phone checks run again on submit.
                phone = phoneEdt.getText().toString().trim();
                if (phone.isEmpty()) {
                    ToastUtils.showToast(mContext,"手机号不能为空");
                    return;
                }
                if (!PatternUtils.verifyPhone(phone)) {
                    ToastUtils.showToast(mContext,"请输入正确的手机号码");
                    return;
                }
                // The countdown starts before the request is sent. sendVerifyCodeFailure only
                // shows a toast, so the countdown keeps running after a send error.
                countDownTimerUtils.start();
                getVerifyCodePresenter.getVerifyCode(phone);
                break;
            case R.id.submit_bind_btn:
                checkBindInfo();
                break;
        }
    }

    @Override
    public void bindInsuredPersonSuccess(BindInsuredPersonBean bindInsuredPersonBean) {
        ToastUtils.showToast(mContext,"绑定成功");
        finish();
    }

    @Override
    public void bindInsuredPersonFailure(String message) {
        ToastUtils.showToast(mContext,message);
    }

    /**
     * 切换输入框是否可聚焦
     */
    private void setFocusable(ClearEditText edittext, boolean focusable) {
        // Enabling sets both focus flags and then asks for focus in normal and touch mode.
        // Disabling changes only the plain focusable flag and hides the clear icon.
        if (focusable) {
            edittext.setFocusable(true);
            edittext.setFocusableInTouchMode(true);
            //请求获得焦点
            edittext.requestFocus();
            edittext.requestFocusFromTouch();
        } else {
            // 配置为不可聚焦
            edittext.setFocusable(false);
            // 隐藏清除按钮
            edittext.setClearIconVisible(false);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first one that fails, showing exactly one toast.
     * submitBind runs only if all of them pass. For example, a child ID that passes the format
     * check but for which isAdult returns true stops at the age check, before the parent fields
     * are read.
     */
    private void checkBindInfo() {
        // Names and ID numbers are used exactly as ItemGroup returns them, while email, phone and
        // code are trimmed first.
        bindName = insuredPersonNameIg.getText();
        bindIdCard = insuredPersonIdCard.getText();
        parentName = parentNameIg.getText();
        parentIdCard = parentIdCardIg.getText();
        email = insuredEmail.getText().toString().trim();
        phone = phoneEdt.getText().toString().trim();
        verifyCode = verifyCodeEdt.getText().toString().trim();
        if (TextUtils.isEmpty(bindName)) {
            ToastUtils.showToast(mContext,"子女姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(bindIdCard)) {
            ToastUtils.showToast(mContext,"子女身份证号码不能为空");
            return;
        }
        if (!PatternUtils.verifyIdCard(bindIdCard)) {
            ToastUtils.showToast(mContext,"请输入子女的有效的身份证号码");
            return;
        }
        // The sense here is the reverse of the parent check below: a child ID that counts as adult
        // is rejected.
        if (PatternUtils.isAdult(bindIdCard)) {
            ToastUtils.showToast(mContext,"子女年龄不能高于18周岁");
            return;
        }
        if (TextUtils.isEmpty(parentName)) {
            ToastUtils.showToast(mContext,"父母姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(parentIdCard)) {
            ToastUtils.showToast(mContext,"父母身份证号码不能为空");
            return;
        }
        if (!PatternUtils.verifyIdCard(parentIdCard)) {
            ToastUtils.showToast(mContext,"请输入父母的有效的身份证号码");
            return;
        }
        // The parent ID, by contrast, must count as adult.
        if (!PatternUtils.isAdult(parentIdCard)) {
            ToastUtils.showToast(mContext,"父母年龄不能低于18周岁");
            return;
        }
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showToast(mContext,"邮箱地址不能为空");
            return;
        }
        if (!PatternUtils.verifyEmail(email)) {
            ToastUtils.showToast(mContext,"请输入有效的邮箱地址");
            return;
        }
        if (phone.isEmpty()) {
            ToastUtils.showToast(mContext,"手机号不能为空");
            return;
        }
        if (!PatternUtils.verifyPhone(phone)) {
            ToastUtils.showToast(mContext,"请输入正确的手机号码");
            return;
        }
        if (verifyCode.isEmpty()) {
            ToastUtils.showToast(mContext,"验证码不能为空");
            return;
        }
        // Only the length is checked, not the characters. "12345" fails here, while any six
        // characters, letters included, pass.
        if (verifyCode.length() != 6) {
            ToastUtils.showToast(mContext,"请输入有效的6位验证码");
            return;
        }
        submitBind();
    }

    private void submitBind() {
        Log.i(TAG, "bindName: " + bindName);
        // 保单详情尚未获取到时无法提交
        if (mInsureDetailsBean == null) {
            return;
        }
        // The nested model is changed in place, so the entered values stay on mInsureDetailsBean.
        // A later submit overwrites them again.
        InsureDetailsBean.InMyInsureModelBean insureModelBean = mInsureDetailsBean.getInMyInsureModel();
        insureModelBean.setInsureName(bindName);
        insureModelBean.setInsureIdentity(bindIdCard);
        // The Insure* setters take the child's values and the Insured* setters take the parent's.
        insureModelBean.setInsuredName(parentName);
        insureModelBean.setInsuredIdentity(parentIdCard);
        insureModelBean.setEmail(email);
        insureModelBean.setPhone(phone);
        insureModelBean.setCode(verifyCode);
        // The whole nested model is serialized, including every field from the details response
        // that is not set above.
        insurePersonInfo = new Gson().toJson(insureModelBean);
        mPresenter.bindInsuredPerson(insurePersonInfo);// 提交绑定信息
    }

    @Override
    public void getInsureDetailsSuccess(InsureDetailsBean result) {
        // Storing the details is what allows submitBind to send.
        mInsureDetailsBean = result;
    }

    @Override
    public void getInsureDetailsFailure(String message) {
        // After this failure mInsureDetailsBean stays null. submitBind then returns without
        // sending, even when every check passes.
        ToastUtils.showToast(mContext,message);
    }

    @Override
    public void sendVerifyCodeSuccess(VerifyCodeBean verifyCodeBean) {
        // Only a toast is shown. The code the user types is never compared with this response on
        // the device.
        ToastUtils.showToast(mContext,"发送短信验证码成功");
    }

    @Override
    public void sendVerifyCodeFailure(String message) {
        ToastUtils.showToast(mContext,message);
    }
}
