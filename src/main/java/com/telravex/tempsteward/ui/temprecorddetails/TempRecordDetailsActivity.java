/*
 * Shows one temperature report. It reads testId and accountId from the launching Intent, then
 * TempRecordDetailsPresenter fetches the group of readings and the linked symptom, medication and
 * doctor-visit records, answering through the ITempRecordDetailsView methods. Readings are
 * range-filtered and capped before going to TempLineDetailsView, which reports through getStatus
 * whether the separate Y-axis view should show. Each linked section shows its first record with a
 * two-line collapse toggle. Tapping a section opens its list screen for the account, and the share
 * icons capture the scroll view for Umeng sharing.
 */
package com.telravex.tempsteward.ui.temprecorddetails;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.telravex.tempsteward.bean.TempDetailsDataBean;
import com.telravex.tempsteward.helper.DensityHelper;
import com.telravex.tempsteward.helper.GlideHelper;
import com.telravex.tempsteward.ui.medicinerecord.MedicineRecordListActivity;
import com.telravex.tempsteward.ui.seedoctorrecord.SeeDoctorListActivity;
import com.telravex.tempsteward.ui.symptom.SymptomListActivity;
import com.telravex.tempsteward.utils.ShotScreenUtils;
import com.telravex.tempsteward.utils.ToastUtils;
import com.telravex.tempsteward.widget.WrapLinearLayout;
import com.telravex.tempsteward.widget.templinedetails.IsYaxisShow;
import com.telravex.tempsteward.widget.templinedetails.ShowYaxisView;
import com.telravex.tempsteward.widget.templinedetails.TempLineDetailsView;
import com.ixletia.umeng.CustomShareUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 体温记录详情页面
 *
 */
public class TempRecordDetailsActivity extends BaseActivity implements View.OnClickListener, ITempRecordDetailsView, IsYaxisShow {

