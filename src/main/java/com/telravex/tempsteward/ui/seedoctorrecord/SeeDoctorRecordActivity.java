/*
 * Form for adding a visit record, made of diagnosis text, checkable common-symptom tags and
 * photos. onCreate requests the tag list, and each returned tag becomes a CheckBox that adds or
 * removes its text in commonDiseaseList. save() validates the form. If photos are pending, it
 * uploads them first, and uploadPicsSuccess then submits the record with the returned paths; if
 * none are pending, it submits at once. Closing on add success returns to SeeDoctorListActivity.
 */
package com.telravex.tempsteward.ui.seedoctorrecord;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.flexbox.FlexboxLayout;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.AddSeeDoctorRecordBean;
import com.telravex.tempsteward.bean.CommonSymptomBean;
import com.telravex.tempsteward.bean.SeeDoctorRecordBean;
import com.telravex.tempsteward.bean.UploadImgBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.ui.commonsymptom.CommonSymptomPresenter;
import com.telravex.tempsteward.ui.commonsymptom.ICommonSymptomView;
import com.telravex.tempsteward.ui.image.ImageShow;
import com.telravex.tempsteward.ui.uploadpic.IUploadPicView;
import com.telravex.tempsteward.ui.uploadpic.UploadPicPresenter;
import com.telravex.tempsteward.utils.DateUtils;
import com.telravex.tempsteward.utils.SoftKeybordUtils;
import com.telravex.tempsteward.utils.ToastUtils;
import com.telravex.tempsteward.widget.PhotoGridView;

import java.util.ArrayList;
import java.util.List;

