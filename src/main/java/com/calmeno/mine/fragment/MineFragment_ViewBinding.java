/*
 * Connects MineFragment's view fields and click handlers to its inflated layout, in the
 * Butterknife binding style. The constructor looks up each view by ID in source, casts it into the
 * matching field on the fragment and, for clickable views, installs a debouncing listener that
 * forwards to a fragment method. References to the clickable views are kept here so unbind can
 * detach their listeners after nulling the fragment's fields. The constructor must run on the UI
 * thread after the layout exists, and unbind may be called only once.
 */
package com.calmeno.mine.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private MineFragment target;

  /**
   * Each view* field holds a clickable view only so that unbind can remove its listener; some,
   * such as viewMinePetApply, have no matching fragment field.
   */
  private View viewIvSetting;

  private View viewIvChat;

  private View viewRlTouxiang;

  private View viewLlUserinfo;

  private View viewRlLogin;

  private View viewLlAddPet;

  private View viewMimeFindpatRl;

  private View viewMimeEnquiryRl;

  private View viewMimeServiceRl;

  private View viewMimeFriendsRl;

  private View viewArrowLeft;

  private View viewArrowRight;

  private View viewMinePetApply;

  private View viewMimeTrialRl;

  private View viewMimeAddressRl;

  /**
   * Must be given the root view of an already inflated layout; every lookup below is required, so
   * binding stops at the first missing or wrongly typed view.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the ID is absent from source, naming the
    // field and method from the description text, so a layout without any of these views fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onSettingClick'");
    // castView checks the found view against ImageView.class and throws IllegalStateException on a
    // mismatch, using the field name from the description.
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    // DebouncingOnClickListener suppresses clicks arriving in quick succession, so a fast double
    // tap reaches onSettingClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
    // Same pattern as the setting icon: look up, cast into the fragment field, remember the view
    // for unbind, then forward clicks to onMessageViewClick.
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onMessageViewClick'");
    target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    viewIvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageViewClick(v);
      }
    });
    // Views bound with findRequiredViewAsType only fill a field; they get no click listener and so
    // no view* field here.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_touxiang, "field 'rlTouxiang' and method 'onTouxiangClick'");
    target.rlTouxiang = Utils.castView(view, R.id.rl_touxiang, "field 'rlTouxiang'", RelativeLayout.class);
    viewRlTouxiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTouxiangClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_userinfo, "field 'llUserinfo' and method 'onUserInfoClick'");
    target.llUserinfo = Utils.castView(view, R.id.ll_userinfo, "field 'llUserinfo'", LinearLayout.class);
    viewLlUserinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserInfoClick(v);
      }
    });
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    // The login row's clicks go to onLoginClick; tvRegister just above is bound as a plain field
    // with no listener.
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'onLoginClick'");
    target.rlLogin = Utils.castView(view, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    viewRlLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    target.llJifen = Utils.findRequiredViewAsType(source, R.id.ll_jifen, "field 'llJifen'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_pet, "field 'llAddPet' and method 'onAddPetClick'");
    target.llAddPet = Utils.castView(view, R.id.ll_add_pet, "field 'llAddPet'", LinearLayout.class);
    viewLlAddPet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddPetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mime_findpat_rl, "field 'mimeFindpatRl' and method 'onFindpatClick'");
    target.mimeFindpatRl = Utils.castView(view, R.id.mime_findpat_rl, "field 'mimeFindpatRl'", RelativeLayout.class);
    viewMimeFindpatRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFindpatClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mime_enquiry_rl, "field 'mimeEnquiryRl' and method 'onEnquiryClick'");
    target.mimeEnquiryRl = Utils.castView(view, R.id.mime_enquiry_rl, "field 'mimeEnquiryRl'", RelativeLayout.class);
    viewMimeEnquiryRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnquiryClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mime_service_rl, "field 'mimeServiceRl' and method 'onServiceClick'");
    target.mimeServiceRl = Utils.castView(view, R.id.mime_service_rl, "field 'mimeServiceRl'", RelativeLayout.class);
    viewMimeServiceRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onServiceClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mime_friends_rl, "field 'mimeFriendsRl' and method 'onFriendsClick'");
    target.mimeFriendsRl = Utils.castView(view, R.id.mime_friends_rl, "field 'mimeFriendsRl'", RelativeLayout.class);
    viewMimeFriendsRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendsClick(v);
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.ivNan = Utils.findRequiredViewAsType(source, R.id.iv_nan, "field 'ivNan'", ImageView.class);
    target.ivNv = Utils.findRequiredViewAsType(source, R.id.iv_nv, "field 'ivNv'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // arrow_left, arrow_right and mine_pet_apply all call onViewClick, so that method must tell
    // them apart by the clicked view's ID.
    view = Utils.findRequiredView(source, R.id.arrow_left, "field 'arrowLeft' and method 'onViewClick'");
    target.arrowLeft = Utils.castView(view, R.id.arrow_left, "field 'arrowLeft'", ImageView.class);
    viewArrowLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_right, "field 'arrowRight' and method 'onViewClick'");
    target.arrowRight = Utils.castView(view, R.id.arrow_right, "field 'arrowRight'", ImageView.class);
    viewArrowRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rl_add_pet = Utils.findRequiredViewAsType(source, R.id.rl_add_pet, "field 'rl_add_pet'", RelativeLayout.class);
    target.fl_add_pet = Utils.findRequiredViewAsType(source, R.id.fl_add_pet, "field 'fl_add_pet'", FrameLayout.class);
    // mine_pet_apply, mime_trial_rl and mime_address_rl bind only a click handler; the fragment
    // keeps no field for them.
    view = Utils.findRequiredView(source, R.id.mine_pet_apply, "method 'onViewClick'");
    viewMinePetApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Each listener is an anonymous class capturing the target parameter, which is why that
    // parameter is declared final.
    view = Utils.findRequiredView(source, R.id.mime_trial_rl, "method 'onTrialViewClick'");
    viewMimeTrialRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTrialViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mime_address_rl, "method 'onAddressViewClick'");
    viewMimeAddressRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view tree; using any of them
    // after unbind gives a NullPointerException.
    target.ivSetting = null;
    target.ivChat = null;
    target.ivHead = null;
    target.rlTouxiang = null;
    target.llUserinfo = null;
    target.tvRegister = null;
    target.rlLogin = null;
    target.llJifen = null;
    target.llAddPet = null;
    target.mimeFindpatRl = null;
    target.mimeEnquiryRl = null;
    target.mimeServiceRl = null;
    target.mimeFriendsRl = null;
    target.tvUsername = null;
    target.ivNan = null;
    target.ivNv = null;
    target.tvCity = null;
    target.tv_count = null;
    target.mViewPager = null;
    target.arrowLeft = null;
    target.arrowRight = null;
    target.rl_add_pet = null;
    target.fl_add_pet = null;

    // Each listener is removed before the reference is dropped, because the listener captures the
    // fragment and would otherwise keep it reachable from the view.
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewIvChat.setOnClickListener(null);
    viewIvChat = null;
    viewRlTouxiang.setOnClickListener(null);
    viewRlTouxiang = null;
    viewLlUserinfo.setOnClickListener(null);
    viewLlUserinfo = null;
    viewRlLogin.setOnClickListener(null);
    viewRlLogin = null;
    viewLlAddPet.setOnClickListener(null);
    viewLlAddPet = null;
    viewMimeFindpatRl.setOnClickListener(null);
    viewMimeFindpatRl = null;
    viewMimeEnquiryRl.setOnClickListener(null);
    viewMimeEnquiryRl = null;
    viewMimeServiceRl.setOnClickListener(null);
    viewMimeServiceRl = null;
    viewMimeFriendsRl.setOnClickListener(null);
    viewMimeFriendsRl = null;
    viewArrowLeft.setOnClickListener(null);
    viewArrowLeft = null;
    viewArrowRight.setOnClickListener(null);
    viewArrowRight = null;
    viewMinePetApply.setOnClickListener(null);
    viewMinePetApply = null;
    viewMimeTrialRl.setOnClickListener(null);
    viewMimeTrialRl = null;
    viewMimeAddressRl.setOnClickListener(null);
    viewMimeAddressRl = null;
  }
}
