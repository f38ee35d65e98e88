/*
 * Lets a user file a wish-list request through WishListPresenter: a product name, optional type
 * and link, up to six images, a reason and optional contact details. Images are beans in
 * imageBeans, which is handed to the adapter as its data. Picked images are marked "0" and sit
 * before an add tile marked "1", which is kept last. Picking appends beans tagged from
 * nextImageTag and starts an upload for each bean that has no url yet. The presenter answers
 * through showMessageCode with the url, or through showCount on failure, and both match the bean
 * by its tag. Submitting reads only uploaded urls through getImageSrcs.
 */
package com.calmeno.trial.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.PictureStyleProvider;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.UriCompressor;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.ImageUploadBean;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.adapter.ImageUploadRecycleAdapter;
import com.calmeno.trial.presenter.WishListPresenter;
import com.calmeno.trial.view.TrialStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WishActivity extends BaseActivity<WishListPresenter> implements TrialStatusView, BaseActivity.RefreshListener {

    /**
     * Opens the screen, handing map to ImagePreviewHelper.putExtras to fill the intent's extras.
     */
    public static <T> void start(Context context, Map<String, T> map) {
        Intent starter = new Intent(context, WishActivity.class);
        ImagePreviewHelper.putExtras(starter, map);
        context.startActivity(starter);
    }

    @BindView(R2.id.title_leftIcon)
    ImageView titleLeftIcon;
    @BindView(R2.id.title_left_text)
    TextView titleLeftText;
    @BindView(R2.id.title_left_ll)
    LinearLayout titleLeftLl;
    @BindView(R2.id.title_text)
    TextView titleText;
    @BindView(R2.id.title_right_text)
    TextView titleRightText;
    @BindView(R2.id.title_rightIcon)
    ImageView titleRightIcon;
    @BindView(R2.id.title_right_ll)
    LinearLayout titleRightLl;
    @BindView(R2.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.et_type)
    EditText etType;
    @BindView(R2.id.et_link)
    EditText etLink;
    @BindView(R2.id.recycleview)
    RecyclerView recycleView;
    @BindView(R2.id.et_remark)
    EditText etRemark;
    @BindView(R2.id.et_nicename)
    EditText etNicename;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.tv_add)
    TextView tvAdd;

    /**
     * onResult and the long-click handler assign this list to the adapter's data, and onDelete
     * takes the adapter's list back, which keeps the two in step.
     */
    private List<ImageUploadBean> imageBeans = new ArrayList<>();
    ImageUploadRecycleAdapter imageAdapter;

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    public void showEmptyView() {
        showToast2("提交成功");
        this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish;
    }

    @Override
    public void onRefresh() {
        showContent();

    }

    @Override
    public void onLoadMore() {
        showRetry();
    }

    /**
     * num is the currenposition tag given to an image at pick time; that image is marked as failed.
     */
    @Override
    public void showCount(int num) {
        // The loop stops before the last entry, which is the add tile, and flags only the first
        // bean with a matching tag. That bean's currentsrc stays null, so the next
        // uploadPendingImages call sends it again.
        for (int i = 0; i < imageAdapter.data.size() - 1; i++) {
            if (imageAdapter.data.get(i).currenposition == num) {
                imageAdapter.data.get(i).iserror = true;
                break;
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected WishListPresenter createPresenter() {
        return new WishListPresenter(this);
    }

    /**
     * Holds only the latest picker result and is cleared on every pick, so earlier picks survive
     * only as beans in imageBeans.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Increases by one for each picked image and is never reset, so each bean picked while this
     * activity lives gets a distinct tag. For example, picks of 2 and then 3 images get tags 0–1
     * and then 2–4.
     */
    private int nextImageTag = 0;

    @OnClick({R2.id.title_leftIcon, R2.id.ll_request_inquity})
    public void onViewClick(View view) {
        //过滤方法
        if (!checkDoubleClick(view.getId())) return;
        int id = view.getId();
        if (id == R.id.title_leftIcon) {
            this.finish();
        } else if (id == R.id.ll_request_inquity) {
            submitRequest();
        }
    }

    /**
     * Checks run in the order name, uploaded images, reason, and the first one that is empty shows
     * its toast and stops the submit. Type, link, nickname and phone may be empty. Images still
     * uploading or marked failed have no url, so a form whose only images are like that is
     * rejected as having none.
     */
    private void submitRequest() {
        String name = etName.getText().toString().trim();
        String type = etType.getText().toString().trim();
        String url = etLink.getText().toString().trim();

        String remark = etRemark.getText().toString().trim();
        String nicename = etNicename.getText().toString().trim();
        String mobile = etPhone.getText().toString().trim();

        if (StringUtils.isEmpty(name)) {
            showToast2("请输入商品名称");
            return;
        }
        if (StringUtils.isEmpty(getImageSrcs())) {
            showToast2("请选择图片上传");
            return;
        }
        if (StringUtils.isEmpty(remark)) {
            showToast2("请输入申请理由");
            return;
        }
        presenter.submitWishList(name, type, url, getImageSrcs(), remark, nicename, mobile);
    }

    // Joins the uploaded image urls with "||", skipping the trailing "add" item
    public String getImageSrcs() {
        StringBuilder srcBuilder = new StringBuilder();
        // A size of 1 means only the add tile exists, so the result is "". With urls a, b, c plus
        // the tile, the result is "a||b||c". Separators go only between urls.
        if (imageAdapter.data.size() > 1) {
            for (int j = 0; j < imageAdapter.data.size() - 1; j++) {
                // A bean with no currentsrc, whether still uploading or failed, is skipped.
                if (imageAdapter.data.get(j).getPosition().equals("0")) {
                    if (imageAdapter.data.get(j).currentsrc != null) {
                        if (srcBuilder.length() > 0) srcBuilder.append("||");
                        srcBuilder.append(imageAdapter.data.get(j).currentsrc);
                    }
                }
            }
        }
        return srcBuilder.toString();

    }

    public void pickImages() {
        // data.size() - 1 is the number of real images, because the add tile is always in the
        // list; at six or more, picking is refused.
        if (imageAdapter.data.size() - 1 >= 6) {
            ToastUtils.show(getString(R.string.forbit_upload_photo));
            return;
        }
        // The picker allows only the remaining room, with a minimum of one. For example, with two
        // images data has three entries and select is 6 - 2 = 4.
        int select = 6 - (imageAdapter.data.size() - 1);
        com.luck.picture.lib.basic.PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureStyleProvider.getInstance())
                .setMaxSelectNum(select)
                .setMinSelectNum(1)
                .setCompressEngine(new UriCompressor())
                .forResult(new OnResultCallbackListener<LocalMedia>() {

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        selectedMedia.clear();
                        selectedMedia.addAll(result);
                        // Removing the last bean takes off the add tile before the new beans are
                        // appended. A fresh tile marked "1" with tag -1 is added back afterwards,
                        // so it stays last.
                        imageBeans.remove(imageBeans.size() - 1);
                        for (LocalMedia item : selectedMedia) {
                            // Each new bean starts with iserror false and position "0" and holds
                            // the picker's compressed path.
                            ImageUploadBean imageBean = new ImageUploadBean(false, "0", item.getCompressPath());
                            imageBeans.add(imageBean);
                            // currenposition stores a tag unique to this image. Upload results
                            // are matched back by this value in showMessageCode.
                            imageBean.currenposition = nextImageTag++;
                            Log.d("currenposition", imageBean.currenposition + "  ");
                        }
                        imageBeans.add(new ImageUploadBean(false, "1", "", -1));
                        imageAdapter.data = imageBeans;
                        imageAdapter.notifyDataSetChanged();
                        // Uploads start only after every new bean has its tag, since the tag is
                        // what ties each result back to its bean.
                        uploadPendingImages();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
    private void uploadPendingImages() {
        // Every bean before the add tile that lacks a url is sent with its own tag, including
        // beans marked failed by showCount, so a later pick retries them.
        for (int m = 0; m < imageAdapter.data.size() - 1; m++) {
            if (imageAdapter.data.get(m).currentsrc == null) {
                ImageUploadBean imageBean = imageAdapter.data.get(m);
                presenter.uploadImage(imageBean.src, imageBean.currenposition);
            }
        }
    }
    @Override
    public void showMessageCode(String message, int num) {
        // Matches on the tag and on a currentsrc that is still null, so a second result for a bean
        // that already has a url is ignored. A match stores the url, clears the error flag and
        // redraws the grid.
        for (int i = 0; i < imageAdapter.data.size(); i++) {
            if (imageAdapter.data.get(i).currenposition == num&&imageAdapter.data.get(i).getCurrentsrc()==null) {
                imageAdapter.data.get(i).iserror = false;
                imageAdapter.data.get(i).currentsrc = message;
                imageAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
    @Override
    protected void initData() {
        // initView must run before setupRefresh and before any pick, because it creates the
        // adapter and the add tile that every other method reads.
        new TitleBuilder(this).setTitle("心愿单");
        initView();
        setupRefresh(this);

    }

    private void initView() {
        // The list starts with only the add tile, so getImageSrcs returns "" and pickImages allows
        // six images.
        imageBeans.add(new ImageUploadBean(false, "1", ""));
        imageAdapter = new ImageUploadRecycleAdapter(this, R.layout.module_item_take_photo, imageBeans, 6);
        // Three columns, so six images plus the add tile fill three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new ImageUploadRecycleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on the add tile opens the picker, and a tap on a long-pressed image clears
                // its selected state.
                if (imageAdapter.data.get(position).getPosition().equals("1")) {
                    pickImages();
                } else {
                    if (imageAdapter.data.get(position).isselect) {
                        imageBeans.get(position).isselect = false;
                        imageAdapter.data = imageBeans;
                        imageAdapter.notifyItemChanged(position);
                    } else {
                        imageAdapter.data.get(position).getCurrentsrc();
                    }
                }
            }

            @Override
            public void onItemChildClick(View view, int position) {
                imageAdapter.data.get(position).isselect = false;
                imageAdapter.notifyItemChanged(position);
            }
        });
        imageAdapter.setOnItemLongClickListener(new ImageUploadRecycleAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // A long press marks an image as selected; the add tile is never marked.
                if (imageAdapter.data.get(position).getPosition().equals("1")) return;
                imageBeans.get(position).isselect = true;
                imageAdapter.data = imageBeans;
                imageAdapter.notifyItemChanged(position);
            }
        });
        imageAdapter.setOnRecycleViewItemDeleteListener(new ImageUploadRecycleAdapter.ItemDeleteListener() {
            @Override
            public void onDelete(View view, int position) {
                // After a delete, imageBeans points at the adapter's list, so the next pick
                // removes the tile from, and appends to, the current images.
                imageBeans = imageAdapter.data;
            }
        });
    }

    @Override
    public void showPageResult(int currentPage, int total) {
    }
}
