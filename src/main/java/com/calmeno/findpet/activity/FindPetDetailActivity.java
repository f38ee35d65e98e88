/*
 * Shows one lost-pet or found-owner post: its images, details, sharing ranking and a paginated
 * comment list, along with actions to comment, reply, share, chat, open the map and delete.
 * initData reads the intent extras and calls loadDetail. The presenter answers through the
 * PetDetailView callbacks: showDetail fills the views and requests comment page 1, and
 * showComments feeds refreshComments. Sharing runs in steps: a sticky ShareEvnet records the
 * target, postLostAction reports it, showResponseError opens the share, and onResult closes the
 * popup. Most handlers read detailResult, so they assume the detail has already loaded.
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
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.ActivityStackManager;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.AppInstallUtils;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.utils.LogUtils;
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
 * 寻宠信息详情页面
 */
@Route(path = "/findpet/FindPetDetail")
public class FindPetDetailActivity extends BaseActivity<PetApiPresenter> implements UMShareListener, PetDetailView, BaseActivity.RefreshListener {
  @BindView(R2.id.ll_view)
  LinearLayout ll_view;
  @BindView(R2.id.recyclerView)
  RecyclerView rv_rank;
  @BindView(R2.id.scollview)
  GoTopScrollView scollview;
  @BindView(R2.id.iv_top)
  ImageView iv_top;
  @BindView(R2.id.iv_jiantou)
  ImageView iv_jiantou;
  @BindView(R2.id.toolbar)
  RelativeLayout toolbar;
  @BindView(R2.id.title_layout)
  RelativeLayout titleLayout;
  @BindView(R2.id.banner)
  XBanner xBanner;
  @BindView(R2.id.img_back)
  ImageView imgBack;
  @BindView(R2.id.iv_more)
  LinearLayout iv_more;
  @BindView(R2.id.iv_image)
  ImageView ivImage;
  @BindView(R2.id.tv_title1)
  TextView tvTitle1;
  @BindView(R2.id.ll_user_button)
  LinearLayout llUserButton;
  @BindView(R2.id.ll_my_button)
  LinearLayout llMyButton;
  @BindView(R2.id.tv_detail_name)
  TextView tvDetailName;
  @BindView(R2.id.tv_pinzhong_name)
  TextView tvPinzhongName;
  @BindView(R2.id.tv_sex)
  TextView tvSex;
  @BindView(R2.id.tv_old)
  TextView tvOld;
  @BindView(R2.id.tv_time_name)
  TextView tvTimeName;
  @BindView(R2.id.tv_time)
  TextView tvTime;
  @BindView(R2.id.iv_chat)
  ImageView ivChat;
  @BindView(R2.id.ll_position)
  LinearLayout llPosition;
  @BindView(R2.id.tv_comment)
  FoldTextView tv_comment;
  @BindView(R2.id.tv_expand)
  TextView tv_expand;
  @BindView(R2.id.tv_location_name)
  TextView tvLocationName;
  @BindView(R2.id.tv_address)
  TextView tvAddress;
  @BindView(R2.id.tv_scan_count)
  TextView tvScanCount;
  @BindView(R2.id.tv_owner_name)
  TextView tvOwnerName;
  @BindView(R2.id.tv_owner_time)
  TextView tvOwnerTime;
  @BindView(R2.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R2.id.rv_list)
  RecyclerView rv_list;
  @BindView(R2.id.tv_zhuli_count)
  TextView tv_zhuli_count;
  @BindView(R2.id.tv_liuyan)
  TextView tv_liuyan;
  @BindView(R2.id.ll_expand)
  LinearLayout ll_expand;
  @BindView(R2.id.ll_share)
  LinearLayout llShare;
  @BindView(R2.id.ll_key)
  LinearLayout llKey;
  @BindView(R2.id.ll_delete)
  LinearLayout llDelete;
  @BindView(R2.id.tv_love_count)
  TextView tvLoveCount;
  @BindView(R2.id.tv_state)
  TextView tvState;
  @BindView(R2.id.tv_titles)
  TextView tvTitle;
  @BindView(R2.id.ll_zhuanfa)
  LinearLayout llZhuanfa;
  @BindView(R2.id.tv_chat)
  TextView tvChat;
  /**
   * Container that the skeleton layout covers until hideViewSkeleton runs in showDetail.
   */
  @BindView(R2.id.view)
  LinearLayout view;
  /**
   * Whether the description shows in full; setExpanded keeps this field and the arrow and button
   * text in step.
   */
  boolean expanded = false;
  /**
   * Post id sent with every request. initData overwrites it with the petId extra, and the share
   * action parses it as an Integer.
   */
  private String findPetId = "0";//寻宠信息列表的某一项id
  /**
   * 1-based comment page index. loadCommentList(true) and showDetail reset it to 1, and
   * onErrorCode is the only other writer in this class.
   */
  public int page = 1;
  public int pageSize = 10;
  /**
   * Last share target string taken from a ShareEvnet; showResponseError reads it again to pick the
   * share path.
   */
  private String shareType = "";
  /**
   * Read from the "Intent_Type" extra with a default of 0; the back button checks it for the value
   * 8.
   */
  int intentType = 0;
  /**
   * Read from the IntentKeys.top extra; the value "1" swaps in a different delete confirmation
   * message.
   */
  private String deleteMode = null;
  FindPetDetailForCommentAdapter commentAdapter = null;
  /**
   * Holds only the most recently received page, not the full list; the adapter keeps the
   * accumulated rows.
   */
  List<FindPetDetailItemResultBean.CommentListBean> commentList;
  /**
   * Stays null until a post with images is shown; shareImageUrl and the banner click handler read
   * it.
   */
  List<BannerInfoBean> bannerList = null;
  SharePopupView sharePopup = null;
  FindPetDetailItemResultBean detailResult;
  /**
   * Read from the IntentKeys.mine extra. Null selects the visitor button row; any non-null value
   * selects the owner row and lets refreshButtonState run.
   */
  String sourceMode;
  CommentPopupView commentPopup = null;
  /**
   * Comment id passed by the caller. When it is present, the first comment load scrolls the page
   * down to the list.
   */
  private String scrollCommentId;
  /**
   * Clears after the first scroll so that later refreshes and load-more pages leave the scroll
   * position alone.
   */
  private boolean scrollPending = true;
  /**
   * Channel code set from shareType in onShareSelectListener. The same value is sent to the server
   * and passed to ShareUtils.shareWeb.
   */
  private int shareChannel;

