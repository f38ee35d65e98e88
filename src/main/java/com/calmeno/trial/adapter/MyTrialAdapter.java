/*
 * Binds each trial record to the shared trial item layout and decides which header text, colours
 * and action buttons appear on the row. The status string given to the constructor picks one of
 * three display modes, and every row uses the same mode. Row data then refines the result. The
 * product's termination flag and the trial state set the header first. In mode "1" the order's
 * numeric state can then overwrite that header and choose the buttons. Taps on the buttons are
 * reported through the base adapter's child-click mechanism, which convert registers on each bind.
 * highlightKeywords is a separate helper that styles every regex match in a text as a blue
 * clickable span.
 */
package com.calmeno.trial.adapter;

import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.base.widget.PartTextClickSpan;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.MyTrialBean;
import com.calmeno.trial.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我的试用适配器
 */

public class MyTrialAdapter extends BaseQuickAdapter<MyTrialBean, BaseQuickViewHolder> {
    private StatusClickListener callback;
    /**
     * Display mode shared by every row. Only "0", "1" and "2" lead to a branch in convert. The
     * value must not be null, because convert switches on it.
     */
    private String status;

    /**
     * Receives an adapter position. It reaches the adapter only through the constructor, which
     * keeps it in callback.
     */
    public interface StatusClickListener {
        void onStatusClick(int position);
    }

    /**
     * Inflates item_mytrial_layout for every row and keeps the mode and callback for later binds.
     */
    public MyTrialAdapter(@Nullable List<MyTrialBean> data, String status, StatusClickListener callback) {
        super(R.layout.item_mytrial_layout, data);
        this.status = status;
        this.callback = callback;
    }

    /**
     * 状态码转状态文字
     */
    private String stateToText(String txt) {
        // Maps state codes "0" to "6" to their display labels, and any other code gives an empty
        // string. A null argument throws NullPointerException, because a switch on a String calls
        // hashCode first.
        String res = "";
        switch (txt) {
            case "0":
                res = "未开始";
                break;
            case "1":
                res = "进行中";
                break;
            case "2":
                res = "待公布";
                break;
            case "3":
                res = "公布中";
                break;
            case "4":
                res = "体验中";
                break;
            case "5":
                res = "已结束";
                break;
            case "6":
                res = "已中止";
                break;

        }
        return res;
    }

    /**
     * 隐藏所有流程按钮
     */
    private void hideAllButtons(@NonNull BaseQuickViewHolder helper) {
        // setGone(id, false) makes a view GONE and setGone(id, true) makes it VISIBLE. Clearing
        // all six flow buttons here keeps a recycled row from showing buttons left over from its
        // previous item. tv_modify is not part of this set.
        helper.setGone(R.id.tv_confirm, false);
        helper.setGone(R.id.tv_logistics, false);
        helper.setGone(R.id.tv_report, false);
        helper.setGone(R.id.tv_name_list, false);
        helper.setGone(R.id.tv_wirte_report, false);
        helper.setGone(R.id.tv_cancel_remind, false);
    }

