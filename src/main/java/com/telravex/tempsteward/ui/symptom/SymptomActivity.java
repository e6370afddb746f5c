/*
 * Lets the user record a symptom entry made of free text, tags picked from common symptoms, and
 * photos, and then save it. The tag checkboxes are built from the common-symptom response and keep
 * commonSymptomList in step with their checked state. When photos are pending, saving takes two
 * steps: uploadPics runs first, and only its success calls addSymptom with the list the upload
 * returns. With no pending photos, addSymptom is called at once, and a successful add closes the
 * screen.
 */
package com.telravex.tempsteward.ui.symptom;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.AddSymptomBean;
import com.telravex.tempsteward.bean.CommonSymptomBean;
import com.telravex.tempsteward.bean.SymptomListBean;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 症状感觉--新增
 */
public class SymptomActivity extends BaseActivity implements ICommonSymptomView ,ISymptomView, IUploadPicView {

    private static final String TAG = "SymptomActivity";

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.symptom_edt)
    EditText symptomEdt;
    @BindView(R.id.gridView)
    GridView imgGridView;
    @BindView(R.id.flexboxLayout)
    FlexboxLayout symptomLayout;
    @BindView(R.id.take_photo_num_tv)
    TextView photoNumberTv;
    @BindView(R.id.editor_font_count_tv)
    TextView editorFontCountTv;

    private String accountId;
    private ImageShow imageShow;
    /**
     * Set by save and read again in uploadPicsSuccess, so the text that gets saved is the text
     * present when save was pressed.
     */
    private String content;
    /**
     * Tags of the currently checked checkboxes, in the order they were checked.
     */
    private List<String> commonSymptomList = new ArrayList<>();
    private CommonSymptomPresenter commonSymptomPresenter;
    private SymptomPresenter mPresenter;
    private UploadPicPresenter mUploadPicPresenter;
    /**
     * Values returned by image uploads and sent with addSymptom; it stays empty when no picture is
     * pending.
     */
    private List<String> picList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_symptom);
        ButterKnife.bind(this);
        accountId = getIntent().getStringExtra("accountId");

        toolbarTitleTv.setText("症状感觉");
        timeTv.setText(DateUtils.getCurrTime());
        imageShow = new ImageShow(this,imgGridView);
        commonSymptomPresenter = new CommonSymptomPresenter(mContext,this);
        mPresenter = new SymptomPresenter(mContext,this);
        mUploadPicPresenter = new UploadPicPresenter(mContext,this);

        // Tag checkboxes are added only when this request succeeds.
        commonSymptomPresenter.getCommonSymptomData(MainConstant.SYMPTOM);
    }

    @Override
    public void addPic(List<String> picList) {
        super.addPic(picList);
        // With three pictures chosen, the counter reads 3/9.
        imageShow.setPicList(picList);
        photoNumberTv.setText("拍照记录("+picList.size()+"/9)");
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
    public void getCommonSymptomSuccess(CommonSymptomBean result) {
        List<String> list = result.getList();
        for (final String tag : list) {
            // One inflated item per tag, and each tag is captured in its own listener so the right
            // string is added or removed.
            View view = getLayoutInflater().inflate(R.layout.item_flex_box_layout,null,false);
            CheckBox checkBox = view.findViewById(R.id.item_symptom_cb);
            checkBox.setText(tag);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    SoftKeybordUtils.closeKeybord(symptomEdt,mContext);
                    if (isChecked) {
                        SymptomActivity.this.commonSymptomList.add(tag);
                    } else {
                        // List.remove(Object) drops the first equal string, so with duplicate
                        // tags, unchecking one removes a single entry.
                        commonSymptomList.remove(tag);
                    }
                }
            });
            symptomLayout.addView(view);
        }
    }

    @Override
    public void getCommonSymptomSFailure(String errorMsg) {
        ToastUtils.showToast(mContext,errorMsg);
    }

    @Override
    public void addSymptomSuccess(AddSymptomBean result) {
        ToastUtils.showToast(mContext,"保存数据成功");
        finish();
    }

    @Override
    public void addSymptomFailure(String errorMsg) {
        ToastUtils.showToast(mContext,"保存数据失败");
    }

    @Override
    public void uploadPicsSuccess(UploadImgBean result) {
        ToastUtils.showToast(mContext,"上传图片成功");
        // Each save uploads the pending pictures again, so picList holds only this upload's paths
        // when addSymptom runs.
        picList.clear();
        picList.addAll(result.getList());
        long currTime = System.currentTimeMillis();
        String standardDate = DateUtils.getStandardDate(currTime);
        // A fresh timestamp is taken here, after the upload, rather than when save was pressed.
        mPresenter.addSymptom(accountId,standardDate,content,commonSymptomList,picList);
    }

    @Override
    public void uploadPicsFailure(String errorMsg) {
        ToastUtils.showToast(mContext,errorMsg);
    }

    //输入内容变化后更新字数显示
    void afterTextChanged(Editable s){
        // Called from the binding's TextWatcher after every edit, so the method must stay visible
        // within the package. It only updates the display: with 12 characters typed the counter
        // shows 12/500, and nothing here limits the input.
        int maxCount = 500;
        int count = s.length();
        editorFontCountTv.setText(count + "/" + maxCount);
    }

    private void save() {
        content = symptomEdt.getText().toString().trim();
        // Rejects the save only when both the text and the tag list are empty; either one alone is
        // enough to save.
        if (TextUtils.isEmpty(content) && commonSymptomList.size() < 1) {
            ToastUtils.showToast(mContext,"至少选择一种症状或者手动输入症状");
            return;
        }

        // mToUploadPicList is inherited from BaseActivity; when it has entries, the save continues
        // in uploadPicsSuccess instead of here.
        if (mToUploadPicList != null && mToUploadPicList.size() > 0) {//有待上传的图片，先上传
            mUploadPicPresenter.uploadPics(mToUploadPicList);
        } else {
            long currTime = System.currentTimeMillis();
            String standardDate = DateUtils.getStandardDate(currTime);
            mPresenter.addSymptom(accountId,standardDate,content,commonSymptomList,picList);
        }

    }

    @Override
    public void getSymptomListFailure(String errorMsg) {

    }

    @Override
    public void getSymptomListSuccess(SymptomListBean result) {

    }
}
