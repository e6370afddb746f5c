/*
 * Builds a health report screen whose parts are a temperature line chart, a symptom section, a
 * medication section and a doctor-visit section, followed by share buttons. The chart comes from
 * the temps array, and it is built in onCreate before any network work starts. onCreate then uses
 * the saved account id to start three presenter fetches, and each presenter reports back through
 * its interface callback. Each success callback fills its section from the first list entry only,
 * and an empty list switches that section to its no-data text. The share handlers capture the
 * whole scroll view as one bitmap at click time.
 */
package com.telravex.tempsteward.ui.createreport;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.AboutReportBean;
import com.telravex.tempsteward.bean.AddMedicineRecordBean;
import com.telravex.tempsteward.bean.AddSeeDoctorRecordBean;
import com.telravex.tempsteward.bean.AddSymptomBean;
import com.telravex.tempsteward.bean.MedicineRecordBean;
import com.telravex.tempsteward.bean.OneGroupTempDataBean;
import com.telravex.tempsteward.bean.SeeDoctorRecordBean;
import com.telravex.tempsteward.bean.SymptomListBean;
import com.telravex.tempsteward.helper.DensityHelper;
import com.telravex.tempsteward.helper.GlideHelper;
import com.telravex.tempsteward.ui.medicinerecord.IMedicineRecordView;
import com.telravex.tempsteward.ui.medicinerecord.MedicineRecordPresenter;
import com.telravex.tempsteward.ui.seedoctorrecord.ISeeDoctorRecordView;
import com.telravex.tempsteward.ui.seedoctorrecord.SeeDoctorRecordPresenter;
import com.telravex.tempsteward.ui.symptom.ISymptomView;
import com.telravex.tempsteward.ui.symptom.SymptomPresenter;
import com.telravex.tempsteward.ui.temprecorddetails.ITempRecordDetailsView;
import com.telravex.tempsteward.ui.temprecorddetails.TempRecordDetailsPresenter;
import com.telravex.tempsteward.utils.SharedPrefUtils;
import com.telravex.tempsteward.utils.ShotScreenUtils;
import com.telravex.tempsteward.utils.ToastUtils;
import com.telravex.tempsteward.widget.WrapLinearLayout;
import com.ixletia.umeng.CustomShareUtils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 生成报告页面
 */
