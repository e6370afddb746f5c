/*
 * Static gateway to the ApiService endpoints. One OkHttpClient is built when the class loads, and
 * getRetrofit wraps it in a single Retrofit instance and ApiService proxy on first use. The three
 * image-upload methods build a multipart form body themselves and return the Retrofit Observable
 * as it is. Every other method passes its arguments to the matching ApiService call and composes
 * RxSchedulers.applySchedulers onto the result. Every request goes through an interceptor that
 * attaches the stored session id and a JSON content type before the logging interceptor and the
 * network see it.
 */
package com.telravex.tempsteward.utils;

import android.util.Log;

import com.telravex.tempsteward.app.MyApplication;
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
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.retrofitinterface.ApiService;
import com.telravex.tempsteward.rxjava.RxSchedulers;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {

    private static final String TAG = "HttpUtils";

    /**
     * Both stay null until the first getRetrofit call and are assigned together only inside it, so
     * apiService is never handed out before its Retrofit has been built.
     */
    private static ApiService apiService;
    private static Retrofit retrofit;

    /**
     * Seconds, applied separately to connect, read and write, so a stalled call can wait up to 200
     * seconds in each phase before OkHttp fails it.
     */
    private static final int DEFAULT_TIMEOUT = 200;
    /**
     * Public JSON media type with a UTF-8 charset, available for building the RequestBody
     * arguments that many methods here take.
     */
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Built once at class load and shared by the single Retrofit instance. The header interceptor
     * is added before the logging interceptor, so its chain.proceed hands the rewritten request,
     * extra headers included, to the logger and then to the network.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Read from shared preferences on every request rather than cached, so a session id
            // saved after login applies to the next call without rebuilding the client. When none
            // is stored, the header is still sent with an empty value.
            String sessionId = SharedPrefUtils.getString(MyApplication.getmContext(), MainConstant.SESSION_ID, "");
            // newBuilder copies the URL, method, body and existing headers. addHeader appends
            // rather than replaces, so a request that already carries JSESSIONID or Content-Type
            // leaves with two values for that name.
            Request originalRequest = chain.request();
            //添加请求头信息
            Request.Builder requestBuilder = originalRequest.newBuilder()
                    .addHeader("JSESSIONID", sessionId)
                    .addHeader("Content-Type", "application/json")
                    .method(originalRequest.method(), originalRequest.body());

            Request newRequest = requestBuilder.build();
            // Passes the rewritten request down the chain. If this throws IOException, the
            // exception reaches the subscriber's Observable as an error and the URL below is not
            // logged.
            Response response = chain.proceed(newRequest);
            Log.i(TAG, "intercept: " + newRequest.url());
            return response;
        }
    }).addInterceptor(new HttpLoggingInterceptor()).connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).build();

    /**
     * Creates the Retrofit instance and its ApiService on the first call and returns the cached
     * proxy afterwards. It is synchronized on the class so that two threads making their first
     * request together cannot each build one.
     */
    private synchronized static ApiService getRetrofit() {
        if (retrofit == null) {
            // The base URL comes from the tempsteward.server system property, with a built-in
            // default when the property is unset. It is read only on this first build, so changing
            // the property later has no effect. Retrofit rejects a base URL whose path does not
            // end in a slash. Gson converts the bodies, and the RxJava2 adapter lets ApiService
            // methods return Observables.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("tempsteward.server", "https://www.app-server.example:8080/"))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
            // Creates the proxy that implements ApiService on top of this Retrofit configuration.
            apiService = retrofit.create(ApiService.class);
        }

        return apiService;
    }

    /***
     * 注销账号提交验证码
     * ***/
    public static Observable<SurezxBean> surezx(RequestBody requestBody) {
        // Like each composed method below, this calls getRetrofit at once, but Retrofit's RxJava2
        // Observables are cold, so no request is sent until someone subscribes. The bean type is
        // given to applySchedulers explicitly so the transformer matches the Observable it is
        // composed onto.
        return getRetrofit()
                .getSureZX(requestBody)
                .compose(RxSchedulers.<SurezxBean>applySchedulers());
    }

    /***
     * 注销账号获取验证码
     * **/
    public static Observable<ZxGetCodeBean> getZXcode(String phone) {
        // Reached from ZhuXiaoModel.getZxGetcode. The phone string goes to ApiService untouched,
        // so any validation must happen before this call.
        return getRetrofit()
                .getZXCode(phone)
                .compose(RxSchedulers.<ZxGetCodeBean>applySchedulers());


    }

    /***
     * 上传图片
     * **/
    public static Observable<UploadImgBean> uploadPics(List<File> files) {

        // Builds a multipart/form-data body with one part per file, each under the repeated field
        // name image[], and posts it through ApiService.uploadImg.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody;
        // An empty list adds no parts, and MultipartBody.Builder.build then throws
        // IllegalStateException. That exception is raised here, synchronously, so callers must
        // pass at least one file.
        for (File file : files) {
            // RequestBody.create with a File reads the file only when the request is written, so a
            // missing or unreadable file fails at send time through the Observable, not in this
            // loop.
            fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            multipartBuilder.addFormDataPart("image[]", file.getName(), fileBody);
        }
        MultipartBody requestBody = multipartBuilder.build();
        // No scheduler transformer is applied, and the RxJava2 adapter created with create() runs
        // the call on the subscribing thread unless the caller adds its own schedulers.
        return getRetrofit().uploadImg(requestBody);
    }

    /**
     * Same multipart upload as uploadPics and to the same uploadImg endpoint, but each part is
     * named image instead of image[]. The same empty-list and threading rules apply.
     */
    public static Observable<UploadImgBean> uploadPortrait(List<File> files) {

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody;
        for (File file : files) {
            fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            multipartBuilder.addFormDataPart("image", file.getName(), fileBody);
        }
        MultipartBody requestBody = multipartBuilder.build();
        return getRetrofit().uploadImg(requestBody);
    }

    public static Observable<ModifyPortrait> modifyPortrait(String path, String userId) {

        // Starts the form with an id field holding userId, so the body always has at least one
        // part before the image is added.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("id",userId);
        RequestBody fileBody;
        // The path is wrapped without checking that the file exists. A bad path shows up only when
        // the request body is written during the call.
        File file = new File(path);
        fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        multipartBuilder.addFormDataPart("image", file.getName(), fileBody);
        MultipartBody requestBody = multipartBuilder.build();
        // Sent through ApiService.modifyImg rather than uploadImg. Like the other uploads it is
        // returned without schedulers, so it runs on the subscribing thread.
        return getRetrofit().modifyImg(requestBody);
    }

    /***
     * 获取验证码
     * ***/
    public static Observable<VerifyCodeBean> getVerifyCode(String phoneNum) {
        // Sends the phone number together with a fixed second argument "2" on every call. The
        // caller cannot choose that value.
        return getRetrofit()
                .getVerifyCode(phoneNum, "2")
                .compose(RxSchedulers.<VerifyCodeBean>applySchedulers());

    }

    /***
     * 登录
     * ***/
    public static Observable<PhoneLoginBean> phoneLogin(RequestBody requestBody) {
        // The login body is forwarded as it is. The interceptor's JSESSIONID header still carries
        // whatever session is stored at that moment, which may be empty.
        return getRetrofit()
                .phoneLogin(requestBody)
                .compose(RxSchedulers.<PhoneLoginBean>applySchedulers());
    }

    public static Observable<WXLoginBean> wxLogin(RequestBody requestBody) {
        return getRetrofit()
                .wxLogin(requestBody)
                .compose(RxSchedulers.<WXLoginBean>applySchedulers());
    }

    /**
     * Phone and verifyCode go to ApiService as separate string arguments, so the code received
     * after getVerifyCode must be supplied by the caller.
     */
    public static Observable<BindPhoneBean> bindPhone(String phone, String verifyCode) {
        return getRetrofit()
                .bindPhone(phone, verifyCode)
                .compose(RxSchedulers.<BindPhoneBean>applySchedulers());
    }

    /***
     * 退出登录
     * **/
    public static Observable<LoginOutBean> loginOut() {
        // Takes no arguments of its own, so the request carries only what ApiService and the
        // interceptor add, including the stored JSESSIONID.
        return getRetrofit()
                .loginOut()
                .compose(RxSchedulers.<LoginOutBean>applySchedulers());
    }

    /***
     * 发送推送参数
     * **/

    public static Observable<PushBean> uploadPushParams(Map<String, String> params) {
        return getRetrofit()
                .uploadPushParams(params)
                .compose(RxSchedulers.<PushBean>applySchedulers());
    }

    /***
     * 获取账户信息
     * ***/
    public static Observable<MainAccountBean> getMainAccountBean() {
        return getRetrofit()
                .getMainAccountData()
                .compose(RxSchedulers.<MainAccountBean>applySchedulers());
    }

    /***
     * 添加新家人
     * **/
    public static Observable<AddMemberInfoBean> addMemberInfo(RequestBody requestBody) {
        return getRetrofit()
                .addMemberInfo(requestBody)
                .compose(RxSchedulers.<AddMemberInfoBean>applySchedulers());
    }

    /***
     * 获取全部账户
     * ***/
    public static Observable<AllAccountBean> getAllAccount() {
        return getRetrofit()
                .getAllAccount()
                .compose(RxSchedulers.<AllAccountBean>applySchedulers());
    }

    /***
     * 获取个人信息
     * **/
    public static Observable<PersonInfoBean> getPersonInfo(Map<String, String> params) {
        return getRetrofit()
                .getPersonInfo(params)
                .compose(RxSchedulers.<PersonInfoBean>applySchedulers());
    }

    /***
     * 修改个人信息
     */
    public static Observable<ModifyPersonInfo> modifyPersonInfo(RequestBody requestBody) {
        return getRetrofit()
                .modifyPersonInfo(requestBody)
                .compose(RxSchedulers.<ModifyPersonInfo>applySchedulers());
    }

    /***
     * 删除账户
     * **/

    public static Observable<DeleteAccountBean> deleteAccount(String accountId) {
        // accountId is forwarded unchanged and is not validated here.
        return getRetrofit()
                .deleteAccount(accountId)
                .compose(RxSchedulers.<DeleteAccountBean>applySchedulers());
    }

    /***
     * 获取症状数据
     * **/
    public static Observable<CommonSymptomBean> getSymptomData(int type) {
        // The int type becomes its decimal string, so getSymptomData(3) sends "3" to
        // getCommonSymptomData.
        return getRetrofit()
                .getCommonSymptomData(String.valueOf(type))
                .compose(RxSchedulers.<CommonSymptomBean>applySchedulers());
    }

    /***
     * 获取药物记录
     * **/

    public static Observable<MedicineRecordBean> getMedicineRecordData(String accountId) {
        // Like getSeeDoctorRecordData and getSymptomListData, this takes the account id as a
        // string and forwards it unchanged.
        return getRetrofit()
                .getMedicineRecordData(accountId)
                .compose(RxSchedulers.<MedicineRecordBean>applySchedulers());
    }


    /***
     * 添加药物记录
     * **/
    public static Observable<AddMedicineRecordBean> addMedicineRecord(RequestBody requestBody) {
        return getRetrofit()
                .addMedicineRecord(requestBody)
                .compose(RxSchedulers.<AddMedicineRecordBean>applySchedulers());
    }

    /***
     * 添加就医记录
     * **/
    public static Observable<AddSeeDoctorRecordBean> addSeeDoctorRecord(RequestBody requestBody) {
        return getRetrofit()
                .addSeeDoctorRecord(requestBody)
                .compose(RxSchedulers.<AddSeeDoctorRecordBean>applySchedulers());
    }

    /***
     * 获取就医记录数据
     * **/

    public static Observable<SeeDoctorRecordBean> getSeeDoctorRecordData(String accountId) {
        return getRetrofit()
                .getSeeDoctorRecordData(accountId)
                .compose(RxSchedulers.<SeeDoctorRecordBean>applySchedulers());
    }

    /***
     * 获取症状
     * **/

    public static Observable<SymptomListBean> getSymptomListData(String accountId) {
        return getRetrofit()
                .getSymptomListData(accountId)
                .compose(RxSchedulers.<SymptomListBean>applySchedulers());
    }

    /***
     * 添加症状
     * **/
    public static Observable<AddSymptomBean> addSymptom(RequestBody requestBody) {
        return getRetrofit()
                .addSymptomBean(requestBody)
                .compose(RxSchedulers.<AddSymptomBean>applySchedulers());
    }

    /**
     * 添加体温
     */
    public static Observable<UploadTemperatureBean> addTemperature(RequestBody requestBody) {
        return getRetrofit()
                .addTemperature(requestBody)
                .compose(RxSchedulers.<UploadTemperatureBean>applySchedulers());
    }

    /***
     * 获取今日一天体温数据
     * **/
    public static Observable<TemperatureBean> getOneDayTempData(String timestamp) {
        // The timestamp arrives as a string and is forwarded as it is, so its unit and format are
        // set by the caller.
        return getRetrofit()
                .getOneDayTempData(timestamp)
                .compose(RxSchedulers.<TemperatureBean>applySchedulers());
    }

    /***
     * 获取一组体温数据
     * **/
    public static Observable<OneGroupTempDataBean> getOneGroupTempData(String testId) {
        return getRetrofit()
                .getOneGroupTempData(testId)
                .compose(RxSchedulers.<OneGroupTempDataBean>applySchedulers());
    }

    /***
     * 添加实时症状
     * **/

    public static Observable<AddRealReportBean> addRealReport(String startTime, String device) {
        // startTime and device are two positional String arguments, so swapping them at a call
        // site still compiles but sends them the wrong way round.
        return getRetrofit()
                .addRealReport(startTime, device)
                .compose(RxSchedulers.<AddRealReportBean>applySchedulers());
    }

    /***
     * 获取所有症状
     * **/
    public static Observable<ReportListBean> getAllReport() {
        return getRetrofit()
                .getAllReport()
                .compose(RxSchedulers.<ReportListBean>applySchedulers());
    }

    /***
     * 获取保险种类
     * **/

    public static Observable<InsurePolicyBean> getInsurePolicyData() {
        return getRetrofit()
                .getInsurePolicyData()
                .compose(RxSchedulers.<InsurePolicyBean>applySchedulers());
    }

    /***
     * 获取保险详情
     * */
    public static Observable<InsureDetailsBean> getInsureDetails(String insureId) {
        return getRetrofit()
                .getInsureDetailsBeanData(insureId)
                .compose(RxSchedulers.<InsureDetailsBean>applySchedulers());
    }

    /***
     * 绑定保险与被保人
     * **/
    public static Observable<BindInsuredPersonBean> bindInsuredPerson(RequestBody requestBody) {
        return getRetrofit()
                .bindInsuredPerson(requestBody)
                .compose(RxSchedulers.<BindInsuredPersonBean>applySchedulers());
    }


    /***
     * 获取理赔列表
     */
    public static Observable<ClaimListBean> getClaimListData() {
        return getRetrofit()
                .getClaimListData()
                .compose(RxSchedulers.<ClaimListBean>applySchedulers());
    }

    /***
     * 验证是否绑定过手机号
     * **/
    public static Observable<IsBindPhoneBean> isBindPhone() {
        return getRetrofit()
                .isBindPhone()
                .compose(RxSchedulers.<IsBindPhoneBean>applySchedulers());
    }

    /***
     * 申请理赔
     * */
    public static Observable<ApplyClaimResponseBean> applyClaim(RequestBody requestBody) {
        return getRetrofit()
                .applyClaim(requestBody)
                .compose(RxSchedulers.<ApplyClaimResponseBean>applySchedulers());
    }

    /**
     * 获取所有补贴
     */
    public static Observable<AllowanceListBean> getAllowanceListData() {
        return getRetrofit()
                .getAllowanceListData()
                .compose(RxSchedulers.<AllowanceListBean>applySchedulers());
    }

    /**
     * 验证微信是否授权过
     */
    public static Observable<IsAuthorWeiXinBean> isAuthorWeiXin() {
        return getRetrofit()
                .isAuthorWeiXin()
                .compose(RxSchedulers.<IsAuthorWeiXinBean>applySchedulers());
    }

    /**
     * 提交微信信息
     */
    public static Observable<WeiXinAuthResponseBean> uploadWxAuth(RequestBody requestBody) {
        return getRetrofit()
                .uploadWxAuth(requestBody)
                .compose(RxSchedulers.<WeiXinAuthResponseBean>applySchedulers());
    }

    /***
     * 验证是否关注过公众号
     */
    public static Observable<IsFocusGzhBean> isFocusGzh() {
        return getRetrofit()
                .isFocusGzh()
                .compose(RxSchedulers.<IsFocusGzhBean>applySchedulers());
    }

    /***
     * 获取补贴
     * **/
    public static Observable<GetAllowanceBean> getAllowance(String bountyId) {
        return getRetrofit()
                .getAllowance(bountyId)
                .compose(RxSchedulers.<GetAllowanceBean>applySchedulers());
    }


    /***
     * 获取当日最高温度
     */
    public static Observable<TodayMaxTempBean> getTodayMaxTemp() {
        return getRetrofit()
                .getTodayMaxTemp()
                .compose(RxSchedulers.<TodayMaxTempBean>applySchedulers());
    }

    public static Observable<ShareDownloadBean> getShareDownload() {
        return getRetrofit()
                .getShareDownload()
                .compose(RxSchedulers.<ShareDownloadBean>applySchedulers());
    }

    /***
     * 获取关联症状
     * **/

    public static Observable<AboutReportBean> getAboutReportSym(String testId) {
        return getRetrofit().
                getAboutReportSym(testId)
                .compose(RxSchedulers.<AboutReportBean>applySchedulers());
    }

    /***
     * 根据图片名称获取图片数据
     * **/

    public static Observable<DataInputBean> getPictureDataByPhotoName(RequestBody requestBody) {
        // Calls ApiService.getLaboratoryData with the caller-built body and yields DataInputBean,
        // the same result type as getPictureDataByReportId.
        return getRetrofit()
                .getLaboratoryData(requestBody)
                .compose(RxSchedulers.<DataInputBean>applySchedulers());
    }

    /***
     * 获取检查项数据
     * **/
    public static Observable<CheckItemBean> getCheckItemBean(RequestBody requestBody) {
        return getRetrofit()
                .getCheckItemBean(requestBody)
                .compose(RxSchedulers.<CheckItemBean>applySchedulers());
    }

    /***
     * 保存分析报告
     * **/
    public static Observable<SaveAnalysisReportBean> saveAnalysisReport(RequestBody requestBody) {
        return getRetrofit()
                .saveAnalysisReport(requestBody)
                .compose(RxSchedulers.<SaveAnalysisReportBean>applySchedulers());
    }

    /***
     * 获取分析报告列表
     * **/
    public static Observable<LaboratoryReportBean> getAnalysisReportListData() {
        return getRetrofit()
                .getAnalysisReportListData()
                .compose(RxSchedulers.<LaboratoryReportBean>applySchedulers());
    }

    /***
     * 根据reportId,拉取保存分析结果的数据
     * **/

    public static Observable<DataInputBean> getPictureDataByReportId(RequestBody requestBody) {
        // Calls getAnalysisReportData. It shares the DataInputBean result type with
        // getPictureDataByPhotoName, so one consumer type can handle both.
        return getRetrofit()
                .getAnalysisReportData(requestBody)
                .compose(RxSchedulers.<DataInputBean>applySchedulers());
    }

    /**
     * This method and getAnalysisDetailsByPictureResult both yield ReportAnalysisDetailsBean, but
     * they call different ApiService methods with caller-built bodies.
     */
    public static Observable<ReportAnalysisDetailsBean> getDetailedReportByReportId(RequestBody requestBody) {
        return getRetrofit()
                .getDetailedReportByReportId(requestBody)
                .compose(RxSchedulers.<ReportAnalysisDetailsBean>applySchedulers());
    }


    public static Observable<ReportAnalysisDetailsBean> getAnalysisDetailsByPictureResult(RequestBody requestBody) {
        return getRetrofit()
                .getAnalysisDetailsByPictureResult(requestBody)
                .compose(RxSchedulers.<ReportAnalysisDetailsBean>applySchedulers());
    }

    /***
     * 应用更新
     * **/
    public static Observable<VersionUpdateBean> getVersionUpdateInfo(String versionName) {
        // versionName is forwarded unchanged to ApiService.getVersionUpdateInfo.
        return getRetrofit()
                .getVersionUpdateInfo(versionName)
                .compose(RxSchedulers.<VersionUpdateBean>applySchedulers());
    }

}
