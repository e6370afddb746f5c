/*
 * Lets the user review and correct lab-report values recognised from photos before saving or
 * analysing them. On creation it asks LaboratoryPresenter for the recognition data, either by
 * reportId or by the joined picture names. The ILaboratoryView callbacks then store
 * mDataInputBean, flatten its groups into mList as title and content rows for the adapter, and add
 * thumbnails. Edits come back through saveEditContent into that same bean, which the save and
 * analysis buttons send on. The status flag switches the screen between editable and view-only.
 */
package com.telravex.tempsteward.ui.laboratory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.adapter.LaboratoryDataInputAdapter;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.BaseItemBean;
import com.telravex.tempsteward.bean.CheckNameBean;
import com.telravex.tempsteward.bean.DataInputBean;
import com.telravex.tempsteward.bean.LaContentBean;
import com.telravex.tempsteward.bean.LaTitleBean;
import com.telravex.tempsteward.bean.SaveAnalysisReportBean;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.helper.DensityHelper;
import com.telravex.tempsteward.helper.GlideHelper;
import com.telravex.tempsteward.ui.addmissdata.AddMissDataActivity;
import com.telravex.tempsteward.ui.report_analysis.ReportAnalysisActivity;
import com.telravex.tempsteward.ui.viewimg.ViewImageActivity;
import com.telravex.tempsteward.utils.DateUtils;
import com.telravex.tempsteward.utils.ToastUtils;
import com.telravex.tempsteward.widget.CustomToast;
import com.telravex.tempsteward.widget.WrapLinearLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * lab data input
 */
