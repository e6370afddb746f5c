/*
 * Declares the app's HTTP calls to its backend as a Retrofit service interface. Retrofit builds
 * the implementation, and each method returns an RxJava Observable that sends its request only
 * when subscribed and emits the response body parsed into the named bean. POST methods take a
 * RequestBody the caller has already encoded, while GET methods carry their inputs as query
 * parameters. Some endpoints are declared twice with different result beans. modifyPersonInfo and
 * addMemberInfo both post to modifyAccount. getVerifyCode and getZXCode both call signUpCode, and
 * getZXCode omits the company parameter. The endpoints cover login, phone and WeiXin binding,
 * accounts, temperatures, symptoms, insurance and report analysis.
 */
package com.telravex.tempsteward.retrofitinterface;

import com.telravex.tempsteward.bean.AboutReportBean;
import com.telravex.tempsteward.bean.AddMedicineRecordBean;
import com.telravex.tempsteward.bean.AddMemberInfoBean;
import com.telravex.tempsteward.bean.AddRealReportBean;
import com.telravex.tempsteward.bean.AddSeeDoctorRecordBean;
import com.telravex.tempsteward.bean.AddSymptomBean;
import com.telravex.tempsteward.bean.AllAccountBean;
import com.telravex.tempsteward.bean.AllowanceListBean;
import com.telravex.tempsteward.bean.ApplyClaimResponseBean;
import com.telravex.tempsteward.bean.BindInsuredPersonBean;
import com.telravex.tempsteward.bean.BindPhoneBean;
import com.telravex.tempsteward.bean.CheckItemBean;
import com.telravex.tempsteward.bean.ClaimListBean;
import com.telravex.tempsteward.bean.CommonSymptomBean;
import com.telravex.tempsteward.bean.DataInputBean;
import com.telravex.tempsteward.bean.DeleteAccountBean;
import com.telravex.tempsteward.bean.GetAllowanceBean;
import com.telravex.tempsteward.bean.InsureDetailsBean;
import com.telravex.tempsteward.bean.InsurePolicyBean;
import com.telravex.tempsteward.bean.IsAuthorWeiXinBean;
import com.telravex.tempsteward.bean.IsBindPhoneBean;
import com.telravex.tempsteward.bean.IsFocusGzhBean;
import com.telravex.tempsteward.bean.LaboratoryReportBean;
import com.telravex.tempsteward.bean.LoginOutBean;
import com.telravex.tempsteward.bean.MainAccountBean;
import com.telravex.tempsteward.bean.MedicineRecordBean;
import com.telravex.tempsteward.bean.ModifyPersonInfo;
import com.telravex.tempsteward.bean.ModifyPortrait;
import com.telravex.tempsteward.bean.OneGroupTempDataBean;
import com.telravex.tempsteward.bean.PersonInfoBean;
import com.telravex.tempsteward.bean.PhoneLoginBean;
import com.telravex.tempsteward.bean.PushBean;
import com.telravex.tempsteward.bean.ReportAnalysisDetailsBean;
import com.telravex.tempsteward.bean.ReportListBean;
import com.telravex.tempsteward.bean.SaveAnalysisReportBean;
import com.telravex.tempsteward.bean.SeeDoctorRecordBean;
import com.telravex.tempsteward.bean.ShareDownloadBean;
import com.telravex.tempsteward.bean.SurezxBean;
import com.telravex.tempsteward.bean.SymptomListBean;
import com.telravex.tempsteward.bean.TemperatureBean;
import com.telravex.tempsteward.bean.TodayMaxTempBean;
import com.telravex.tempsteward.bean.UploadImgBean;
import com.telravex.tempsteward.bean.UploadTemperatureBean;
import com.telravex.tempsteward.bean.VerifyCodeBean;
import com.telravex.tempsteward.bean.VersionUpdateBean;
import com.telravex.tempsteward.bean.WXLoginBean;
import com.telravex.tempsteward.bean.WeiXinAuthResponseBean;
import com.telravex.tempsteward.bean.ZxGetCodeBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * 获取版本更新信息
     */
    @GET("/FS/free/versionControl?deviceType=1")
    Observable<VersionUpdateBean> getVersionUpdateInfo(@Query("versionName") String versionName);

    /**
     * 上传/修改 人员信息
     **/
    @POST("FS/account/modifyAccount")
    Observable<ModifyPersonInfo> modifyPersonInfo(@Body RequestBody requestBody);

    /**
     * 添加成员信息
     **/
    @POST("/FS/account/modifyAccount")
    Observable<AddMemberInfoBean> addMemberInfo(@Body RequestBody requestBody);

    /**
     * 查询人员信息
     **/
    @GET("/FS/account/findById")
    Observable<PersonInfoBean> getPersonInfo(@QueryMap Map<String, String> map);

    /**
     * 绑定被保险人
     **/
    @POST("/FS/insure/modifyInsure")
    Observable<BindInsuredPersonBean> bindInsuredPerson(@Body RequestBody requestBody);

    /**
     * 上传图片
     **/
    @POST("FS/util/file/uploadFile")
    Observable<UploadImgBean> uploadImg(@Body RequestBody requestBody);

    /**
     * 修改头像
     **/
    @POST("/FS/account/modifyPic")
    Observable<ModifyPortrait> modifyImg(@Body RequestBody requestBody);

    /**
     * 主账号信息
     **/
    @GET("/FS/user/findById")
    Observable<MainAccountBean> getMainAccountData();

    /**
     * 获取账号组账号信息
     **/
    @GET("FS/account/findMyAccount")
    Observable<AllAccountBean> getAllAccount();

    /**
     * 获取单个账号体温
     **/
    @GET("/FS/temperature/findTemperature")
    Observable<TemperatureBean> getOneDayTempData(@Query("timestamp") String timestamp);

    /**
     * 上传体温
     **/
    @POST("/FS/temperature/addRealTemperature")
    Observable<UploadTemperatureBean> addTemperature(@Body RequestBody requestBody);

    /**
     * 手机号登录验证码
     **/
    @GET("FS/alisms/send/signUpCode")
    Observable<VerifyCodeBean> getVerifyCode(@Query("phone") String phone, @Query("company") String company);

    /**
     * 手机号登录
     **/
    @POST("FS/login/loginIn")
    Observable<PhoneLoginBean> phoneLogin(@Body RequestBody requestBody);

    /**
     * 是否绑定手机号
     **/
    @GET("FS/user/isBindPhone")
    Observable<IsBindPhoneBean> isBindPhone();

    /**
     * 是否授权微信
     **/
    @GET("FS/user/unionIdIsNull")
    Observable<IsAuthorWeiXinBean> isAuthorWeiXin();

    /**
     * 微信用户绑定手机号
     **/
    @GET("FS/login/wechatBindPhone")
    Observable<BindPhoneBean> bindPhone(@Query("phone") String phone, @Query("code") String verifyCode);

    /**
     * 绑定微信
     **/
    @POST("FS/login/wechatAccredit")
    Observable<WeiXinAuthResponseBean> uploadWxAuth(@Body RequestBody requestBody);

    /**
     * 上传推送参数
     **/
    @GET("FS/user/bindImTag")
    Observable<PushBean> uploadPushParams(@QueryMap Map<String, String> map);

    /**
     * 添加温度数据
     **/
    @GET("/FS/temperature/addRealReport")
    Observable<AddRealReportBean> addRealReport(@Query("startTime") String startTime, @Query("device") String device);

    /**
     * 获取今日最高体温
     **/
    @GET("FS/temperature/findMaxTemperatureToday")
    Observable<TodayMaxTempBean> getTodayMaxTemp();

    /**
     * 判断是否已经关注公众号
     **/
    @GET("/FS/insure/isFocus")
    Observable<IsFocusGzhBean> isFocusGzh();

    /**
     * 获取保险信息
     **/
    @GET("/FS/insure/findByUserId")
    Observable<InsurePolicyBean> getInsurePolicyData();

    /**
     * 获取理赔信息
     **/
    @GET("FS/insure/findClaimList")
    Observable<ClaimListBean> getClaimListData();

    /**
     * 补助列表
     **/
    @GET("/FS/insure/findMyBountyList")
    Observable<AllowanceListBean> getAllowanceListData();

    /**
     * 领取补助
     **/
    @GET("/FS/insure/receiveBounty")
    Observable<GetAllowanceBean> getAllowance(@Query("myBountyId") String bountyId);

    /**
     * 获取保单明细
     **/
    @GET("/FS/insure/findByMyInsureId")
    Observable<InsureDetailsBean> getInsureDetailsBeanData(@Query("myInsureId") String insureId);

    /**
     * 申请理赔
     **/
    @POST("/FS/insure/modifyClaim")
    Observable<ApplyClaimResponseBean> applyClaim(@Body RequestBody requestBody);

    /**
     * 获取分享弹框内容
     **/
    @GET("FS/login/sharingContent?edition=1")
    Observable<ShareDownloadBean> getShareDownload();

    /**
     * 退出登录
     **/
    @GET("FS/login/loginOut")
    Observable<LoginOutBean> loginOut();



    /**
     * 删除账号
     **/
    @GET("/FS/account/deleteAccount")
    Observable<DeleteAccountBean> deleteAccount(@Query("accountId") String accountId);

    /**
     * 获取指定账号症状信息
     **/
    @GET("/FS/symptom/findSymptomListById")
    Observable<SymptomListBean> getSymptomListData(@Query("accountId") String accountId);

    /**
     * 添加症状信息
     **/
    @POST("FS/symptom/modifySymptom")
    Observable<AddSymptomBean> addSymptomBean(@Body RequestBody requestBody);

    /**
     * 根据账号id 获取就医记录
     **/
    @GET("/FS/symptom/findVisitRecordListById")
    Observable<SeeDoctorRecordBean> getSeeDoctorRecordData(@Query("accountId") String accountId);

    /**
     * 添加就医记录
     **/
    @POST("/FS/symptom/modifyVisitRecord")
    Observable<AddSeeDoctorRecordBean> addSeeDoctorRecord(@Body RequestBody requestBody);

    /**
     * 根据报告id 获取相关症状
     **/
    @GET("FS/symptom/aboutReport")
    Observable<AboutReportBean> getAboutReportSym(@Query("testId") String testId);

    /**
     * 根据账号id 获取用药记录
     **/
    @GET("/FS/symptom/findMedicationRecordListById")
    Observable<MedicineRecordBean> getMedicineRecordData(@Query("accountId") String accountId);

    /**
     * 添加用药记录
     **/
    @POST("/FS/symptom/modifyMedicationRecord")
    Observable<AddMedicineRecordBean> addMedicineRecord(@Body RequestBody requestBody);

    /**
     * 获取体温计单次数据
     **/
    @GET("FS/temperature/findTemperatureById")
    Observable<OneGroupTempDataBean> getOneGroupTempData(@Query("id") String id);

    /**
     * 获取分析报告列表
     **/
    @GET("FS/analysis/getAnalysisReportList")
    Observable<LaboratoryReportBean> getAnalysisReportListData();

    /**
     * 获取分析报告数据
     **/
    @POST("FS/analysis/getAnalysisReportData")
    Observable<DataInputBean> getAnalysisReportData(@Body RequestBody requestBody);

    /**
     * 分析图片 获取化验数据
     **/
    @POST("FS/analysis/analysisphoto")
    Observable<DataInputBean> getLaboratoryData(@Body RequestBody requestBody);

    /**
     * 根据图片结果获取分析详情
     **/
    @POST("FS/analysis/analysisreport")
    Observable<ReportAnalysisDetailsBean> getAnalysisDetailsByPictureResult(@Body RequestBody requestBody);

    /**
     * 报告筛查
     **/
    @GET("FS/temperature/findAllReport")
    Observable<ReportListBean> getAllReport();

    /**
     * Declares a POST to FS/login/testss with no parameters, so Retrofit sends an empty body. The
     * reply is parsed as the same WeiXinAuthResponseBean that uploadWxAuth uses.
     */
    @POST("FS/login/testss")
    Observable<WeiXinAuthResponseBean> test();

    /**
     * 就医记录开始分析
     **/
    @POST("FS/analysis/modifyreport")
    Observable<CheckItemBean> getCheckItemBean(@Body RequestBody requestBody);

    /**
     * 保存分析结果
     **/
    @POST("FS/analysis/saveAnalysisReport")
    Observable<SaveAnalysisReportBean> saveAnalysisReport(@Body RequestBody requestBody);

    /**
     * 获取常见症状
     **/
    @GET("FS/disease/findSymptomList")
    Observable<CommonSymptomBean> getCommonSymptomData(@Query("type") String type);

    /**
     * 根据报告id 获取详细报告
     **/
    @POST("FS/analysis/getDetailedReport")
    Observable<ReportAnalysisDetailsBean> getDetailedReportByReportId(@Body RequestBody requestBody);

    /**
     * wx微信用户登录
     **/
    @POST("FS/login/loginByWX")
    Observable<WXLoginBean> wxLogin(@Body RequestBody body);


    /***********************************注销账号接口***********************************/
    /**
     * 获取注销账号验证码
     *
     * @param phone 手机号
     */
    @GET("FS/alisms/send/signUpCode")
    Observable<ZxGetCodeBean> getZXCode(@Query("phone") String phone);

    /**
     * 注销账号
     */
    @POST("FS/login/cancellation")
    Observable<SurezxBean> getSureZX(@Body RequestBody requestBody);

}