    /**
     * Context.getDrawable(int) and Context.getColor(int), used below, need API 23, which is
     * Build.VERSION_CODES.M.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(@NonNull BaseQuickViewHolder helper, MyTrialBean item) {
        LinearLayout ll_status = helper.getView(R.id.ll_status);//顶部状态
        TextView tv_status_name = helper.getView(R.id.tv_status_name);//顶部状态文字
        TextView tv_line2 = helper.getView(R.id.tv_line);//第二条分隔线
        LinearLayout ll_text_explain = helper.getView(R.id.ll_text_explain);//未过审

        LinearLayout ll_bottom_status = helper.getView(R.id.ll_bottom_status);//订单发货信息
        LinearLayout ll_bottom = helper.getView(R.id.ll_bottom);//按钮栏
        TextView tv_confirm = helper.getView(R.id.tv_confirm);//确认收货
        TextView tv_logistics = helper.getView(R.id.tv_logistics);//查看物流
        TextView tv_report = helper.getView(R.id.tv_report);//查看报告
        TextView tv_name_list = helper.getView(R.id.tv_name_list);//查看名单
        TextView tv_wirte_report = helper.getView(R.id.tv_wirte_report);//填写报告
        TextView tv_cancel_remind = helper.getView(R.id.tv_cancel_remind);//取消提醒
        TextView tv_explain = helper.getView(R.id.tv_explain);//试用失败原因


        // Registers eight child views, including the explanation text and tv_modify, so that taps
        // on them go to the base adapter's child click listener with the row position.
        helper.addOnClickListener(R.id.tv_confirm, R.id.tv_logistics, R.id.tv_report, R.id.tv_name_list,
                R.id.tv_wirte_report, R.id.tv_cancel_remind,R.id.tv_explain,R.id.tv_modify);

        //基础信息
        helper.loadImage(R.id.iv_image, mContext, item.getProduct().getImage());//商品图片
        helper.setText(R.id.tv_title, item.getProduct().getTitle());//商品标题
        helper.setText(R.id.tv_provider, "本次试用由" + item.getProduct().getProvider() + "提供");//提供商家
        helper.setText(R.id.tv_number, item.getProduct().getNumber());//商品编号
        // A count that StringUtils.isEmpty reports as empty is replaced by "", so that string
        // concatenation below does not print "null". An empty count then reads "已有人申请".
        String count = item.getCount();
        if (StringUtils.isEmpty(count)) count = "";
        helper.setText(R.id.tv_count, "已有" + count + "人申请");//申请人数

        //1.设置顶部的状态(主要看试用是否中止)
        String Status = item.getProduct().getIs_die();
        // The header is set here from the product's is_die flag. A value of "1" gives the warning
        // background and color_important, and anything else gives the orange style with the state
        // label. Branches below may overwrite the text. Branches that set no background keep the
        // style chosen here.
        if ("1".equals(Status)) {//试用是否中止
            helper.setText(R.id.tv_status_name, "已中止");
            ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status2));
            tv_status_name.setTextColor(mContext.getColor(R.color.color_important));
        } else {
            ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status));
            tv_status_name.setTextColor(mContext.getColor(R.color.color_orange));
            helper.setText(R.id.tv_status_name, stateToText(item.getState()));//试用状态
        }

        //2.根据试用状态设置顶栏和按钮栏
        int status = -1;
        // Turns the mode string into an int. An unknown string leaves -1, so no case of the next
        // switch runs and the bottom area is not touched on this bind.
        switch (this.status) {
            case "0":
                status = 0;
                break;
            case "1":
                status = 1;
                break;
            case "2":
                status = 2;
                break;
        }
        switch (status) {
            case 0:
                // Mode 0 collapses the order info, bottom line, button bar and explanation, and
                // fixes the header to "申请中".
                ll_bottom_status.setVisibility(View.GONE);
                helper.setGone(R.id.bottom_line, false);
                ll_bottom.setVisibility(View.GONE);
                helper.setText(R.id.tv_status_name, "申请中");
                ll_text_explain.setVisibility(View.GONE);
                break;
            case 1:
                // Mode 1 first sets a baseline: bottom line, button bar, second divider and order
                // info visible, with every flow button hidden. The order state then adjusts this.
                helper.setGone(R.id.bottom_line, true);

                ll_bottom.setVisibility(View.VISIBLE);
                //先全部隐藏
                hideAllButtons(helper);
                tv_line2.setVisibility(View.VISIBLE);
                helper.setGone(R.id.ll_bottom_status, true);
                MyTrialBean.OrderBean orderBean = item.getOrder();
                // With no order the baseline stays, which leaves a visible bar with no buttons and
                // the header from step 1.
                if (orderBean != null) {
                    // Integer.valueOf throws NumberFormatException for a null or non-numeric order
                    // state. A number outside 0 to 7 matches no case and keeps the baseline.
                    int state = Integer.valueOf(orderBean.getState());
                    switch (state) {
                        // Awaiting shipment: the whole bottom section and bottom line are
                        // collapsed, and only the header changes.
                        case 0: //待发货
                            ll_text_explain.setVisibility(View.GONE);
                            tv_line2.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.GONE);//按钮栏

                            helper.setGone(R.id.bottom_line, false);
                            ll_bottom_status.setVisibility(View.GONE);
                            helper.setText(R.id.tv_status_name, "待发货");
                            break;
                        // Shipped: the bar shows the logistics and confirm-receipt buttons, and
                        // the header reads "已发货".
                        case 1://已发货
                            ll_text_explain.setVisibility(View.GONE);
                            tv_line2.setVisibility(View.GONE);


                            helper.setGone(R.id.tv_logistics, true);//查看物流
                            helper.setGone(R.id.tv_confirm, true);//确认收货
                            //其他按钮全部隐藏
                            tv_wirte_report.setVisibility(View.GONE);
                            tv_report.setVisibility(View.GONE);
                            tv_name_list.setVisibility(View.GONE);
                            tv_cancel_remind.setVisibility(View.GONE);


                            helper.setText(R.id.tv_status_name, "已发货");

                            break;
                        // In experience: the bar shows logistics and write-report, and the confirm
                        // button is hidden.
                        case 2: //体验中
                            ll_text_explain.setVisibility(View.GONE);
                            tv_line2.setVisibility(View.GONE);

                            helper.setGone(R.id.tv_logistics, true);//查看物流
                            helper.setGone(R.id.tv_wirte_report, true);//填写报告
                            //其他按钮全部隐藏
                            tv_confirm.setVisibility(View.GONE);
                            tv_report.setVisibility(View.GONE);
                            tv_name_list.setVisibility(View.GONE);
                            tv_cancel_remind.setVisibility(View.GONE);


                            helper.setText(R.id.tv_status_name, "体验中");


                            break;
                        // Under review: the bar shows logistics and view-report. Case 5 shows the
                        // same pair with the label "已发布".
                        case 3: //审核中
                            ll_text_explain.setVisibility(View.GONE);
                            tv_line2.setVisibility(View.GONE);
                            helper.setGone(R.id.bottom_line, true);
                            helper.setGone(R.id.tv_logistics, true);//查看物流
                            helper.setGone(R.id.tv_report, true);//查看报告

                            //其他按钮全部隐藏
                            tv_wirte_report.setVisibility(View.GONE);
                            tv_confirm.setVisibility(View.GONE);
                            tv_name_list.setVisibility(View.GONE);
                            tv_cancel_remind.setVisibility(View.GONE);

                            helper.setText(R.id.tv_status_name, "审核中");

                            break;
                        // Failed review: the bar is hidden and the explanation block is shown with
                        // tv_modify visible. The explanation text is the order's report_reason,
                        // which the leading "" turns into "null" when absent. The warning style
                        // overrides the header style.
                        case 4:
                            helper.setGone(R.id.bottom_line, true);
                            helper.setGone(R.id.ll_text_explain, true);
                            helper.setGone(R.id.tv_modify, true);//未过审
                            tv_line2.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.GONE);
                            helper.setText(R.id.tv_explain, "" + item.getOrder().getReport_reason());//未过审理由
                            helper.setText(R.id.tv_status_name, "未过审");

                            ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status2));
                            tv_status_name.setTextColor(mContext.getColor(R.color.color_important));
                            break;
                        // Published: the same buttons as case 3, with a different header label.
                        case 5:
                            helper.setGone(R.id.bottom_line, true);
                            //已发布
                            ll_text_explain.setVisibility(View.GONE);
                            tv_line2.setVisibility(View.GONE);
                            helper.setGone(R.id.tv_logistics, true);//查看物流
                            helper.setGone(R.id.tv_report, true);//查看报告
                            tv_wirte_report.setVisibility(View.GONE);
                            tv_confirm.setVisibility(View.GONE);
                            tv_name_list.setVisibility(View.GONE);
                            tv_cancel_remind.setVisibility(View.GONE);
                            helper.setText(R.id.tv_status_name, "已发布");
                            break;
                        // Report not filled in: the explanation block shows a fixed message,
                        // tv_modify is hidden and the bar is collapsed, with the warning style.
                        case 6:
                            helper.setGone(R.id.bottom_line, true);
                            helper.setGone(R.id.ll_text_explain, true);
                            //按钮栏隐藏
                            tv_line2.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.GONE);
                            helper.setGone(R.id.tv_modify, false);//未填写

                            helper.setText(R.id.tv_explain, "由于您试用后未填写试用报告，您已无法参与任何试用");
                            helper.setText(R.id.tv_status_name, "未填写");

                            ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status2));
                            tv_status_name.setTextColor(mContext.getColor(R.color.color_important));

                            break;
                        // Terminated: like case 6, except that the explanation shows the product's
                        // termination reason.
                        case 7://已中止
                            helper.setGone(R.id.bottom_line, true);
                            helper.setGone(R.id.ll_text_explain, true);
                            //按钮栏隐藏
                            tv_line2.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.GONE);
                            helper.setGone(R.id.tv_modify, false);

                            helper.setText(R.id.tv_explain, "" + "试用中止理由：" + item.getProduct().getReason());
                            helper.setText(R.id.tv_status_name, "已中止");

                            ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status2));
                            tv_status_name.setTextColor(mContext.getColor(R.color.color_important));

                            break;
                    }
                }
                break;
            case 2:
                // Mode 2 checks termination before anything else. For a terminated product it
                // shows the reason with the warning style, hides the bar, and then leaves the
                // outer switch through this break. The order info is left as it was.
                if ("1".equals(item.getProduct().getIs_die())) { //试用被中止
                    helper.setGone(R.id.bottom_line, true);
                    helper.setGone(R.id.ll_text_explain, true);
                    //按钮栏隐藏
                    tv_line2.setVisibility(View.GONE);
                    helper.setGone(R.id.tv_modify, false);
                    helper.setText(R.id.tv_explain, "" + "试用中止理由：" + item.getProduct().getReason());
                    helper.setText(R.id.tv_status_name, "已中止");

                    ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status2));
                    tv_status_name.setTextColor(mContext.getColor(R.color.color_important));
                    ll_bottom.setVisibility(View.GONE);
                    break;
                }

                //查看名单
                if (item.getState().equals("2")) {
                    helper.setGone(R.id.tv_confirm, false);
                    helper.setGone(R.id.tv_logistics, false);
                    helper.setGone(R.id.tv_report, false);

                    helper.setGone(R.id.tv_name_list, true);//查看名单
                    helper.setGone(R.id.tv_wirte_report, false);
                    helper.setGone(R.id.tv_cancel_remind, false);

                    helper.setText(R.id.tv_status_name, "未获得");
                    ll_text_explain.setVisibility(View.GONE);
                    tv_line2.setVisibility(View.GONE);
                    ll_bottom_status.setVisibility(View.GONE);
                    ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status2));
                    tv_status_name.setTextColor(mContext.getColor(R.color.color_important));
                } else {
                    helper.setGone(R.id.tv_confirm, false);
                    helper.setGone(R.id.tv_logistics, false);
                    helper.setGone(R.id.tv_report, false);

                    helper.setGone(R.id.tv_name_list, true);//查看名单
                    helper.setGone(R.id.tv_wirte_report, false);
                    helper.setGone(R.id.tv_cancel_remind, false);

                    helper.setText(R.id.tv_status_name, "未获得");
                    ll_text_explain.setVisibility(View.GONE);
                    tv_line2.setVisibility(View.GONE);
                    ll_bottom_status.setVisibility(View.GONE);
                    ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status2));
                    tv_status_name.setTextColor(mContext.getColor(R.color.color_important));
                }
                break;
        }


    }

    /**
     * 文字颜色部分点击
     */
    public void highlightKeywords(TextView tv, String content, String[] color) {
        // A transparent highlight removes the grey press background. LinkMovementMethod is what
        // routes taps on the text to its clickable spans.
        tv.setClickable(true);
        tv.setHighlightColor(Color.TRANSPARENT);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Each entry of color is compiled as a regular expression, so characters such as "." or
        // "(" act as regex syntax rather than literal text. An empty array leaves the text without
        // spans.
        SpannableString spannableString = new SpannableString(content);
        // 循环遍历字符串数组的每个字符串
        for (int i = 0; i < color.length; i++) {
            // 创建一个 正则表达式的 匹配器
            Pattern pattern = Pattern.compile(color[i]);
            Matcher matcher = pattern.matcher(spannableString);
            // 循环来判断是否有我们想要高亮 的文字
            while (matcher.find()) {
                // Every non-overlapping match gets its own span. For example, content "查看名单规则"
                // with the entry "名单" gives start 2 and end 4, so "名单" turns blue.
                int start = matcher.start();
                int end = matcher.end();
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from extending to text inserted at
                // either edge of the match.
                spannableString.setSpan(new PartTextClickSpan(mContext.getResources().getColor(R.color.color_blue), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The spans only take effect once the SpannableString is set as the text.
        tv.setText(spannableString);
    }
}
