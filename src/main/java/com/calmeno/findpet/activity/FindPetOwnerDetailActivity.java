/*
 * Shows one pet-search post that is loaded by petId, with its image banner, foldable description,
 * helper ranking list and paged comment thread. From it the user can leave messages, reply, chat,
 * share, delete the post or open its location on a map. initData reads the intent extras, which
 * pick the button bar and the back behaviour, and loadDetailData asks PetApiPresenter for the
 * post. showDetail then binds every section and requests comment page 1, and comment batches flow
 * through showComments into one adapter that is created once and then replaced or appended to.
 * Sharing runs in two steps: a sticky ShareEvnet records the channel and the share action, then
 * showResponseError starts the platform share with this activity as the UMShareListener. The
 * position, chat, share-launch and comment-detail paths read detailBean, so they assume showDetail
 * has already run.
 */
package com.calmeno.findpet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.chat.ChatDialogueActivity;
import com.calmeno.base.chat.LocationMAPActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.utils.ActivityStackManager;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.AppInstallUtils;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.ShareUtils;
import com.calmeno.base.widget.FoldTextView;
import com.calmeno.base.widget.GoTopScrollView;
import com.calmeno.base.widget.HintSavePopup;
import com.calmeno.base.widget.SharePopupView;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.BannerInfoBean;
import com.calmeno.common.entity.CommentDetailBean;
import com.calmeno.common.entity.FindPetDetailItemResultBean;
import com.calmeno.common.event.CommentEvent;
import com.calmeno.common.event.ShareEvnet;
import com.calmeno.findpet.R;
import com.calmeno.findpet.R2;
import com.calmeno.findpet.adapter.FindPetDetailForCommentAdapter;
import com.calmeno.findpet.adapter.FindPetDetailForRankAdapter;
import com.calmeno.findpet.popupview.CommentPopupView;
import com.calmeno.findpet.popupview.PublishMessagePopupView;
import com.calmeno.findpet.presenter.PetApiPresenter;
import com.calmeno.findpet.view.PetDetailView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under this ARouter path, so it can be opened by path as well as through start.
 */
@Route(path = "/findpet/FindPetOwnerDetail")
public class FindPetOwnerDetailActivity extends BaseActivity<PetApiPresenter> implements UMShareListener, PetDetailView, BaseActivity.RefreshListener {
    @BindView(R2.id.title_layout)
    RelativeLayout titleLayout;

    @BindView(R2.id.img_back)
    ImageView imgBack;
    @BindView(R2.id.ll_expand)
    LinearLayout ll_expand;
    @BindView(R2.id.tv_expand)
    TextView tv_expand;
    /**
     * True while the description is fully shown; toggleExpand is its only writer, and the
     * ll_expand click passes the negation.
     */
    boolean expanded = false;

    @BindView(R2.id.iv_more)
    LinearLayout iv_more;

    @BindView(R2.id.iv_jiantou)
    ImageView iv_jiantou;
    @BindView(R2.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R2.id.ll_share)
    LinearLayout llShare;

    @BindView(R2.id.ll_key)
    LinearLayout llKey;
    @BindView(R2.id.ll_position)
    LinearLayout llPosition;

