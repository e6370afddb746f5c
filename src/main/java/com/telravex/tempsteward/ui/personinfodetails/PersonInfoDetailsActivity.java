/*
 * Screen that shows and edits one family member's profile, picked by the accountId extra. On
 * creation it asks one presenter for the profile and another for every account's name; their
 * callbacks fill the fields and the duplicate-name list. The user edits through the name field,
 * two bottom popups (gender, relation), a date picker and a two-column temperature picker. Save
 * checks the name and sends a map of the fields. A successful save sets a flag, so leaving the
 * screen returns RESULT_OK. Choosing a portrait comes back through onActivityResult and is
 * uploaded at once, apart from the main save.
 */
package com.telravex.tempsteward.ui.personinfodetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.telravex.tempsteward.bean.AllAccountBean;
import com.telravex.tempsteward.bean.DeleteAccountBean;
import com.telravex.tempsteward.bean.ModifyPersonInfo;
import com.telravex.tempsteward.bean.ModifyPortrait;
import com.telravex.tempsteward.bean.PersonInfoBean;
import com.telravex.tempsteward.config.PictureSelectorConfig;
import com.telravex.tempsteward.helper.CustomPopupWindow;
import com.telravex.tempsteward.helper.GlideHelper;
import com.telravex.tempsteward.ui.familymember.FamilyMemberPresenter;
import com.telravex.tempsteward.ui.familymember.IFamilyMemberView;
import com.telravex.tempsteward.ui.medicinerecord.MedicineRecordListActivity;
import com.telravex.tempsteward.ui.seedoctorrecord.SeeDoctorListActivity;
import com.telravex.tempsteward.ui.symptom.SymptomListActivity;
import com.telravex.tempsteward.utils.DateUtils;
import com.telravex.tempsteward.utils.SharedPrefUtils;
import com.telravex.tempsteward.utils.SoftKeybordUtils;
import com.telravex.tempsteward.utils.ToastUtils;
import com.telravex.tempsteward.widget.ItemGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view for both presenters, and as the click listener for its own item rows and for
 * the buttons inside both popups.
 */
