/*
 * Collects an insurance claim: symptom checkboxes built from a server-supplied list, a typed
 * diagnosis, and up to nine photos taken through a grid. Saving runs in a fixed order. checkSave
 * validates the input, then uploads the local photos. Only uploadPicsSuccess builds the claim,
 * using the server's returned picture list, and submits it. applyClaimSuccess closes the screen.
 * The content field is written in checkSave and read later in uploadPicsSuccess, which ties the
 * two steps together.
 */
package com.telravex.tempsteward.ui.applyclaim;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.adapter.GridViewAddImgAdapter;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.ApplyClaimBean;
import com.telravex.tempsteward.bean.ApplyClaimResponseBean;
import com.telravex.tempsteward.bean.CommonSymptomBean;
import com.telravex.tempsteward.bean.UploadImgBean;
import com.telravex.tempsteward.config.PictureSelectorConfig;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.ui.commonsymptom.CommonSymptomPresenter;
import com.telravex.tempsteward.ui.commonsymptom.ICommonSymptomView;
import com.telravex.tempsteward.ui.plusimg.PlusImageActivity;
import com.telravex.tempsteward.ui.takephotosample.TakePhotoSampleActivity;
import com.telravex.tempsteward.ui.uploadpic.IUploadPicView;
import com.telravex.tempsteward.ui.uploadpic.UploadPicPresenter;
import com.telravex.tempsteward.utils.DateUtils;
import com.telravex.tempsteward.utils.SoftKeybordUtils;
import com.telravex.tempsteward.utils.ToastUtils;
import com.telravex.tempsteward.widget.PhotoGridView;

import java.util.ArrayList;
import java.util.List;

public class ApplyClaimActivity extends BaseActivity implements ICommonSymptomView, IUploadPicView, IApplyClaimView {

