/*
 * Receives the push SDK's callbacks and turns them into app behaviour. When the SDK issues a
 * client id, the service stores it, binds the logged-in user's phone as an alias and posts the id
 * to the server. Transmitted messages are parsed from JSON into PushMessageBean, and their action
 * code picks the screen class and extras for an intent. Action 23 delegates that choice to
 * setTargetFromParams. showNotification then wraps the intent in a PendingIntent and posts a
 * notification, drawing a new random id into the shared notificationId field each time.
 */
package com.calmeno.renrenchong.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.PushMessageBean;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.UserInfoBeans;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.findpet.activity.FindPetDetailActivity;
import com.calmeno.findpet.activity.FindPetOwnerDetailActivity;
import com.calmeno.inquiry.activity.InquityDetailActivity;
import com.calmeno.inquiry.activity.OnlineDoctorActivity;
import com.calmeno.inquiry.activity.OnlineInquityPeopleDetailActivity;
import com.calmeno.main.activity.TabMainActivity;
import com.calmeno.mine.activity.MessageActivity;
import com.calmeno.mine.activity.OrderDetailActivity;
import com.calmeno.mine.activity.PetDetailActivity;
import com.calmeno.renrenchong.R;
import com.calmeno.trial.activity.LogisticsInformationActivity;
import com.calmeno.trial.activity.TrialDetailActivity;
import com.calmeno.trial.activity.TrialOrderActivity;
import com.calmeno.web.activity.ArcticleDetailActivity;
import com.calmeno.web.activity.CommentWebActivity;
import com.calmeno.web.activity.InviteDetailActivity;
import com.calmeno.web.activity.TrialReportDetailActivity;