public class CreateReportActivity extends BaseActivity implements View.OnClickListener, ITempRecordDetailsView, ISymptomView
        , IMedicineRecordView, ISeeDoctorRecordView {
    /**
     * Tag for the log line written when a chart point is selected.
     */
    private static final String TAG = "TempRecordDetails";
    /**
     * Created as the last step of onCreate, so the share branches in onViewClicked depend on
     * onCreate having finished.
     */
    private CustomShareUtils customShareUtils;

    /**
     * ButterKnife routes the six listed ids here. The back button finishes the screen. Each of the
     * five share buttons passes its own channel number, 1 through 5, to sharePic.
     */
    @OnClick({R.id.back_iv, R.id.share_wx_iv, R.id.share_friend_circle_iv, R.id.share_qq_iv, R.id.share_qq_zone_iv,
            R.id.share_wb_iv})
    public void onViewClicked(View view) {
        Bitmap bitmap;
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.share_wx_iv:
                // The screenshot is taken fresh on every click, so the shared image shows whatever
                // the sections hold at that moment, including any images loaded so far.
                bitmap = ShotScreenUtils.shotScrollView(scrollView);
                customShareUtils.sharePic(1, bitmap, true);
                break;
            case R.id.share_friend_circle_iv:
                bitmap = ShotScreenUtils.shotScrollView(scrollView);
                customShareUtils.sharePic(2, bitmap, true);
                break;
            case R.id.share_wb_iv:
                bitmap = ShotScreenUtils.shotScrollView(scrollView);
                customShareUtils.sharePic(3, bitmap, true);
                break;
            case R.id.share_qq_iv:
                bitmap = ShotScreenUtils.shotScrollView(scrollView);
                customShareUtils.sharePic(4, bitmap, true);
                break;
            case R.id.share_qq_zone_iv:
                bitmap = ShotScreenUtils.shotScrollView(scrollView);
                customShareUtils.sharePic(5, bitmap, true);
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }

    @BindView(R.id.lineChartView)
    LineChartView lineChartView;
    //x轴标签
    String[] xDate = {"6:00", "6:30", "7:00", "7:30", "8:00", "8:30", "9:00", "9:30", "10:00", "10:30"};
    //x轴
    private List<AxisValue> mAxisXValues = new ArrayList<>();
    //y轴
    private List<AxisValue> mAxisYValues = new ArrayList<>();

    /**
     * One point per temps entry, with x set to the entry's index. setLineChartData fills this
     * list, and initLineChartView then wraps it in the chart's single Line.
     */
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    //模拟数据
    float[] temps = {36.1f, 36.0f, 36.8f, 37.8f, 38.0f, 37.8f, 37.9f, 39.3f, 38.5f, 38.0f, 39.3f};
    /**
     * Read once in onCreate, then passed unchanged to all three fetch calls.
     */
    private String accountId;
    @BindView(R.id.title_symptom)
    TextView titleSymptom;
    @BindView(R.id.title_medicine_record)
    TextView titleMedicineRecord;
    @BindView(R.id.title_see_doctor_record)
    TextView titleSeeDoctorRecord;
    @BindView(R.id.symptom_wrapLinearLayout)
    WrapLinearLayout symptomWrapLinearLayout;
    @BindView(R.id.bottom_tv1)
    TextView bottomTv1;
    @BindView(R.id.bottom_tv2)
    TextView bottomTv2;
    @BindView(R.id.no_medicine_record_data_tv)
    TextView noMedicineRecordTv;
    @BindView(R.id.no_see_doctor_tv)
    TextView noSeeDoctorRecordTv;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.no_symptom_data_tv)
    TextView noSymptomTv;
    @BindView(R.id.see_doctor_wrapLinearLayout)
    WrapLinearLayout seeDoctorWrapLinearLayout;
    @BindView(R.id.diagnose_result_tv)
    TextView diagnoseResultTv;
    @BindView(R.id.see_doctor_time_tv)
    TextView seeDoctorTimeTv;
    @BindView(R.id.medicines_tv)
    TextView medicinesTv;
    @BindView(R.id.medicine_record_time_tv)
    TextView medicineRecordTimeTv;
    @BindView(R.id.symptom_time_tv)
    TextView symptomTimeTv;
    @BindView(R.id.symptom_tv)
    TextView symptomTv;
    @BindView(R.id.calendar_tv)
    TextView calendarTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_report);
        // Binding has to follow setContentView, because it looks the annotated views up in the
        // inflated layout. Every later step in this method uses bound fields.
        ButterKnife.bind(this);
        // When no account id has been saved, the default given here is used, and the fetches below
        // are still issued with it.
        accountId = SharedPrefUtils.getString(mContext, "accountId", "");
        // Points are added before the chart is built, so the Line created in initLineChartView
        // starts out holding every temperature point.
        setLineChartData();
        initLineChartView();
        // The three section titles start out hidden in the layout, and this report shows all of
        // them.
        titleSymptom.setVisibility(View.VISIBLE);
        titleMedicineRecord.setVisibility(View.VISIBLE);
        titleSeeDoctorRecord.setVisibility(View.VISIBLE);
        //设置底部部分文本颜色
        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder("这份报告将会收纳在报告记录中");
        // The span indices are character offsets into the literal. Start 9 and exclusive end 13
        // whiten the four characters at positions 9 to 12, and the rest keeps the layout's text
        // color.
        spannableStringBuilder1.setSpan(new ForegroundColorSpan(Color.WHITE), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bottomTv1.setText(spannableStringBuilder1);
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder("如有问题可在联系客服中联系我们");
        // The same kind of span is used here: offsets 6 to 10 whiten the four characters at
        // positions 6 to 9 of the second sentence.
        spannableStringBuilder2.setSpan(new ForegroundColorSpan(Color.WHITE), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bottomTv2.setText(spannableStringBuilder2);

        //初始化Presenter
        mPresenter = new TempRecordDetailsPresenter(mContext, this);
        // Each presenter gets this activity as its view, so its results come back through the
        // matching success or failure methods below. The presenters must exist before the fetch
        // calls that follow.
        symptomPresenter = new SymptomPresenter(mContext, this);
        medicineRecordPresenter = new MedicineRecordPresenter(mContext, this);
        mSeeDoctorRecordPresenter = new SeeDoctorRecordPresenter(mContext, this);
        //获取症状感觉数据
        symptomPresenter.getSymptomListData(accountId);
        //获取用药记录数据
        medicineRecordPresenter.getMedicineRecordData(accountId);
        //获取就诊记录数据
        mSeeDoctorRecordPresenter.getSeeDoctorRecordData(accountId);
        customShareUtils = new CustomShareUtils(CreateReportActivity.this);
    }

    /**
     * The chart shows a window of the data that scrolls and zooms horizontally, over a fixed
     * vertical band from 32 to 42. White axis labels, a smoothed filled curve and point labels
     * hold the formatting.
     */
    private void initLineChartView() {
        //坐标轴
        for (int i = 0; i < xDate.length; i++) {
            // The labels sit at x positions 0 through 9, matching the indexes of the points.
            mAxisXValues.add(new AxisValue(i).setLabel(xDate[i]));
        }

        // Counting from 32 to 42 inclusive gives 11 whole-number labels. The float counter is cast
        // to int so the labels read "32" and not "32.0".
        for (float i = 32; i <= 42; i++) {
            mAxisYValues.add(new AxisValue(i).setLabel((int) i + ""));
        }

        lineChartView.setInteractive(true);//当前图表是否可互动。
        lineChartView.setZoomType(ZoomType.HORIZONTAL);//只允许X轴方向缩放
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChartView.setHorizontalScrollBarEnabled(true);
        lineChartView.setValueSelectionEnabled(true);//选择点后是否突出显示。

        // A single series with no point markers. Values can still be selected by touch, and the
        // selection is highlighted.
        Line line = new Line(mPointValues);
        line.setStrokeWidth(3);
        line.setColor(Color.WHITE);
        line.setCubic(true);
        line.setFilled(true);
        line.setHasPoints(false);

        List<Line> lines = new ArrayList<>();
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setValueLabelBackgroundColor(Color.TRANSPARENT);//设置数据背景颜色点上方
        data.setValueLabelBackgroundEnabled(false); //设置是否有数据背景
        data.setValueLabelsTextColor(Color.WHITE);
        data.setValueLabelTextSize(10);
        data.setLines(lines);
        // The data object is attached before the axes are added to it. The axes are set on that
        // same instance afterwards.
        lineChartView.setLineChartData(data);

        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setTextColor(Color.WHITE);
        axisX.setTextSize(10);
        axisX.setValues(mAxisXValues);   //填充X轴的坐标名称
        data.setAxisXBottom(axisX);   //x轴在底部
        Axis axisY = new Axis();  //Y轴
        axisY.setTextColor(Color.WHITE);
        axisY.setTextSize(10);//设置字体大小
        axisY.setValues(mAxisYValues);  //填充Y轴的坐标名称
        data.setAxisYLeft(axisY);

        axisX.setHasLines(true);
        axisY.setHasLines(true);

        // The viewport starts as a copy of the chart's full extent, so bounds that are not
        // overridden keep the values the data gave them.
        Viewport v = new Viewport(lineChartView.getMaximumViewport());
        v.bottom = 32;
        v.top = 42;
        //固定Y轴的范围,如果没有这个,Y轴的范围会根据数据的最大值和最小值决定,这不利于我们对数据的比较
        lineChartView.setMaximumViewport(v);
        // The same viewport object is changed again after the maximum has been set. The visible
        // window becomes x 0 to 5, about six points wide, and the rest is reached by scrolling
        // horizontally.
        v.left = 0;
        v.right = 5;
        lineChartView.setCurrentViewport(v);
        // Selecting a point only logs its coordinates, and deselecting does nothing.
        lineChartView.setOnValueTouchListener(new LineChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
                Log.i(TAG, "onValueSelected: x " + value.getX() + " y " + value.getY());
            }

            @Override
            public void onValueDeselected() {

            }
        });
    }

    /**
     * Each point's label pairs the value with a Celsius sign. For example, 37.8f becomes a point
     * at its index with the label "37.8℃".
     */
    private void setLineChartData() {
        for (int i = 0; i < temps.length; i++) {
            mPointValues.add(new PointValue(i, temps[i]).setLabel(temps[i] + "℃"));
        }
    }

    /**
     * Created in onCreate along with the other presenters.
     */
    private TempRecordDetailsPresenter mPresenter;

    /**
     * The callbacks from here down that have empty bodies are required by the implemented view
     * interfaces, and this screen does no work for them.
     */
    @Override
    public void getOneGroupTempDataSuccess(OneGroupTempDataBean body) {

    }

    @Override
    public void getOneGroupTempDataFailure(String error) {

    }

    @Override
    public void addSymptomSuccess(AddSymptomBean body) {

    }

    @Override
    public void addSymptomFailure(String error) {

    }

    private SymptomPresenter symptomPresenter;

    @Override
    public void getSymptomListSuccess(SymptomListBean bean) {
        // Only the first entry of the list is shown. Any other entries are ignored.
        List<SymptomListBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            SymptomListBean.ListBean listBean = list.get(0);
            // When the time is null, the time view keeps its layout text.
            if (listBean.getGenerateTime() != null) {
                symptomTimeTv.setText("时间:" + listBean.getGenerateTime());
            }
            List<String> strList = listBean.getStrList();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("症状感觉:");
            if (listBean.getContent() != null) {
                stringBuilder.append(listBean.getContent());
            }
            // Items are joined with "、", and the first item gets the separator only when content
            // came before it. For example, content "X" with items [A, B] gives prefix + "X、A、B",
            // while null content gives prefix + "A、B". With null content and no items, only the
            // prefix is shown.
            if (strList != null && strList.size() > 0) {
                for (int i = 0; i < strList.size(); i++) {
                    String value = strList.get(i);
                    if (i == 0) {
                        if (listBean.getContent() == null) {
                            stringBuilder.append(value);
                        } else {
                            stringBuilder.append("、" + value);
                        }
                    } else {
                        stringBuilder.append("、" + value);
                    }
                }
            }
            symptomTv.setText(stringBuilder.toString());
            List<String> picList = listBean.getPicList();
            // Images are appended after any views the layout already holds.
            setPic(symptomWrapLinearLayout, picList);
        } else {
            // The time line is removed and the no-data text is shown.
            symptomTimeTv.setVisibility(View.GONE);
            symptomTv.setVisibility(View.VISIBLE);
            noSymptomTv.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Only a toast is shown, and the error string is not used. The section keeps whatever state
     * the layout gave it.
     */
    @Override
    public void getSymptomListFailure(String error) {
        ToastUtils.showToast(mContext, "获取症状感觉数据失败");
    }

    private SeeDoctorRecordPresenter mSeeDoctorRecordPresenter;

    private MedicineRecordPresenter medicineRecordPresenter;


    @Override
    public void getAboutReportSymSuccess(AboutReportBean bean) {

    }

    @Override
    public void getAboutReportSymFailure(String error) {

    }

    @Override
    public void addMedicineRecordSuccess(AddMedicineRecordBean body) {

    }

    @Override
    public void addMedicineRecordFailure(String error) {

    }

    @Override
    public void getMedicineRecordSuccess(MedicineRecordBean bean) {
        // Same first-entry rule and joining rule as the symptom section, but with its own prefix.
        // No images are added for medication.
        List<MedicineRecordBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            MedicineRecordBean.ListBean listBean = list.get(0);
            if (listBean.getGenerateTime() != null) {
                medicineRecordTimeTv.setText("时间:" + listBean.getGenerateTime());
            }
            List<String> strList = listBean.getStrList();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("服用药剂:");
            if (listBean.getContent() != null) {
                stringBuilder.append(listBean.getContent());
            }
            if (strList != null && strList.size() > 0) {
                for (int i = 0; i < strList.size(); i++) {
                    String value = strList.get(i);
                    if (i == 0) {
                        if (listBean.getContent() == null) {
                            stringBuilder.append(value);
                        } else {
                            stringBuilder.append("、" + value);
                        }
                    } else {
                        stringBuilder.append("、" + value);
                    }
                }
            }
            medicinesTv.setText(stringBuilder.toString());

        } else {
            // An empty or null list hides the time line and shows the medication no-data text.
            medicineRecordTimeTv.setVisibility(View.GONE);
            medicinesTv.setVisibility(View.VISIBLE);
            noMedicineRecordTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getMedicineRecordFailure(String error) {
        ToastUtils.showToast(mContext, "获取用药记录数据失败");
    }

    @Override
    public void addSeeDoctorRecordSuccess(AddSeeDoctorRecordBean body) {

    }

    @Override
    public void addSeeDoctorRecordFailure(String error) {

    }

    /**
     * Follows the same steps as the symptom callback: the first entry's time, the joined diagnosis
     * text, and then that entry's images.
     */
    @Override
    public void getSeeDoctorRecordDataSuccess(SeeDoctorRecordBean bean) {
        List<SeeDoctorRecordBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            SeeDoctorRecordBean.ListBean listBean = list.get(0);
            if (listBean.getGenerateTime() != null) {
                seeDoctorTimeTv.setText("时间:" + listBean.getGenerateTime());
            }
            List<String> strList = listBean.getStrList();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("诊断结果:");
            if (listBean.getContent() != null) {
                stringBuilder.append(listBean.getContent());
            }
            if (strList != null && strList.size() > 0) {
                for (int i = 0; i < strList.size(); i++) {
                    String value = strList.get(i);
                    if (i == 0) {
                        if (listBean.getContent() == null) {
                            stringBuilder.append(value);
                        } else {
                            stringBuilder.append("、" + value);
                        }
                    } else {
                        stringBuilder.append("、" + value);
                    }
                }
            }

            diagnoseResultTv.setText(stringBuilder.toString());
            List<String> picList = listBean.getPicList();
            // The images go into this section's own wrap layout, separate from the symptom images.
            setPic(seeDoctorWrapLinearLayout, picList);
        } else {
            // An empty or null list hides the visit time and shows the no-data text for visits.
            seeDoctorTimeTv.setVisibility(View.GONE);
            diagnoseResultTv.setVisibility(View.VISIBLE);
            noSeeDoctorRecordTv.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Reports a failed visit fetch with a toast. The section is left unchanged.
     */
    @Override
    public void getSeeDoctorRecordDataFailure(String error) {
        ToastUtils.showToast(mContext, "获取就诊记录数据失败");
    }


    /**
     * Adds one square image view per path, in list order. A null or empty list adds nothing, and
     * existing children are never removed, so a second call for the same layout would append
     * again.
     */
    private void setPic(WrapLinearLayout wrapLinearLayout, List<String> strings) {
        if (strings != null && strings.size() > 0) {
            for (int i = 0; i < strings.size(); i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The 80 dp side is converted to pixels for each view, so the thumbnails keep the
                // same physical size on every screen density.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(DensityHelper.dp2px(mContext, 80)
                        , DensityHelper.dp2px(mContext, 80)));
                // Each URL is the base from a system property, with a built-in default, followed
                // by the path as given. The same drawable is used while loading and on error.
                GlideHelper.loadImage(mContext, System.getProperty("tempsteward.server", "http://images.example:8080/") + strings.get(i), imageView,
                        R.drawable.mrtp_80, R.drawable.mrtp_80);
                // Placement and wrapping to new rows are left to the wrap layout.
                wrapLinearLayout.addView(imageView);
            }
        }
    }

}
