/*
 * Shows the policy record passed in by the launching screen and offers a claim dialog whose call
 * action opens the phone dialer. All fields are filled once in onCreate from the serialized extra,
 * and no network call is made here. Tapping the product-name row opens the customer notice page.
 */
package com.telravex.tempsteward.ui.insuredetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.InsureDetails;
import com.telravex.tempsteward.widget.ApplyClaimDialog;
import com.telravex.tempsteward.widget.ItemGroup;

public class InsurePolicyDetailsActivity extends BaseActivity implements ItemGroup.OnItemClickListener {

    private static final int CALL_PHONE_REQUEST_CODE = 10;
    /**
     * Number filled into the dialer when the claim dialog's call action fires.
     */
    private static final String PING_AN_PHONE_NUMBER = "95511";

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.guarantee_product_name_ig)
    ItemGroup insureProductNameIg;
    @BindView(R.id.child_name_ig)
    ItemGroup childNameIg;
    @BindView(R.id.coverage_ig)
    ItemGroup coverageIg;
    @BindView(R.id.gender_ig)
    ItemGroup genderIg;
    @BindView(R.id.child_id_card_ig)
    ItemGroup childIdCardIg;
    @BindView(R.id.birthday_ig)
    ItemGroup birthdayIg;
    @BindView(R.id.email_ig)
    ItemGroup emailIg;
    @BindView(R.id.insure_date_ig)
    ItemGroup insureDateIg;
    @BindView(R.id.parent_name_ig)
    ItemGroup parentNameIg;
    @BindView(R.id.parent_id_card_ig)
    ItemGroup parentIdCardIg;

    private InsureDetailsPresenter insureDetailsPresenter;
    private String insureId;

    private ApplyClaimDialog claimDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure_policy_details);
        ButterKnife.bind(this);
        toolbarTitleTv.setText("少儿重疾险保单信息");

        // The launching intent must carry this extra; if it is absent the cast yields null and the
        // next line throws.
        InsureDetails details = (InsureDetails) getIntent().getSerializableExtra("insure_details");
        insureProductNameIg.setText(details.getInsureProductName());
        // The cast truncates any fraction, so a coverage of 100000.9 is shown as 100000.
        coverageIg.setText(String.valueOf((int)details.getCoverage()));
        childNameIg.setText(details.getChildName());
        parentNameIg.setText(details.getParentName());
        parentIdCardIg.setText(details.getParentIdCard());
        genderIg.setText(details.getChildGender());
        childIdCardIg.setText(details.getChildIdCard());
        birthdayIg.setText(details.getChildBirthday());

        String effectiveTime = details.getEffectiveTime();
        String endTime = details.getEndTime();
        // The range is written only when both ends are non-empty; otherwise the row keeps whatever
        // the layout shows.
        if (!TextUtils.isEmpty(effectiveTime) && !TextUtils.isEmpty(endTime)) {
            // Clearing the editor's input filters keeps a filter such as a length cap from
            // shortening the joined range text.
            insureDateIg.getEditText().setFilters(new InputFilter[0]);
            insureDateIg.setText(effectiveTime + "至" + endTime);
        }

        emailIg.setText(details.getEmail());

        // The dialog runs its own callPhone first, then this override opens the dialer with the
        // fixed number.
        claimDialog = new ApplyClaimDialog(mContext) {
            @Override
            public void callPhone() {
                super.callPhone();
                InsurePolicyDetailsActivity.this.callPhone(PING_AN_PHONE_NUMBER);
            }
        };

        // Only this row is registered, so onItemClick receives no other item.
        insureProductNameIg.setOnItemClickListener(this);
    }

    @OnClick({R.id.back_iv, R.id.claim_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.claim_btn:
                claimDialog.show();
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so the
     * user still confirms it.
     */
    public void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onItemClick(View itemView) {
        switch (itemView.getId()) {
            case R.id.guarantee_product_name_ig:
                startActivity(new Intent(mContext, ProtocolActivity.class));
                break;
            default:
                break;
        }
    }
}
