/*
 * Shows one pet's photo, age, name, remarks and sex from a PetItemBean passed in through the
 * fragment arguments. onCreate reads the bean, and initData copies its fields into the bound
 * views. Taps on the edit icon open PetAddActivity for that pet, and taps on the info area open
 * MinePetActivity. Both taps require a valid click and a logged-in user. No presenter is used.
 */
package com.calmeno.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.base.BaseFragment;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.PetItemBean;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.activity.MinePetActivity;
import com.calmeno.mine.activity.PetAddActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class PagerFragment extends BaseFragment {

    public static final String PARAM1_KEY = "param1";
    public static final String PARAM2_KEY = "param2";


    private PetItemBean petItem;
    private String param1;
    @BindView(R2.id.iv_heads)
    CircleImageView ivHeads;
    @BindView(R2.id.tv_old)
    TextView tvOld;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.rl_nan)
    RelativeLayout rlNan;
    @BindView(R2.id.rl_nv)
    RelativeLayout rlNv;
    @BindView(R2.id.tv_remark)
    TextView tvRemark;

    /**
     * The pet bean is stored as a Serializable argument, so it survives fragment recreation and is
     * read back in onCreate.
     */
    public static PagerFragment newInstance(String param1, PetItemBean mParam) {
        PagerFragment fragment = new PagerFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1_KEY, param1);
        args.putSerializable(PARAM2_KEY, mParam);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(PARAM1_KEY);
            // petItem stays null when no arguments were set; initData reads it without checking
            // for null.
            petItem = (PetItemBean)getArguments().getSerializable(PARAM2_KEY);
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_pager;
    }
    /**
     * The photo URL is ApiConfig.imageBaseUrl followed by the pet's thumb path, loaded by Glide
     * into the round head image.
     */
    @Override
    protected void initData() {

        //刷新数据
        Glide.with(this)
                .load(ApiConfig.imageBaseUrl + petItem.getThumb())
                .into(ivHeads);

        // String concatenation turns the age value into text for setText.
        tvOld.setText("" + petItem.getAge());
        tvName.setText("" + petItem.getNickname());
        // When remarks are empty, tvRemark keeps whatever text the layout gives it.
        if (StringUtils.isNotEmpty(petItem.getRemarks())) {
            tvRemark.setText("" + petItem.getRemarks());
        }
        // A sex value of "1" shows rl_nan and hides rl_nv; any other value does the reverse.
        // Exactly one of the two is always visible.
        if (petItem.getSex().equals("1")) {
            rlNan.setVisibility(View.VISIBLE);
            rlNv.setVisibility(View.GONE);
        } else {
            rlNan.setVisibility(View.GONE);
            rlNv.setVisibility(View.VISIBLE);
        }
    }

    
    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {

    }


    @OnClick(R2.id.iv_edit)
    public void onEditViewClick(View view) {
        // Returns without acting when isClickValid rejects this view id.
        if (!isClickValid(view.getId())) {
            return;
        }

        if (!AppConstants.LoginPrefs.isLogin()) {
            showRepeatLoginDialog();
            return;
        }
        HashMap params = new HashMap();
        // The pet id is passed as a string under the key "id" so PetAddActivity opens in edit mode
        // for this pet.
        params.put("id",""+petItem.getId());

        PetAddActivity.start(getActivity(),params);

    }




    @OnClick(R2.id.ll_pet_info)
    public void onMinePetClick(View view) {
        if (!isClickValid(view.getId())) {
            return;
        }
        if (!AppConstants.LoginPrefs.isLogin()) {
            showRepeatLoginDialog();
            return;
        }
        // Opens MinePetActivity with no extras.
        gotoActivity(MinePetActivity.class);
    }

    /**
     * No presenter; this fragment only displays the bean it was given.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onFinish2() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onProgress(int progress) {

    }

}
