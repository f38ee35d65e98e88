/*
 * Binds one doctor card per InquityHotDoctorResultItemBean: name, years of practice, a
 * department/title/city line, answer, score and follower counts, hospital, specialties, price or a
 * free badge, and an online or offline avatar. Missing numeric fields fall back to "0" and missing
 * text to "无" or an empty string. The button label is fixed once per adapter by buttonMode. Taps
 * on the ll_wenzhen area are registered as child clicks through BaseQuickAdapter, and onChildClick
 * from BaseRecyclerAdapter.ChildClickListener is forwarded to onItemChildClick.
 */
package com.calmeno.inquiry.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.widget.DigitalFontsTextView;
import com.calmeno.base.widget.RoundImageView;
import com.calmeno.common.adapter.BaseRecyclerAdapter;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.InquityHotDoctorResultItemBean;
import com.calmeno.inquiry.R;

import java.util.List;

public class OnlineDoctorRecycleAdapter extends BaseQuickAdapter<InquityHotDoctorResultItemBean, BaseViewHolder> implements BaseRecyclerAdapter.ChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Chosen at construction and read on every bind: a blank value gives every row the "立即问诊"
     * label, and any other text gives "立即更换".
     */
    String buttonMode;

    public OnlineDoctorRecycleAdapter(@Nullable List<InquityHotDoctorResultItemBean> data, String buttonMode) {
        super(R.layout.module_online_doctor_list_item, data);
        this.buttonMode = buttonMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, InquityHotDoctorResultItemBean doctorInfoBean) {
        TextView tv_name = helper.getView(R.id.tv_doctor_name);
        TextView tv_old = (TextView) helper.getView(R.id.tv_old);
        TextView tv_type = (TextView) helper.getView(R.id.tv_type);
        TextView tv_jieda = (DigitalFontsTextView) helper.getView(R.id.tv_jieda);
        TextView tv_pinfen = (DigitalFontsTextView) helper.getView(R.id.tv_pinfen);
        TextView tv_renshu = (DigitalFontsTextView) helper.getView(R.id.tv_renshu);
        TextView tv_hospital = (TextView) helper.getView(R.id.tv_yiyuan);
        TextView tv_best = (TextView) helper.getView(R.id.tv_shanchang);
        TextView tv_price = (DigitalFontsTextView) helper.getView(R.id.tv_price2);
        TextView priceName = (TextView) helper.getView(R.id.tv_price_name);
        TextView priceFree = helper.getView(R.id.tv_price3);

        tv_name.setText(StringUtils.isEmpty(doctorInfoBean.getTruename()) ? "" : ("" + doctorInfoBean.getTruename()));
        tv_old.setText("从业" + (StringUtils.isEmpty(doctorInfoBean.getYear()) ? "0" : doctorInfoBean.getYear()) + "年");
        // Department and city are added with their " | " separators only when non-empty. For
        // example, dept "A", professional "B" and an empty city give "A | B".
        tv_type.setText((StringUtils.isEmpty(doctorInfoBean.getDept()) ? "" : (doctorInfoBean.getDept() + " | ")) + doctorInfoBean.getProfessional() + (StringUtils.isEmpty(doctorInfoBean.getCityName()) ? "" : (" | " + doctorInfoBean.getCityName())));
        tv_jieda.setText(StringUtils.isEmpty(doctorInfoBean.getHelper()) ? "0" : doctorInfoBean.getHelper());
        tv_pinfen.setText(StringUtils.isEmpty(doctorInfoBean.getScore()) ? "0" : doctorInfoBean.getScore());
        if (StringUtils.isBlank(buttonMode)) {
            helper.setText(R.id.tv_btn, "立即问诊");
        } else {
            helper.setText(R.id.tv_btn, "立即更换");
        }
        if (StringUtils.isEmpty(doctorInfoBean.getFriends())) {
            tv_renshu.setText("0");
        } else {
            // The getter's value is concatenated with "" so any value becomes a String before
            // being set.
            tv_renshu.setText((doctorInfoBean.getFriends()) + "");
        }
        tv_best.setText("擅长：" + (StringUtils.isEmpty(doctorInfoBean.getBest()) ? "无" : doctorInfoBean.getBest()));
        tv_hospital.setText("所在医院：" + (!StringUtils.isEmpty(doctorInfoBean.getHospital()) ? doctorInfoBean.getHospital() : "无") + "");
        // An empty price, or one that parses to zero such as "0.00", becomes "免费". Any other
        // value, such as "30", is shown as it came. A non-numeric price makes Double.parseDouble
        // throw NumberFormatException.
        tv_price.setText((StringUtils.isEmpty(doctorInfoBean.getPrice()) || (Double.parseDouble(doctorInfoBean.getPrice()) == 0)) ? "免费" : ("" + doctorInfoBean.getPrice()));
        // The branch reads back the text set just above, so the empty-price and zero-price cases
        // both land here. The numeric price view and its label are hidden, and the separate free
        // view is shown in their place.
        if (tv_price.getText().toString().equals("免费")) {
            tv_price.setVisibility(View.GONE);
            priceName.setVisibility(View.GONE);
            priceFree.setVisibility(View.VISIBLE);
        } else {
            tv_price.setVisibility(View.VISIBLE);
            priceName.setVisibility(View.VISIBLE);
            priceFree.setVisibility(View.GONE);
        }
        RoundImageView iv_head = (RoundImageView) helper.getView(R.id.avatar_cimg);
        // Only an is_online value equal to "1" gives the green background and "在线" label. Every
        // other value gives gray and "离线".
        if (StringUtils.isEqual("1", doctorInfoBean.getIs_online())) {
            iv_head.setBgcolor(ContextCompat.getColor(mContext, R.color.light_green));
            iv_head.setText("在线");
        } else {
            iv_head.setBgcolor(ContextCompat.getColor(mContext, R.color.light_gray));
            iv_head.setText("离线");
        }
        // The status colour and text are set first, and the thumbnail is then loaded into the same
        // RoundImageView.
        ImageLoader.getInstance().loadImage(mContext, doctorInfoBean.getThumb(), iv_head);

        // Registering the child id makes BaseQuickAdapter route taps on this area to its
        // item-child-click listener, not to the row click.
        helper.addOnClickListener(R.id.ll_wenzhen);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public void onItemChildClick(View view, int position) {

    }

    @Override
    public void onChildClick(View view, int position) {
        // Forwards the BaseRecyclerAdapter child click to onItemChildClick, so that method is the
        // single place to handle both paths.
        onItemChildClick(view, position);
    }
}
