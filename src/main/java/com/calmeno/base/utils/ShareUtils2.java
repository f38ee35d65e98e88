/*
 * Routes a share request by platform key to ShareUtils.shareWeb, passing content, link, image and
 * title through unchanged. The key is first mapped to a channel number. An unknown key leaves it
 * at -1, which no case matches, so nothing happens. Each channel calls shareWeb only when an
 * AppInstallUtils install check passes. Otherwise it shows a toast from a string resource asking
 * the user to install the client.
 */
package com.calmeno.base.utils;

import android.content.Context;

import com.calmeno.base.R;
import com.umeng.socialize.UMShareListener;

public class ShareUtils2 {

    public static void shareByPlatform(Context context, String platform, int shareType, UMShareListener umShareListener,
                                       String content, String url, String imageUrl, String title) {
        // -1 marks a platform key that is not recognised. A null platform throws, because a switch
        // on a String calls hashCode.
        int channel = -1;
        switch (platform) {
            case "wechat_share":
                channel = 0;
                break;
            case "wechat_circle_share":
                channel = 1;
                break;
            case "qq_share":
                channel = 2;
                break;
            case "sina_share":
                channel = 3;
                break;
            case "qzone_share":
                channel = 4;
                break;
        }

        switch (channel) {
            // Cases 0 and 1 run identical code. The channel number is never passed to shareWeb, so
            // only shareType and the other arguments reach it.
            case 0://微信
                //检查是否安装微信
                if (AppInstallUtils.isWeChatInstalled(context))
                    ShareUtils.shareWeb(context, umShareListener, shareType, url, title, content, imageUrl);
                else
                    ToastUtils.show(context.getString(R.string.install_wx_client));
                break;

            case 1://微信朋友圈
                if (AppInstallUtils.isWeChatInstalled(context))
                    ShareUtils.shareWeb(context, umShareListener, shareType, url, title, content, imageUrl);
                else
                    ToastUtils.show(context.getString(R.string.install_wx_client));
                break;

            case 2://QQ
                //检查是否安装QQ
                if (AppInstallUtils.isQQInstalled(context))
                    ShareUtils.shareWeb(context, umShareListener, shareType, url, title, content, imageUrl);
                else
                    ToastUtils.show(context.getString(R.string.install_qq_client));
                break;

            case 3://微博
                if (AppInstallUtils.isQQInstalled(context))
                    ShareUtils.shareWeb(context, umShareListener, shareType, url, title, content, imageUrl);
                else
                    ToastUtils.show(context.getString(R.string.install_wb_client));
                break;

            case 4://QQ空间
                if (AppInstallUtils.isQQInstalled(context))
                    ShareUtils.shareWeb(context, umShareListener, shareType, url, title, content, imageUrl);
                else
                    ToastUtils.show(context.getString(R.string.install_qq_client));
                break;
        }
    }

}
