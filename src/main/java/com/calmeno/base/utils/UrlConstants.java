package com.calmeno.base.utils;

import com.calmeno.base.api.ApiConfig;

/**
 * 接口地址；*_PATH 为相对路径，拼在 BASE_URL 之后（未拼接时按 API_HOST 解析）
 */
public final class UrlConstants {

    public static final String BASE_URL = ApiConfig.BASE_URL;
    public static final String HOST = BASE_URL;
    public static final String baseUrl = BASE_URL;
    public static final String BASE_URL2 = BASE_URL;

    //相对路径
    public static final String API_PATH = "mobile/Api/index";
    public static final String apiPath = API_PATH;
    public static final String USER_PATH = "mobile/User/index";
    public static final String TRIAL_PATH = "mobile/Trial/index";
    public static final String trialUrl = TRIAL_PATH;
    public static final String INQUIRY_PATH = "mobile/Inquiry/index";
    public static final String PAY_PATH = "mobile/Pay/index";
    public static final String DATA_PATH = "mobile/Pet/index";
    public static final String PET_LIST_PATH = DATA_PATH;
    public static final String PERSON_DATA_PATH = USER_PATH;
    public static final String SERVICE_PATH = "mobile/Service/index";
    public static final String UNREAD_PATH = "mobile/Message/index";
    public static final String WELCOME_PATH = "mobile/Adv/index";
    public static final String UPLOAD_PATH = "mobile/Upload/upload";

    //通用接口
    public static final String API_URL = BASE_URL + API_PATH;
    public static final String apiUrl = API_URL;
    public static final String actUrl = API_URL;
    public static final String commonUrl = API_URL;
    public static final String USER_API = API_URL;
    public static final String CID_URL = API_URL;
    public static final String SUBMIT_URL = API_URL;
    public static final String ACTION_URL = API_URL;
    public static final String VERSION_URL = API_URL;
    public static final String CITY_URL = API_URL;
    public static final String ADV_URL = BASE_URL + WELCOME_PATH;

    //用户
    public static final String USER_URL = BASE_URL + USER_PATH;
    public static final String USER_INFO_URL = USER_URL;
    public static final String POST_DATA_URL = USER_URL;
    public static final String SYSTEM_NEWS_URL = BASE_URL + UNREAD_PATH;

    //宠物、寻宠
    public static final String PET_URL = BASE_URL + DATA_PATH;
    public static final String PET_INFO_URL = PET_URL;
    public static final String PET_ACTION_URL = PET_URL;
    public static final String PUBLISH_PET_URL = PET_URL;
    public static final String petListUrl = PET_URL;
    public static final String likePetUrl = PET_URL;
    public static final String URL_LOST_ACTION = BASE_URL + "mobile/Lost/index";
    public static final String URL_LOST_INFO = URL_LOST_ACTION;
    public static final String URL_LOST_DELETE = URL_LOST_ACTION;

    //问诊
    public static final String INQUIRY_URL = BASE_URL + INQUIRY_PATH;
    public static final String QUESTION_URL = BASE_URL + "mobile/Question/index";
    public static final String DRAFT_URL = QUESTION_URL;
    public static final String ORDER_URL = BASE_URL + "mobile/Order/index";
    public static final String DOCTOR_URL = BASE_URL + "mobile/Doctor/index";
    public static final String doctorListUrl = DOCTOR_URL;
    public static final String PAY_URL = BASE_URL + PAY_PATH;
    public static final String PRICE_URL = PAY_URL;

    //试用
    public static final String TRIAL_URL = BASE_URL + TRIAL_PATH;
    public static final String TRIAL_APPLY_URL = BASE_URL + "mobile/TrialApply/index";
    public static final String COLLECT_URL = BASE_URL + "mobile/Collect/index";
    public static final String helpUrl = BASE_URL + "mobile/Help/index";
    public static final String REPORT_INFO_URL = BASE_URL + "mobile/Report/index";
    public static final String WISH_LIST_URL = TRIAL_URL;
    public static final String ADVANCE_URL = TRIAL_URL;
    public static final String ATTENTION_URL = TRIAL_URL;

    //上传
    public static final String UPLOAD_URL = BASE_URL + UPLOAD_PATH;
    public static final String uploadUrl = UPLOAD_URL;
    public static final String UPLOAD_IMAGE_URL = UPLOAD_URL;
    public static final String IMAGE_UPLOAD_URL = UPLOAD_URL;
    public static final String IMAGE_URL = UPLOAD_URL;
    public static final String REPORT_FILE_UPLOAD_URL = UPLOAD_URL;
    public static final String WISH_IMAGE_UPLOAD_URL = UPLOAD_URL;
    public static final String deleteImageUrl = API_URL;

    //网页
    public static final String XIEYI_URL = BASE_URL + "Public/html/xieyi.html";
    public static final String pushWebUrl = BASE_URL + "Public/html/message.html";
    public static final String TRIAL_REPORT_URL = BASE_URL + "Public/html/report.html";
    public static final String TRIAL_SHARE_URL = BASE_URL + "Public/html/trial.html";
    public static final String TRIAL_HELP_URL = BASE_URL + "Public/html/help.html";
    public static final String TRIAL_HELP_SHARE_URL = TRIAL_HELP_URL;
    public static final String SHARE_HELP_URL = TRIAL_HELP_URL;
    public static final String POWER_SHARE_URL = TRIAL_HELP_URL;

    private UrlConstants() {
    }
}