public class PersonInfoDetailsActivity extends BaseActivity implements View.OnClickListener, ItemGroup.OnItemClickListener, IPersoninfoView, IFamilyMemberView {
    private static final String TAG = "PersonInfoDetails";
    @BindView(R.id.portrait_iv)
    ImageView portraitIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.name_ig)
    ItemGroup nameIg;
    @BindView(R.id.gender_ig)
    ItemGroup genderIg;
    @BindView(R.id.relation_ig)
    ItemGroup relationIg;
    @BindView(R.id.birthday_ig)
    ItemGroup birthdayIg;
    @BindView(R.id.max_temp_ig)
    ItemGroup maxTempIg;
    @BindView(R.id.history_max_temp_ig)
    ItemGroup historyMaxTempIg;
    @BindView(R.id.symptom_ig)
    ItemGroup symptomIg;
    @BindView(R.id.medicine_record_ig)
    ItemGroup medicineRecordIg;
    @BindView(R.id.see_doctor_record_ig)
    ItemGroup seeDoctorRecordIg;

    private CustomPopupWindow mSexPop;
    private CustomPopupWindow mRelationPop;

    /**
     * Read from the launching intent; it is the key for loading, saving, portrait upload and the
     * record screens opened from here.
     */
    private String accountId;
    private PersonInfoPresenter mPresenter;
    /**
     * Only a successful profile save sets this; back handling then reports RESULT_OK to the
     * caller.
     */
    private boolean hasModify;
    private EditText nameEditText;

    private OptionsPickerView tempPickerView;
    private List<String> temp1List = new ArrayList<>();
    private List<String> temp2List = new ArrayList<>();

    /**
     * True when the loaded relation is "本人"; the relation popup is then never shown, so that value
     * can't be changed here.
     */
    private boolean isSelf;
    /**
     * Name as loaded from the server; save skips the duplicate check when the entered name still
     * equals it.
     */
    private String mName;
    /**
     * Set only by the temperature picker, so it stays 0 while the user hasn't picked a value on
     * this screen.
     */
    private float maxTempWarningValue;
    private FamilyMemberPresenter mFamilyMemberPresenter;
    /**
     * Names of all accounts, used by save to reject a name another member already has; it includes
     * this account's own name, which is why save compares against mName first.
     */
    private ArrayList<String> nameList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);

        // May be null if the caller gave no extra; nothing here checks it.
        accountId = getIntent().getStringExtra("accountId");
        nameEditText = nameIg.getEditText();

        nameIg.setOnItemClickListener(this);
        genderIg.setOnItemClickListener(this);
        relationIg.setOnItemClickListener(this);
        birthdayIg.setOnItemClickListener(this);
        maxTempIg.setOnItemClickListener(this);
        symptomIg.setOnItemClickListener(this);
        medicineRecordIg.setOnItemClickListener(this);
        seeDoctorRecordIg.setOnItemClickListener(this);
        // Popups and the temperature lists must exist before any row can be tapped, so they are
        // built before data loading starts.
        initPop();
        initTempData();
        initTempPickerView();

        mPresenter = new PersonInfoPresenter(mContext, this);
        mPresenter.getPersonInfo(accountId);

        mFamilyMemberPresenter = new FamilyMemberPresenter(mContext, this);
        // Runs in parallel with the profile load; if save is pressed before this returns, nameList
        // is still empty and no duplicate check happens.
        mFamilyMemberPresenter.getAllAccount(mContext);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While either popup is showing, touches to this activity's window are swallowed, so rows
        // underneath can't be tapped; the popups can only be closed through their own buttons.
        if (mSexPop.isShowing()||mRelationPop.isShowing())
            return false;
        else
            return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful image pick is handled; any other request code or a cancelled pick is
        // ignored.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = null;
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    showAndUploadPortrait(selectList);
                    break;

            }
        }
    }

    @OnClick({R.id.portrait_iv, R.id.back_iv, R.id.save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.portrait_iv:
                // Opens the single-image picker; the chosen file comes back through
                // onActivityResult.
                PictureSelectorConfig.initSingleConfig(this);
                break;
            case R.id.back_iv:
                // Back arrow and system back both report RESULT_OK only after a successful save,
                // so the caller knows to reload.
                if (hasModify)
                    setResult(RESULT_OK);
                finish();
                break;
            case R.id.save_tv:
                save();
                break;
        }
    }

    @Override
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.name_ig:
                // The name field is made focusable only when its row is tapped; every other row
                // closes the keyboard and removes its focusability again.
                nameEditText.setFocusable(true);
                nameEditText.setFocusableInTouchMode(true);
                nameEditText.requestFocus();
                nameEditText.requestFocusFromTouch();
                break;
            case R.id.gender_ig:
                SoftKeybordUtils.closeKeybord(nameEditText, mContext);
                nameEditText.setFocusable(false);
                mSexPop.showAtLocation(genderIg, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.relation_ig:
                SoftKeybordUtils.closeKeybord(nameEditText, mContext);
                nameEditText.setFocusable(false);
                // The keyboard is closed even for the self account, but no popup opens.
                if (!isSelf)
                    mRelationPop.showAtLocation(relationIg, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.birthday_ig:
                SoftKeybordUtils.closeKeybord(nameEditText, mContext);
                nameEditText.setFocusable(false);
                selectBirthday();
                break;
            case R.id.max_temp_ig:
                SoftKeybordUtils.closeKeybord(nameEditText, mContext);
                nameEditText.setFocusable(false);
                tempPickerView.show();
                break;
            case R.id.symptom_ig:
                SoftKeybordUtils.closeKeybord(nameEditText, mContext);
                nameEditText.setFocusable(false);
                Intent intent = new Intent(this, SymptomListActivity.class);
                intent.putExtra("accountId", accountId);
                startActivity(intent);
                break;
            case R.id.medicine_record_ig:
                SoftKeybordUtils.closeKeybord(nameEditText, mContext);
                nameEditText.setFocusable(false);
                Intent intent1 = new Intent(this, MedicineRecordListActivity.class);
                intent1.putExtra("accountId", accountId);
                startActivity(intent1);
                break;
            case R.id.see_doctor_record_ig:
                SoftKeybordUtils.closeKeybord(nameEditText, mContext);
                nameEditText.setFocusable(false);
                Intent intent2 = new Intent(this, SeeDoctorListActivity.class);
                intent2.putExtra("accountId", accountId);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // One handler for the buttons of both popups; each choice writes its text into the
            // matching row and closes that popup.
            case R.id.male_tv:
                genderIg.setText("男");
                mSexPop.dismiss();
                break;
            case R.id.female_tv:
                genderIg.setText("女");
                genderIg.setClearVisible(false);
                mSexPop.dismiss();
                break;
            case R.id.cancel_tv:
                mSexPop.dismiss();
                break;
            case R.id.child_tv:
                relationIg.setText("子女");
                mRelationPop.dismiss();
                break;
            case R.id.mate_tv:
                relationIg.setText("配偶");
                mRelationPop.dismiss();
                break;
            case R.id.parent_tv:
                relationIg.setText("父母");
                relationIg.setClearVisible(false);
                mRelationPop.dismiss();
                break;
            case R.id.cancel_relation_tv:
                mRelationPop.dismiss();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (hasModify)
            setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void getPersonInfoSuccess(PersonInfoBean bean) {
        PersonInfoBean.SmAccountModelBean data = bean.getSmAccountModel();
        // A relative icon path is prefixed with a fixed image host before loading, but the raw
        // value is what gets stored in preferences.
        if (data.getIcon() != null) {
            String iconUrl = data.getIcon();
            if (iconUrl.startsWith("http")) {
                GlideHelper.loadUserHeader(mContext, iconUrl, portraitIv);
            } else {
                GlideHelper.loadUserHeader(mContext, System.getProperty("tempsteward.server", "http://img.example:8080/") + iconUrl, portraitIv);
            }
            SharedPrefUtils.writeString(mContext, "accountPortrait", iconUrl);
        }
        if (!TextUtils.isEmpty(data.getName())) {
            nameTv.setText(data.getName());
            nameIg.setText(data.getName());
            mName = data.getName();

            SharedPrefUtils.writeString(mContext, "accountName", data.getName());
        }
        if (data.getRelation() != null) {
            // Any relation other than "本人" leaves isSelf false, and a null relation leaves the row
            // empty.
            if (data.getRelation().equals("本人"))
                isSelf = true;
            relationIg.setText(data.getRelation());
        }
        if (!TextUtils.isEmpty(data.getSexual())) {
            genderIg.setText(data.getSexual());
        }
        if (data.getBirthday() != null) {
            // The server sends a date-time string; the midnight time part is cut so only the date
            // shows, and save appends it again.
            String birthDay = data.getBirthday().replace("00:00:00", "");
            birthdayIg.setText(birthDay);
        }
        // Zero counts as "not set", so the row stays empty rather than showing "0.0℃".
        if (data.getMaxWarning() != 0.0) {
            maxTempWarningValue = (float) data.getMaxWarning();
            maxTempIg.setText(String.valueOf(data.getMaxWarning()) + "℃");
        }
        if (data.getMaxTemperature() != 0.0)
            historyMaxTempIg.setText(String.valueOf(data.getMaxTemperature()) + "℃");
    }

    @Override
    public void getPersonInfoFailure(String msg) {
        ToastUtils.showToast(mContext, "获取个人信息失败，" + msg);
    }

    @Override
    public void uploadPortraitSuccess(ModifyPortrait data) {
        ToastUtils.showToast(mContext, "修改头像成功");
    }

    @Override
    public void uploadPortraitFailure(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void modifyPersonInfoSuccess(ModifyPersonInfo data) {
        ToastUtils.showToast(mContext, "修改个人信息成功");
        nameTv.setText(data.getSmAccountModel().getName());
        nameIg.setClearVisible(false);
        nameIg.clearFocus();
        // With no warning temperature loaded or picked on this screen, 38.5 is what gets written
        // to the warn_temp preference.
        if (maxTempWarningValue == 0)
            maxTempWarningValue = 38.5f;
        SharedPrefUtils.writeFloat(mContext, "warn_temp", maxTempWarningValue);
        hasModify = true;
    }

    @Override
    public void modifyPersonInfoFailure(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    private void initTempData() {
        // Whole degrees 36 to 40 and tenths 0 to 9, so the picker covers 36.0 to 40.9.
        for (int i = 36; i <= 40; i++) {
            temp1List.add(String.valueOf(i));
        }
        for (int i = 0; i < 10; i++) {
            temp2List.add(String.valueOf(i));
        }
    }

    private void selectBirthday() {
        // The picker shows year, month and day only; the chosen date is written to the row in
        // whatever format DateUtils.getTime gives.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthdayIg.setText(DateUtils.getTime(date));
                birthdayIg.setClearVisible(false);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }

    private void initTempPickerView() {
        tempPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                // Option indexes map straight into the lists: option1 2 and option2 5 give "38"
                // and "5", so the row shows "38.5℃" and the value becomes 38.5f.
                maxTempIg.setText(temp1List.get(option1) + "." + temp2List.get(option2) + "℃");
                maxTempIg.setClearVisible(false);
                maxTempWarningValue = Float.parseFloat(temp1List.get(option1) + "." + temp2List.get(option2));
            }
        })
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .build();

        tempPickerView.setNPicker(temp1List, temp2List, null);
    }

    private void showAndUploadPortrait(List<LocalMedia> selectList) {
        // Assumes the picker returned at least one item; only the first is used.
        LocalMedia media = selectList.get(0);
        String path = media.getPath();
        String compressPath = media.getCompressPath();
        Log.i(TAG, "path: "+path);
        Log.i(TAG, "compressPath: "+compressPath);
        // Only a compressed image is shown and uploaded; an uncompressed pick just logs its paths
        // and does nothing else.
        if (media.isCompressed()) {
            GlideHelper.loadUserHeader(this, media.getCompressPath(), portraitIv);
            mPresenter.modifyHeadPortrait(compressPath,accountId);
        }
    }

    private void initPop() {
        // Not cancelable from outside, matching the touch blocking in dispatchTouchEvent.
        mSexPop = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.pop_sex)
                .setwidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.anim_popUpWindow_bottom)
                .setCancelable(false)
                .build();
        mSexPop.setOnClickListener(R.id.male_tv, this);
        mSexPop.setOnClickListener(R.id.female_tv, this);
        mSexPop.setOnClickListener(R.id.cancel_tv, this);

        mRelationPop = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.pop_relation)
                .setwidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.anim_popUpWindow_bottom)
                .setCancelable(false)
                .build();
        mRelationPop.setOnClickListener(R.id.child_tv, this);
        mRelationPop.setOnClickListener(R.id.parent_tv, this);
        mRelationPop.setOnClickListener(R.id.mate_tv, this);
        mRelationPop.setOnClickListener(R.id.cancel_relation_tv, this);
    }

    private void save() {
        String name = nameIg.getText();
        // An empty name stops the save; a changed name that matches any other member's name stops
        // it too.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(mContext, "姓名不能为空");
            return;
        }else if(!name.equals(mName) && nameList!= null & nameList.size() > 0){
            for (String s : nameList) {
                if (s.equals(name)) {
                    ToastUtils.showToast(mContext, "家庭成员中已存在该名字");
                    return;
                }
            }
        }
        // Relation and birthday are sent only when filled in; gender is always sent, even as an
        // empty string.
        Map<String, Object> map = new HashMap<>();
        map.put("id", accountId);
        map.put("name", name);
        if (!TextUtils.isEmpty(relationIg.getText()))
            map.put("relation", relationIg.getText());
        map.put("sexual", genderIg.getText());
        if (!TextUtils.isEmpty(birthdayIg.getText())) {
            // Restores the midnight time part cut off when the profile was loaded.
            map.put("birthday", birthdayIg.getText() + " 00:00:00");
        }
        String maxWarnValue = maxTempIg.getText();
        Log.i(TAG, "maxWarnValue:----> " + maxWarnValue);
        // "38.5℃" is sent as the string "38.5" by cutting at the degree sign; an empty row sends
        // the double 0.0, matching how zero means unset on load.
        if (!TextUtils.isEmpty(maxWarnValue))
            map.put("maxWarning", maxWarnValue.substring(0, maxWarnValue.indexOf("℃")));
        else
            map.put("maxWarning", 0.0);
        // The result comes back through modifyPersonInfoSuccess or modifyPersonInfoFailure.
        mPresenter.modifyPersonInfo(map, mContext);
    }

    @Override
    public void getAllAccountSuccess(AllAccountBean bean) {
        // Cleared first so a repeated load replaces the names instead of adding to them; accounts
        // with empty names are skipped.
        nameList.clear();
        List<AllAccountBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            for (AllAccountBean.ListBean listBean : list) {
                String name = listBean.getName();
                if (!TextUtils.isEmpty(name)) {
                    nameList.add(name);
                }
            }
        }
    }

    @Override
    public void getAllAccountFailure(String msg) {

    }

    @Override
    public void deleteAccountSuccess(DeleteAccountBean data) {

    }

    @Override
    public void deleteAccountFailure(String msg) {

    }
}
