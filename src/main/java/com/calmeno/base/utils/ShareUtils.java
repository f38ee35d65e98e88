/*
 * Shares content through the Umeng share SDK: a WeChat mini program card, a web link or a bitmap.
 * Each method fills a media object, using defaults for some missing pieces. It then opens a
 * chooser panel or shares straight to one platform picked by an integer code. The Context given to
 * shareWeb and shareImage is cast to Activity, so it must be one.
 */
package com.calmeno.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {

    /**
     * Stops with a toast when WeChat is absent. A blank img or title gets a default thumbnail or
     * title, while description and path pass through as given. The card always goes to
     * SHARE_MEDIA.WEIXIN; a null callback is replaced by a listener that only toasts on success.
     */
    public static void shareMiniProgram(Activity context,
                                 String img,
                                 String title,
                                 String description,
                                 String path,
                                 UMShareListener callback) {

        // 检测手机上是否安装微信，未安装则提示
        if (!AppInstallUtils.isWeChatInstalled(context)) {
            ToastUtils.show("请先安装微信客户端");
            return;
        }

        String miniUser = AppConfig.MINI_PROGRAM_URL;
        boolean miniTest = AppConfig.MINI_PROGRAM_TEST;
        UMMin umMin = new UMMin(miniUser);

        if (miniTest){
            // Test mode is only switched on here; this code never switches it off.
            Config.setMiniTest();
        }

        // 缩略图
        if (TextUtils.isEmpty(img)) {
            umMin.setThumb(new UMImage(context, "https://cdn.example/shareCommom/defaultshare.png"));
        } else {
            umMin.setThumb(new UMImage(context, img));
        }

        //标题
        if (TextUtils.isEmpty(title)) {
            umMin.setTitle("邀你");
        } else {
            umMin.setTitle(title);
        }

        //描述
        umMin.setDescription(description);

        // 跳转的小程序页面路径
        umMin.setPath(path);

        // 小程序原始 ID
        umMin.setUserName(AppConfig.MINI_PROGRAM_USER_NAME);

        new ShareAction(context)
                .withMedia(umMin)
                //分享好友
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(callback == null ? new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {

                        ToastUtils.show("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                } : callback)
                .share();
    }

    /**
     * d picks the target: 0 opens a panel of QQ, QZONE, WEIXIN, SINA and WEIXIN_CIRCLE; 1 is
     * WEIXIN, 2 WEIXIN_CIRCLE, 3 SINA, 4 QQ, 5 QZONE; any other value falls back to QQ, so d = 7
     * shares to QQ.
     */
    public static void shareWeb(Context context, UMShareListener shareListener, int d, String url, String title, String desc, Object image) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题

        // A String image is passed as the image address and a Bitmap is used directly; any other
        // type, including null, leaves the link without a thumbnail.
        if (image instanceof String) {
            web.setThumb(new UMImage(context, String.valueOf(image)));  //缩略图
        } else if (image instanceof Bitmap) {
            web.setThumb(new UMImage(context, (Bitmap) image));  //缩略图
        }

        web.setDescription(desc);//描述

        if (d == 0) {
            new ShareAction((Activity) context)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .open();
        } else {
            SHARE_MEDIA media = SHARE_MEDIA.QQ;
            if (d == 1) {
                media = SHARE_MEDIA.WEIXIN;
            } else if (d == 4) {
                media = SHARE_MEDIA.QQ;
            } else if (d == 3) {
                media = SHARE_MEDIA.SINA;
            } else if (d == 2) {
                media = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else if (d == 5) {
                media = SHARE_MEDIA.QZONE;
            }
            new ShareAction((Activity) context).setPlatform(media)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }
    }

    /**
     * Uses the same d codes as shareWeb, and the bitmap serves as both the shared image and its
     * thumbnail. media is computed before the d == 0 check but is read only when a single platform
     * is chosen.
     */
    public static void shareImage(Context context, UMShareListener shareListener, int d, Bitmap bitmap) {
        final UMImage image = new UMImage(context, bitmap);
        image.setThumb(new UMImage(context, bitmap));  //缩略图

        SHARE_MEDIA media = SHARE_MEDIA.QQ;
        if (d == 1) {
            media = SHARE_MEDIA.WEIXIN;
        } else if (d == 4) {
            media = SHARE_MEDIA.QQ;
        } else if (d == 3) {
            media = SHARE_MEDIA.SINA;
        } else if (d == 2) {
            media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (d == 5) {
            media = SHARE_MEDIA.QZONE;
        }
        if (d == 0) {
            new ShareAction((Activity) context)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(image)
                    .setCallback(shareListener)
                    .open();
        } else {
            new ShareAction((Activity) context).setPlatform(media)
                    .withMedia(image)
                    .setCallback(shareListener)
                    .share();
        }
    }

}
