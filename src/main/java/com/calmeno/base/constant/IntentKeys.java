/*
 * Holds Intent extra names as public static fields, most of them non-final Strings rather than
 * constants. Alongside them are fields that hold runtime values rather than key names, such as
 * currentValue, previousValue, lastKey, firstLaunch, clientId and the cachedValue pair. Those
 * value fields start as null or false, or as an empty string for bitmapCache, and keep whatever
 * was last assigned for the life of the process.
 */
package com.calmeno.base.constant;

public class IntentKeys {

    /**
     * Because these keys are not final, any code can reassign one, and the sender and receiver of
     * an extra then agree only if both read the field after the change.
     */
    public static  String scrollCommentLocation = "ScrollCommentLocation";
    public static  String typeLabel = "Type";
    public static  String mutualCommListBean = "MutualCommListBean";
    public static  String doctorId = "doctorId";


    public static  String questionId = "question_id";
    /**
     * typeLabel and typeKey differ only in case, and extra keys are case-sensitive, so they name
     * two different extras.
     */
    public static  String typeKey = "type";

    public static  String doctor = "doctor";

    /*
     * 消息列表传递消息Id
     */
    public static  String notificationId = "notificationId";
    public static  String keyword = "keyword";
    public static  String orderSn = "order_sn";
    /*
     * 商品id
     */
    public static  String productId = "productid";
    /*
     * 标题
     */
    public static  String productTitle = "producttitle";
    /*
     * 商品图片
     */
    public static  String productPic = "productpic";
    /*
     * 前一个界面进度
     */
    public static  String isProgress = "isprogress";
    public static  String isForce = "isforce";//是否强制添加默认地址

    /*
     * 我的收货地址
     */
    public static  String myAddressListBean = "MyAddressListBean";
    /*
     * 订单id
     */
    public static  String orderId = "orderid";
    /*
     * 跳转Order
     */
    public static  String order = "order";
    public static  String trialId = "trial_id";
    public static  String trialSn = "trial_sn";
    public static  String messageType = "message_type";
    public static  String system = "system";
    public static  String index = "index";
    public static  String reportDetail = "reportdetail";
    /*
     * 微信ID
     */
    public static final String wechatAppId = "wx88888888";
    /*
     * 当前value
     */
    public static  String currentValue;
    public static final String levelId = "level_id";
    /**
     * Holds a value rather than a key and stays null until assigned, like currentValue.
     */
    public static  String previousValue;
    /*
     * Link
     */
    public static final String link = "Link";
    /**
     * Null until some code assigns it.
     */
    public static  String savedAccount;
    public static final String inquiryId = "inquityid";
    /*
     * 缓存图片
     */
    public static  String bitmapCache = "";
    //跳转宠物详情
    public static  String petId = "PETID";
    public static  String lastKey;
    public static  String id = "id";
    /**
     * Defaults to false.
     */
    public static  boolean firstLaunch;
    public static  String lostId = "lost_id";
    public static  String passwordType = "passwordtype";
    public static  String sendPhone = "sendphone";
    /**
     * Null until assigned.
     */
    public static  String clientId;
    /*
     * 接受人的id
     */
    public static  String toUser = "touser";
    /*
     * 发送人的id
     */
    public static  String fromUser = "fromuser";
    /*
     * 接受人的姓名
     */
    public static  String toUserName = "tousername";
    /*
     * 套餐Adapter的当前选择
     */
    public static String currentItem = "currentItem";
    /*
     * 套餐选择时长Id
     */
    public static String durationId = "duration_id";
    /*
     * 套餐选择宠物数量Id
     */
    public static String rangeId = "range_id";
    /*
     * 套餐总钱数
     */
    public static String totalPrice = "totalPrice";
    /*
     * 提醒
     */
    public static String remindBean = "remindBean";
    /*
     * 宠物id
     */
    public static String petIdKey = "pet_id";
    /*
     * 时间戳
     */
    public static String timeIntervalBo = "TimeIntervalBo";
    public static String remindType = "remind_type";
    public static String remindDay = "remind_day";
    /**
     * address, latitude, longitude and phone repeat the strings of the like-named
     * AppConstants.StringKeys fields, but these name Intent extras while those name preference
     * keys.
     */
    public static String address = "address";
    public static String title = "title";
    public static String latitude = "latitude";
    public static String longitude = "longitude";
    public static String phone = "phone";
    public static String mine = "MINE";  //  我的信息
    public static String top = "TOP";   //  置顶
    public static String url = "url";
    public static String beanJson = "bean_json";
    public static String consultId = "consult_id";
    //第三方登录返回的openid和昵称
    public static String cachedValueA;
    /**
     * Like cachedValueA, null until assigned.
     */
    public static String cachedValueB;
}