    private static final String TAG = "ApplyClaimActivity";
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.gridView)
    PhotoGridView gridView;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.diagnose_result_edt)
    EditText diagnoseResultEdt;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout commonDiseaseLayout;
    @BindView(R.id.take_photo_num_tv)
    TextView takePhotoNumTv;
    private GridViewAddImgAdapter mGridViewAddImgAdapter;
    /**
     * These are local file paths of the captured photos. The grid adapter is built over this list,
     * and every change is made in place and followed by notifyDataSetChanged and a counter update
     * out of 9.
     */
    private List<String> mToUploadPicList = new ArrayList<>();
    private CommonSymptomPresenter commonSymptomPresenter;
    private UploadPicPresenter mUploadPicPresenter;
    private ApplyClaimPresenter mApplyClaimPresenter;
    /**
     * Holds the labels of the currently checked symptom boxes: a label is added when its box is
     * checked and removed when it is unchecked.
     */
    private List<String> commonSymptomList = new ArrayList<>();
    /**
     * The request code for the image viewer, kept apart from PictureConfig.CHOOSE_REQUEST so that
     * onActivityResult can tell the two results apart.
     */
    public static final int REQUEST_CODE_PLUS_IMG = 100;

    private String insureId;
    /**
     * Set in checkSave and read in uploadPicsSuccess, so the claim carries the text as it was
     * trimmed when save was pressed.
     */
    private String content;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_claim);
        ButterKnife.bind(this);

        toolbarTitleTv.setText("申请理赔");
        // The time shown here is taken when the screen opens, whereas the visitTime sent with the
        // claim is computed later, when the upload succeeds.
        timeTv.setText(DateUtils.getCurrTime());
        // Both ids are taken as-is from the launching intent and copied unchanged into the claim.
        // A missing extra yields null.
        id = getIntent().getStringExtra("claim_id");
        insureId = getIntent().getStringExtra("insurance_id");
        commonSymptomPresenter = new CommonSymptomPresenter(mContext, this);
        mUploadPicPresenter = new UploadPicPresenter(mContext, this);
        commonSymptomPresenter.getCommonSymptomData(5);
        mApplyClaimPresenter = new ApplyClaimPresenter(mContext, this);

        initGridView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: " + requestCode);
        // Only an accepted picker result carries data read by PictureSelector.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // The selection is only read when resultCode is RESULT_OK, so a cancelled
                        // capture adds nothing.
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        refreshAdapter2(selectList);
                        break;
                }
        }

        // This switch runs for every result, independent of the first one, and handles only
        // replies from the image viewer.
        switch (requestCode) {
            case REQUEST_CODE_PLUS_IMG:
                // The image viewer returns this code to delete the photo at the returned position.
                if (resultCode == MainConstant.IMG.RESULT_CODE_PLUS_IMG) {
                    // The position the viewer sends back is the index removed from the photo list.
                    // It defaults to 0 if the extra is missing.
                    int position = data.getIntExtra("position", 0);
                    mToUploadPicList.remove(position);
                    mGridViewAddImgAdapter.notifyDataSetChanged();
                    takePhotoNumTv.setText("拍照记录(" + mToUploadPicList.size() + "/9)");
                }
                break;
        }
    }

    @OnClick({R.id.back_iv, R.id.save_btn, R.id.take_photo_sample_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.save_btn:
                checkSave();
                break;
            case R.id.take_photo_sample_tv:

                startActivity(new Intent(this, TakePhotoSampleActivity.class));
                break;
        }
    }

    private void initGridView() {


        mGridViewAddImgAdapter = new GridViewAddImgAdapter
                (mContext, mToUploadPicList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // The last child position acts as the add tile, except when the list already holds
                // MAX_SELECT_PIC_NUM photos. In that case the tap opens that photo in the viewer
                // instead of the camera.
                if (position == parent.getChildCount() - 1) {

                    if (mToUploadPicList.size() == MainConstant.MAX_SELECT_PIC_NUM) {
                        viewPlusImg(position);
                    } else {
                        // The captured photo comes back through onActivityResult.
                        PictureSelectorConfig.takePhoto(ApplyClaimActivity.this);
                    }

                } else {

                    //进入查看大图页面
                    viewPlusImg(position);
                }
            }
        });
    }

    private void selectPic(int position) {

    }


    /**
     * 查看大图
     *
     * @param position
     */
    private void viewPlusImg(int position) {
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        intent.putExtra("pic_path", mToUploadPicList.get(position));
        intent.putExtra("position", position);
        startActivityForResult(intent, REQUEST_CODE_PLUS_IMG);
    }

    /**
     * 显示图片 多选
     *
     * @param selectList
     */
    private void refreshAdapter2(List<LocalMedia> selectList) {

        // Only the first selected item is appended, so each camera result adds exactly one photo,
        // and selectList must not be empty.
        String path = selectList.get(0).getPath();
        Log.i(TAG, "path: " + path);
        mToUploadPicList.add(path);
        mGridViewAddImgAdapter.notifyDataSetChanged();
        takePhotoNumTv.setText("拍照记录(" + mToUploadPicList.size() + "/9)");
    }

    @Override
    public void getCommonSymptomSuccess(CommonSymptomBean commonSymptomBean) {
        List<String> strList = commonSymptomBean.getList();

        // Each label becomes its own inflated checkbox added to the flexbox. The listener captures
        // that label, so toggling the box adds or removes exactly that string.
        for (String tag : strList) {

            View view = getLayoutInflater().inflate(R.layout.item_flex_box_layout, null, false);
            CheckBox checkBox = view.findViewById(R.id.item_symptom_cb);
            checkBox.setText(tag);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // The keyboard is closed on every toggle so that it does not stay open over
                    // the symptom boxes.
                    SoftKeybordUtils.closeKeybord(diagnoseResultEdt, mContext);
                    if (isChecked) {
                        commonSymptomList.add(tag);
                    } else {
                        commonSymptomList.remove(tag);
                    }
                }
            });
            commonDiseaseLayout.addView(view);
        }
    }

    @Override
    public void getCommonSymptomSFailure(String msg) {

        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void uploadPicsSuccess(UploadImgBean uploadPicBean) {

        ToastUtils.showToast(mContext, "上传图片成功");

        // At this point the photos are on the server, and the claim lists the server's returned
        // picture entries rather than the local paths.
        ApplyClaimBean claimBean = new ApplyClaimBean();
        String visitTime = DateUtils.getStandardDate(System.currentTimeMillis());
        claimBean.setId(id);
        claimBean.setMyInsureId(insureId);
        claimBean.setContent(content);
        claimBean.setVisitTime(visitTime);
        claimBean.setStrList(commonSymptomList);
        claimBean.setPicList(uploadPicBean.getList());
        mApplyClaimPresenter.applyClaim(claimBean);
    }

    @Override
    public void uploadPicsFailure(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    /**
     * 没有常见症状时，医生通过键盘输入的文字描述,不得为空
     */
    private void checkSave(){

        content = diagnoseResultEdt.getText().toString().trim();

        // An empty text together with zero checked boxes is rejected. Either a typed diagnosis
        // alone or a single checked symptom is enough to continue.
        if (TextUtils.isEmpty(content) && commonSymptomList.size() < 1) {
            ToastUtils.showToast(mContext, "至少选择1种症状或者手动输入诊断结果");
            return;
        }

        // At least five photos are required: with four, saving stops here and nothing is uploaded.
        if (mToUploadPicList.size() < 5) {
            ToastUtils.showToast(mContext, "最少需要上传5张图片");
            return;
        }

        // Uploading is the first network step, and the claim itself is only sent from
        // uploadPicsSuccess. If either step fails the screen stays open, and pressing save again
        // uploads every photo once more.
        mUploadPicPresenter.uploadPics(mToUploadPicList);
    }

    @Override
    public void applyClaimSuccess(ApplyClaimResponseBean claimResponseBean) {

        ToastUtils.showToast(mContext, "提交理赔申请成功");
        finish();
    }

    @Override
    public void applyClaimFailure(String msg) {
        ToastUtils.showToast(mContext, msg);
    }
}
