/*
 * Shows a bottom-sheet share panel with five share targets and a cancel row. Tapping a target
 * posts a ShareEvnet on the default EventBus, carrying a fixed channel key and the shareType given
 * at construction. ButterKnife binds the target views in onCreate, and one click handler tells the
 * taps apart by view id.
 */
package com.calmeno.base.widget;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.calmeno.common.entity.ShareBean;
import com.calmeno.common.event.ShareEvnet;
import com.calmeno.base.R;
import com.calmeno.base.R2;
import com.calmeno.res.widget.TextDrawable;

import org.greenrobot.eventbus.EventBus;

public class SharePopupView extends BottomPopupView {

    @BindView(R2.id.share_qq_layout)
    TextDrawable shareQqLayout;
    @BindView(R2.id.share_zone_layout)
    TextDrawable shareZoneLayout;
    @BindView(R2.id.share_wechat_circle_layout)
    TextDrawable shareWechatCircleLayout;
    @BindView(R2.id.share_wechat_layout)
    TextDrawable shareWechatLayout;
    @BindView(R2.id.share_weibo_layout)
    TextDrawable shareWeiboLayout;
    Activity activity;
    ShareBean shareBean;
    /**
     * Stays -1 when the two-argument constructor is used, so every event from such a popup carries
     * -1 as its type.
     */
    int shareType = -1;

    public SharePopupView(@NonNull Activity context, ShareBean shareBean, int shareType) {

        super(context);
        this.activity = context;
        this.shareBean = shareBean;
        this.shareType = shareType;
    }

    public SharePopupView(@NonNull Activity context, ShareBean shareBean) {
        super(context);
        this.activity = context;
        this.shareBean = shareBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.module_popup_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run after super.onCreate has inflated the layout from getImplLayoutId; otherwise
        // the ids are not found and the @OnClick handler is never wired.
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.share_qq_layout, R2.id.share_wechat_layout, R2.id.share_wechat_circle_layout, R2.id.share_weibo_layout, R2.id.share_zone_layout, R2.id.ll_cancel})
    public void onViewClicked(View view) {
        // The annotation lists R2 ids because ButterKnife needs compile-time constants in library
        // modules. The runtime comparison uses R ids, which is why this is an if/else chain and
        // not a switch.
        int id = view.getId();
        if (id == R.id.share_qq_layout) {
            // A share tap only posts the event and leaves the popup open; some subscriber has to
            // act on the key and decide what follows.
            EventBus.getDefault().post(new ShareEvnet("qq_share", shareType));
        } else if (id == R.id.share_zone_layout) {
            EventBus.getDefault().post(new ShareEvnet("qzone_share", shareType));
        } else if (id == R.id.share_wechat_layout) {
            EventBus.getDefault().post(new ShareEvnet("wechat_share", shareType));
        } else if (id == R.id.share_wechat_circle_layout) {
            EventBus.getDefault().post(new ShareEvnet("wechat_circle_share", shareType));
        } else if (id == R.id.share_weibo_layout) {
            EventBus.getDefault().post(new ShareEvnet("sina_share", shareType));
        } else if (id == R.id.ll_cancel) {
            // Only the cancel row dismisses the popup from inside this handler.
            dismiss();
        }
    }
}