public class LaboratoryDataInputActivity extends BaseActivity implements ILaboratoryView, LaboratoryDataInputAdapter.ISaveEditListener {
    private static final String TAG = "Laboratory";
    /**
     * toolbar title
     */
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    /**
     * 保存
     */
    @BindView(R.id.save_btn)
    Button saveBtn;
    /**
     * 检查时间
     */
    @BindView(R.id.check_time_tv)
    TextView checkTimeTv;
    /**
     * 医院名称
     */
    @BindView(R.id.check_hospital_tv)
    EditText checkHospitalEdt;
    /**
     * 添加缺失数据
     */
    @BindView(R.id.add_miss_data_btn)
    Button addMissDataBtn;
    /**
     * 数据列表
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * 分析报告
     */
    @BindView(R.id.analysis_report_btn)
    Button analysisReportBtn;
    /**
     * 查看分析报告
     */
    @BindView(R.id.view_analysis_result_btn)
    Button viewAnalysisResultBtn;
    /**
     * time picker view
     */
    private TimePickerView timePickerView;
    /**
     * adapter
     */
    private LaboratoryDataInputAdapter mAdapter;
    /**
     * presenter
     */
    private LaboratoryPresenter mPresenter;
    /**
     * data bean
     */
    private DataInputBean mDataInputBean;
    /**
     * data
     */
    private List<BaseItemBean> mList = new ArrayList<>();
    /**
     * 显示图片布局
     */
    @BindView(R.id.laboratory_picture_layout)
    WrapLinearLayout pictureLayout;
    /**
     * picture list
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * 图片名称
     */
    private StringBuilder photoName = new StringBuilder();
    /**
     * 数据录入后的状态，false ，默认情况，会显示保存和分析报告的按钮
     * true 点击按钮查看报告，只会显示查看分析报告按钮
     */
    private boolean status;
    /**
     * 进入当前页面的入口
     */
    private int from;
    /**
     * 检查名
     */
    private List<CheckNameBean> checkNameBeanList = new ArrayList<>();
    /**
     * intent code
     */
    private static final int REQUEST_CODE_INTENT = 10;
    /**
     * checkNameList
     */
    private ArrayList<String> checkNameList = new ArrayList<>();
    /**
     * basReportIdList
     */
    private ArrayList<String> basReportIdList = new ArrayList<>();
    /**
     * reportId
     */
    private String reportId = "";
    /**
     * photoNameList
     */
    private ArrayList<String> photoNameList = new ArrayList<>();
    /**
     * Hint text that is hidden in view-only mode.
     */
    @BindView(R.id.hint_content_tv)
    TextView hintContentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_data_input);
        ButterKnife.bind(this);
        // Defaults to FROM_NO_REPORT_ID. It later decides whether the analysis screen is started
        // for a result or this screen simply closes after starting it.
        from = getIntent().getIntExtra("from", MainConstant.FROM_NO_REPORT_ID);
        // Read before initRecyclerView runs, so the adapter is built in the right editable or
        // view-only state.
        status = getIntent().getBooleanExtra("status", false);
        reportId = getIntent().getStringExtra("reportId");
        Log.i(TAG, "onCreate reportId : " + reportId);
        picList = getIntent().getStringArrayListExtra("PICTURE");
        toolbarTitleTv.setText("数据录入");
        //recycler view
        initRecyclerView();
        //time picker view
        initDatePickerView();

        // View-only mode keeps only the view-analysis button, hides the add-missing-data button
        // and the hint, and locks the hospital field. The else branch leaves those last two as the
        // layout defines them.
        if (status) {
            saveBtn.setVisibility(View.GONE);
            analysisReportBtn.setVisibility(View.GONE);
            viewAnalysisResultBtn.setVisibility(View.VISIBLE);
            addMissDataBtn.setVisibility(View.GONE);
            hintContentTv.setVisibility(View.GONE);
            checkHospitalEdt.setEnabled(false);
        } else {
            saveBtn.setVisibility(View.VISIBLE);
            analysisReportBtn.setVisibility(View.VISIBLE);
            viewAnalysisResultBtn.setVisibility(View.GONE);
            checkHospitalEdt.setEnabled(true);
        }
        mPresenter = new LaboratoryPresenter(mContext, this);
        // A non-empty reportId means the data is fetched by id. Otherwise each picture name is
        // followed by a semicolon, so ["a.jpg", "b.jpg"] becomes "a.jpg;b.jpg;".
        if (!TextUtils.isEmpty(reportId)) {
            mPresenter.getPictureDataByReportId(mContext, reportId);
        } else {
            for (String picName : picList) {
                photoName.append(picName).append(";");
            }
            mPresenter.getPictureDataByPhotoName(mContext, photoName.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加缺失数据
        if (requestCode == REQUEST_CODE_INTENT && resultCode == 11) {
            // Result code 11 carries a replacement bean in the "data" extra. It becomes the
            // working copy, so later edits and saves go into it. The rows are rebuilt from it: one
            // title row (type 1) per group, followed by its content rows (type 2).
            mDataInputBean = (DataInputBean) data.getSerializableExtra("data");
            //再次刷新数据
            mList.clear();
            for (DataInputBean.ResultBean.DataBean.OcrResultBean.IndexDetailArrayBean indexDetailArrayBean : mDataInputBean.getResult().getData().getOcrResult().getIndexDetailArray()) {
                String checkName = indexDetailArrayBean.getCheckName();
                String basReportId = indexDetailArrayBean.getBasReportId();
                LaTitleBean laTitleBean = new LaTitleBean(1, checkName);
                mList.add(laTitleBean);
                for (DataInputBean.ResultBean.DataBean.OcrResultBean.IndexDetailArrayBean.IndexArrayBean indexArrayBean : indexDetailArrayBean.getIndexArray()) {
                    String name = indexArrayBean.getName();
                    String unit = indexArrayBean.getUnit();
                    String value = indexArrayBean.getValue();
                    String referenceValue = indexArrayBean.getReferenceValue();
                    LaContentBean laContentBean = new LaContentBean(2, name, unit, value, referenceValue);
                    mList.add(laContentBean);
                }
            }
            // Only the rows are refreshed here; thumbnails and the group name and id lists keep
            // their earlier contents.
            mAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_CODE_INTENT && resultCode == 100) {
            // Result code 100 with status true switches the screen to view-only in place and also
            // tells the adapter. A false status changes nothing.
            status = data.getBooleanExtra("status", false);
            if (status) {
                //展示查看报告的按钮
                saveBtn.setVisibility(View.GONE);
                analysisReportBtn.setVisibility(View.GONE);
                viewAnalysisResultBtn.setVisibility(View.VISIBLE);
                addMissDataBtn.setVisibility(View.GONE);
                hintContentTv.setVisibility(View.GONE);
                checkHospitalEdt.setEnabled(false);
                mAdapter.setStatus(true);
            }
        }
    }

    @OnClick({R.id.save_btn, R.id.back_iv, R.id.check_time_tv, R.id.view_analysis_result_btn, R.id.add_miss_data_btn, R.id.analysis_report_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                // A hospital name is required. An empty or all-blank entry stops the save with a
                // toast.
                String hospitalName = checkHospitalEdt.getText().toString().trim();
                if (TextUtils.isEmpty(hospitalName)) {
                    ToastUtils.showToast(mContext, "请输入医院名称");
                    return;
                }
                //将修改后的数据重新设置到bean里
                DataInputBean.ResultBean.DataBean.OcrResultBean ocrResult = mDataInputBean.getResult().getData().getOcrResult();
                // Writes the shown check time and hospital name into the bean. The server then
                // receives them together with the value edits that saveEditContent has already
                // stored there.
                ocrResult.setCheckTime(checkTimeTv.getText().toString());
                ocrResult.setHospitalName(hospitalName);
                // An existing reportId is copied onto the result before sending. Without one, the
                // bean's own reportId goes out unchanged.
                if (!TextUtils.isEmpty(reportId)) {
                    mDataInputBean.getResult().setReportId(reportId);
                }
                // On success the screen closes. On failure a toast is shown and the user can try
                // again.
                mPresenter.saveAnalysisReport(mContext, mDataInputBean);
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.check_time_tv:
                // The date can only be changed while the screen is editable.
                if (!status) {
                    timePickerView.show();
                }
                break;
            case R.id.add_miss_data_btn:
                Intent intentAdd = new Intent(mContext, AddMissDataActivity.class);

                // Passes the current group names, their report ids and the whole bean. The answer
                // comes back through onActivityResult under REQUEST_CODE_INTENT.
                intentAdd.putStringArrayListExtra("checkname", checkNameList);
                intentAdd.putStringArrayListExtra("basReportId", basReportIdList);
                intentAdd.putExtra("datainputbean", mDataInputBean);
                startActivityForResult(intentAdd, REQUEST_CODE_INTENT);
                break;
            case R.id.analysis_report_btn:
                String hospitalName1 = checkHospitalEdt.getText().toString().trim();
                if (TextUtils.isEmpty(hospitalName1)) {
                    ToastUtils.showToast(mContext, "请输入医院名称");
                    return;
                }
                //将修改后的数据重新设置到bean里
                DataInputBean.ResultBean.DataBean.OcrResultBean ocrResult1 = mDataInputBean.getResult().getData().getOcrResult();
                ocrResult1.setCheckTime(checkTimeTv.getText().toString());
                ocrResult1.setHospitalName(hospitalName1);
                //跳转
                Intent intent = new Intent(mContext, ReportAnalysisActivity.class);
                if (!TextUtils.isEmpty(reportId)) {
                    mDataInputBean.getResult().setReportId(reportId);
                }
                intent.putExtra("datainputbean", mDataInputBean);
                // With an existing report, the analysis screen is started for a result so it can
                // switch this screen to view-only through result code 100. Without one, this
                // screen closes after starting it. Any other from value starts nothing.
                if (from == MainConstant.FROM_HAS_REPORT_ID) {
                    intent.putExtra("from", MainConstant.FROM_HAS_REPORT_ID);
                    startActivityForResult(intent, REQUEST_CODE_INTENT);
                } else if (from == MainConstant.FROM_NO_REPORT_ID) {
                    intent.putExtra("from", MainConstant.FROM_NO_REPORT_ID);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.view_analysis_result_btn:
                Intent intent1 = new Intent(mContext, ReportAnalysisActivity.class);
                // Only the reportId is passed on this path, not the bean.
                intent1.putExtra("reportId", reportId);
                startActivity(intent1);
                break;
        }
    }

    /**
     * time picker view
     */
    private void initDatePickerView() {
        // The picked date replaces the check-time text, formatted by DateUtils.getTime.
        TimePickerView.Builder timePickerBuilder = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = DateUtils.getTime(date);
                checkTimeTv.setText(dateStr);
            }
        });
        // The flags turn on only the first three picker columns, which the picker library treats
        // as year, month and day. Hours, minutes and seconds stay hidden.
        timePickerView = timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false}).isCenterLabel(false).build();
    }

    /**
     * recycler view
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps the same mList, so the callbacks refill mList and call
        // notifyDataSetChanged instead of building a new adapter. This activity is also the
        // adapter's edit listener.
        mAdapter = new LaboratoryDataInputAdapter(mContext, status, mList, this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * set picture
     */
    private void setPicture() {
        // Sizes thumbnails to fit three per row: a third of the screen width minus 30dp. On a
        // 1080px screen where 15dp is 45px, that is 360 - 90 = 270px wide, with the height fixed
        // at 60dp.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int dp15 = DensityHelper.dp2px(mContext, 15);
        final int width = (screenWidth / 3) - dp15 * 2;
        if (photoNameList != null && photoNameList.size() > 0) {
            for (int i = 0; i < photoNameList.size(); i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, DensityHelper.dp2px(mContext, 60));
                imageView.setLayoutParams(params);
                int p = DensityHelper.dp2px(mContext, 10);
                imageView.setPadding(p, p, p, p);
                // Each name is appended to the server base address (the tempsteward.server
                // property, or the default). mrtp_80 is shown while the image loads and if it
                // fails.
                GlideHelper.loadImage(mContext, System.getProperty("tempsteward.server", "http://www.health-app.example:8080/") + photoNameList.get(i), imageView, R.drawable.mrtp_80, R.drawable.mrtp_80);
                // Copied into a final local so each click listener opens the viewer at its own
                // picture.
                final int picPosition = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ViewImageActivity.class);
                        // The viewer receives the bare names, not the full addresses.
                        intent.putStringArrayListExtra("img_list", photoNameList);
                        intent.putExtra("img_position", picPosition);
                        mContext.startActivity(intent);
                    }
                });
                pictureLayout.addView(imageView);
            }
        }
    }

    @Override
    public void getLaboratoryDataSuccess(DataInputBean dataInputBean) {
        // Becomes the working copy that saveEditContent, save and analysis all change and send.
        mDataInputBean = dataInputBean;
        mList.clear();
        DataInputBean.ResultBean.DataBean.OcrResultBean ocrResultBean = dataInputBean.getResult().getData().getOcrResult();
        String hospitalName = ocrResultBean.getHospitalName();
        String checkTime = ocrResultBean.getCheckTime();
        // A missing check time falls back to today's date as yyyy-MM-dd. A missing hospital name
        // leaves the field unchanged.
        if (!TextUtils.isEmpty(checkTime)) {
            checkTimeTv.setText(checkTime);
        } else {
            String dateStr = DateUtils.getStandardDate(System.currentTimeMillis(), "yyyy-MM-dd");
            checkTimeTv.setText(dateStr);
        }
        if (!TextUtils.isEmpty(hospitalName)) {
            checkHospitalEdt.setText(hospitalName);
        }
        List<DataInputBean.ResultBean.DataBean.OcrResultBean.IndexDetailArrayBean> indexDetailArray = ocrResultBean.getIndexDetailArray();
        // With no groups, nothing is listed and no pictures are shown. Each group's name and id
        // are appended to the lists that are passed to the add-missing-data screen.
        if (indexDetailArray != null && indexDetailArray.size() >= 1) {
            for (int i = 0; i < indexDetailArray.size(); i++) {
                DataInputBean.ResultBean.DataBean.OcrResultBean.IndexDetailArrayBean indexDetailArrayBean = indexDetailArray.get(i);
                String checkName = indexDetailArrayBean.getCheckName();
                String basReportId = indexDetailArrayBean.getBasReportId();
                String indexArraySize = indexDetailArrayBean.getIndexArraySize();
                // For group A with three values and group B with two, mList becomes A, a1, a2, a3,
                // B, b1, b2, at positions 0 to 6.
                LaTitleBean laTitleBean = new LaTitleBean(1, checkName);
                mList.add(laTitleBean);
                checkNameList.add(checkName);
                basReportIdList.add(basReportId);
                checkNameBeanList.add(new CheckNameBean(checkName, basReportId));
                for (DataInputBean.ResultBean.DataBean.OcrResultBean.IndexDetailArrayBean.IndexArrayBean indexArrayBean : indexDetailArrayBean.getIndexArray()) {
                    String name = indexArrayBean.getName();
                    String unit = indexArrayBean.getUnit();
                    String value = indexArrayBean.getValue();
                    String referenceValue = indexArrayBean.getReferenceValue();
                    LaContentBean laContentBean = new LaContentBean(2, name, unit, value, referenceValue);
                    mList.add(laContentBean);
                }
            }
            mAdapter.notifyDataSetChanged();
            // The names arrive joined by semicolons. split drops the trailing empty piece, so
            // "a.jpg;b.jpg;" gives two names.
            String[] split = dataInputBean.getResult().getPhotoName().split(";");
            for (String s : split) {
                photoNameList.add(s);
            }
            setPicture();
        }
    }

    @Override
    public void getLaboratoryDataFailure(String msg) {
        // Any failure closes the screen with the same toast, whatever msg says.
        ToastUtils.showToast(mContext, "解析失败,请再次解析");
        finish();
    }

    @Override
    public void saveAnalysisReportSuccess(SaveAnalysisReportBean baseBean) {
        // The screen closes once the data is saved.
        new CustomToast(new CustomToast.Builder(mContext).setText("保存数据成功")).show();
        finish();
    }

    @Override
    public void saveAnalysisReportFailure(String errorMsg) {
        // The screen stays open so the user can save again.
        ToastUtils.showToast(mContext, "保存数据失败");
    }

    @Override
    public void saveEditContent(int position, String content) {
        // Maps an adapter row position back to a value in the bean. Group i's title row is at
        // offset + i, so its value j is at offset + i + 1 + j. With groups of three and two,
        // position 5 first gives j = 4 in group 0, which is out of range. Then offset is 3 and j =
        // 5 - 3 - 1 - 1 = 0 in group 1, the first value of B. Title rows give j = -1 in their own
        // group and match nothing.
        DataInputBean.ResultBean.DataBean.OcrResultBean ocrResult = mDataInputBean.getResult().getData().getOcrResult();
        if (ocrResult != null) {
            List<DataInputBean.ResultBean.DataBean.OcrResultBean.IndexDetailArrayBean> indexDetailArray = ocrResult.getIndexDetailArray();
            // number of content items in the groups before the current one
            int offset = 0;
            for (int i = 0; i < indexDetailArray.size(); i++) {
                DataInputBean.ResultBean.DataBean.OcrResultBean.IndexDetailArrayBean indexDetailArrayBean = indexDetailArray.get(i);
                List<DataInputBean.ResultBean.DataBean.OcrResultBean.IndexDetailArrayBean.IndexArrayBean> indexArray = indexDetailArrayBean.getIndexArray();
                for (int j = 0; j < indexArray.size(); j++) {
                    DataInputBean.ResultBean.DataBean.OcrResultBean.IndexDetailArrayBean.IndexArrayBean indexArrayBean = indexArray.get(j);
                    if (j == position - offset - i - 1) {
                        Log.i(TAG, "saveEditContent position : " + position + " i= " + i + " j= " + j);
                        indexArrayBean.setValue(content);
                        return;
                    }
                }
                // Adds this group's value count before the next group is checked.
                offset += indexArray.size();
            }
        }
    }
}
