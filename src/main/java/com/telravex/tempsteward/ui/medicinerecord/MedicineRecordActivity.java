/*
 * Entry screen for one medicine record. On creation it shows the current time and asks a
 * CommonSymptomPresenter for the medicine labels. It turns each label into a checkbox, and the
 * text of each checked box is kept in commonMedicineList. Saving sends the trimmed typed text and
 * those labels, with a fresh timestamp, through MedicineRecordPresenter. On success the screen
 * closes; on failure it stays open and shows a toast.
 */
package com.telravex.tempsteward.ui.medicinerecord;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.AddMedicineRecordBean;
import com.telravex.tempsteward.bean.CommonSymptomBean;
import com.telravex.tempsteward.bean.MedicineRecordBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.ui.commonsymptom.CommonSymptomPresenter;
import com.telravex.tempsteward.ui.commonsymptom.ICommonSymptomView;
import com.telravex.tempsteward.utils.DateUtils;
import com.telravex.tempsteward.utils.SoftKeybordUtils;
import com.telravex.tempsteward.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药记录
 */

public class MedicineRecordActivity extends BaseActivity implements ICommonSymptomView, IMedicineRecordView {

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.medicine_edt)
    EditText medicineEdt;
    @BindView(R.id.common_medicine_Layout)
    FlexboxLayout commonMedicineLayout;
    @BindView(R.id.editor_font_count_tv)
    TextView editorFontCountTv;

    private CommonSymptomPresenter commonSymptomPresenter; // 获取常用药品标签的数据
    private MedicineRecordPresenter medicineRecordPresenter;
    private String currTime;
    private String accountId;
    private List<String> commonMedicineList = new ArrayList<>(); // 存放选中的常用药品, 保存时随用药记录一起提交
    private String mainAccountId;
    private static final String TAG = "MedicineRecord";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_record);
        ButterKnife.bind(this);

        // accountId comes from the launching intent's "accountId" extra and is passed unchanged to
        // the save request.
        accountId = getIntent().getStringExtra("accountId");
        toolbarTitleTv.setText("用药记录");
        // The time shown here is fixed once, when the screen is created.
        currTime = DateUtils.getCurrTime();
        timeTv.setText(currTime);

        commonSymptomPresenter = new CommonSymptomPresenter(mContext, this);
        medicineRecordPresenter = new MedicineRecordPresenter(mContext, this);
        // Labels are requested once per creation, and each call to getCommonSymptomSuccess adds
        // one checkbox per label to the flexbox.
        commonSymptomPresenter.getCommonSymptomData(MainConstant.MEDICINE);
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

    /**
     * 获取常用症状成功,并将常用症状标签化
     * @param commonSymptomBean 常用症状
     */
    @Override
    public void getCommonSymptomSuccess(CommonSymptomBean commonSymptomBean) {
        for (String item : commonSymptomBean.getList()) {

            // Inflating with a null parent gives a detached view, which addView below then
            // attaches to the flexbox.
            View flexBoxView = getLayoutInflater().inflate(R.layout.item_flex_box_layout, null, false);
            CheckBox checkBox = flexBoxView.findViewById(R.id.item_symptom_cb);
            checkBox.setText(item);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // 关闭软键盘
                    SoftKeybordUtils.closeKeybord(medicineEdt, mContext);
                    // The label text is read back from the checkbox, so the list holds exactly the
                    // shown strings. Unchecking removes the first equal entry.
                    String data = checkBox.getText().toString();
                    if (isChecked) {
                        commonMedicineList.add(data);
                    } else {
                        commonMedicineList.remove(data);
                    }

                }
            });

            commonMedicineLayout.addView(flexBoxView);
        }
    }

    /**
     * 获取常用症状失败
     * @param err 错误信息
     */
    @Override
    public void getCommonSymptomSFailure(String err) {
        ToastUtils.showToast(mContext, err);
    }

    /**
     * 保存一条用药记录成功
     * @param addMedicineRecordBean bean
     */
    @Override
    public void addMedicineRecordSuccess(AddMedicineRecordBean addMedicineRecordBean) {
        // When this screen was opened from the list screen, closing it returns there, and that
        // screen's onResume reloads the records so the new one appears.
        ToastUtils.showToast(mContext, "保存用药记录数据成功");
        finish();
    }

    /**
     * 保存一条用药记录失败
     * @param err 错误信息
     */
    @Override
    public void addMedicineRecordFailure(String err) {
        // The err text from the presenter is not shown; every save failure gives this same toast.
        ToastUtils.showToast(mContext,"保存数据失败");
    }

    /**
     * 保存用药记录
     */
    private void save(){
        String medicineContent = medicineEdt.getText().toString().trim();
        // Saving needs either non-blank typed text or at least one checked label. For example,
        // blank text with two labels checked passes, while blank text with none checked stops here
        // with a toast.
        if (TextUtils.isEmpty(medicineContent) && commonMedicineList.size() < 1) {
            ToastUtils.showToast(mContext, "至少选择1种药品或者手动输入药品名称");
            return;
        }

        // Formats the click time, which replaces the creation time shown on screen; this local
        // variable hides the field of the same name.
        String currTime = DateUtils.getStandardDate(System.currentTimeMillis());
        Log.i(TAG, "save: currTime " + currTime);
        // content may be empty when labels are checked; the presenter shows its upload dialog on
        // this context.
        medicineRecordPresenter.addMedicineRecord(accountId,currTime, medicineContent, commonMedicineList, mContext);
    }

    /**
     * 绑定编辑字体的个数
     * @param s 编辑的信息
     */
    void afterTextChanged(Editable s) {
        int fontCount = s.length();
        editorFontCountTv.setText(fontCount + "/500");
    }

    /**
     * 获取用药记录数据成功
     * @param medicineRecordBean bean
     */
    @Override
    public void getMedicineRecordSuccess(MedicineRecordBean medicineRecordBean) {

    }

    /**
     * 获取用药记录数据失败
     * @param err 错误信息
     */
    @Override
    public void getMedicineRecordFailure(String err) {

    }
}