  /**
   * The presenter receives this activity as its view, so its results arrive through showDetail,
   * showComments, showCommentDetail and the other callbacks.
   */
  @Override
  protected PetApiPresenter createPresenter() {
    return new PetApiPresenter(this);
  }

  /**
   * 初始化轮播图
   */
  private void showBanner() {
    // With no images the method returns early, so bannerList and the banner keep whatever they
    // held before, which is null on the first load.
    if (detailResult.getInfo().getImages() == null || detailResult.getInfo().getImages().size() == 0)
      return;
    // A new list is built on each call, so a refresh replaces the banner data instead of appending
    // to it.
    bannerList = new ArrayList<>();
    for (String entityBean : detailResult.getInfo().getImages()) {
      BannerInfoBean bannerbean = new BannerInfoBean(entityBean);
      bannerList.add(bannerbean);
    }

    xBanner.setBannerData(R.layout.module_banner_head_item2, bannerList);
    // The callback reads the bannerList field when it binds, so it always uses the latest list for
    // the given position.
    xBanner.loadImage(new XBanner.XBannerAdapter() {
      @Override
      public void loadBanner(XBanner banner, Object model, View view, final int position) {
        Log.d("loadBanner", bannerList.get(position).getXBannerUrl() + "   ");
        // The same URL loads into both the foreground and background image views, using one
        // placeholder for the loading, error and empty states.
        ImageLoader.getInstance().
            loadImage(FindPetDetailActivity.this, bannerList.get(position).
                    getXBannerUrl(), ((ImageView) view.findViewById(R.id.iv_banner)),
                R.mipmap.icon_moren2, R.mipmap.icon_moren2, R.mipmap.icon_moren2);
        ImageLoader.getInstance().loadImage(FindPetDetailActivity.this, bannerList.get(position).
                        getXBannerUrl(), ((ImageView) view.findViewById(R.id.iv_bg)),
                R.mipmap.icon_moren2, R.mipmap.icon_moren2, R.mipmap.icon_moren2);
      }
    });
    xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
      @Override
      public void onItemClick(XBanner banner, Object model, View view, int position) {
        List<String> list = new ArrayList<>();
        for (BannerInfoBean info : bannerList) {
          // Preview URLs are built by prefixing BASE_IMAGE_URL, and the tapped position is passed
          // on so the preview opens at that image.
          list.add(ApiConfig.BASE_IMAGE_URL + info.getXBannerUrl());
        }
        ImagePreviewHelper.showImagePreview(getContext(), ImagePreview.LoadStrategy.NetworkAuto, position, false)
            .setImageList(list)
            .start();
      }
    });
  }


  /**
   * Builds a fresh adapter from a copy of the share list each time. A null or empty list returns
   * early and leaves any earlier ranking on screen.
   */
  public void showShareRank() {
    if (detailResult.getShareList() == null || detailResult.getShareList().size() == 0) {
      return;
    }
    LinearLayoutManager mgr = new LinearLayoutManager(this);
    List<FindPetDetailItemResultBean.ShareListBean> list = new ArrayList<>();
    for (FindPetDetailItemResultBean.ShareListBean shareListBean : detailResult.getShareList()
    ) {
      list.add(shareListBean);
    }
    FindPetDetailForRankAdapter rankAdapter = new FindPetDetailForRankAdapter(list);
    rv_rank.setLayoutManager(mgr);
    rv_rank.setAdapter(rankAdapter);
  }

  /**
   * Called with a comment id after a comment is posted. It reloads comment page 1, and unless the
   * id is "0" it also refetches the detail of the comment at selectedCommentPosition so an open
   * popup can update.
   */
  @Override
  public void showMessage4(String commentId) {
    Log.d("onCommentSuccess", commentId + "   ");
    loadCommentList(true);
    if (!commentId.equals("0")) {
      presenter.loadCommentDetail(IntentKeys.bitmapCache, "comment_list", LoginPrefs.getUserToken(), commentId, selectedCommentPosition);
    }

  }

  @Override
  public void showDetail(FindPetDetailItemResultBean resultBean) {
    // Set first because every step below reads detailResult.
    detailResult = resultBean;
    // Runs before fillDetailInfo so that, for a finished post, fillDetailInfo's hiding of both
    // button rows wins over the is_push visibility chosen here.
    refreshButtonState();
    page = 1;
    fillDetailInfo();
    showBanner();
    showShareRank();
    loadCommentList(true);
    // The skeleton is removed as soon as the detail is filled, before the comment page arrives.
    hideViewSkeleton();
  }

  @Override
  public void showComments(List<FindPetDetailItemResultBean.CommentListBean> list, boolean isNew) {
    // Replaces the field with the new page only; refreshComments decides whether the adapter
    // replaces its rows or appends them.
    commentList = list;
    refreshComments(isNew);
    // 首次加载时滚动到留言列表
    if (scrollPending && scrollCommentId != null) {
      scrollPending = false;
      // Scrolls by the list's top offset inside its parent, and only once, on the first load after
      // an id was supplied.
      scollview.scrollTo(0, rv_list.getTop());
      Log.d("scrollCommentLocation", scrollCommentId + "   ");
    }
  }

  /**
   * Example: a first refresh returning 10 rows creates the adapter; a load-more page of 10 calls
   * addData, giving 20 rows; a later refresh returning 0 calls setNewData with an empty list and
   * clears them. The first non-empty page creates the adapter whatever isNew says.
   */
  public void refreshComments(boolean isNew) {
    // An empty page before the adapter exists, or an empty load-more page, changes nothing; an
    // empty refresh clears the old rows.
    if (commentList.size() == 0 && (commentAdapter == null || !isNew)) return;
    if (commentAdapter == null) {
      LinearLayoutManager mgr = new LinearLayoutManager(getContext());
      commentAdapter = new FindPetDetailForCommentAdapter(commentList, FindPetDetailActivity.this, new FindPetDetailForCommentAdapter.CommentActionListener() {
        @Override
        public void onMoreClick(int position) {
          if (!LoginPrefs.isLogin()) {
            showRepeatLoginDialog();
            return;
          }
          selectComment(commentAdapter.getData().get(position), position);
        }
      });
      rv_list.setLayoutManager(mgr);
      rv_list.setAdapter(commentAdapter);
      commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          if (!LoginPrefs.isLogin()) {
            showRepeatLoginDialog();
            return;
          }
          // The row's id is parsed with Integer.parseInt, so comment ids must be numeric strings;
          // the reply is posted against that id.
          showReplyPopup(Integer.parseInt((commentAdapter.getData().get(position)).getId()));
        }
      });
    } else {
      if (isNew) {
        commentAdapter.setNewData(commentList);
      } else {
        commentAdapter.addData(commentList);
      }
    }
  }

  /**
   * Success callback for the delete request: a toast, then the screen closes.
   */
  @Override
  public void showLoading3() {
    ToastUtils.showShort("删除成功！");
    finish();
  }

  @Override
  public void showLoadingView() {
  }

  /**
   * Supplies the layout that is drawn over getSkeletonTargetView until hideViewSkeleton runs.
   */
  @Override
  public int getSkeletonShimmerAngle() {
    return R.layout.activity_find_pet_detail_head_skeleton;
  }

  @Override
  public View getSkeletonTargetView() {
    return view;
  }

  /**
   * 初始化滚动视图
   */
  public void initScrollView() {
    scollview.setImgeViewOnClickGoToFirst(iv_top);
    int screenPixes[] = ScreenUtil.getScreenSize();
    scollview.setScreenHeight(screenPixes[1]);
  }

  @Override
  protected boolean isImmersionBarNeeded() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_find_pet_detail;
  }


  public void fillDetailInfo() {
    // An empty title falls back to the help_find_pet string.
    tvTitle.setText(StringUtils.isEmpty(detailResult.getInfo().getTitle()) ? getString(R.string.help_find_pet) : detailResult.getInfo().getTitle());
    // An is_finished value of "0" means the post is still open. Any other value selects the
    // finished wording and hides both action rows. In either state, type "2" picks the
    // owner-search text.
    if (detailResult.getInfo().getIs_finished().equals("0")) {
      if (detailResult.getInfo().getType().equals("2")) {
        tvState.setText(getString(R.string.finding_owner_pet));
      } else {
        tvState.setText(getString(R.string.finding_pet));
      }
    } else {
      if (detailResult.getInfo().getType().equals("2")) {
        tvState.setText(getString(R.string.finish_find_owner_pet));
      } else {
        tvState.setText(getString(R.string.finish_find_pet));
      }
      llUserButton.setVisibility(View.GONE);
      llMyButton.setVisibility(View.GONE);
    }
    tvPinzhongName.setText(StringUtils.isEmpty(detailResult.getInfo().getBreedname()) ? "" : detailResult.getInfo().getBreedname());
    // Sex "1" selects the brother string, "2" the sister string, and any other value the unknown
    // string.
    if (detailResult.getInfo().getSex().equals("1")) {
      tvSex.setText(getString(R.string.brother));
    } else if (detailResult.getInfo().getSex().equals("2")) {
      tvSex.setText(getString(R.string.sister));
    } else {
      tvSex.setText(getString(R.string.unknow));
    }
    // The age is concatenated with "", so a null age renders as the text "null".
    tvOld.setText(detailResult.getInfo().getAge() + "");

    // An empty losttime shows as blank. createtime below is parsed with no such check, so it must
    // hold a numeric timestamp.
    tvTime.setText(StringUtils.isEmpty(detailResult.getInfo().getLosttime()) ? "" : TimeFormatter.format(Long.parseLong(detailResult.getInfo().getLosttime())));
    tvAddress.setText(detailResult.getInfo().getLocation() + "");
    tv_comment.setText(StringUtils.isEmpty(detailResult.getInfo().getDescription()) ? "" : detailResult.getInfo().getDescription());
    // Example: hits "" shows "浏览0", and hits "12" shows "浏览 12".
    tvScanCount.setText(StringUtils.isEmpty(detailResult.getInfo().getHits()) ? "浏览0" : "浏览 " + detailResult.getInfo().getHits());
    ImageLoader.getInstance().loadImage(this, detailResult.getInfo().getAvatar(), ivImage);
    tvOwnerName.setText(StringUtils.isEmpty(detailResult.getInfo().getUsername()) ? "" : detailResult.getInfo().getUsername());
    tvOwnerTime.setText(TimeFormatter.format(Long.parseLong(detailResult.getInfo().getCreatetime())) + " 发布");
    // The helper count is the size of the share list, or 0 when the list is null.
    if (detailResult.getShareList() != null) {
      tv_zhuli_count.setText("寻宠助力榜·" + detailResult.getShareList().size());
    } else {
      tv_zhuli_count.setText("寻宠助力榜·0");
    }
    tv_liuyan.setText("全部留言·" + detailResult.getInfo().getComment());
    tvLoveCount.setText("爱心值" + detailResult.getInfo().getShare_fraction());
  }

  /**
   * Applies only when the screen was opened with the mine extra. is_push "1" keeps the owner row,
   * "2" and "3" hide both rows, and any other value keeps the visibility set in initData. A string
   * switch needs is_push to be non-null.
   */
  public void refreshButtonState() {
    if (sourceMode == null) return;
    Log.d("refreshButtonState", detailResult.getInfo().getIs_push() + " getIs_push  ");
    switch (detailResult.getInfo().getIs_push()) {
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


  @Override
  protected void initData() {
    // The skeleton goes up first and stays until showDetail hides it.
    showViewSkeleton();
    initView();
    // getStringExtra returns null when an extra is absent, and that null replaces the "0" default.
    findPetId = getIntent().getStringExtra(IntentKeys.petId);
    sourceMode = getIntent().getStringExtra(IntentKeys.mine);
    intentType = getIntent().getIntExtra("Intent_Type", 0);

    if (getIntent().getStringExtra(IntentKeys.top) != null) {
      deleteMode = getIntent().getStringExtra(IntentKeys.top);
    }
    scrollCommentId = getIntent().getStringExtra(IntentKeys.scrollCommentLocation);
    // Initial button rows: the visitor row without the mine extra, the owner row with it.
    // refreshButtonState and fillDetailInfo may change this after loading.
    if (sourceMode == null) {
      llUserButton.setVisibility(View.VISIBLE);
      llMyButton.setVisibility(View.GONE);
    } else {
      llUserButton.setVisibility(View.GONE);
      llMyButton.setVisibility(View.VISIBLE);
    }
    // Registration has to come before any share selection. The share event is sticky, so one
    // already posted is delivered on registering.
    registerEventBus();
    setupRefresh(this);
    // Starts with the description collapsed to two lines.
    setExpanded(expanded);
    initScrollView();
    // Comes last, so the detail callbacks find the intent fields and views already set up.
    loadDetail();
  }

  public void initView() {
    // Runs before each draw, so the expand controls follow the real line count once the text is
    // laid out or changes. Returning true lets the draw continue.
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
   * A fresh load resets to page 1; load-more sends the current page unchanged. isNew is forwarded
   * so the result can be either replaced or appended.
   */
  public void loadCommentList(boolean isNew) {
    if (isNew) {
      page = 1;
    }
    presenter.loadCommentList(IntentKeys.bitmapCache, "lost_commentList", LoginPrefs.getUserToken(), findPetId,
        page, pageSize, isNew);
  }

  /**
   * Posts a comment on this post with the current user's token and id. item_id is "0" for a
   * top-level message (showMessagePopup) and a comment id otherwise.
   */
  public void addComment(String content, String imgurl, String item_id) {
    presenter.postComment(IntentKeys.bitmapCache, "add_comment", LoginPrefs.getUserToken(),
        content,
        imgurl,
        item_id,
        findPetId,
        "" + LoginPrefs.getUserId());
  }

  /**
   * Same arguments as addComment, but sent through postCommentQuick. It is used for replies from
   * the row click.
   */
  public void addReply(String content, String imgurl, String item_id) {
    presenter.postCommentQuick(IntentKeys.bitmapCache, "add_comment", LoginPrefs.getUserToken(),
        content,
        imgurl,
        item_id,
        findPetId,
        "" + LoginPrefs.getUserId());
  }

  /**
   * The result arrives in showDetail, which then reloads comments. Pull-to-refresh comes through
   * here too.
   */
  public void loadDetail() {
    presenter.loadLostDetail(findPetId);
  }

  public void showMessagePopup() {
    // Publishing from this popup creates a top-level message by passing item_id "0".
    PublishMessagePopupView messagePopup = new PublishMessagePopupView(this, new PublishMessagePopupView.PublishListener() {
      @Override
      public void onPublish(String content, String imgUrl) {
        addComment(content, imgUrl, "0");
      }
    }, getString(R.string.provide_message), getString(R.string.publish_message));
    new XPopup.Builder(this)
        .autoOpenSoftInput(true)
        .setPopupCallback(new SimpleCallback() {})
        .asCustom(messagePopup)
        .show();
  }

  public void showSharePopup() {
    // The reference is kept so onResult can dismiss the popup after a successful share.
    sharePopup = new SharePopupView(this, null);
    new XPopup.Builder(this)
        .setPopupCallback(new SimpleCallback() {})
        .asCustom(sharePopup)
        .show();
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  @RequiresApi(api = Build.VERSION_CODES.M)
  public void onShareSelectListener(ShareEvnet shareEvnet) {
    // Removed first, so the same sticky event is not delivered again the next time a subscriber
    // registers.
    EventBus.getDefault().removeStickyEvent(shareEvnet);
    shareType = shareEvnet.shareType;
    int index = -1;
    // Two steps turn the target string into a channel. Example: "qq_share" gives index 2, which
    // gives shareChannel 4. An unknown string leaves index at -1 and shareChannel at its previous
    // value, 0 at the start.
    switch (shareType) {
      case "wechat_share":
        index = 0;
        break;
      case "wechat_circle_share":
        index = 1;
        break;
      case "qq_share":
        index = 2;
        break;
      case "sina_share":
        index = 3;
        break;
      case "qzone_share":
        index = 4;
        break;
    }
    switch (index) {
      case 0:
        shareChannel = 1;
        break;
      case 1:
        shareChannel = 2;
        break;
      case 2:
        shareChannel = 4;
        break;
      case 3:
        shareChannel = 3;
        break;
      case 4:
        shareChannel = 5;
        break;
    }
    //提交分享
    presenter.postLostAction(IntentKeys.bitmapCache, LoginPrefs.getUserToken(), "add_share",
        LoginPrefs.getUserId(), Integer.valueOf(findPetId), shareChannel);
  }


  @Override
  public void onStart(SHARE_MEDIA share_media) {
    //分享开始的回调
  }

  /**
   * Share succeeded: show a toast and close the share popup if one was opened.
   */
  @Override
  public void onResult(SHARE_MEDIA platform) {
    ToastUtils.showShort(getString(R.string.share_success));
    if (sharePopup != null) {
      sharePopup.dismiss();
    }
  }

  @Override
  public void onError(SHARE_MEDIA platform, Throwable t) {
  }

  @Override
  public void onCancel(SHARE_MEDIA platform) {
  }

  @Override
  public void showResponseError(BaseResponse response) {
    // Maps shareType again the same way as onShareSelectListener. An empty or unknown type reaches
    // the default -1 and nothing happens.
    int index;
    switch (shareType) {
      case "wechat_share":
        index = 0;
        break;
      case "wechat_circle_share":
        index = 1;
        break;
      case "qq_share":
        index = 2;
        break;
      case "sina_share":
        index = 3;
        break;
      case "qzone_share":
        index = 4;
        break;
      default:
        index = -1;
        break;
    }
    switch (index) {
      case 0:
        // The share image is the first banner image, or empty when the post has no images.
        if (AppInstallUtils.isWeChatInstalled(this)) {
          // The shared link is shareUrl plus "?id=" plus the post id, for example id 57 gives
          // shareUrl?id=57. An empty title falls back to "互助寻宠", and the description is sent as it
          // is.
          ShareUtils.shareWeb(FindPetDetailActivity.this, this, shareChannel, AppConstants.shareUrl + "?id=" + findPetId,
              StringUtils.isEmpty(detailResult.getInfo().getTitle()) ? "互助寻宠" : detailResult.getInfo().getTitle(), detailResult.getInfo().getDescription(),
              shareImageUrl());
        } else {
          ToastUtils.showShort(getString(R.string.install_wx_client));
        }
        break;
      case 1:
        if (AppInstallUtils.isWeChatInstalled(this)) {
          LogUtils.log("shareUrl:", AppConstants.shareUrl + "?id=" + findPetId);
          ShareUtils.shareWeb(FindPetDetailActivity.this, this, shareChannel, AppConstants.shareUrl + "?id=" + findPetId,
              StringUtils.isEmpty(detailResult.getInfo().getTitle()) ? "互助寻宠" : detailResult.getInfo().getTitle(), detailResult.getInfo().getDescription(),
              shareImageUrl());
        } else {
          ToastUtils.showShort(getString(R.string.install_wx_client));
        }
        break;
      case 2:
        if (AppInstallUtils.isQQInstalled(this)) {
          ShareUtils.shareWeb(FindPetDetailActivity.this, this, shareChannel, AppConstants.shareUrl + "?id=" + findPetId,
              StringUtils.isEmpty(detailResult.getInfo().getTitle()) ? "互助寻宠" : detailResult.getInfo().getTitle(), detailResult.getInfo().getDescription(),
              shareImageUrl());
        } else {
          ToastUtils.showShort(getString(R.string.install_qq_client));
        }
        break;
      case 3:
        if (AppInstallUtils.isQQInstalled(this)) {
          ShareUtils.shareWeb(FindPetDetailActivity.this, this, shareChannel, AppConstants.shareUrl + "?id=" + findPetId,
              StringUtils.isEmpty(detailResult.getInfo().getTitle()) ? "互助寻宠" : detailResult.getInfo().getTitle(), detailResult.getInfo().getDescription(),
              shareImageUrl());
        } else {
          ToastUtils.showShort(getString(R.string.install_wb_client));
        }
        break;
      case 4:
        if (AppInstallUtils.isQQInstalled(this)) {
          ShareUtils.shareWeb(FindPetDetailActivity.this, this, shareChannel, AppConstants.shareUrl + "?id=" + findPetId,
              StringUtils.isEmpty(detailResult.getInfo().getTitle()) ? "互助寻宠" : detailResult.getInfo().getTitle(), detailResult.getInfo().getDescription(),
              shareImageUrl());
        } else {
          ToastUtils.showShort(getString(R.string.install_qq_client));
        }
        break;
    }
  }

  /**
   * Example: with banner URLs ["a.jpg", "b.jpg"] this returns BASE_IMAGE_URL + "a.jpg"; with no
   * banner list it returns "".
   */
  private String shareImageUrl() {
    if (bannerList == null || bannerList.isEmpty()) return "";
    return ApiConfig.BASE_IMAGE_URL + bannerList.get(0).getXBannerUrl();
  }

  /**
   * Position of the comment last chosen through the more button; showMessage4 reuses it to refresh
   * that comment's detail.
   */
  int selectedCommentPosition;
  FindPetDetailItemResultBean.CommentListBean selectedComment;

  @Override
  public void showCommentDetail(CommentDetailBean result, int position) {
    // A popup that is already showing is updated in place, so posting a reply does not stack a
    // second popup.
    if (commentPopup != null && commentPopup.isShow()) {
      commentPopup.updateData(result, detailResult.getInfo());
    } else {
      commentPopup = new CommentPopupView(this, result, detailResult.getInfo(),
          new CommentPopupView.CommentListener() {
            @Override
            public void onSubmit(CommentEvent event) {
              // Submissions not already marked as successful are posted through addComment, with
              // the event's id as item_id.
              if (!event.isIssuccess()) {
                addComment(event.getContent(), event.getPhoto(), event.getId());
              }
            }
          });
      new XPopup.Builder(this)
          .setPopupCallback(new SimpleCallback() {})
          .asCustom(commentPopup)
          .show();
    }
  }

  @Override
  public void onErrorCode(int errorCode) {
    page = errorCode;
  }

  /**
   * Pull-to-refresh reloads the whole detail; showDetail then resets the comment page to 1.
   */
  @Override
  public void onRefresh() {
    loadDetail();
  }

  /**
   * Requests the next page without resetting it; the rows are appended in refreshComments.
   */
  @Override
  public void onLoadMore() {
    loadCommentList(false);
  }

  @OnClick({R2.id.img_back, R2.id.ll_expand, R2.id.ll_share, R2.id.ll_key, R2.id.ll_position, R2.id.iv_more,
      R2.id.tv_chat, R2.id.ll_delete, R2.id.ll_zhuanfa, R2.id.iv_chat, R2.id.rl_more, R2.id.iv_top})
  public void onViewClicked(View view) {
    // Taps that checkDoubleClick rejects for this view id are ignored.
    if (!checkDoubleClick(view.getId())) return;

    int id = view.getId();
    if (id == R.id.img_back) {
      // With intentType 8, and the activity stack manager not disabled, the tab main screen is
      // opened before this one finishes.
      if (intentType == 8 && !ActivityStackManager.getInstance().isDisabled()) {
        //跳转首页
        ARouter.getInstance().build("/base/TabMain").navigation();
      }
      finish();
    } else if (id == R.id.ll_expand) {
      setExpanded(!expanded);
    } else if (id == R.id.ll_share) {
      if (!LoginPrefs.isLogin()) {
        showRepeatLoginDialog();
        return;
      }
      showSharePopup();
    } else if (id == R.id.ll_key) {
      if (!LoginPrefs.isLogin()) {
        showRepeatLoginDialog();
        return;
      }
      showMessagePopup();
    } else if (id == R.id.ll_position) {
      //打开地图
      Intent intent = new Intent();
      intent.setClass(this, LocationMAPActivity.class);
      // Reads location and coordinates from detailResult, so this assumes the detail has loaded.
      intent.putExtra(IntentKeys.address, detailResult.getInfo().getLocation());
      intent.putExtra(IntentKeys.title, " ");
      intent.putExtra(IntentKeys.latitude, detailResult.getInfo().getLatitude());
      intent.putExtra(IntentKeys.longitude, detailResult.getInfo().getLongitude());
      startActivity(intent);

    } else if (id == R.id.iv_more) {
      setupTopRightMenu(iv_more);
    } else if (id == R.id.iv_chat) {
      if (!LoginPrefs.isLogin()) {
        showRepeatLoginDialog();
        return;
      }
      if (LoginPrefs.isLogin()) {
        // After the chat login, chatting with one's own post is blocked by comparing usernames.
        // Otherwise the static chat fields are set and the dialogue opens. This button sends
        // sendPhone "0" and includes the post's contact phone.
        loginIfEnabled(LoginPrefs.getUserInfo().getId() + "", true, new LoginCallback2() {
          @Override
          public void onLoginResult(boolean status) {
            if (status) {
              if (detailResult.getInfo().getUsername().equals(LoginPrefs.getUserInfo().getUsername())) {
                ToastUtils.showShort(getString(R.string.no_chat));
              } else {
                AppConstants.chatUserId = detailResult.getInfo().getUserid();
                AppConstants.chatUserName = detailResult.getInfo().getUsername();
                AppConstants.chatUserPhone = LoginPrefs.getUserInfo().getPhone();
                AppConstants.chatContact = detailResult.getInfo().getContact();

                Log.d("Constant", AppConstants.chatUserName + "   " + AppConstants.chatUserId);
                Map<String, String> map = new HashMap<>();
                map.put(IntentKeys.sendPhone, "0");
                map.put(IntentKeys.phone, "" + detailResult.getInfo().getContact());
                map.put(IntentKeys.toUser, AppConstants.chatUserId);
                map.put(IntentKeys.toUserName, AppConstants.chatUserName);
                ChatDialogueActivity.start(FindPetDetailActivity.this, map);
              }
            }
          }
        });
      }
    } else if (id == R.id.tv_chat) {
      if (!LoginPrefs.isLogin()) {
        showRepeatLoginDialog();
        return;
      }
      if (LoginPrefs.isLogin()) {
        // Same flow as iv_chat, except sendPhone is "1" and no contact phone goes into the map.
        loginIfEnabled(LoginPrefs.getUserInfo().getId() + "", true, new LoginCallback2() {
          @Override
          public void onLoginResult(boolean status) {
            if (status) {
              if (detailResult.getInfo().getUsername().equals(LoginPrefs.getUserInfo().getUsername())) {
                ToastUtils.showShort(getString(R.string.no_chat));
              } else {
                AppConstants.chatUserId = detailResult.getInfo().getUserid();
                AppConstants.chatUserName = detailResult.getInfo().getUsername();
                AppConstants.chatUserPhone = LoginPrefs.getUserInfo().getPhone();
                AppConstants.chatContact = detailResult.getInfo().getContact();

                Log.d("Constant", AppConstants.chatUserName + "   " + AppConstants.chatUserId);
                Map<String, String> map = new HashMap<>();
                map.put(IntentKeys.sendPhone, "1");
                map.put(IntentKeys.toUser, AppConstants.chatUserId);
                map.put(IntentKeys.toUserName, AppConstants.chatUserName);
                ChatDialogueActivity.start(FindPetDetailActivity.this, map);
              }
            }
          }
        });

      }
    } else if (id == R.id.ll_delete) {
      if (!LoginPrefs.isLogin()) {
        showRepeatLoginDialog();
        return;
      }
      String msg = getString(R.string.comfirm_delete_find_pet_msg);
      // The default delete message is replaced only when the top extra equals "1".
      if (!StringUtils.isEmpty(deleteMode)) {
        if (deleteMode.equals("1")) {
          msg = getString(R.string.delete_current_msg);
        }
      }
      new XPopup.Builder(this)
          .autoOpenSoftInput(true)
          .asCustom(new HintSavePopup(this, msg, null, null,
              getString(R.string.cancel),
              getString(R.string.comfire), new HintSavePopup.HintInterface() {
            @Override
            public void setOnClick(boolean Ok, boolean Cancel) {
              if (!Ok) {
                // The delete request's success comes back through showLoading3, which closes the
                // screen.
                presenter.deletePet(IntentKeys.bitmapCache, "lost_operate", LoginPrefs.getUserToken(),
                    findPetId,
                    1);
              }
            }
          }))
          .show();
    } else if (id == R.id.ll_zhuanfa) {
      if (!LoginPrefs.isLogin()) {
        showRepeatLoginDialog();
        return;
      }
      showSharePopup();
    } else if (id == R.id.rl_more) {
      if (!LoginPrefs.isLogin()) {
        showRepeatLoginDialog();
        return;
      }
      //列表
      Map<String, String> map = new HashMap<>();
      map.put(IntentKeys.petId, findPetId);
      PaiHangActivity.start(FindPetDetailActivity.this, map);


    } else if (id == R.id.iv_top) {
      scollview.scrollTo(0, 0);
    }
  }

  /**
   * The comment id is captured by the listener, so the reply goes to the comment that was tapped.
   */
  public void showReplyPopup(int commentId) {
    PublishMessagePopupView messagePopup = new PublishMessagePopupView(this, new PublishMessagePopupView.PublishListener() {

      @Override
      public void onPublish(String content, String imageList) {
        addReply(content, imageList, commentId + "");
      }
    }, getString(R.string.provide_message), getString(R.string.publish_message));
    new XPopup.Builder(this)
        .autoOpenSoftInput(true)
        .setPopupCallback(new SimpleCallback() {})
        .asCustom(messagePopup)
        .show();
  }

  /**
   * Expanded removes the line limit and turns the arrow to 180 degrees; collapsed caps the text at
   * two lines with an end ellipsis and turns the arrow back to 0.
   */
  private void setExpanded(boolean expanded) {
    if (expanded) {
      tv_expand.setText(getString(R.string.unexpand_full));
      this.expanded = true;
      tv_comment.setMaxLines(Integer.MAX_VALUE);
      iv_jiantou.animate().rotation(180);
    } else {
      tv_expand.setText(getString(R.string.expand_full));
      this.expanded = false;
      tv_comment.setMaxLines(2);
      tv_comment.setEllipsize(TextUtils.TruncateAt.END);
      iv_jiantou.animate().rotation(0);
    }
    // A single line or fewer hides the toggle; the pre-draw listener in initView checks this again
    // on each draw.
    if (tv_comment.getLineCount() <= 1) {
      tv_expand.setVisibility(View.GONE);
      iv_jiantou.setVisibility(View.GONE);
    } else {
      iv_jiantou.setVisibility(View.VISIBLE);
      tv_expand.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Records the selection before the request so showMessage4 can refetch the same comment's detail
   * after a reply.
   */
  private void selectComment(FindPetDetailItemResultBean.CommentListBean bean, int position) {
    selectedComment = bean;
    selectedCommentPosition = position;
    presenter.loadCommentDetail(IntentKeys.bitmapCache, "comment_list", LoginPrefs.getUserToken(),
        bean.getId(),
        position);
  }

  /**
   * Static launcher. The map's entries are handed to ImagePreviewHelper.putExtras for the intent;
   * initData reads the petId, mine, top and scrollCommentLocation keys of IntentKeys, along with
   * "Intent_Type".
   */
  public static <T> void start(Context context, Map<String, T> map) {
    Intent intent = new Intent(context, FindPetDetailActivity.class);
    ImagePreviewHelper.putExtras(intent, map);
    context.startActivity(intent);
  }
}
