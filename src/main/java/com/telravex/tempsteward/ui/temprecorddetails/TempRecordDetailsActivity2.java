/*
 * Shows one group of temperature readings with the symptom, medication and doctor-visit records
 * tied to it, and lets the user share a screenshot of the whole page. onCreate reads the test and
 * account ids from the intent and asks the presenter for two loads, whose results come back
 * through the success and failure callbacks. The temperature callback filters the readings into
 * timeList and tempList, copies them into arrays, builds axis labels and points, and only then
 * draws the chart, because each step reads what the previous one filled. The related-records
 * callback fills the three record cards from the first entry of each list, with collapsible text
 * and image thumbnails.
 */
package com.telravex.tempsteward.ui.temprecorddetails;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.app.MyApplication;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.AboutReportBean;
import com.telravex.tempsteward.bean.OneGroupTempDataBean;
import com.telravex.tempsteward.helper.DensityHelper;
import com.telravex.tempsteward.helper.GlideHelper;
import com.telravex.tempsteward.ui.medicinerecord.MedicineRecordListActivity;
import com.telravex.tempsteward.ui.seedoctorrecord.SeeDoctorListActivity;
import com.telravex.tempsteward.ui.symptom.SymptomListActivity;
import com.telravex.tempsteward.utils.ShotScreenUtils;
import com.telravex.tempsteward.utils.ToastUtils;
import com.telravex.tempsteward.widget.WrapLinearLayout;
import com.telravex.tempsteward.widget.templinedetails.IsYaxisShow;
import com.ixletia.umeng.CustomShareUtils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Acts as the view for TempRecordDetailsPresenter and handles its own clicks through ButterKnife
 * bindings.
 */