    private static final String TAG = "TempRecordDetails";
    @BindView(R.id.title_symptom)
    TextView titleSymptom;
    @BindView(R.id.title_medicine_record)
    TextView titleMedicineRecord;
    @BindView(R.id.title_see_doctor_record)
    TextView titleSeeDoctorRecord;
    @BindView(R.id.showYaxisView)
    ShowYaxisView showYaxisView;
    @BindView(R.id.tempLineDetailsView)
    TempLineDetailsView tempLineDetailsView;
    @BindView(R.id.symptom_wrapLinearLayout)
    WrapLinearLayout symptomWrapLinearLayout;
    @BindView(R.id.medical_record_layout)
    RelativeLayout medicalRecordLayout;
    @BindView(R.id.see_doctor_wrapLinearLayout)
    WrapLinearLayout seeDoctorWrapLinearLayout;
    @BindView(R.id.see_doctor_layout)
    RelativeLayout seeDoctorLayout;
    @BindView(R.id.symptom_layout)
    RelativeLayout symptomLayout;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.symptom_tv)
    TextView symptomTv;
    @BindView(R.id.medicines_tv)
    TextView medicinesTv;
    @BindView(R.id.diagnose_result_tv)
    TextView diagnoseResultTv;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.symptom_time_tv)
    TextView symptomTimeTv;
    @BindView(R.id.medicine_record_time_tv)
    TextView medicineRecordTimeTv;
    @BindView(R.id.see_doctor_time_tv)
    TextView seeDoctorTimeTv;
    @BindView(R.id.bottom_tv1)
    TextView bottomTv1;
    @BindView(R.id.bottom_tv2)
    TextView bottomTv2;
    @BindView(R.id.symptom_view_more_tv)
    TextView symptomViewMoreTv;
    @BindView(R.id.medicines_view_more_tv)
    TextView medicinesViewMoreTv;
    @BindView(R.id.diagnose_view_more_tv)
    TextView diagnoseViewMoreTv;
    @BindView(R.id.no_symptom_data_tv)
    TextView noSymptomTv;
    @BindView(R.id.no_medicine_record_data_tv)
    TextView noMedicineRecordTv;
    @BindView(R.id.no_see_doctor_tv)
    TextView noSeeDoctorRecordTv;

    /**
     * Created in onCreate after the views are bound; its two requests report back through the
     * ITempRecordDetailsView callbacks below.
     */
    private TempRecordDetailsPresenter mPresenter;

    /**
     * testId selects the measurement group and its linked records; accountId is only forwarded to
     * the list screens opened from the sections.
     */
    private String testId;
    private String accountId;
    /**
     * Filled by getOneGroupTempDataSuccess with the readings that pass the range check; index i of
     * timeList is the time of index i of tempList. They are fields, so they hold every point added
     * since the activity was created.
     */
    private List<String> timeList = new ArrayList<>();
    private List<Float> tempList = new ArrayList<>();
    /**
     * Stays null until the first share; onResume uses it to close the share dialog.
     */
    private CustomShareUtils customShareUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_record_details);
        // ButterKnife fills the @BindView fields here, so no bound view can be used before this
        // call.
        ButterKnife.bind(this);

        toolbarTitleTv.setText("体温记录");

        testId = getIntent().getStringExtra("testId");
        accountId = getIntent().getStringExtra("accountId");

        titleSymptom.setVisibility(View.VISIBLE);
        titleMedicineRecord.setVisibility(View.VISIBLE);
        titleSeeDoctorRecord.setVisibility(View.VISIBLE);

        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder("这份报告将会收纳在报告记录中");
        ForegroundColorSpan whiteSpan1 = new ForegroundColorSpan(0xffffffff);
        // The white span covers characters 9 to 12 (end 13 is exclusive), the four characters
        // 报告记录; changing the text means recounting these offsets.
        spannableStringBuilder1.setSpan(whiteSpan1, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bottomTv1.setText(spannableStringBuilder1);

        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder("如有问题可在联系客服中联系我们");
        ForegroundColorSpan whiteSpan2 = new ForegroundColorSpan(0xffffffff);
        // Same rule here: indices 6 to 9 cover 联系客服.
        spannableStringBuilder2.setSpan(whiteSpan2, 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bottomTv2.setText(spannableStringBuilder2);


        mPresenter = new TempRecordDetailsPresenter(mContext, this);
        // Both requests start together and may answer in either order; each callback fills only
        // its own views.
        mPresenter.getOneGroupTempData(testId);
        mPresenter.getAboutReportSym(testId);

        // Lets the chart call getStatus to show or hide showYaxisView.
        tempLineDetailsView.setIsYaxisShow(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Closes the share dialog left open by share() when the user returns to this screen.
        if (customShareUtils != null) {
            customShareUtils.dismissDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the Umeng share resources held for this activity.
        super.onDestroy();
        //友盟分享
        UMShareAPI.get(this).release();
    }

    @OnClick({R.id.back_iv, R.id.share_wx_iv, R.id.share_friend_circle_iv,
            R.id.symptom_layout, R.id.medical_record_layout, R.id.see_doctor_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.share_wx_iv:
                // Both share icons first check that the WEIXIN client is installed. share(1) goes
                // to a friend and share(2) to the friend circle; if the client is missing, a toast
                // says so.
                if (MyApplication.umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    //微信好友
                    share(1);
                } else {
                    ToastUtils.showToast(mContext, "还没有安装微信客户端");
                }
                break;
            case R.id.share_friend_circle_iv:
                if (MyApplication.umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    //微信朋友圈
                    share(2);
                } else {
                    ToastUtils.showToast(mContext, "还没有安装微信客户端");
                }
                break;
            case R.id.symptom_layout:
                //症状感觉
                toActivity(SymptomListActivity.class);
                break;
            case R.id.medical_record_layout:
                //用药记录
                toActivity(MedicineRecordListActivity.class);
                break;
            case R.id.see_doctor_layout:
                //看医生记录
                toActivity(SeeDoctorListActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Only accountId is put in the Intent; testId is not passed on.
     */
    private void toActivity(Class activityClass) {
        Intent mIntent = new Intent(this, activityClass);
        mIntent.putExtra("accountId", accountId);
        startActivity(mIntent);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getStatus(boolean isShow) {
        // INVISIBLE, unlike GONE, keeps the axis view's space, so the layout around the chart does
        // not move when it toggles.
        if (isShow) {
            showYaxisView.setVisibility(View.VISIBLE);
        } else {
            showYaxisView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置图片
     *
     * @param wrapLinearLayout
     * @param picList
     */
    private void setPic(WrapLinearLayout wrapLinearLayout, List<String> picList) {

        // A null or empty list adds nothing. Each picture becomes an 80dp square, center-cropped
        // ImageView, appended to the wrapping layout in list order.
        if (picList != null && picList.size() > 0) {
            for (int i = 0; i < picList.size(); i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int width = DensityHelper.dp2px(mContext, 80f);
                int height = DensityHelper.dp2px(mContext, 80f);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
                imageView.setLayoutParams(layoutParams);
                // The base address comes from the tempsteward.server system property, or a
                // built-in fallback. Each list entry is appended to it as a relative path. The
                // same drawable serves as placeholder and error image.
                String picUrl = System.getProperty("tempsteward.server", "http://www.company.example:8080/") + picList.get(i);
                GlideHelper.loadImage(mContext, picUrl, imageView, R.drawable.mrtp_80, R.drawable.mrtp_80);
                wrapLinearLayout.addView(imageView);
            }
        }
    }


    private void share(int sharePosition) {
        // The bitmap taken from scrollView goes with the share target to a new CustomShareUtils,
        // which replaces the one onResume dismisses.
        Bitmap bitmap = ShotScreenUtils.shotScrollView(scrollView);
        customShareUtils = new CustomShareUtils(this);
        customShareUtils.sharePic(sharePosition, bitmap, true);
    }

    /**
     * 获取一组测量的体温数据成功
     *
     * @param bean
     */
    @Override
    public void getOneGroupTempDataSuccess(OneGroupTempDataBean bean) {
        // list1 must not be null; an empty list gives an empty chart.
        List<OneGroupTempDataBean.List1Bean> list1 = bean.getList1();

        for (int i = 0; i < list1.size(); i++) {
            OneGroupTempDataBean.List1Bean list1Bean = list1.get(i);
            String generateTime = list1Bean.getGenerateTime();
            float temperature = (float) list1Bean.getTemperature();

            //截取生成时间中的时:分
            String timeStr = generateTime.substring(11, 16);

            // Readings outside 32 to 42 inclusive are dropped together with their time, so the two
            // lists stay aligned.
            if (temperature >= 32f && temperature <= 42f) {
                timeList.add(timeStr);
                tempList.add(temperature);
            }
        }


        // At most the first 50 points are charted. With 60 kept readings, number is 50 and the
        // last 10 are left out; with 12, all 12 go in.
        int number = timeList.size();
        if (timeList.size() > 50) {
            number = 50;
        }
        // Both arrays are sized to number, so the loops copy indices 0 to number-1 from the
        // parallel lists.
        String[] timeDates = new String[number];
        float[] tempDates = new float[number];
        for (int i = 0; i < number; i++) {
            timeDates[i] = timeList.get(i);
        }

        for (int i = 0; i < number; i++) {
            tempDates[i] = tempList.get(i);
        }

        TempDetailsDataBean tempDetailsDataBean = new TempDetailsDataBean();
        tempDetailsDataBean.setTimeDates(timeDates);
        tempDetailsDataBean.setTempDates(tempDates);

        tempLineDetailsView.setTempData(tempDetailsDataBean);
    }

    /**
     * 获取一组测量的体温数据失败
     *
     * @param errorMsg
     */
    @Override
    public void getOneGroupTempDataFailure(String errorMsg) {
        ToastUtils.showToast(mContext, errorMsg);
    }

    /**
     * 获取与该报告相关的症状感觉、服药记录、看医生建议记录成功
     *
     * @param bean
     */
    @Override
    public void getAboutReportSymSuccess(AboutReportBean bean) {
        // Any of the three lists may be null; the logs and the branches below treat null like
        // empty.
        List<AboutReportBean.SymptomlistListBean> symptomlistList = bean.getSymptomlistList();
        List<AboutReportBean.MedicationListBean> medicationList = bean.getMedicationList();
        List<AboutReportBean.VisitlistListBean> visitlistList = bean.getVisitlistList();

        Log.i(TAG, "symptomlistList: size---->" + (symptomlistList == null ? 0 : symptomlistList.size()));
        Log.i(TAG, "medicationList: size---->" + (medicationList == null ? 0 : medicationList.size()));
        Log.i(TAG, "visitlistList: size---->" + (visitlistList == null ? 0 : visitlistList.size()));


        //症状感觉
        if (symptomlistList != null && symptomlistList.size() > 0) {
            // Only the first entry of each list is shown.
            AboutReportBean.SymptomlistListBean symptomlistListBean = symptomlistList.get(0);

            //时间
            if (symptomlistListBean.getGenerateTime() != null) {
                symptomTimeTv.setText("时间:" + symptomlistListBean.getGenerateTime());
            }
            List<String> strList = symptomlistListBean.getStrList();
            String symptomStr = getContentAndStrList("症状感觉", symptomlistListBean.getContent(), strList);
            symptomTv.setText(symptomStr);

            // Called after setText, so the layout pass it waits for measures the new text.
            setIsExpand(symptomTv, symptomViewMoreTv);

            //设置图片
            List<String> picList = symptomlistListBean.getPicList();
            setPic(symptomWrapLinearLayout, picList);
        } else {
            // An empty symptom section is made INVISIBLE and keeps its space, while the two
            // sections below use GONE and collapse.
            symptomLayout.setVisibility(View.INVISIBLE);
        }

        //用药记录
        if (medicationList != null && medicationList.size() > 0) {
            AboutReportBean.MedicationListBean medicationListBean = medicationList.get(0);

            //时间
            if (medicationListBean.getGenerateTime() != null) {
                medicineRecordTimeTv.setText("时间:" + medicationListBean.getGenerateTime());
            }
            // A null content (only preset items chosen) is left to getContentAndStrList, as in the
            // symptom branch.
            String medicineStr = getContentAndStrList("服用药剂", medicationListBean.getContent(), medicationListBean.getStrList());
            medicinesTv.setText(medicineStr);

            setIsExpand(medicinesTv, medicinesViewMoreTv);

        } else {
            medicalRecordLayout.setVisibility(View.GONE);
        }

        //看医生建议
        if (visitlistList != null && visitlistList.size() > 0) {
            AboutReportBean.VisitlistListBean visitlistListBean = visitlistList.get(0);

            //时间
            if (visitlistListBean.getGenerateTime() != null) {
                seeDoctorTimeTv.setText("时间:" + visitlistListBean.getGenerateTime());
            }
            String diagnoseResultStr = getContentAndStrList("诊断结果", visitlistListBean.getContent(), visitlistListBean.getStrList());
            diagnoseResultTv.setText(diagnoseResultStr);

            setIsExpand(diagnoseResultTv, diagnoseViewMoreTv);

            //设置图片
            List<String> picList = visitlistListBean.getPicList();
            setPic(seeDoctorWrapLinearLayout, picList);
        } else {
            seeDoctorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取与该报告相关的症状感觉、服药记录、看医生建议记录失败
     *
     * @param s
     */
    @Override
    public void getAboutReportSymFailure(String msg) {
        // The passed msg is not used; the toast always shows the same fixed text.
        ToastUtils.showToast(mContext, "获取症状感觉等数据失败");
    }

    /**
     * 获取字符串
     *
     * @param title
     * @param content
     * @param strList
     * @return
     */
    private String getContentAndStrList(String title, String content, List<String> strList) {
        // Joins the title, optional free text and preset items with 、. Title T, content a and list
        // [x, y] give T:a、x、y. Empty content gives T:x、y, and both empty give just T:.
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(title + ":");

        if (!TextUtils.isEmpty(content)) {
            stringBuilder.append(content);
        }

        if (strList != null && strList.size() > 0) {
            for (int i = 0; i < strList.size(); i++) {
                String str = strList.get(i);
                // The first item skips the separator only when no content precedes it.
                if (i == 0) {
                    if (TextUtils.isEmpty(content)) {
                        stringBuilder.append(str);
                    } else {
                        stringBuilder.append("、" + str);
                    }
                } else {
                    stringBuilder.append("、" + str);
                }
            }
        }

        return stringBuilder.toString();
    }

    /**
     * 设置展开收起
     *
     * @param describeTv
     * @param viewMoreTv
     */
    private void setIsExpand(TextView describeTv, TextView viewMoreTv) {
        // Runs once layout is done and getLineCount is known. Over two lines, the text is clamped
        // to two and the more link is shown; otherwise the link stays invisible.
        describeTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int lineCount = describeTv.getLineCount();
                if (lineCount > 2) {
                    describeTv.setMaxLines(2);
                    viewMoreTv.setVisibility(View.VISIBLE);
                } else {
                    viewMoreTv.setVisibility(View.INVISIBLE);
                }
                viewMoreTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        viewMoreTv.setOnClickListener(new View.OnClickListener() {
            // Per-section toggle state, starting collapsed (false); each tap flips it.
            boolean isExpanded;

            @Override
            public void onClick(View v) {
                isExpanded = !isExpanded;
                if (isExpanded) {
                    //展开
                    viewMoreTv.setText("收起");
                    // When expanded, 500 lines acts as an effectively unlimited height; collapsing
                    // restores the two-line limit.
                    describeTv.setMaxLines(500);
                } else {
                    //收起
                    viewMoreTv.setText("查看更多>>");
                    describeTv.setMaxLines(2);
                }
            }
        });
    }
}