public class ReceiverIntentService extends GTIntentService {
    public static final String TAG = "GTIntentService";
    /**
     * Holds the id drawn by the latest showNotification call; it serves as both the notification
     * id and the PendingIntent request code, and each push overwrites it.
     */
    int  notificationId = 0;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.d(TAG,"onNotificationMessageArrived:content: "+msg.getContent() + "title:"+msg.getTitle());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.d(TAG, "onNotificationMessageClicked:" + msg.getContent());
    }

    /**
     * Runs when the SDK hands out this device's client id. The alias bind is skipped when no user
     * is stored or the phone is empty; its outcome arrives later through onReceiveCommandResult.
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.d(TAG, "onReceiveClientId -> " + clientId);
        // Kept in a static field so other code can read the latest client id after this callback.
        IntentKeys.clientId = clientId;
        UserInfoBeans user = com.calmeno.base.constant.AppConstants.LoginPrefs.getUserInfo();
        if (user != null && !StringUtils.isEmpty(user.getPhone())){
            PushManager.getInstance().bindAlias(this, user.getPhone());
        }
        //上传client id
        uploadClientId(clientId);
    }

    /**
     * Only logs. The action code decides the subclass the message is cast to: 10010 is read as a
     * BindAliasCmdMessage and 10011 as an UnBindAliasCmdMessage, so their sn and code can be
     * logged. Any other action logs only the first line.
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG,"onReceiveCommandResult -> " + cmdMessage);
        int action = cmdMessage.getAction();
        if(action == 10010){
            BindAliasCmdMessage bindAliasCmdMessage = (BindAliasCmdMessage) cmdMessage;
            Log.d(TAG,"bind alias result sn = " + bindAliasCmdMessage.getSn() + ", code = " + bindAliasCmdMessage.getCode());
        } else if(action == 10011){
            UnBindAliasCmdMessage unBindAliasCmdMessage = (UnBindAliasCmdMessage) cmdMessage;
            Log.d(TAG,"unbindAlias result sn = " + unBindAliasCmdMessage.getSn() + ", code = " + unBindAliasCmdMessage.getCode());
        }
    }

    /**
     * Parses the payload bytes as JSON, then switches on the string transmission.action to set the
     * intent's target class and extras. A notification carrying that intent is shown only when
     * parsing produced a bean. An action with no case adds nothing beyond Intent_Type.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.d(TAG,"onReceiveMsgData -> " + new String(msg.getPayload()));
        Intent intent = new Intent();
        // Set before the switch, so every screen opened from a push receives Intent_Type 8.
        intent.putExtra("Intent_Type", 8);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PushMessageBean pushMessageBean = null;
        try {
            Gson gson = new Gson();
            pushMessageBean  = gson.fromJson(new String(msg.getPayload()), PushMessageBean.class);
            Log.d("PushMessageBean", pushMessageBean.toString());
            switch (pushMessageBean.getTransmission().getAction()){
                case "1":
                    /**咨询有关问题推送*/
                    intent.putExtra("inquityid", pushMessageBean.getTransmission().getParams().getQuestion_id());
                    intent.setClass(context, OnlineInquityPeopleDetailActivity.class);
                    break;
                case "2":
                    /**寻找宠物*/
                    intent.putExtra("PETID", pushMessageBean.getTransmission().getParams().getLost_id());//寻找宠物id
                    intent.setClass(context, FindPetDetailActivity.class);
                    break;
                case "3":
                    /**跳转到订单详情页*/
                    intent.putExtra("id", pushMessageBean.getTransmission().getParams().getTop_id());
                    intent.putExtra("lost_id",pushMessageBean.getTransmission().getParams().getLost_id()); //订单ID,宠物ID
                    intent.setClass(context, OrderDetailActivity.class);
                    break;
                case "4":
                    /**跳转到发现宠物详情页*/
                    intent.putExtra("PETID", pushMessageBean.getTransmission().getParams().getLost_id());//寻找宠物id
                    intent.setClass(context, FindPetOwnerDetailActivity.class);
                    break;
                case "5":
                    /**跳转到订单详情页*/
                    intent.putExtra("id", "" + pushMessageBean.getTransmission().getParams().getTop_id());
                    intent.putExtra("lost_id",pushMessageBean.getTransmission().getParams().getLost_id()); //订单ID,宠物ID
                    intent.setClass(context, OrderDetailActivity.class);
                    break;
                case "6":
                    /**跳转到消息界面*/
                    intent.setClass(context, MessageActivity.class);
                    break;
                case "7":
                    /**跳转到找宠物详情页*/
                    String type = pushMessageBean.getTransmission().getParams().getLost_type();
                    intent.putExtra("PETID",pushMessageBean.getTransmission().getParams().getLost_id());
                    if ("1".equals(type)){
                        intent.setClass(context, FindPetDetailActivity.class);
                    }else  if ("2".equals(type)){
                        intent.setClass(context, FindPetOwnerDetailActivity.class);
                    }
                    break;
                case "23":
                    // Action 23 ignores the codes handled here and routes on aurl_type and
                    // atwo_type instead. The push title is passed on so a web target can show it.
                    setTargetFromParams(pushMessageBean.getTransmission().getParams(),intent, context,pushMessageBean.getTitle());
                    break;
                case "10":
                    //文章详情链接
                    intent.putExtra("Link", pushMessageBean.getTransmission().getParams().getLink());
                    intent.setClass(context, ArcticleDetailActivity.class);
                    break;
            /**---------------------试用-------------------*/
                case "18":
                    // A trial_status of 1 opens the trial report by report_id. Any other number
                    // opens TrialOrderActivity on tab "0" with order_id. An empty status sets no
                    // target.
                    if (!StringUtils.isEmpty(pushMessageBean.getTransmission().getParams().getTrial_status())) {
                        if (Integer.parseInt(pushMessageBean.getTransmission().getParams().getTrial_status()) == 1) {
                            intent.putExtra(IntentKeys.productId, pushMessageBean.getTransmission().getParams().getReport_id());
                            intent.setClass(context, TrialReportDetailActivity.class);
                        } else {
                            intent.putExtra(IntentKeys.orderId, pushMessageBean.getTransmission().getParams().getOrder_id()); //传订单ID
                            intent.putExtra(IntentKeys.index, "0"); //传tab
                            intent.setClass(context, TrialOrderActivity.class);
                        }
                    }
                    break;
                case "21":
                    intent.putExtra(IntentKeys.orderId, pushMessageBean.getTransmission().getParams().getOrder_id()); //传订单ID
                    intent.putExtra(IntentKeys.index, "0"); //传tab
                    intent.setClass(context, TrialOrderActivity.class);
                    break;
                case "14":
                    //进入宠物详情
                    intent.putExtra("id", pushMessageBean.getTransmission().getParams().getPet_id());
                    intent.putExtra("currentItem", 1);
                    intent.setClass(context, PetDetailActivity.class);
                    break;
                case "17":
                    //试用物流信息
                    Log.d("ORDER_SN", pushMessageBean.getTransmission().getParams().toString());
                    intent.putExtra(IntentKeys.orderSn,pushMessageBean.getTransmission().getParams().getOrder_sn());
                    intent.setClass(context, LogisticsInformationActivity.class);
                    break;
                case "16":
                    //跳转到试用详情页
                    intent.putExtra(IntentKeys.productId, pushMessageBean.getTransmission().getParams().getProductid());
                    intent.setClass(context, TrialDetailActivity.class);
                    break;
                // Actions 16, 19, 22 and 20 all open TrialDetailActivity with productid; only
                // their codes differ.
                case "19":
                    intent.putExtra(IntentKeys.productId, pushMessageBean.getTransmission().getParams().getProductid());
                    intent.setClass(context, TrialDetailActivity.class);
                    break;
                case "22":
                    intent.putExtra(IntentKeys.productId, pushMessageBean.getTransmission().getParams().getProductid());
                    intent.setClass(context, TrialDetailActivity.class);
                    break;
                case "20":
                    intent.putExtra(IntentKeys.productId, pushMessageBean.getTransmission().getParams().getProductid());
                    intent.setClass(context, TrialDetailActivity.class);
                    break;
                case "15":
                    //试用报告详情
                    intent.putExtra(IntentKeys.productId, pushMessageBean.getTransmission().getParams().getReport_id());
                    intent.setClass(context, TrialReportDetailActivity.class);
                    break;
                default:
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Log.d("JsonSyntaxException",e.toString()+"  ");
        }

        if (pushMessageBean != null) {
            // Title and content come from the payload's top level, not from transmission.
            showNotification(pushMessageBean.getTitle(),pushMessageBean.getContent(),intent);
        }
    }

    /**
     * Builds a high-priority notification that cancels itself when tapped and starts the given
     * intent through a PendingIntent. Each call draws a fresh id.
     */
    private void showNotification(String title,String content,Intent intent){
        // Math.random() lies in [0,1), so the id falls between 10000 and 99999. For example, 0.5
        // gives (0.5 * 9 + 1) * 10000 = 55000.
        notificationId = (int) ((Math.random() * (9) + 1) * 10000);
        // The same id is also the PendingIntent request code. A different request code makes a
        // separate PendingIntent, so FLAG_UPDATE_CURRENT does not overwrite the extras of an
        // earlier notification that is still shown. The opened screen can read this extra to learn
        // which notification it came from.
        intent.putExtra(IntentKeys.notificationId, notificationId);//通知的消息Id
        // setFlags replaces any flags set earlier on this intent. CLEAR_TOP with SINGLE_TOP brings
        // an existing instance of the target to the front, clears the activities above it and
        // hands it the new intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); //单例启动Activity
        //创建PendingIntent
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Runs on every push; creating a channel whose id already exists does not add a second
        // channel.
        String channelId = createNotificationChannel3("MY_CHANNEL_ID","MY_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.icon_logo)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * On API 26 and above, registers a channel with the given id, name and importance and returns
     * the id for the builder. Older versions have no channels, so it returns null there.
     */
    private String createNotificationChannel3(String CHANNEL_ID,String CHANNEL_NAME,int importance) {
        // 大于等于26的才能用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,importance);
            notificationManager.createNotificationChannel(channel);
            return CHANNEL_ID;
        }
        return null;
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    /**
     * Posts act=save_cid with the client id to the API URL. Success and failure are only logged,
     * and nothing retries.
     */
    private void uploadClientId(String clientId){
        HttpClient.builder()
                .url(UrlConstants.apiUrl)
                .params("act", "save_cid")
                .params("cid", clientId)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Log.d("uploadClientId",response);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d("uploadClientId",code+"  "+msg);
                    }
                })
                .build()
                .post();

    }

    /**
     * 根据推送参数设置跳转目标
     * @param paramsBean
     * @param intent
     * @param context
     * @param title
     */
    public  void setTargetFromParams(PushMessageBean.TransmissionBean.ParamsBean paramsBean, Intent intent, Context context, String title){
        // aurl_type picks the kind of target. "0" opens a server web page built from linkid and
        // the login prefs. "1" opens a detail screen for arelation_id, chosen by atwo_type. "2"
        // opens aurl in CommentWebActivity. "3" opens a fixed screen chosen by atwo_type. Codes
        // with no case leave the intent without a class.
        switch (paramsBean.getAurl_type()){
            case "0":
                // The URL is plain string concatenation,
                // pushWebUrl?id=…&userid=…&token=…&device_number=…. The user id and token are read
                // from the login prefs when the push arrives, not when the notification is tapped.
                intent.putExtra(IntentKeys.url, UrlConstants.pushWebUrl+"?id="+paramsBean.getLinkid()+"&userid="+
                        com.calmeno.base.constant.AppConstants.LoginPrefs.getUserId()+"&token="+
                        com.calmeno.base.constant.AppConstants.LoginPrefs.getUserToken()+
                        "&device_number="+ IntentKeys.bitmapCache);
                // The push title becomes the web screen's title.
                intent.putExtra(IntentKeys.title, title);
                intent.setClass(context, CommentWebActivity.class);
                break;
            case "1":
                // atwo_type "1" opens an inquiry under the literal key inquityid. "2" and "0" open
                // the two pet detail screens under IntentKeys.petId. "8" opens a trial by product
                // id.
                switch (paramsBean.getAtwo_type()){
                    case "1":
                        intent.putExtra("inquityid", paramsBean.getArelation_id());
                        intent.setClass(context, InquityDetailActivity.class);
                        break;
                    case "2":
                        intent.putExtra(IntentKeys.petId, paramsBean.getArelation_id());
                        intent.setClass(context, FindPetDetailActivity.class);
                        break;
                    case "0":
                        intent.putExtra(IntentKeys.petId, paramsBean.getArelation_id());
                        intent.setClass(context, FindPetOwnerDetailActivity.class);
                        break;
                    case "8":
                        /**---------------------试用-------------------*/
                        intent.putExtra(IntentKeys.productId, paramsBean.getArelation_id());
                        intent.setClass(context, TrialDetailActivity.class);
                        break;
                    default:
                }
                break;
            case "2":
                // An empty aurl sets no target.
                if (!StringUtils.isEmpty(paramsBean.getAurl())) {
                    intent.putExtra(IntentKeys.url, paramsBean.getAurl());
                    intent.setClass(context, CommentWebActivity.class);
                }
                break;
            case "3":
                // TabMainActivity gets the tab to show as the String extra index: atwo_type "3"
                // gives "0", "4" gives "1" and "9" gives "2".
                switch (paramsBean.getAtwo_type()){
                    case "3":
                        intent.putExtra("index", "0");
                        intent.setClass(context, TabMainActivity.class);
                        break;
                    case "4":
                        intent.putExtra("index", "1");
                        intent.setClass(context, TabMainActivity.class);
                        break;
                    case "5":
                        intent.setClass(context, OnlineDoctorActivity.class);
                        break;
                    case "7":
                        intent.setClass(context, InviteDetailActivity.class);
                        break;
                    case "8":
                        //试用详情
                        intent.putExtra(IntentKeys.productId, paramsBean.getArelation_id());
                        intent.setClass(context, TrialDetailActivity.class);
                        break;
                    case "9":
                        intent.putExtra("index", "2");
                        intent.setClass(context, TabMainActivity.class);
                        break;
                    default:
                }
                break;
            default:
        }
    }
}
