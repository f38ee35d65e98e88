/*
 * Bottom popup that shows one comment in detail (author, forward count, time, text, love count and
 * an image grid) above the list of its replies, and lets the user start a reply. onCreate binds
 * the views and registers with EventBus, then fills both sections. updateData later swaps the
 * comment and info beans and fills them again, so both refresh methods need onCreate to have run
 * first. Tapping the submit row opens a PublishMessagePopupView, whose publish callback packs the
 * entered title and description with the comment's id into a CommentEvent for the caller's
 * CommentListener. EventBus registration follows visibility: it is dropped on dismiss and restored
 * on show.
 */
package com.calmeno.findpet.popupview;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.entity.CommentDetailBean;
import com.calmeno.common.entity.FindPetDetailItemResultBean;
import com.calmeno.common.event.CommentEvent;
import com.calmeno.findpet.R;
import com.calmeno.findpet.R2;
import com.calmeno.findpet.adapter.FindPetDetailImageRecycleAdapter;
import com.calmeno.findpet.adapter.PopupForCommentListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentPopupView extends BottomPopupView {

    @BindView(R2.id.img_back)
    ImageView imgBack;
    @BindView(R2.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R2.id.iv_image)
    CircleImageView ivImage;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_zhuanfa_count)
    TextView tvZhuanfaCount;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.tv_love_count)
    TextView tvLoveCount;
    @BindView(R2.id.rv_image)
    RecyclerView rv_image;
    @BindView(R2.id.ll_summit)
    LinearLayout ll_summit;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.rt_comment)
    TextView rtComment;
    @BindView(R2.id.recyclerView)
    RecyclerView rv_comment;
    @BindView(R2.id.ll_view)
    LinearLayout llView;

    /**
     * Receives each reply the user publishes; the popup itself sends nothing further.
     */
    CommentListener listener;
    /**
     * Recreated on every refreshComments call that has a non-null reply list. It stays null until
     * then, and the title count treats null as zero replies.
     */
    PopupForCommentListAdapter commentAdapter;
    /**
     * The comment being shown; refreshComments returns early when it is null, while refreshDetail
     * and showReplyPopup read it directly.
     */
    CommentDetailBean commentBean = null;
    FindPetDetailItemResultBean.InfoBean infoBean = null;

    /**
     * Passed to PublishMessagePopupView as the host activity for the reply popup.
     */
    AppCompatActivity activity;

    public interface CommentListener {
        void onSubmit(CommentEvent event);
    }

    public CommentPopupView(@NonNull AppCompatActivity activity, CommentDetailBean commentBean, FindPetDetailItemResultBean.InfoBean infoBean, CommentListener listener) {
        super(activity);
        this.activity = activity;
        this.commentBean = commentBean;
        this.infoBean = infoBean;
        this.listener = listener;
    }

    public void refreshComments() {
        // With no comment nothing is refreshed, not even the title.
        if (commentBean == null) return;
        // A null reply list leaves any earlier adapter in place, and the title below then still
        // counts that adapter's entries.
        if (commentBean.getReview() == null) {

        } else {
            commentAdapter = new PopupForCommentListAdapter(commentBean.getReview());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            rv_comment.setLayoutManager(layoutManager);
            rv_comment.setAdapter(commentAdapter);
            // More than 8 replies fixes the container height to Util.dp2px(600.0F). 8 or fewer lets it
            // wrap its content.
            if (commentBean.getReview().size() > 8) {
                LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.scwang.wave.Util.dp2px(600.0F));
                llView.setOrientation(LinearLayout.VERTICAL);
                llView.setLayoutParams(linearLayout);
            } else {
                LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                llView.setOrientation(LinearLayout.VERTICAL);
                llView.setLayoutParams(linearLayout);

            }
        }
        // With 12 replies the title reads "所有回复(12)"; before any adapter exists it reads
        // "所有回复(0)".
        tvTitle.setText("所有回复(" + (commentAdapter == null ? 0 : commentAdapter.getData().size()) + ")");

    }


    public void refreshDetail() {
        ImageLoader.getInstance().loadImage(getContext(), commentBean.getAvatar(), ivImage);
        tvName.setText("" + commentBean.getUsername());
        tvZhuanfaCount.setText("帮忙转发了" + commentBean.getIs_read() + "次");
        // createtime is a numeric string parsed to long before formatting. When it is null, the
        // previous time text is left in place.
        if (commentBean.getCreatetime() != null) {
            tvTime.setText("" + TimeFormatter.formatTime(Long.parseLong(commentBean.getCreatetime())));
        }
        // Prefixing "" turns each value into text, so a null field shows as the word "null".
        tvComment.setText("" + commentBean.getContent());
        tvLoveCount.setText("爱心值" + commentBean.getReviewCount());
        showImages(rv_image, commentBean.getImages());


    }

    /**
     * 展示图片
     */
    public void showImages(RecyclerView rvImages, List<String> imgs) {
        // Images go into a three-column grid; a null or empty list hides the grid so that no blank
        // space is left.
        if (imgs != null && imgs.size() != 0) {
            rvImages.setVisibility(View.VISIBLE);
            FindPetDetailImageRecycleAdapter imageAdapter = new FindPetDetailImageRecycleAdapter(imgs);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            rvImages.setLayoutManager(gridLayoutManager);
            rvImages.setAdapter(imageAdapter);
        } else {
            rvImages.setVisibility(View.GONE);
        }

    }

    public void updateData(CommentDetailBean bean, FindPetDetailItemResultBean.InfoBean infoBean) {
        this.commentBean = bean;
        this.infoBean = infoBean;
        // Replies are refreshed before the detail, and both read the fields assigned just above.
        refreshComments();
        refreshDetail();
    }

    public void showReplyPopup() {

        PublishMessagePopupView publishPopup = new PublishMessagePopupView(activity, new PublishMessagePopupView.PublishListener() {
            @Override
            public void onPublish(String title, String description) {
                // commentBean is read when the user publishes, not when the reply popup opens, so
                // the event carries the id of whichever comment is shown at that moment.
                listener.onSubmit(new CommentEvent(title, description, false, commentBean.getId()));
            }
        }, "回复：" + commentBean.getUsername(), "发布留言");
        // The soft keyboard opens together with the reply popup; the callback is empty and adds no
        // behaviour.
        new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
                })
                .asCustom(publishPopup
                )
                .show();
    }

    @OnClick(R2.id.ll_summit)
    public void onSummitClick(View view) {
        showReplyPopup();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.module_pop_comment;
    }

    /**
     * Because the subscription is sticky, this also receives a CommentEvent posted before
     * registration. It only removes that event so that it is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCommentListener(CommentEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
//        此处使用了ButterKnife绑定方式、也可以使用findViewById方式
        ButterKnife.bind(this);
//        注册EventBus
        EventBus.getDefault().register(this);

        // Views are bound and EventBus is registered before refreshing, since both refresh methods
        // write into bound views.
        refreshComments();
        refreshDetail();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Stops event delivery while the popup is hidden; onShow restores it.
        EventBus.getDefault().unregister(this);
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }

    @Override
    protected void onShow() {
        super.onShow();
        // onCreate has already registered for the first display, and EventBus rejects a second
        // registration of the same subscriber. So this only registers again after onDismiss has
        // unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }
}
