/*
 * Collects extra index values for the checks of a DataInputBean received by intent, then returns
 * the changed bean to the caller. onCreate reads the check names, report ids and bean, then asks
 * the presenter for the indices of the first check. getCheckItemBeanSuccess fills parallel lists
 * from the reply. One popup list serves both the check picker and the index picker. Each entry is
 * snapshotted into addMissDataBeenList, and on confirm add() appends the entries to the matching
 * report's index array.
 */
package com.telravex.tempsteward.ui.addmissdata;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.adapter.MyBaseAdapter;
import com.telravex.tempsteward.bean.AddMissDataBean;
import com.telravex.tempsteward.bean.CheckItemBean;
import com.telravex.tempsteward.bean.DataInputBean;
import com.telravex.tempsteward.helper.CustomPopupWindow;
import com.telravex.tempsteward.utils.ToastUtils;
import com.telravex.tempsteward.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class AddMissDataActivity extends Activity implements IAddMissDataView {

    private static final String TAG = "AddMissDataActivity";
    @BindView(R.id.title_check_name_tv)
    TextView titleCheckNameTv;
    @BindView(R.id.check_name_tv)
    TextView checkNameTv;    //检查项
    @BindView(R.id.index_name_layout)
    RelativeLayout indexNameLayout;
    @BindView(R.id.check_item_tv)
    TextView indexNameTv;    //指标
    @BindView(R.id.unit_tv)
    TextView unitTv;         //单位
    @BindView(R.id.value_edt)
    EditText valueEdt;       //数值
    @BindView(R.id.range_tv)
    TextView rangeTv;        //参考值范围
    private Context mContext;
    private CustomPopupWindow checkNamePop;
    /**
     * Tells onItemClick which picker the shared popup is serving, and so which lists the clicked
     * position refers to.
     */
    private int clickItem;                //点击的是哪个
    private static final int CHECK_NAME = 1;
    private static final int INDEX_NAME = 2;
    private MyBaseAdapter myBaseAdapter;
    private AddMissDataPresenter mPresenter;

    /**
     * checkNameList and basReportIdList are parallel: position i of one names the check whose
     * report id is at position i of the other. onCreate replaces both with the intent's lists.
     */
    private ArrayList<String> checkNameList = new ArrayList<>();    //检查项
    private ArrayList<String> basReportIdList = new ArrayList<>();  //REPORT ID
    /**
     * The adapter was built on this exact list object, so it is cleared and refilled in place and
     * never reassigned.
     */
    private List<String> popList = new ArrayList<>();
    /**
     * The five index lists are parallel and filled together, so one position picks the name, unit,
     * range, code and unit list of the same index.
     */
    private List<String> indexNameList = new ArrayList<>();
    private List<String> unitList = new ArrayList<>();
    private List<String> referenceValueList = new ArrayList<>();
    private List<String> indexCodeList = new ArrayList<>();
    private List<String> unitListList = new ArrayList<>();

    /**
     * mCheckNamePosition indexes basReportIdList and mIndexNamePosition indexes the index lists.
     * Both start at 0, so submitting without picking uses the first entries.
     */
    private int mCheckNamePosition;    //记录选择了哪个checkname
    private int mIndexNamePosition;   //记录选择了哪个indexname
    /**
     * Each entry collected here becomes one IndexArrayBean in add().
     */
    private List<AddMissDataBean> addMissDataBeenList = new ArrayList<>();
    private String checkName;     //检查项 name
    private String indexName;     //指标 name
    private String unit;           //单位
    private String referenceValue;  //参考值范围
    private String basReportId;
    private String indexValue;
    private CustomToast customToast;
    /**
     * Received from the intent, changed in place by add(), and sent back as the result.
     */
    private DataInputBean dataInputBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_miss_data);
        ButterKnife.bind(this);

        // Both lists must be non-empty, because get(0) is called on them below.
        checkNameList = getIntent().getStringArrayListExtra("checkname");
        basReportIdList = getIntent().getStringArrayListExtra("basReportId");
        dataInputBean = (DataInputBean) getIntent().getSerializableExtra("datainputbean");
        mContext = this;
        // initPop creates myBaseAdapter, so it must run before any click or presenter callback
        // calls notifyDataSetChanged on it.
        initPop();

        mPresenter = new AddMissDataPresenter(this, this);
        customToast = new CustomToast(new CustomToast.Builder(mContext).setText("添加成功"));

        rangeTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Showing the first check and loading its indices with the first report id matches the
        // default mCheckNamePosition of 0.
        checkNameTv.setText(checkNameList.get(0));     //默认显示第一条
        mPresenter.getCheckItemBean(mContext, basReportIdList.get(0));
    }

    @OnClick({R.id.check_name_layout, R.id.index_name_layout, R.id
            .continue_add_tv, R.id.ok_btn, R.id.close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_name_layout:
                clickItem = CHECK_NAME;
                // The shared popup is refilled with check names every time it opens.
                popList.clear();
                popList.addAll(checkNameList);
                myBaseAdapter.notifyDataSetChanged();
                checkNamePop.showAsDropDown(checkNameTv, 0, 0);
                break;
            case R.id.index_name_layout:
                clickItem = INDEX_NAME;
                // Index names come from the most recently loaded check. If no reply has arrived
                // yet, the popup opens empty.
                popList.clear();
                popList.addAll(indexNameList);
                myBaseAdapter.notifyDataSetChanged();
                checkNamePop.showAsDropDown(indexNameTv, 0, 0);
                break;
            case R.id.continue_add_tv:
                //继续添加
                if (TextUtils.isEmpty(valueEdt.getText().toString().trim())) {
                    valueEdt.setBackground(getResources().getDrawable(R.drawable
                            .bg_warn_no_result));
                    return;
                } else {
                    valueEdt.setBackgroundColor(Color.parseColor("#F7F7F7"));
                }
                if (!check()) {
                    return;
                }
                setToAddData();
                valueEdt.setText("");
                break;
            case R.id.ok_btn:
                //确定添加
                if (!check()) {
                    return;
                }
                // The current form, which check() has just required to be filled, is added after
                // any entries collected with 继续添加.
                setToAddData();
                add();
                Intent intent = new Intent();
                intent.putExtra("data", dataInputBean);
                // Returns result code 11 with the changed bean under the "data" extra.
                setResult(11, intent);
                finish();
                break;
            case R.id.close_iv:
                finish();
                break;
        }
    }

    /**
     * Returns true only when both the value text and the index name text are non-blank after
     * trimming. Each field's background is set to warning or normal on every call.
     */
    private boolean check() {
        if (TextUtils.isEmpty(valueEdt.getText().toString().trim())) {
            valueEdt.setBackground(getResources().getDrawable(R.drawable.bg_warn_no_result));
        } else {
            valueEdt.setBackgroundColor(Color.parseColor("#F7F7F7"));
        }
        if (TextUtils.isEmpty(indexNameTv.getText().toString().trim())) {
            indexNameLayout.setBackground(getResources().getDrawable(R.drawable.bg_warn_no_result));
        } else {
            indexNameLayout.setBackgroundColor(Color.parseColor("#F7F7F7"));
        }
        if (TextUtils.isEmpty(valueEdt.getText().toString().trim()) || TextUtils.isEmpty
                (indexNameTv.getText().toString().trim())) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Turns the current form into a new AddMissDataBean and shows the toast each time. Fields the
     * form does not cover are set to empty strings, and the error tip is set to "0".
     */
    private void setToAddData() {
        checkName = checkNameTv.getText().toString();
        indexName = indexNameTv.getText().toString();
        indexValue = valueEdt.getText().toString().trim();
        unit = unitTv.getText().toString();
        referenceValue = rangeTv.getText().toString();
        //创建对象，赋值
        basReportId = basReportIdList.get(mCheckNamePosition);
        Log.i(TAG, "setToAddData basReportId : " + basReportId);
        Log.i(TAG, "setToAddData checkName : " + checkName);
        Log.i(TAG, "setToAddData indexName : " + indexName);
        AddMissDataBean addMissDataBean = new AddMissDataBean();
        addMissDataBean.setBasReportId(basReportId);
        addMissDataBean.setIndexAnomaly("");
        // The unit list and the index code use mIndexNamePosition, the same position that set the
        // displayed name, unit and range.
        addMissDataBean.setUnitList(unitListList.get(mIndexNamePosition));
        addMissDataBean.setSort("");
        addMissDataBean.setType(checkName);
        addMissDataBean.setError_tip("0");
        addMissDataBean.setSequence("");
        addMissDataBean.setScore("");
        addMissDataBean.setUnit(unit);
        addMissDataBean.setName(indexName);
        addMissDataBean.setText(indexName);
        addMissDataBean.setIndex_id(indexCodeList.get(mIndexNamePosition));
        addMissDataBean.setValue(indexValue);
        addMissDataBean.setOriginName(indexName);
        addMissDataBean.setReferenceValue(referenceValue);
        addMissDataBeenList.add(addMissDataBean);
        customToast.show();
    }

    private void add() {
        // For each entry, every detail element is scanned. A copy is appended to each element
        // whose basReportId equals the entry's, so an entry with no match is dropped.
        for (AddMissDataBean addMissDataBean : addMissDataBeenList) {
            List<DataInputBean.ResultBean.DataBean.OcrResultBean.IndexDetailArrayBean>
                    indexDetailArray = dataInputBean.getResult().getData().getOcrResult()
                    .getIndexDetailArray();
            for (DataInputBean.ResultBean.DataBean.OcrResultBean.IndexDetailArrayBean indexDetailArrayBean : indexDetailArray) {
                // indexArraySize is a numeric string kept beside the list. On a match it is parsed
                // and incremented, so "3" becomes "4". A non-numeric value throws
                // NumberFormatException.
                String indexArraySize = indexDetailArrayBean.getIndexArraySize();
                if (indexDetailArrayBean.getBasReportId().equals(addMissDataBean.getBasReportId())) {
                    List<DataInputBean.ResultBean.DataBean.OcrResultBean.IndexDetailArrayBean.IndexArrayBean> indexArray = indexDetailArrayBean.getIndexArray();
                    DataInputBean.ResultBean.DataBean.OcrResultBean.IndexDetailArrayBean.IndexArrayBean indexArrayBean = new DataInputBean.ResultBean.DataBean.OcrResultBean.IndexDetailArrayBean.IndexArrayBean();
                    indexArrayBean.setIndexAnomaly(addMissDataBean.getIndexAnomaly());
                    indexArrayBean.setUnitList(addMissDataBean.getUnitList());
                    indexArrayBean.setSort(addMissDataBean.getSort());
                    indexArrayBean.setType(addMissDataBean.getType());
                    indexArrayBean.setError_tip(addMissDataBean.getError_tip());
                    indexArrayBean.setSequence(addMissDataBean.getSequence());
                    indexArrayBean.setScore(addMissDataBean.getScore());
                    indexArrayBean.setUnit(addMissDataBean.getUnit());
                    indexArrayBean.setName(addMissDataBean.getName());
                    indexArrayBean.setText(addMissDataBean.getText());
                    indexArrayBean.setIndex_id(addMissDataBean.getIndex_id());
                    indexArrayBean.setValue(addMissDataBean.getValue());
                    indexArrayBean.setOriginName(addMissDataBean.getOriginName());
                    indexArrayBean.setReferenceValue(addMissDataBean.getReferenceValue());
                    indexArray.add(indexArrayBean);

                    indexDetailArrayBean.setIndexArraySize(
                            String.valueOf(Integer.parseInt(indexArraySize) + 1));
                }
            }
        }
        // Only the result part is serialized, and only for the log.
        Log.i(TAG, "add data : " + new Gson().toJson(dataInputBean.getResult()));
    }


    /**
     * 检查项下指标的 弹出框
     */
    private void initPop() {
        // The popup is built once; its ListView shows whatever popList currently holds.
        checkNamePop = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.pop_check_name)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundAlpha(1f)
                .setCancelable(true).build();

        ListView listView = (ListView) checkNamePop.getItemView(R.id.listView);
        myBaseAdapter = new MyBaseAdapter(this, popList);
        listView.setAdapter(myBaseAdapter);
        AdapterView.OnItemClickListener onItemClickListener = new AdapterView
                .OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position refers to the list copied into popList when the popup opened: check
                // names or index names.
                if (clickItem == CHECK_NAME) {
                    checkNameTv.setText(checkNameList.get(position));
                    // The picked index belongs to the previous check, so it is cleared and must be
                    // picked again from the new check's indices.
                    indexNameTv.setText("");
                    unitTv.setText("");
                    rangeTv.setText("");
                    checkNamePop.dismiss();
                    // Picking a check starts a fresh load, and the index lists are replaced only
                    // when the reply arrives.
                    mPresenter.getCheckItemBean(mContext, basReportIdList.get(position));
                    mCheckNamePosition = position;
                } else if (clickItem == INDEX_NAME) {
                    indexNameTv.setText(indexNameList.get(position));
                    // The unit and range text come from the same position of the parallel lists as
                    // the name.
                    unitTv.setText(unitList.get(position));
                    rangeTv.setText(referenceValueList.get(position));
                    checkNamePop.dismiss();
                    mIndexNamePosition = position;
                }
            }
        };
        listView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void getCheckItemBeanSuccess(CheckItemBean checkItemBean) {
        // All five lists are cleared together so their positions stay aligned.
        indexNameList.clear();
        unitList.clear();
        referenceValueList.clear();
        indexCodeList.clear();
        unitListList.clear();

        CheckItemBean.ResultBean result = checkItemBean.getResult();
        CheckItemBean.ResultBean.DataBean data = result.getData();
        List<CheckItemBean.ResultBean.DataBean.ReportArrayBean> reportArrays = data
                .getReportArray();
        // Indices from every report in the reply are flattened into one sequence. With two reports
        // of 2 and 3 indices there are 5 entries, and position 3 is the second index of the second
        // report.
        for (CheckItemBean.ResultBean.DataBean.ReportArrayBean reportArrayBean : reportArrays) {
            reportArrayBean.getReportId();
            List<CheckItemBean.ResultBean.DataBean.ReportArrayBean.IndexArrayBean> indexArray =
                    reportArrayBean
                    .getIndexArray();
            for (int i = 0; i < indexArray.size(); i++) {
                CheckItemBean.ResultBean.DataBean.ReportArrayBean.IndexArrayBean indexArrayBean =
                        indexArray.get(i);
                String indexName = indexArrayBean.getIndexName();
                String unit = indexArrayBean.getUnit();
                String referenceValue = indexArrayBean.getReferenceValue();
                String indexCode = indexArrayBean.getIndexCode();
                indexNameList.add(indexName);
                unitList.add(unit);
                referenceValueList.add(referenceValue);
                indexCodeList.add(indexCode);
                unitListList.add(indexArrayBean.getUnitList());
            }
        }
        // popList only takes the new index names when the index picker is next opened.
        myBaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCheckItemBeanFailure(String msg) {
        ToastUtils.showToast(mContext, msg);
    }
}