    @BindView(R2.id.tv_titles)
    TextView tvTitle;
    @BindView(R2.id.tv_state)
    TextView tvState;
    @BindView(R2.id.tv_pinzhong_name)
    TextView tvPinzhongName;
    @BindView(R2.id.tv_sex)
    TextView tvSex;
    @BindView(R2.id.tv_old)
    TextView tvOld;//年龄
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_comment)
    FoldTextView tv_comment;

    /**
     * Null until the first showDetail and replaced on every pull-to-refresh.
     */
    FindPetDetailItemResultBean detailBean;

    @BindView(R2.id.tv_scan_count)
    TextView tvScanCount;
    @BindView(R2.id.tv_time_name)
    TextView tvTimeName;
    @BindView(R2.id.tv_location_name)
    TextView tvLocationName;

    @BindView(R2.id.banner)
    XBanner xBanner;

    @BindView(R2.id.iv_image)
    ImageView ivImage;
    @BindView(R2.id.tv_owner_name)
    TextView tvOwnerName;
    @BindView(R2.id.tv_owner_time)
    TextView tvOwnerTime;

    @BindView(R2.id.iv_chat)
    ImageView ivChat;
    @BindView(R2.id.tv_love_count)
    TextView tvLoveCount;
    @BindView(R2.id.tv_chat)
    TextView tvChat;

    @BindView(R2.id.tv_zhuli_count)
    TextView tv_zhuli_count;

    @BindView(R2.id.tv_liuyan)
    TextView tv_liuyan;

    @BindView(R2.id.rv_list)
    RecyclerView rv_list;

    @BindView(R2.id.recyclerView)
    RecyclerView rv_rank;

    @BindView(R2.id.ll_user_button)
    LinearLayout llUserButton;


    @BindView(R2.id.ll_my_button)
    LinearLayout llMyButton;


    @BindView(R2.id.tv_detail_name)
    TextView tvDetailName;

    @BindView(R2.id.iv_top)
    ImageView iv_top;

    @BindView(R2.id.ll_delete)
    LinearLayout llDelete;

    @BindView(R2.id.views)
    LinearLayout views;

    @BindView(R2.id.tv_title1)
    TextView tvTitle1;

    @BindView(R2.id.ll_zhuanfa)
    LinearLayout llZhuanfa;//转发

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R2.id.scollview)
    GoTopScrollView scollview;



    /**
     * Read from the Intent_Type extra with default 0; the back button opens the main tab route
     * only when this equals 8.
     */
    int intentType = 0;

    /**
     * Copied from the top extra when present; the value "1" swaps the delete confirmation text.
     */
    private String deleteFlag = null;

    /**
     * Platform code set by onShareSelectListener and passed on by showResponseError; it stays 0
     * until a recognised channel arrives and keeps its last value when an unrecognised one comes
     * in.
     */
    private int shareTypeCode;

    /**
     * 评论框
     */
    CommentPopupView commentPopup;


    /**
     * 不为空时，首次加载留言后滚动到留言列表
     */
    private String scrollCommentId;

    @BindView(R2.id.ll_view)
    LinearLayout ll_view;

    /**
     * Holds only the latest batch passed to showComments, not the whole thread; the adapter keeps
     * the accumulated rows.
     */
    List<FindPetDetailItemResultBean.CommentListBean> commentList;

    /**
     * Created by the first batch that reaches refreshCommentAdapter and kept for the life of the
     * screen.
     */
    FindPetDetailForCommentAdapter commentAdapter = null;

    /**
     * Built by initBanner and also read by shareImageUrl; stays null until a post with images
     * arrives.
     */
    List<BannerInfoBean> bannerList = null;

    /**
     * Kept so onResult can dismiss the popup after a successful share.
     */
    SharePopupView sharePopup = null;


    /**
     * Wraps each image path of the post in a BannerInfoBean and hands the list to XBanner; a null
     * or empty image list returns before the banner is touched.
     */
    private void initBanner() {
        if (detailBean.getInfo().getImages() == null || detailBean.getInfo().getImages().size() == 0) {
            return;
        } else {
            bannerList = new ArrayList<BannerInfoBean>();
            for (String url : detailBean.getInfo().getImages()  ) {
                bannerList.add(new BannerInfoBean(url));
            }
        }
        // Each banner page inflates module_banner_head_item2, whose two image views loadBanner
        // fills below.
        xBanner.setBannerData(R.layout.module_banner_head_item2, bannerList);

        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Log.d("loadBanner", bannerList.get(position).getXBannerUrl() +"   ");
                // The same path is loaded twice per page, into iv_banner and into iv_bg, with
                // icon_moren2 given for all three image arguments.
                ImageLoader.getInstance().loadImage(FindPetOwnerDetailActivity.this,
                        bannerList.get(position).getXBannerUrl(), (ImageView) view.findViewById(R.id.iv_banner), R.mipmap.icon_moren2, R.mipmap.icon_moren2, R.mipmap.icon_moren2);//加载真正的图片
                ImageLoader.getInstance().loadImage(FindPetOwnerDetailActivity.this,
                        bannerList.get(position).getXBannerUrl(), (ImageView) view.findViewById(R.id.iv_bg), R.mipmap.icon_moren2, R.mipmap.icon_moren2, R.mipmap.icon_moren2);//加载真正的图片
            }
        });
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The preview needs full URLs, so each stored path gets the ApiConfig.imageBaseUrl
                // prefix that shareImageUrl also uses, and the preview opens at the tapped
                // position.
                List<String> urls = new ArrayList<>();
                for (BannerInfoBean bean : bannerList) {
                    urls.add(ApiConfig.imageBaseUrl + bean.getXBannerUrl());
                }

                ImagePreviewHelper.showImagePreview(getContext(), ImagePreview.LoadStrategy.NetworkAuto, position, false)
                        .setImageList(urls)
                        .start();
            }
        });
    }

    /**
     * Applies the given state instead of flipping it, so initData can call it with false to set up
     * the collapsed layout.
     */
    private void toggleExpand(boolean isExpand) {
        if (isExpand) {
            tv_expand.setText(getString(R.string.unexpand_full));
            expanded = true;
            tv_comment.setMaxLines(Integer.MAX_VALUE);
            iv_jiantou.animate().rotation(180);

        } else {
            tv_expand.setText(getString(R.string.expand_full));
            expanded = false;
            // Collapsed means two lines with an end ellipsis, and the arrow goes back to 0 degrees
            // from the 180 it takes when expanded.
            tv_comment.setMaxLines(2);
            tv_comment.setEllipsize(TextUtils.TruncateAt.END);
            iv_jiantou.animate().rotation(0);
        }

        // A description of one line or less hides the toggle text and arrow; the pre-draw listener
        // in initView applies the same rule again once layout has produced a real line count.
        if(tv_comment.getLineCount() <=1){
            tv_expand.setVisibility(View.GONE);
            iv_jiantou.setVisibility(View.GONE);
        }else{
            iv_jiantou.setVisibility(View.VISIBLE);
            tv_expand.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Position of the comment last opened through its more action; showMessage4 reuses it when it
     * reloads that comment's detail.
     */
    int selectedCommentPosition;

    FindPetDetailItemResultBean.CommentListBean selectedComment;

    /**
     * Records the chosen comment and asks the presenter for its detail, passing the position along
     * so showCommentDetail gets it back.
     */
    private void selectComment(FindPetDetailItemResultBean.CommentListBean comment, int position) {
        selectedComment = comment;
        selectedCommentPosition = position;

        presenter.loadCommentDetail(IntentKeys.bitmapCache, "comment_list", LoginPrefs.getUserToken(), comment.getId(), position);

    }



    /**
     * Copies every map entry into the intent extras through ImagePreviewHelper.putExtras, so
     * callers pass keys such as IntentKeys.petId that initData reads back.
     */
    public static <T extends Object> void start(Context context, Map<String, T> map) {
        Intent intent = new Intent(context, FindPetOwnerDetailActivity.class);
        ImagePreviewHelper.putExtras(intent, map);
        context.startActivity(intent);
    }


    /**
     * Toasts the delete success text and closes the screen; in this class the only delete request
     * is the deletePet call behind the delete confirmation.
     */
    @Override
    public void showLoading3() {
        ToastUtils.showShort("删除成功！");
        this.finish();


    }

    /**
     * Handles every detail response, both the first load from initData and each pull-to-refresh.
     */
    @Override
    public void showDetail(FindPetDetailItemResultBean detailBean) {
        this.detailBean = detailBean;

        // Runs before bindDetailData so that, for a finished post, bindDetailData hiding both
        // button bars wins over whatever refreshButtonState chose.
        refreshButtonState();
        page = 1;

        bindDetailData();
        initBanner();
        initRankList();
        loadComments(true);
        // The skeleton shown in initData is removed only after all sections have been bound.
        hideViewSkeleton();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pet_owner_detail;
    }

    /**
     * Pull-to-refresh reloads the whole post; comments are requested again from showDetail, not
     * here.
     */
    @Override
    public void onRefresh() {
        loadDetailData();

    }

    /**
     * Requests whatever page value is currently held, without resetting it.
     */
    @Override
    public void onLoadMore() {
        loadComments(false);
    }


    /**
     * Hands the batch to refreshCommentAdapter, then performs the one-time scroll described on
     * scrollCommentId.
     */
    @Override
    public void showComments(List<FindPetDetailItemResultBean.CommentListBean> commentList, boolean isRefresh) {
        this.commentList = commentList;
        refreshCommentAdapter(isRefresh);
        // The target id is only logged: the scroll goes to the top of rv_list, not to a particular
        // row, and clearing firstLoad keeps later pages and refreshes from jumping again.
        if (firstLoad && scrollCommentId != null) {
            if (firstLoad == true) {
                firstLoad = false;
            }
            scollview.scrollTo(0, rv_list.getTop());
            Log.d("scrollCommentLocation", scrollCommentId +"   ");
        }
    }

    @Override
    public int getSkeletonShimmerAngle() {
        return R.layout.activity_find_pet_detail_head_skeleton;
    }

    /**
     * While the comment popup is open its data is updated in place (which is what lets
     * showMessage4 refresh it); otherwise a new popup is built with a submit listener and shown.
     */
    @Override
    public void showCommentDetail(CommentDetailBean detail, int position) {
        if (commentPopup != null && commentPopup.isShow()) {
            commentPopup.updateData(detail, detailBean.getInfo());

        } else {
            commentPopup = new CommentPopupView(this, detail, detailBean.getInfo(), new CommentPopupView.CommentListener() {
                @Override
                public void onSubmit(CommentEvent event) {
                    // An event whose isIssuccess is true is ignored; otherwise its content and
                    // photo are posted as a comment with the event id as pid.
                    if (event.isIssuccess()) return;
                    addComment(event.getContent(), event.getPhoto(), event.getId());
                }
            });
            new XPopup.Builder(FindPetOwnerDetailActivity.this)
                    .setPopupCallback(new SimpleCallback() {})

                    .asCustom(commentPopup)
                    .show();
        }

    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public View getSkeletonTargetView() {
        return views;
    }

    @Override
    protected PetApiPresenter createPresenter() {
        return new PetApiPresenter(this);
    }

    @Override
    public void onErrorCode(int code) {
        page = code;

    }

    /**
     * Starts the platform share for the channel stored by onShareSelectListener: the channel name
     * picks an index, and each branch checks that a client app is installed before calling
     * ShareUtils.shareWeb, or else shows a toast.
     */
    @Override
    public void showResponseError(BaseResponse baseResponse) {
        String channel = this.shareChannel;
        int channelIndex;
        // shareChannel starts as an empty string, so this switch never receives null from the
        // initial value; the empty string and any unknown name map to -1, which matches no branch
        // below, so nothing happens. Example: "qq_share" maps to index 2.
        switch (channel) {
            case "qzone_share":
                channelIndex = 4;
                break;
            case "qq_share":
                channelIndex = 2;
                break;
            case "sina_share":
                channelIndex = 3;
                break;
            case "wechat_share":
                channelIndex = 0;
                break;
            case "wechat_circle_share":
                channelIndex = 1;
                break;
            default:
                channelIndex = -1;
                break;
        }

        switch(channelIndex) {
            case 0:
                if (AppInstallUtils.isWeChatInstalled(this)) {
                    // The link is AppConstants.shareUrl plus "?id=", the pet id and "#/", so id 42
                    // gives shareUrl?id=42#/. An empty title falls back to the default title
                    // literal, and shareImageUrl supplies the thumbnail.
                    ShareUtils.shareWeb(this, this, this.shareTypeCode,  AppConstants.shareUrl + "?id=" + petId + "#/",
                            StringUtils.isEmpty(detailBean.getInfo().getTitle()) ? "互助寻宠" : detailBean.getInfo().getTitle(), detailBean.getInfo().getDescription(),  shareImageUrl());
                } else {
                    ToastUtils.showShort("请先安装微信客户端");
                }
                break;
            case 1:
                if (AppInstallUtils.isWeChatInstalled(this)) {
                    ShareUtils.shareWeb(this, this, this.shareTypeCode, AppConstants.shareUrl + "?id=" + this.petId + "#/", StringUtils.isEmpty(this.detailBean.getInfo().getTitle()) ? "互助寻宠" : this.detailBean.getInfo().getTitle(), this.detailBean.getInfo().getDescription(),  shareImageUrl());
                } else {
                    ToastUtils.showShort("请先安装微信客户端");
                }
                break;
            case 2:
                if (AppInstallUtils.isQQInstalled(this)) {
                    ShareUtils.shareWeb(this, this, this.shareTypeCode,  AppConstants.shareUrl + "?id=" + this.petId + "#/", StringUtils.isEmpty(this.detailBean.getInfo().getTitle()) ? "互助寻宠" : this.detailBean.getInfo().getTitle(), this.detailBean.getInfo().getDescription(),  shareImageUrl());
                } else {
                    ToastUtils.showShort("请先安装QQ客户端");
                }
                break;
            case 3:
                if (AppInstallUtils.isQQInstalled(this)) {
                    ShareUtils.shareWeb(this, this, this.shareTypeCode, AppConstants.shareUrl + "?id=" + this.petId + "#/", StringUtils.isEmpty(this.detailBean.getInfo().getTitle()) ? "互助寻宠" : this.detailBean.getInfo().getTitle(), this.detailBean.getInfo().getDescription(), shareImageUrl());
                } else {
                    ToastUtils.showShort("请先安装微博客户端");
                }
                break;
            case 4:
                if (AppInstallUtils.isQQInstalled(this)) {
                    ShareUtils.shareWeb(this, this, this.shareTypeCode, AppConstants.shareUrl + "?id=" + this.petId + "#/", StringUtils.isEmpty(this.detailBean.getInfo().getTitle()) ? "互助寻宠" : this.detailBean.getInfo().getTitle(), this.detailBean.getInfo().getDescription(), shareImageUrl());
                } else {
                    ToastUtils.showShort("请先安装QQ客户端");
                }
        }

    }

    /**
     * Returns the first banner path with ApiConfig.imageBaseUrl in front, or an empty string when
     * the post has no images.
     */
    private String shareImageUrl() {
        if (bannerList == null || bannerList.isEmpty()) return "";
        return ApiConfig.imageBaseUrl + bannerList.get(0).getXBannerUrl();
    }

    /**
     * Sent with every request. initData replaces this default with the petId extra, and
     * onShareSelectListener parses it with Integer.valueOf, so there it must be a decimal integer
     * string.
     */
    private String petId = "0";
    /**
     * Page number sent by loadComments; it is set back to 1 on every refresh.
     */
    public int page = 1;
    /**
     * Number of comment rows requested per page.
     */
    public int pageSize = 10;

    /**
     * 是第一次加载
     */
    private boolean firstLoad = true;

    /**
     * An empty load-more batch returns before any adapter work. An empty refresh clears the old
     * rows.
     */
    public void refreshCommentAdapter(final boolean isRefresh) {
        if (commentList.size() == 0 && !isRefresh) return;

        // The first batch that gets here creates the adapter and wires the clicks. Later batches either
        // replace the data (refresh) or append to it (load more).
        if (commentAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

            // The adapter starts on the list object of this first batch; the more action reads its
            // row from getData, so positions stay right after later appends.
            commentAdapter = new FindPetDetailForCommentAdapter(commentList, FindPetOwnerDetailActivity.this,
                    new FindPetDetailForCommentAdapter.CommentActionListener() {
                        @Override
                        public void onMoreClick(int position) {
                            selectComment(commentAdapter.getData().get(position), position);
                        }
                    });

            rv_list.setLayoutManager(layoutManager);

            rv_list.setAdapter(commentAdapter);
            commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //单条留言点击

                    if (!LoginPrefs.isLogin()) {
                        showRepeatLoginDialog();
                        return;
                    }
                    // Tapping a row opens a reply box for that comment; the id must parse as an
                    // int, or Integer.parseInt throws.
                    replyToComment(Integer.parseInt(commentAdapter.getData().get(position).getId()));
                }
            });
        } else {
            if (isRefresh) {
                // setNewData replaces all rows, which is how an empty refresh clears the list.
                commentAdapter.setNewData(commentList);
            } else {
                commentAdapter.addData(commentList);
            }
        }


    }

    /**
     * Builds a new adapter over a copy of the share list on each call; with no entries it returns
     * and leaves rv_rank as it was.
     */
    public void initRankList() {
        if (detailBean.getShareList() == null || detailBean.getShareList().size() == 0) {
            return;
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(FindPetOwnerDetailActivity.this);
        List<FindPetDetailItemResultBean.ShareListBean> rankList = new ArrayList<>();
        for (FindPetDetailItemResultBean.ShareListBean bean : detailBean.getShareList()) {
            rankList.add(bean);
        }
        FindPetDetailForRankAdapter adapter = new FindPetDetailForRankAdapter(rankList);

        rv_rank.setLayoutManager(layoutManager);
        rv_rank.setAdapter(adapter);

    }

    /**
     * Gives the scroll view its go-to-top button and the screen height, taken from index 1 of
     * ScreenUtil.getScreenSize.
     */
    public void initScrollView() {
        scollview.setImgeViewOnClickGoToFirst(iv_top);
        int[] screenSize = ScreenUtil.getScreenSize();
        int screenHeight = screenSize[1];
        scollview.setScreenHeight(screenHeight);
    }


    /**
     * Fills the header, attributes and counters from detailBean.getInfo(). is_finished, type and
     * sex must be non-null, and losttime and createtime must parse as longs, or this throws.
     */
    public void bindDetailData() {
        tvTitle.setText(StringUtils.isEmpty(detailBean.getInfo().getTitle()) ? "互助寻宠" : detailBean.getInfo().getTitle());

        // "0" takes the finding strings; any other value takes the finished strings and also hides
        // both button bars. Inside each branch, type "2" picks the owner variant.
        if (detailBean.getInfo().getIs_finished().equals("0")) {
            if (detailBean.getInfo().getType().equals("2")) {
                tvState.setText(getString(R.string.finding_owner_pet));
            } else {
                tvState.setText(getString(R.string.finding_pet));
            }
        } else {
            if (detailBean.getInfo().getType().equals("2")) {
                tvState.setText(getString(R.string.finish_find_owner_pet));
            } else {
                tvState.setText(getString(R.string.finish_find_pet));
            }
            llUserButton.setVisibility(View.GONE);
            llMyButton.setVisibility(View.GONE);
        }

        tvPinzhongName.setText(detailBean.getInfo().getBreedname() + "");
        // "1" shows the brother string, "2" the sister string, and any other value the unknow
        // string.
        if (detailBean.getInfo().getSex().equals("1")) {
            tvSex.setText(getString(R.string.brother));
        } else if (detailBean.getInfo().getSex().equals("2")) {
            tvSex.setText(getString(R.string.sister));
        } else {
            tvSex.setText(getString(R.string.unknow));
        }
        tvOld.setText(StringUtils.isEmpty(detailBean.getInfo().getAge()) ? "" : detailBean.getInfo().getAge());
        tvTime.setText(TimeFormatter.formatTime(Long.parseLong(detailBean.getInfo().getLosttime())));
        tvAddress.setText(StringUtils.isEmpty(detailBean.getInfo().getLocation()) ? "" : detailBean.getInfo().getLocation());

        tv_comment.setText(StringUtils.isEmpty(detailBean.getInfo().getDescription()) ? "" : detailBean.getInfo().getDescription());


        // An empty hits value is shown as 0 after the view-count label.
        tvScanCount.setText("浏览 " + (StringUtils.isEmpty(detailBean.getInfo().getHits()) ? "0" : detailBean.getInfo().getHits()));

        ImageLoader.getInstance().loadImage(FindPetOwnerDetailActivity.this, detailBean.getInfo().getAvatar(), ivImage);
        tvOwnerName.setText(StringUtils.isEmpty(detailBean.getInfo().getUsername()) ? "" : detailBean.getInfo().getUsername());
        tvOwnerTime.setText(TimeFormatter.formatTime(Long.parseLong(detailBean.getInfo().getCreatetime())) + " 发布");


        // The helper board count is the size of the share list, or 0 when the list is null.
        if (detailBean.getShareList() != null) {
            tv_zhuli_count.setText("寻宠助力榜·" + detailBean.getShareList().size());
        } else {
            tv_zhuli_count.setText("寻宠助力榜·" + 0);
        }

        tv_liuyan.setText("全部留言·" + detailBean.getInfo().getComment());

        tvLoveCount.setText("爱心值" + detailBean.getInfo().getShare_fraction());


    }

    /**
     * Acts only when the screen was opened with the mine extra. is_push "1" shows the owner bar,
     * "2" and "3" hide both bars, and any other value leaves the bars as initData set them.
     */
    public void refreshButtonState() {
        if (fromType == null) {
            return;
        }
        Log.d("refreshButtonState", detailBean.getInfo().getIs_push() + " getIs_push  ");
        switch (detailBean.getInfo().getIs_push()) {
            case "1":
                llUserButton.setVisibility(View.GONE);
                llMyButton.setVisibility(View.VISIBLE);
                break;

            case "2":
                llUserButton.setVisibility(View.GONE);
                llMyButton.setVisibility(View.GONE);
                break;

            case "3":
                llUserButton.setVisibility(View.GONE);
                llMyButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Posts a comment on this pet. showMessagePopup passes pid "0", and CommentPopupView
     * submissions pass the event id; the user id becomes a string by concatenation.
     */
    public void addComment(String content, String url, String pid) {
        presenter.postComment(IntentKeys.bitmapCache, "add_comment", LoginPrefs.getUserToken(),
                content, url, pid, petId, "" + LoginPrefs.getUserId());
    }

    /**
     * Value of the mine extra; when non-null it selects the owner button bar in initData and lets
     * refreshButtonState run.
     */
    private String fromType;

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected void initData() {
        showViewSkeleton();
        initView();

        // The extras must be read before loadDetailData below, because that call sends petId.
        petId = getIntent().getStringExtra(IntentKeys.petId);
        fromType = getIntent().getStringExtra(IntentKeys.mine);
        intentType = getIntent().getIntExtra("Intent_Type", 0);
        scrollCommentId = getIntent().getStringExtra(IntentKeys.scrollCommentLocation);
        if (getIntent().getStringExtra(IntentKeys.top) != null) {
            deleteFlag = getIntent().getStringExtra(IntentKeys.top);
        }

        // Visitors start with ll_user_button and the owner path with ll_my_button;
        // refreshButtonState and bindDetailData may change this once data arrives.
        if (fromType == null) {
            llUserButton.setVisibility(View.VISIBLE);
            llMyButton.setVisibility(View.GONE);
        } else {
            llUserButton.setVisibility(View.GONE);
            llMyButton.setVisibility(View.VISIBLE);
        }

        // EventBus delivers a pending sticky ShareEvnet to onShareSelectListener as soon as this
        // registration happens.
        registerEventBus();

        setupRefresh(this);

        // Sets the collapsed two-line state before the description text arrives.
        toggleExpand(expanded);

        loadDetailData();

        initScrollView();


    }

    /**
     * The pre-draw listener runs before every draw, so the toggle's visibility follows the
     * description's line count after each layout; returning true lets the draw go ahead.
     */
    public void initView() {
        tv_comment.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                if (tv_comment.getLineCount() < 2) {
                    tv_expand.setVisibility(View.GONE);
                    iv_jiantou.setVisibility(View.GONE);
                } else {
                    tv_expand.setVisibility(View.VISIBLE);
                    iv_jiantou.setVisibility(View.VISIBLE);

                }
                return true;

            }
        });
    }

    /**
     * A refresh forces page 1, while load-more sends the current page. The isRefresh flag goes to
     * the presenter together with the paging values, and showComments receives a flag of the same
     * name that decides between replacing and appending rows.
     */
    public void loadComments(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        presenter.loadCommentList(IntentKeys.bitmapCache, "lost_commentList", LoginPrefs.getUserToken(), petId, page, pageSize, isRefresh);

    }

    /**
     * Same payload as addComment, with the replied comment's id in the pid slot, but sent through
     * postCommentQuick.
     */
    public void addReply(String content, String url, String commentId) {
        presenter.postCommentQuick(IntentKeys.bitmapCache, "add_comment", LoginPrefs.getUserToken(),
                content, url, commentId, petId, "" + LoginPrefs.getUserId());
    }

    /**
     * Only requests the post; all binding happens later, in showDetail.
     */
    public void loadDetailData() {
        presenter.loadLostDetail(petId);
    }


    /**
     * Opens the message editor with the soft keyboard up; publishing posts a top-level comment
     * with pid "0".
     */
    public void showMessagePopup() {
        PublishMessagePopupView popup = new PublishMessagePopupView(FindPetOwnerDetailActivity.this, new PublishMessagePopupView.PublishListener() {
            @Override
            public void onPublish(String content, String url) {
                addComment(content, url, "0");
            }
        }, "留言提供线索~", "发布留言");
        new XPopup.Builder(FindPetOwnerDetailActivity.this)
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {})
                .asCustom(popup)
                .show();
    }


    /**
     * One handler for all the listed views, chosen by view id; unless checkDoubleClick returns
     * true for that id, the click is dropped.
     */
    @OnClick({R2.id.img_back, R2.id.ll_expand, R2.id.ll_share,
            R2.id.ll_key, R2.id.ll_position, R2.id.iv_more, R2.id.tv_chat,
            R2.id.ll_delete, R2.id.ll_zhuanfa, R2.id.iv_chat, R2.id.rl_more, R2.id.iv_top})
    public void onViewClicked(View view1) {
        if (!checkDoubleClick(view1.getId()))
            return;
        if (view1.getId() == R.id.img_back) {
            // Back also opens the main tab route, but only when intentType is 8 and the activity
            // stack manager is not disabled; the screen finishes in every case.
            if (intentType == 8) {
                if (!ActivityStackManager.getInstance().isDisabled()) {
                    ARouter.getInstance().build("/base/TabMain").navigation();

                }
            }
            this.finish();
        } else if (view1.getId() == R.id.ll_expand) {
            toggleExpand(!expanded);
        } else if (view1.getId() == R.id.ll_share) {
            if (!LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
                return;
            }
            showSharePopup();
        } else if (view1.getId() == R.id.ll_key) {
            if (!LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
                return;
            }
            showMessagePopup();
        } else if (view1.getId() == R.id.ll_position) {
            // Passes the post's location text and coordinates to the map screen, with a single
            // space as the title.
            Intent intent = new Intent();
            intent.setClass(FindPetOwnerDetailActivity.this, LocationMAPActivity.class);
            intent.putExtra(IntentKeys.address, detailBean.getInfo().getLocation());
            intent.putExtra(IntentKeys.title, " ");
            intent.putExtra(IntentKeys.latitude, detailBean.getInfo().getLatitude());
            intent.putExtra(IntentKeys.longitude, detailBean.getInfo().getLongitude());

            startActivity(intent);
        } else if (view1.getId() == R.id.iv_more) {//更多
            setupTopRightMenu(iv_more);
        } else if (view1.getId() == R.id.iv_chat) {
            if (!LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
                return;
            } else if (LoginPrefs.isLogin()) {
                // The two chat buttons run the same flow and differ only in sendPhone ("0" here).
                // After loginIfEnabled succeeds, a post whose username matches the current user's
                // only shows no_chat. Otherwise the chat target goes into the static AppConstants
                // fields before ChatDialogueActivity starts, so any other reader of those fields
                // sees this target.
                loginIfEnabled("" + LoginPrefs.getUserInfo().getId(), true, new LoginCallback2() {
                    @Override
                    public void onLoginResult(boolean success) {
                        if (success) {
                            if (detailBean.getInfo().getUsername().equals(LoginPrefs.getUserInfo().getUsername())) {
                                ToastUtils.showShort(getString(R.string.no_chat));
                            } else {
                                AppConstants.chatUserId = detailBean.getInfo().getUserid();
                                AppConstants.chatUserName = detailBean.getInfo().getUsername();
                                AppConstants.chatUserPhone = LoginPrefs.getUserInfo().getPhone();
                                AppConstants.chatContact = detailBean.getInfo().getContact();
                                Log.d("Constant", AppConstants.chatUserName + "   " + AppConstants.chatUserId);
                                HashMap map = new HashMap<String, String>();
                                map.put(IntentKeys.sendPhone, "0");
                                map.put(IntentKeys.toUser, AppConstants.chatUserId);
                                map.put(IntentKeys.toUserName, AppConstants.chatUserName);
                                ChatDialogueActivity.start(FindPetOwnerDetailActivity.this, map);
                            }
                        }
                    }

                });
            }
        } else if (view1.getId() == R.id.tv_chat) {
            if (!LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
                return;
            } else if (LoginPrefs.isLogin()) {
                loginIfEnabled("" + LoginPrefs.getUserInfo().getId(), true, new LoginCallback2() {
                    @Override
                    public void onLoginResult(boolean success) {
                        if (success) {
                            if (detailBean.getInfo().getUsername().equals(LoginPrefs.getUserInfo().getUsername())) {
                                ToastUtils.showShort(getString(R.string.no_chat));
                            } else {
                                AppConstants.chatUserId = detailBean.getInfo().getUserid();
                                AppConstants.chatUserName = detailBean.getInfo().getUsername();
                                AppConstants.chatUserPhone = LoginPrefs.getUserInfo().getPhone();
                                AppConstants.chatContact = detailBean.getInfo().getContact();
                                Log.d("Constant", AppConstants.chatUserName + "   " + AppConstants.chatUserId);
                                HashMap map = new HashMap<String, String>();
                                // tv_chat differs from iv_chat only in passing sendPhone "1".
                                map.put(IntentKeys.sendPhone, "1");
                                map.put(IntentKeys.toUser, AppConstants.chatUserId);
                                map.put(IntentKeys.toUserName, AppConstants.chatUserName);
                                ChatDialogueActivity.start(FindPetOwnerDetailActivity.this, map);
                            }
                        }
                    }

                });
            }
        } else if (view1.getId() == R.id.ll_delete) {//删除
            if (!LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
                return;
            }


            String message = this.getString(R.string.comfirm_delete_find_owner_pet_msg);
            // deleteFlag "1" switches the text to delete_current_msg; null, empty or any other
            // value keeps the default confirmation.
            if (!StringUtils.isEmpty(deleteFlag) && deleteFlag.equals("1")) {
                message = this.getString(R.string.delete_current_msg);
            }

            new XPopup.Builder(this)
                    .autoOpenSoftInput(true)
                    .asCustom(new HintSavePopup(this, message, null, null,
                            getString(R.string.cancel),
                            getString(R.string.comfire),
                            new HintSavePopup.HintInterface() {
                                @Override
                                public void setOnClick(boolean isSave, boolean isDontSave) {
                                    // Deletion is requested only when the popup reports isSave as
                                    // false.
                                    if (!isSave) {
                                        presenter.deletePet(IntentKeys.bitmapCache, "lost_operate", LoginPrefs.getUserToken(), petId, 1);
                                    }

                                }
                            }))
                    .show();
        } else if (view1.getId() == R.id.ll_zhuanfa) {//转发
            if (!LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
                return;
            } else {
                showSharePopup();
            }

        } else if (view1.getId() == R.id.rl_more) {//排行榜更多
            // The ranking screen gets only the pet id.
            HashMap map = new HashMap<String, String>();
            map.put(IntentKeys.petId, petId);
            PaiHangActivity.start(FindPetOwnerDetailActivity.this, map);
        } else if (view1.getId() == R.id.iv_top) {//回到顶部
            scollview.scrollTo(0, 0);
        }

    }

    /**
     * The listener captures the comment id and posts the reply through addReply when the user
     * publishes.
     */
    public void replyToComment(int commentId) {
        PublishMessagePopupView popup = new PublishMessagePopupView(FindPetOwnerDetailActivity.this, new PublishMessagePopupView.PublishListener() {
            @Override
            public void onPublish(String content, String url) {
                FindPetOwnerDetailActivity.this.addReply(content, url, commentId + "");
            }

        }, "留言提供线索~", "发布留言");
        new XPopup.Builder(FindPetOwnerDetailActivity.this)
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {})
                .asCustom(popup)
                .show();
    }

    /**
     * Makes a new popup on each call and stores it, so onResult can close it.
     */
    public void showSharePopup() {
        sharePopup = new SharePopupView(FindPetOwnerDetailActivity.this, null);
        new XPopup.Builder(FindPetOwnerDetailActivity.this)
                .setPopupCallback(new SimpleCallback() {})
                .asCustom(sharePopup)
                .show();
    }
    /**
     * Last channel name received by onShareSelectListener; showResponseError reads it to pick the
     * platform.
     */
    private String shareChannel = "";

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Called when a share succeeds: it shows a toast and closes the share popup if one was opened.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.showShort("分享成功！");
        if (sharePopup != null) {
            sharePopup.dismiss();
        }

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * Sticky main-thread subscriber. Removing the sticky event first stops it from being delivered
     * again on a later registration. The channel name maps to shareTypeCode (qq_share gives 4, for
     * example), and the share is recorded through postLostAction with the user id, the pet id as
     * an Integer and that code.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onShareSelectListener(ShareEvnet event) {
        EventBus.getDefault().removeStickyEvent(event);
        shareChannel = event.shareType;
        switch (shareChannel) {
            case "wechat_share":
                shareTypeCode = 1;
                break;
            case "wechat_circle_share":
                shareTypeCode = 2;
                break;
            case "qq_share":
                shareTypeCode = 4;
                break;
            case "sina_share":
                shareTypeCode = 3;

                break;
            case "qzone_share":
                shareTypeCode = 5;
                break;
        }
        presenter.postLostAction(IntentKeys.bitmapCache, LoginPrefs.getUserToken(), "add_share", LoginPrefs.getUserId(), Integer.valueOf(petId), shareTypeCode);
    }

    /**
     * Reloads comments from page 1. Any value other than "0" is treated as a comment id whose
     * detail is fetched again at selectedCommentPosition, and showCommentDetail then updates an
     * open comment popup in place.
     */
    @Override
    public void showMessage4(String s) {
        loadComments(true);
        if (!s.equals("0")) {
            presenter.loadCommentDetail(IntentKeys.bitmapCache, "comment_list", LoginPrefs.getUserToken(), s, selectedCommentPosition);
        }

    }


}