public class SeeDoctorRecordActivity extends BaseActivity implements ICommonSymptomView, ISeeDoctorRecordView
        , IUploadPicView {


    private static final String TAG = "SeeDoctorRecordActivity";

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.diagnose_edt)
    EditText diagnoseEdt;
    @BindView(R.id.common_disease_Layout)
    FlexboxLayout commonDiseaseLayout;
    @BindView(R.id.take_photo_num_tv)
    TextView takePhotoNumTv;
    @BindView(R.id.gridView)
    PhotoGridView gridView;
    @BindView(R.id.editor_font_count_tv)
    TextView editorFontCountTv;

    private String accountId;
    private String mainAccountId;

    /**
     * Captured in save() and read again later in uploadPicsSuccess, so a record sent after an
     * upload carries the text as it was when save was pressed.
     */
    private String content;

    /**
     * Holds server paths and is filled only in uploadPicsSuccess; a save without pending photos
     * sends it as it stands, which is empty unless an earlier upload on this screen filled it.
     */
    private List<String> picList = new ArrayList<>();

    /**
     * Tags appear in the order they were checked; a tag that is checked, unchecked and checked
     * again moves to the end.
     */
    private List<String> commonDiseaseList = new ArrayList<>();

    private CommonSymptomPresenter commonSymptomPresenter;

    private SeeDoctorRecordPresenter mSeeDoctorRecordPresenter;

    private UploadPicPresenter mUploadPicPresenter;

    private ImageShow imageShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_doctor_record);
        ButterKnife.bind(this);


        Intent intent = getIntent();
        accountId = intent.getStringExtra("accountId");


        toolbarTitleTv.setText("就诊记录");

        // This shows the time when the screen opened; the generateTime sent with the record is
        // taken later, at submission.
        timeTv.setText(DateUtils.getCurrTime());


        // ImageShow draws the photo list into gridView; addPic hands it each updated list.
        imageShow = new ImageShow(this, gridView);

        commonSymptomPresenter = new CommonSymptomPresenter(mContext, this);
        mSeeDoctorRecordPresenter = new SeeDoctorRecordPresenter(mContext, this);
        mUploadPicPresenter = new UploadPicPresenter(mContext, this);

        commonSymptomPresenter.getCommonSymptomData(MainConstant.SYMPTOM);

    }

    @OnClick({R.id.back_iv, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.save_btn:
                save();
                break;

        }
    }


    @Override
    public void addPic(List<String> list) {
        super.addPic(list);
        imageShow.setPicList(list);
        // The counter text reflects the list size against a fixed 9; for example, 3 photos read
        // (3/9).
        takePhotoNumTv.setText("拍照记录(" + list.size() + "/9)");
    }

    @Override
    public void getCommonSymptomSuccess(CommonSymptomBean bean) {
        for (String tag : bean.getList()) {
            // Inflating with a null parent means the item root's layout params are not used;
            // addView below gives the item default params.
            View itemView = getLayoutInflater().inflate(R.layout.item_flex_box_layout, null, false);
            CheckBox symptomCb = itemView.findViewById(R.id.item_symptom_cb);
            symptomCb.setText(tag);
            symptomCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Toggling any tag closes the soft keyboard of the diagnosis field.
                    SoftKeybordUtils.closeKeybord(diagnoseEdt,mContext);
                    if (isChecked) {
                        commonDiseaseList.add(tag);
                    } else {
                        // remove(Object) takes out the first equal string, so if the server sends
                        // the same tag twice, unchecking either box removes only one copy.
                        commonDiseaseList.remove(tag);
                    }
                }
            });
            commonDiseaseLayout.addView(itemView);
        }
    }

    @Override
    public void getCommonSymptomSFailure(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void getSeeDoctorRecordDataSuccess(SeeDoctorRecordBean bean) {

    }

    @Override
    public void getSeeDoctorRecordDataFailure(String msg) {

    }

    @Override
    public void addSeeDoctorRecordSuccess(AddSeeDoctorRecordBean bean) {
        ToastUtils.showToast(mContext, "添加就诊记录成功");
        // Finishing here returns to the list screen, whose onResume then reloads the records.
        finish();
    }

    @Override
    public void addSeeDoctorRecordFailure(String msg) {
        // The presenter's msg is not shown; the user sees a fixed message.
        ToastUtils.showToast(mContext, "添加就诊记录失败");
    }

    /**
     * Photos are uploaded first; the server's returned paths fill picList and the record is saved
     * only after that.
     */
    @Override
    public void uploadPicsSuccess(UploadImgBean bean) {
        ToastUtils.showToast(mContext, "上传图片成功");
        // Each save uploads the pending photos again, so picList holds only this upload's paths.
        picList.clear();
        picList.addAll(bean.getList());
        // The timestamp is taken only when the upload has finished, just before the record is
        // submitted.
        String generateTime = DateUtils.getStandardDate(System.currentTimeMillis());
        mSeeDoctorRecordPresenter.addSeeDoctorRecord(accountId, generateTime, content, commonDiseaseList, picList);
    }

    @Override
    public void uploadPicsFailure(String msg) {
        // No record is saved after an upload failure; pressing save again uploads all pending
        // photos again.
        ToastUtils.showToast(mContext, msg);

    }

    private void save() {
        content = diagnoseEdt.getText().toString().trim();
        // At least one of the two must be present. For example, empty text with one checked tag
        // passes, while photos with no text and no tags are rejected.
        if (TextUtils.isEmpty(content) && commonDiseaseList.size() < 1) {
            ToastUtils.showToast(mContext, "至少选择1种症状或者手动输入诊断结果");
            return;
        }
        // mToUploadPicList belongs to BaseActivity; a non-empty list sends the flow through
        // uploadPicsSuccess instead of submitting directly.
        if (mToUploadPicList != null && mToUploadPicList.size() > 0) {
            mUploadPicPresenter.uploadPics(mToUploadPicList);
        } else {
            String generateTime = DateUtils.getStandardDate(System.currentTimeMillis());
            mSeeDoctorRecordPresenter.addSeeDoctorRecord(accountId, generateTime, content, commonDiseaseList, picList);
        }
    }



    @OnTextChanged(value = R.id.diagnose_edt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        // The counter only displays the character count against 500; this method neither trims nor
        // blocks longer text.
        int count = s.length();
        editorFontCountTv.setText(count + "/500");
    }



}