public class TempRecordDetailsActivity2 extends BaseActivity implements View.OnClickListener, ITempRecordDetailsView, IsYaxisShow {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.see_doctor_layout)
    RelativeLayout seeDoctorLayout;
    @BindView(R.id.title_see_doctor_record)
    TextView titleSeeDoctorRecord;
    @BindView(R.id.see_doctor_time_tv)
    TextView seeDoctorTimeTv;
    @BindView(R.id.no_see_doctor_tv)
    TextView noSeeDoctorRecordTv;
    @BindView(R.id.diagnose_result_tv)
    TextView diagnoseResultTv;
    @BindView(R.id.diagnose_view_more_tv)
    TextView diagnoseViewMoreTv;
    @BindView(R.id.see_doctor_wrapLinearLayout)
    WrapLinearLayout seeDoctorWrapLinearLayout;

    @BindView(R.id.symptom_layout)
    RelativeLayout symptomLayout;
    @BindView(R.id.title_symptom)
    TextView titleSymptom;
    @BindView(R.id.symptom_time_tv)
    TextView symptomTimeTv;
    @BindView(R.id.no_symptom_data_tv)
    TextView noSymptomTv;
    @BindView(R.id.symptom_tv)
    TextView symptomTv;
    @BindView(R.id.symptom_view_more_tv)
    TextView symptomViewMoreTv;
    @BindView(R.id.symptom_wrapLinearLayout)
    WrapLinearLayout symptomWrapLinearLayout;

    @BindView(R.id.medical_record_layout)
    RelativeLayout medicalRecordLayout;
    @BindView(R.id.title_medicine_record)
    TextView titleMedicineRecord;
    @BindView(R.id.medicine_record_time_tv)
    TextView medicineRecordTimeTv;
    @BindView(R.id.no_medicine_record_data_tv)
    TextView noMedicineRecordTv;
    @BindView(R.id.medicines_tv)
    TextView medicinesTv;
    @BindView(R.id.medicines_view_more_tv)
    TextView medicinesViewMoreTv;
    @BindView(R.id.bottom_tv1)
    TextView bottomTv1;
    @BindView(R.id.bottom_tv2)
    TextView bottomTv2;

    //分享工具类
    private CustomShareUtils customShareUtils;

    /**
     * Created in onCreate with this activity as its view, so its results arrive through the
     * ITempRecordDetailsView callbacks below.
     */
    private TempRecordDetailsPresenter mPresenter;

    //单组体温数据时间集合
    private List<String> timeList = new ArrayList<>();
    //单组体温数据温度集合
    private List<Float> tempList = new ArrayList<>();

    private int totalDays = 20;
    /**
     * minY and maxY are the fixed bottom and top of the chart viewport, and they match the 32 to
     * 42 filter applied to incoming readings.
     */
    private float minY = 32;
    private float maxY = 42;
    /**
     * Each entry becomes one Y axis label, written as a whole number from 32 to 42.
     */
    private float[] ydata = {32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42};
    String[] labelsX = new String[20];
    int[] valuesY = new int[20];
    private static final String TAG = "TempRecordDetails";

    private LineChartView lineChart;

    /**
     * xdata and points hold the kept readings in order: the hh:mm label and the temperature at the
     * same index.
     */
    private String[] xdata;
    private float[] points;

    /**
     * Counts only the readings that pass the range filter, and sets both the array sizes and the
     * right edge of the viewport.
     */
    private int pointsCount;

    private String testId;
    /**
     * mPointValues carries the reading line, and alwaysLine carries a flat series at 37 with one
     * point for every kept reading.
     */
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
    private List<AxisValue> mAxisYValues = new ArrayList<AxisValue>();
    private List<PointValue> alwaysLine = new ArrayList<PointValue>();

    /**
     * Always true here, so initLineChart always adds the Y axis built from mAxisYValues.
     */
    private boolean hasAxesY = true;  //是否显示Y轴
    private String axesYName = "axesYName";
    private String axesXName = "axesXName";
    private boolean hasLines = true;  //折线
    private boolean hasPoints = false; //节点
    /**
     * These style flags are read by initLineChart when it configures the reading line.
     */
    private ValueShape shape = ValueShape.CIRCLE;//点的形状圆形
    private boolean isFilled = false; //折线下填充
    private boolean isCubic = true; //贝塞尔
    private boolean hasLabels = false; //值显示
    private boolean hasLabelForSelected = false;
    private boolean hasTiltedLabels = false;//X轴斜数显示
    private String lineColor = "#FF0000";  //当前颜色
    private int textColor = Color.BLACK;
    private String accountId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_record_details2);
        // Views must be bound before any of the bound fields below are touched.
        ButterKnife.bind(this);

        // Both ids may be null if the caller did not put them. testId goes to the presenter, and
        // accountId is forwarded to the record list screens.
        testId = getIntent().getStringExtra("testId");
        accountId = getIntent().getStringExtra("accountId");
        Log.i(TAG, "onCreate: 报告详情 accountId" + accountId);
        lineChart = findViewById(R.id.lineChartView);
        toolbarTitleTv.setText("体温记录");
        titleSymptom.setVisibility(View.VISIBLE);
        titleMedicineRecord.setVisibility(View.VISIBLE);
        titleSeeDoctorRecord.setVisibility(View.VISIBLE);

        //TextView文字颜色设置
        SpannableStringBuilder spannable1 = new SpannableStringBuilder("这份报告将会收纳在报告记录中");
        // Colours characters 9 to 12 white, which is the four-character phrase before the last
        // character. The end index 13 is exclusive.
        spannable1.setSpan(new ForegroundColorSpan(Color.WHITE), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bottomTv1.setText(spannable1);
        SpannableStringBuilder spannable2 = new SpannableStringBuilder("如有问题可在联系客服中联系我们");
        // Colours characters 6 to 9 of the second sentence white in the same way.
        spannable2.setSpan(new ForegroundColorSpan(Color.WHITE), 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bottomTv2.setText(spannable2);

        mPresenter = new TempRecordDetailsPresenter(mContext, this);
        // The two requests are independent. Each reports back through its own success or failure
        // callback, in whatever order they finish.
        mPresenter.getOneGroupTempData(testId);
        mPresenter.getAboutReportSym(testId);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Dismisses the share dialog on return from the share target. It is null until share has
        // run once.
        if (customShareUtils != null)
            customShareUtils.dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK resources held for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public void getStatus(boolean flag) {

    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.back_iv, R.id.see_doctor_layout, R.id.medical_record_layout, R.id.share_wx_iv, R.id.share_friend_circle_iv, R.id.symptom_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Both share buttons check that the WeChat client is installed first. Otherwise they
            // show a toast and share nothing.
            case R.id.share_wx_iv:
                if (!MyApplication.umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showToast(mContext, "还没有安装微信客户端");
                } else {
                    // The type value, 1 here and 2 for the other button, is passed unchanged to
                    // CustomShareUtils.sharePic.
                    share(1);
                }
                break;
            case R.id.share_friend_circle_iv:
                if (!MyApplication.umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showToast(mContext, "还没有安装微信客户端");
                } else {
                    share(2);
                }
                break;
            case R.id.medical_record_layout:
                toActivity(MedicineRecordListActivity.class);
                break;
            case R.id.see_doctor_layout:
                toActivity(SeeDoctorListActivity.class);
                break;
            case R.id.symptom_layout:
                toActivity(SymptomListActivity.class);
                break;
        }
    }

    /**
     * Every list screen opened from a card gets the same accountId this screen was started with.
     */
    private void toActivity(Class clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("accountId", accountId);
        startActivity(intent);
    }

    /**
     * Appends one 80dp square, centre-cropped ImageView per path and does not clear existing
     * children. A null or empty list adds nothing.
     */
    private void setPic(WrapLinearLayout wrapLinearLayout, List<String> picList) {
        if (picList != null && picList.size() > 0) {
            for (int i = 0; i < picList.size(); i++) {
                ImageView iv = new ImageView(mContext);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityHelper.dp2px(mContext, 80),
                        DensityHelper.dp2px(mContext, 80));
                iv.setLayoutParams(layoutParams);
                // Each path is taken as relative and prefixed with the base in the
                // "tempsteward.server" system property, or a built-in default. The same drawable
                // is used as the placeholder and for failed loads.
                GlideHelper.loadImage(mContext, System.getProperty("tempsteward.server", "http://img.example:8080/") + picList.get(i),
                        iv, R.drawable.mrtp_80, R.drawable.mrtp_80);
                wrapLinearLayout.addView(iv);
            }
        }
    }

    /**
     * 分享
     */
    private void share(int type) {
        // Captures the scroll view's full content, not just the visible part, so the shared image
        // holds the whole report.
        Bitmap bitmap = ShotScreenUtils.shotScrollView(scrollView);
        // Kept in a field so onResume can dismiss its dialog later.
        customShareUtils = new CustomShareUtils(this);
        customShareUtils.sharePic(type, bitmap, true);
    }

    @Override
    public void getOneGroupTempDataSuccess(OneGroupTempDataBean temperatures) {
        // This throws if getList1 returns null. An empty list leaves pointsCount at 0 and still
        // draws an empty chart.
        List<OneGroupTempDataBean.List1Bean> temperaturelist = temperatures.getList1();

        for (int i = 0; i < temperaturelist.size(); ++i) {
            OneGroupTempDataBean.List1Bean tempbean = temperaturelist.get(i);
            String generateTime = tempbean.getGenerateTime();
            float temperature = (float) tempbean.getTemperature();
            // For a timestamp laid out as year-month-day, a space and hh:mm:ss, characters 11 to
            // 15 are the hours and minutes. A string shorter than 16 characters throws here.
            String time = generateTime.substring(11, 16);
            // Readings outside 32 to 42 are dropped, so nothing plots off the fixed Y range. For
            // example, 36.5, 45.0 and 37.2 keep two readings at X 0 and 1, and pointsCount becomes
            // 2.
            if (temperature >= 32 && temperature <= 42) {
                timeList.add(time);
                tempList.add(temperature);
                pointsCount++;
            }
        }
        // Copies the first pointsCount entries of the lists into arrays sized by that count.
        xdata = new String[pointsCount];
        points = new float[pointsCount];
        for (int i = 0; i < pointsCount; i++) {
            xdata[i] = timeList.get(i);
            points[i] = tempList.get(i);
        }
        // Axis labels and points must exist before initLineChart, which hands these lists to the
        // chart.
        getAxisXLables();
        getAxisPoints();
        initLineChart();//初始化
    }

    /**
     * X 轴和 Y 轴的显示
     */
    private void getAxisXLables() {
        // An X label sits at each reading's index, so label i lines up with the point at X i.
        for (int i = 0; i < xdata.length; i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(xdata[i]));
        }
        for (int i = 0; i < ydata.length; i++) {
            // The cast drops the fraction, so 36 gives the label "36".
            int k = (int) ydata[i];
            mAxisYValues.add(new AxisValue(ydata[i]).setLabel(k + ""));
        }
    }

    /**
     * 图表的每个点的显示
     */
    private void getAxisPoints() {
        for (int i = 0; i < points.length; i++) {
            // Both series use the same X index, so the 37 line spans exactly as many positions as
            // there are kept readings.
            mPointValues.add(new PointValue(i, points[i]));
            alwaysLine.add(new PointValue(i, 37f));
        }
    }

    @Override
    public void getOneGroupTempDataFailure(String errorMsg) {
        ToastUtils.showToast(mContext, errorMsg);
    }

    @Override
    public void getAboutReportSymSuccess(AboutReportBean aboutReportBean) {
        // Only the first entry of each list is shown. A null or empty list hides that card.
        List<AboutReportBean.SymptomlistListBean> symptomlistList = aboutReportBean.getSymptomlistList();
        List<AboutReportBean.MedicationListBean> medicationList = aboutReportBean.getMedicationList();
        List<AboutReportBean.VisitlistListBean> visitlistList = aboutReportBean.getVisitlistList();
        Log.i(TAG, "symptomlistList: size---->" + (symptomlistList == null ? 0 : symptomlistList.size()));
        Log.i(TAG, "medicationList: size---->" + (medicationList == null ? 0 : medicationList.size()));
        Log.i(TAG, "visitlistList: size---->" + (visitlistList == null ? 0 : visitlistList.size()));
        if (symptomlistList != null && symptomlistList.size() > 0) {
            AboutReportBean.SymptomlistListBean symptomlistListBean = symptomlistList.get(0);
            // An empty or null time leaves the time label as laid out.
            if (!TextUtils.isEmpty(symptomlistListBean.getGenerateTime()))
                symptomTimeTv.setText("时间:" + symptomlistListBean.getGenerateTime());
            List<String> strList = symptomlistListBean.getStrList();
            String symptomStr = getContentAndStrList("症状感觉", symptomlistListBean.getContent(), strList);
            symptomTv.setText(symptomStr);
            // Must run after the text is set, because the check reads the line count from the next
            // layout pass.
            setIsExpand(symptomTv, symptomViewMoreTv);
            List<String> picList = symptomlistListBean.getPicList();
            setPic(symptomWrapLinearLayout, picList);
        } else {
            // INVISIBLE keeps the empty symptom card's space, while the other two cards use GONE
            // and collapse.
            symptomLayout.setVisibility(View.INVISIBLE);
        }

        if (medicationList != null && medicationList.size() > 0) {
            AboutReportBean.MedicationListBean medicationListBean = medicationList.get(0);
            if (!TextUtils.isEmpty(medicationListBean.getGenerateTime()))
                medicineRecordTimeTv.setText("时间:" + medicationListBean.getGenerateTime());
            String medicine = getContentAndStrList("服用药剂", medicationListBean.getContent(), medicationListBean.getStrList());
            medicinesTv.setText(medicine);
            setIsExpand(medicinesTv, medicinesViewMoreTv);
        } else {
            medicalRecordLayout.setVisibility(View.GONE);
        }

        if (visitlistList != null && visitlistList.size() > 0) {
            AboutReportBean.VisitlistListBean visitlistListBean = visitlistList.get(0);

            // Only null is skipped here, so an empty string sets the label to the bare prefix.
            if (visitlistListBean.getGenerateTime() != null)
                seeDoctorTimeTv.setText("时间:" + visitlistListBean.getGenerateTime());
            String result = getContentAndStrList("诊断结果", visitlistListBean.getContent(), visitlistListBean.getStrList());
            diagnoseResultTv.setText(result);
            setIsExpand(diagnoseResultTv, diagnoseViewMoreTv);
            List<String> visitlistPicList = visitlistListBean.getPicList();
            setPic(seeDoctorWrapLinearLayout, visitlistPicList);
        } else {
            seeDoctorLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void getAboutReportSymFailure(String errorMsg) {
        ToastUtils.showToast(mContext, "获取症状感觉等数据失败");
    }

    /**
     * Builds "title:" followed by the content and each list item, joined with "、". For example,
     * content A with items B and C gives "title:A、B、C", and empty content with the same items
     * gives "title:B、C".
     */
    private String getContentAndStrList(String title, String content, List<String> strList) {
        StringBuilder sb = new StringBuilder();
        sb.append(title + ":");
        if (!TextUtils.isEmpty(content)) {
            sb.append(content);
        }

        if (strList != null && strList.size() > 0) {
            for (int i = 0; i < strList.size(); i++) {
                String contentStr = strList.get(i);
                // The first item gets no separator only when there is no content before it.
                if (i == 0) {
                    if (TextUtils.isEmpty(content)) {
                        sb.append(contentStr);
                    } else
                        sb.append("、" + contentStr);
                } else
                    sb.append("、" + contentStr);
            }
        }
        return sb.toString();
    }

    private void setIsExpand(final TextView describeTv, final TextView viewMoreTv) {

        // The line count is only known after layout, so the check waits for the next global
        // layout.
        describeTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // Text longer than two lines is clamped to two and the toggle is shown. Otherwise
                // the toggle stays hidden but still takes up space.
                if (describeTv.getLineCount() > 2) {
                    describeTv.setMaxLines(2);
                    viewMoreTv.setVisibility(View.VISIBLE);
                } else {
                    viewMoreTv.setVisibility(View.INVISIBLE);
                }
                viewMoreTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });
        viewMoreTv.setOnClickListener(new View.OnClickListener() {
            // Each toggle keeps its own state, starting collapsed to match the two-line clamp set
            // above.
            boolean isExpanded = false;

            @Override
            public void onClick(View v) {
                isExpanded = !isExpanded;
                if (isExpanded) {
                    viewMoreTv.setText("收起");
                    // 500 lines acts as no limit for these record texts.
                    describeTv.setMaxLines(500);//这里设置足够大就行了
                } else {
                    viewMoreTv.setText("查看更多>>");
                    describeTv.setMaxLines(2);

                }
            }
        });

    }

    /**
     * Draws the reading line only, with no reference line and no fixed Y labels. The first five X
     * positions, 0 to 4, are shown at start.
     */
    private void initLineChart2() {
        //在mPointValues里存放数据
        Line line = new Line(mPointValues).setColor(Color.WHITE);
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线点形状
        line.setCubic(true);//曲线是否平滑，即是曲线还是折线
        line.setFilled(false); //填充，若是true，即在折线下面显示阴影
        line.setHasLabels(false);//是否显示数据点标签
        line.setHasLines(true);//是否显示折线，若是false，折线将隐藏
        line.setHasPoints(false);//节点是否是可见，若是false，节点数据值将隐藏
        lines.add(line);

        LineChartData data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(false);//x轴数值是否斜放
        axisX.setTextColor(Color.WHITE);
        axisX.setTextSize(10);
        axisX.setMaxLabelChars(10); //X轴标签最大字符数
        axisX.setValues(mAxisXValues);
        data.setAxisXBottom(axisX);
        axisX.setHasLines(true);//X轴每个数据的竖向线，覆盖在折线图上
        Axis axisY = new Axis();//设置Y轴属性
        axisY.setName("");
        axisY.setTextSize(10);//设置Y轴字体大小
        axisY.setHasLines(true);//显示水平网格线
        data.setAxisYLeft(axisY);

        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom(2);
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);

        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.left = 0;
        v.right = 4;
        lineChart.setCurrentViewport(v);

    }

    /**
     * 初始化LineChart的一些设置
     */
    private void initLineChart() {
        // The reading line is white and added after the reference line, so it is the second Line
        // in the chart data.
        Line line = new Line(mPointValues).setColor(Color.WHITE);  //折线的颜色
        List<Line> lines = new ArrayList<Line>();

        // The reference series at 37 built in getAxisPoints (one point per kept reading) is its own
        // line.
        lines.add(new Line(alwaysLine).setColor(Color.parseColor("#FFE24E")).setHasPoints(false));
        // Points are drawn with a radius of 1, so readings show as small dots on the smoothed
        // curve.
        line.setShape(shape);   //折线图上每个数据点的形状  这里是圆形
        line.setPointRadius(1);
        line.setHasPoints(true);
        line.setCubic(isCubic);//曲线是否平滑 true是曲线
        line.setFilled(isFilled);//是否填充曲线的面积 false
        line.setHasLabels(false);//曲线的数据坐标是否加上备注 false
        // With labels hidden, a point's value is shown only while it is selected.
        line.setHasLabelsOnlyForSelected(true);//点击数据坐标提示数据
        line.setHasLines(hasLines);//是否用直线显示。如果为false 则没有曲线只有点显示
        // Selected values are shown with one decimal digit.
        line.setFormatter(new SimpleLineChartValueFormatter(1));
        lines.add(line);

        LineChartData chartData = new LineChartData();
        chartData.setLines(lines);

        //坐标轴
        Axis axisX = new Axis();
        axisX.setHasLines(true);
        axisX.setHasTiltedLabels(hasTiltedLabels);
        axisX.setTextColor(Color.WHITE);
        axisX.setName("");
        // Six characters is enough for the hh:mm labels built from the timestamps.
        axisX.setMaxLabelChars(6); //X轴标签最大字符数
        axisX.setValues(mAxisXValues);
        chartData.setAxisXBottom(axisX);

        if (hasAxesY) {
            Axis axisY = new Axis();
            axisY.setHasLines(true);
            axisY.setTextColor(Color.WHITE);
            axisY.setName("");
            axisY.setValues(mAxisYValues);
            chartData.setAxisYLeft(axisY);
        }

        lineChart.setInteractive(true); //设置图表是否可以与用户交互
        lineChart.setZoomType(ZoomType.HORIZONTAL);//设置图表缩放方向
        // Horizontal zoom up to 4 times, with horizontal scrolling inside the page's scroll view.
        lineChart.setMaxZoom(4);
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChart.setLineChartData(chartData); //给图表设置数据
        lineChart.setValueTouchEnabled(true);
        // Value selection keeps the touched point selected, so its label from
        // setHasLabelsOnlyForSelected stays on screen.
        lineChart.setValueSelectionEnabled(true);
        lineChart.setVisibility(View.VISIBLE);
        lineChart.setOnValueTouchListener(new LineChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
                // Touches are only logged, with no further effect.
                Log.i(TAG, "onValueSelected:-----> x: "+value.getX()+"y: "+ value.getY());
            }

            @Override
            public void onValueDeselected() {

            }
        });
        // Must follow setLineChartData, because the viewport starts from the maximum viewport the
        // chart computes from the data.
        resetViewport();
    }

    /**
     * 初始化表格的显示范围
     */
    private void resetViewport() {
        // 设置上下左右坐标
        Viewport maxViewport = new Viewport(lineChart.getMaximumViewport());
        // Fixes the Y range to 32 to 42 whatever the data holds, matching the filter and the Y
        // labels.
        maxViewport.bottom = minY;
        maxViewport.top = maxY;
        maxViewport.left = 0;
        // 10 readings give left 0 and right 9, so the whole group is shown at once. With one kept
        // reading or none the X range is still 0 to 1, so the range never has zero width.
        maxViewport.right = Math.max(pointsCount - 1, 1);
        // Setting the current viewport to the maximum one starts the chart fully zoomed out.
        lineChart.setMaximumViewport(maxViewport);
        lineChart.setCurrentViewport(maxViewport);
    }

}
