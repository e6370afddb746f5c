/*
 * Collects a new member's name, relation, gender, birthday, a temperature choice and an optional
 * portrait, checks the required fields, and asks AddMemberInfoPresenter to create the member.
 * Relation and gender come from two bottom popups, the birthday from a date picker and the
 * temperature from a two-column picker, and each writes its text into an ItemGroup row. A portrait
 * picked through PictureSelector comes back in onActivityResult, where the compressed copy is
 * previewed and uploaded, and the returned URL is kept for save. On success the activity sets
 * MainConstant.RESULT_CODE_ADD_MEMBER and finishes. The launching intent has to carry a "nameList"
 * extra of existing names.
 */
package com.telravex.tempsteward.ui.addmemberinfo;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.AddMemberInfoBean;
import com.telravex.tempsteward.bean.UploadImgBean;
import com.telravex.tempsteward.config.PictureSelectorConfig;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.helper.CustomPopupWindow;
import com.telravex.tempsteward.helper.GlideHelper;
import com.telravex.tempsteward.utils.DateUtils;
import com.telravex.tempsteward.utils.SoftKeybordUtils;
import com.telravex.tempsteward.utils.ToastUtils;
import com.telravex.tempsteward.widget.ClearEditText;
import com.telravex.tempsteward.widget.ItemGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddMemberInfoActivity extends BaseActivity implements View.OnClickListener, ItemGroup.OnItemClickListener, IAddMemberInfoView {
    private static final String TAG = "AddMemberInfoActivity";
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.name_edt)
    ClearEditText nameEdt;
    @BindView(R.id.relation_ig)
    ItemGroup relationIg;
    @BindView(R.id.gender_ig)
    ItemGroup genderIg;
    @BindView(R.id.birthday_ig)
    ItemGroup birthdayIg;
    @BindView(R.id.max_temp_ig)
    ItemGroup maxTempIg;
    @BindView(R.id.header_iv)
    ImageView headerIv;

    /**
     * Both popups are built in initPop as non-cancelable, so they close only through their own
     * option or cancel buttons, which onClick handles.
     */
    private CustomPopupWindow mSexPop, mRelationPop;
    private OptionsPickerView tempPickerView;
    /**
     * Whole-degree column of the temperature picker, "36" to "40" inclusive; initTempData fills
     * it.
     */
    private List<String> temp1List = new ArrayList<>();
    /**
     * Tenths column, "0" to "9", so together the picker covers 36.0 to 40.9.
     */
    private List<String> temp2List = new ArrayList<>();

    private AddMemberInfoPresenter mPresenter;
    /**
     * Existing member names from the launching intent; save rejects a new name equal to any of
     * them.
     */
    private ArrayList<String> nameList = new ArrayList<>();
    /**
     * URL of the uploaded portrait. It stays null until an upload succeeds and is sent as it is by
     * save.
     */
    private String portraitUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member_info);
        ButterKnife.bind(this);

        // This replaces the empty list set on the field, and the next line reads its size, so the
        // extra must be present.
        nameList = getIntent().getStringArrayListExtra("nameList");
        Log.i(TAG, "size: " + nameList.size());
        toolbarTitleTv.setText("添加成员信息");
        genderIg.setOnItemClickListener(this);
        relationIg.setOnItemClickListener(this);
        birthdayIg.setOnItemClickListener(this);
        maxTempIg.setOnItemClickListener(this);
        mPresenter = new AddMemberInfoPresenter(mContext, this);

        // Order matters here: the temperature lists are filled before the picker is built and
        // given them.
        initPop();
        initTempData();
        initTempPickerView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While either popup is showing, every touch sent to the activity is swallowed, so the
        // form behind it cannot be used.
        if (mSexPop.isShowing() || mRelationPop.isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; only a successful CHOOSE_REQUEST result leads to a preview
        // and upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    showAndUploadPortrait(selectList);
                    break;
            }
        }
    }

    @OnClick({R.id.back_iv, R.id.header_iv, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.header_iv:
                // Opens the single-image picker; its result is handled in onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelectorConfig.initSingleConfig(this);
                break;
            case R.id.save_btn:
                save();
                break;
        }
    }

    @Override
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.relation_ig:
                SoftKeybordUtils.closeKeybord(nameEdt, mContext);
                mRelationPop.showAtLocation(relationIg, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.gender_ig:
                SoftKeybordUtils.closeKeybord(nameEdt, mContext);
                mSexPop.showAtLocation(genderIg, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.birthday_ig:
                SoftKeybordUtils.closeKeybord(nameEdt, mContext);
                selectBirthday();
                break;
            case R.id.max_temp_ig:
                SoftKeybordUtils.closeKeybord(nameEdt, mContext);
                tempPickerView.show();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_relation_tv:
                mRelationPop.dismiss();
                break;
            case R.id.mate_tv:
                relationIg.setText("配偶");
                mRelationPop.dismiss();
                break;
            case R.id.parent_tv:
                relationIg.setText("父母");
                mRelationPop.dismiss();
                break;
            case R.id.child_tv:
                relationIg.setText("子女");
                mRelationPop.dismiss();
                break;
            case R.id.cancel_tv:
                mSexPop.dismiss();
                break;
            case R.id.male_tv:
                genderIg.setText("男");
                mSexPop.dismiss();
                break;
            case R.id.female_tv:
                genderIg.setText("女");
                mSexPop.dismiss();
                break;
        }
    }

    @Override
    public void uploadPortraitSuccess(UploadImgBean result) {
        // Only the first URL in the response list is kept, and a later successful upload
        // overwrites it.
        portraitUrl = result.getList().get(0);
        ToastUtils.showToast(mContext, "修改头像成功");
    }

    @Override
    public void uploadPortraitFailure(String message) {
        ToastUtils.showToast(mContext, "修改头像失败");
    }

    @Override
    public void addMemberInfoSuccess(AddMemberInfoBean result) {
        ToastUtils.showToast(mContext, "添加成员成功");
        // The result code tells the launching screen that a member was added; the intent carries
        // no data.
        setResult(MainConstant.RESULT_CODE_ADD_MEMBER, new Intent());
        finish();
    }

    @Override
    public void addMemberInfoFailure(String message) {
        ToastUtils.showToast(mContext, message);
    }

    private void initPop() {
        mSexPop = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.pop_sex)
                .setwidth(ActionBar.LayoutParams.WRAP_CONTENT)
                .setheight(ActionBar.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.anim_popUpWindow_bottom)
                .setCancelable(false)
                .build();
        mSexPop.setOnClickListener(R.id.male_tv, this);
        mSexPop.setOnClickListener(R.id.female_tv, this);
        mSexPop.setOnClickListener(R.id.cancel_tv, this);

        mRelationPop = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.pop_relation)
                .setwidth(ActionBar.LayoutParams.WRAP_CONTENT)
                .setheight(ActionBar.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.anim_popUpWindow_bottom)
                .setCancelable(false)
                .build();
        mRelationPop.setOnClickListener(R.id.child_tv, this);
        mRelationPop.setOnClickListener(R.id.parent_tv, this);
        mRelationPop.setOnClickListener(R.id.mate_tv, this);
        mRelationPop.setOnClickListener(R.id.cancel_relation_tv, this);
    }

    private void selectBirthday() {
        TimePickerView pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The text written here is what save later sends, with a time suffix appended.
                birthdayIg.setText(DateUtils.getTime(date));
                birthdayIg.setClearVisible(false);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setOutSideCancelable(false)
                .isCenterLabel(false)
                .build();
        pickerView.show();
    }

    private void initTempData() {
        for (int i = 36; i <= 40; i++) {
            temp1List.add(String.valueOf(i));
        }
        for (int i = 0; i < 10; i++) {
            temp2List.add(String.valueOf(i));
        }
    }

    private void initTempPickerView() {
        tempPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Builds the label from the two column indexes. For example, options1 = 1 and
                // options2 = 5 give "37" + "." + "5" + "℃" = "37.5℃". There is no third column, so
                // options3 is not read.
                maxTempIg.setText(temp1List.get(options1) + "." + temp2List.get(options2) + "℃");
                maxTempIg.setClearVisible(false);
            }
        })
                .setOutSideCancelable(false)
                .build();

        // Two linked lists give two columns; null leaves out the third.
        tempPickerView.setNPicker(temp1List, temp2List, null);
    }

    private void showAndUploadPortrait(List<LocalMedia> selectList) {
        // Only the first selected item is used, which matches a single-selection picker.
        LocalMedia media = selectList.get(0);
        String path = media.getPath();
        String compressPath = media.getCompressPath();
        Log.i(TAG, "path: " + path);
        Log.i(TAG, "compressPath: " + compressPath);
        // Preview and upload happen only when the library produced a compressed copy; otherwise
        // the pick is dropped and portraitUrl keeps its previous value.
        if (media.isCompressed()) {
            GlideHelper.loadCirclePic(this, media.getCompressPath(), headerIv, R.drawable.morentouxiang, R.drawable.morentouxiang);
            mPresenter.uploadHeaderImg(compressPath);
        }
    }


    // 保存
    private void save() {
        // The name is trimmed before both checks, so a name with surrounding spaces matches the
        // same stored name without them.
        String name = nameEdt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(mContext, "姓名不能为空");
            return;
        } else {
            if (nameList != null && nameList.size() > 0) {
                for (String str : nameList) {
                    // The comparison is exact and case-sensitive, and the first match stops the
                    // save.
                    if (str.equals(name)) {
                        ToastUtils.showToast(mContext, "名字已存在");
                        return;
                    }
                }
            }
        }

        // Relation and birthday are required. Gender is sent even if it is empty, and the portrait
        // URL may still be null.
        if (TextUtils.isEmpty(relationIg.getText())) {
            ToastUtils.showToast(mContext, "请选择关系");
            return;
        }
        if (TextUtils.isEmpty(birthdayIg.getText())) {
            ToastUtils.showToast(mContext, "请选择出生日期");
            return;
        }
        // A " 00:00:00" suffix is appended to the picked date text, so the birthday is sent as a
        // date-time at midnight.
        mPresenter.addMember(mContext, portraitUrl, name, relationIg.getText(), genderIg.getText(), birthdayIg.getText() + " 00:00:00");
    }
}
