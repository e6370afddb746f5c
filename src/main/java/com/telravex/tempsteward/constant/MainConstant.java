/*
 * Holds shared int codes and string keys for dialog states, record types, login and account
 * details, image screens, claims and settings, plus two float temperature thresholds. It has no
 * behaviour, and its nested classes group keys by screen or topic.
 */
package com.telravex.tempsteward.constant;

/**
 * 主要常量
 */
public class MainConstant {
    /**
     * NO_SHOW_DIALOG through DISEASE take the consecutive values 0 to 5, so any of them can share
     * one int variable without clashing. NO_GET_GHJ_COUNT reuses 0 and only makes sense within its
     * own group.
     */
    public static final int NO_SHOW_DIALOG = 0;
    public static final int SHOW_LOADING_DIALOG = 1;
    public static final int SHOW_UPLOAD_DIALOG = 2;
    public static final int SYMPTOM = 3;
    public static final int MEDICINE = 4;
    public static final int DISEASE = 5;
    public static final int NO_GET_GHJ_COUNT = 0;
    public static final String KEY_INSURE_POLICY = "key_insure_policy";
    public static final String KEY_POSITION = "key_position";
    public static final String NO_GET_GHJ = "no_get_ghj";
    public static final String IS_FIRST_IN = "is_first_in";
    public static final String WARN_TEMP = "warn_temp";
    /**
     * WARN_TEMP_VALUE (38.5) is below ALARM_TEM (40.0), so a reading can pass the first threshold
     * before reaching the second. Both are floats.
     */
    public static final float WARN_TEMP_VALUE =38.5f;
    public static final float ALARM_TEM = 40.0f;
    public static final String XGHJ = "XGHJ";
    public static final String GHJ = "GHJ";
    /**
     * FROM_HAS_REPORT_ID and FROM_NO_REPORT_ID are 11 and 12. The value 11 is also
     * RESULT_CODE_ADD_MEMBER, so one int must not carry codes from both groups.
     */
    public static final int FROM_HAS_REPORT_ID = 11;
    public static final int FROM_NO_REPORT_ID = 12;
    public static final String INSURE_DETAILS = "insure_details";
    public static final String PICTURE = "PICTURE";

    /**
     * 登录account
     */
    public static final String ACCOUNT_NAME = "accountName";
    public static final String PHONE = "phone";
    public static final String IS_BIND_PHONE = "is_bind_phone";
    public static final String ACCOUNT_PORTRAIT = "accountPortrait";
    public static final String ACCOUNT_ID = "accountId";
    public static final String SESSION_ID = "sessionId";

    /**
     * 病例相关
     */
    public static final String TEST_ID = "testId";
    public static final String INSURE_ID = "insureId";

    /**
     * 是否第一次进此页面
     */
    public static final String IS_FIRST_USE = "is_first_use";
    public static final String IS_FIRST_USE_DEVICE = "is_first_use_device";
    public static final String IS_LOGIN_TO_MAIN = "is_login_to_main";

    /**
     * 主账户信息
     */
    public static final String MAIN_ACCOUNT_ID = "main_accountId";
    /**
     * These main-account keys differ from ACCOUNT_NAME, ACCOUNT_ID and the other login keys, so
     * main-account and current-account values are stored apart.
     */
    public static final String MAIN_ACCOUNT_NAME = "MAIN_ACCOUNT_NAME";
    public static final String MAIN_ACCOUNT_PORTRAIT = "MAIN_ACCOUNT_PORTRAIT";
    public static final String MAIN_ACCOUNT_PHONE = "MAIN_ACCOUNT_PHONE";

    /**
     * 发起请求时默认最大显示图片数量
     */
    public static final int MAX_SELECT_PIC_NUM = 9;
    /**
     * 成员list， intent传递参数
     */
    public static final int RESULT_CODE_ADD_MEMBER = 11;

    /**
     * 图集activity返回intent中获得数据时使用number
     */
    public static class IMG{
        /**
         * IMG_LIST here and in ViewImg share the string "img_list", so a value written under
         * either constant is read back under the other.
         */
        public static final String IMG_LIST = "img_list";
        public static final String POSITION = "position";
        /**
         * RESULT_CODE_PLUS_IMG (101) differs from REQUEST_CODE_PLUS_IMG (100), so check the
         * request code and the result code each against its own constant.
         */
        public static final int RESULT_CODE_PLUS_IMG = 101;
        public static final String PIC_PATH = "pic_path";

    }

    /**
     * 大图查看activity 中传递参数使用
     */
    public static class ViewImg{
        public static final String IMG_LIST = "img_list";
        public static final String IMG_POSITION = "img_position";
    }

    public static final int REQUEST_CODE_PLUS_IMG = 100;

    /**
     * 设备相关
     */
    public static class Device{
        /**
         * Device and company codes are strings, so compare them with equals and not as numbers.
         */
        public static final String DEVICE_GZD = "1";
    }

    /**
     * 公司相关
     */
    public static class Company{
        public static final String COMPANY_TX = "2";
    }

    /**
     * 理赔相关
     */
    public static class Claim{
        public static final String INSURANCE_ID = "insurance_id";
        public static final String CLAIM_ID = "claim_id";
    }

    /**
     * 设置中相关常量
     */
    public static class Setting{
        /**
         * 是否开启高温预警
         */
        public static final String IS_OPEN_HIGH_TEMP_WARN = "is_open_high_temp_warn";
    }
}
