/*
 * Runs the feedback screen: the user ticks one or more problem types, writes a description and an
 * optional contact, attaches up to six images, and submits. initData sets up the lists, asks the
 * presenter for problem types, and builds the image grid; the presenter answers through
 * showQaList, which fills both type lists. Images are uploaded as soon as they are picked, and
 * each is tagged with a counter value so the presenter's success callback (onTypeSelected) or
 * failure callback (showQaTypes) can find its entry. The image list is built to end with an add
 * placeholder whose position is "1", and most loops stop before it. Submitting sends the ticked
 * types and the returned image sources as JSON, and showQaEmpty closes the page after success.
 */
package com.calmeno.mine.activity;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.calmeno.trial.adapter.ImageUploadRecycleAdapter;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.CropEngine;
import com.calmeno.base.utils.PictureStyleProvider;
import com.calmeno.base.utils.UriCompressor;
import com.calmeno.base.widget.OnRecyclerItemClickListener;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.base.widget.WXTouchHelper;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.ImageUploadBean;
import com.calmeno.common.entity.ProblemRequestBean;
import com.calmeno.common.entity.QaTypeBean;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.adapter.FeedbackAdapter;
import com.calmeno.mine.adapter.ProblemRecycleAdapter;
import com.calmeno.mine.presenter.FeedbackPresenter;
import com.calmeno.mine.view.QaTypeView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements QaTypeView, FeedbackAdapter.OnChildClickListener {
    /**
     * Holds media from the most recent picker result only; it is cleared on each pick.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Next upload tag. It only increases, so each picked image on this screen gets a distinct
     * value: a first pick of three gets 0, 1 and 2, and a later pick starts at 3.
     */
    private int nextUploadTag = 0;
    /**
     * Backing list for the image grid, shared with imageAdapter.data by reassignment after each
     * change; real images come first and the add placeholder last.
     */
    private List<ImageUploadBean> imageBeans = new ArrayList<>();
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in showQaList once the types arrive; it is null before that.
     */
    FeedbackAdapter feedbackAdapter;
    @BindView(R2.id.et_content)
    EditText et_content;
    @BindView(R2.id.et_contract)
    EditText et_contract;


    /**
     * Copy of the loaded problem types, indexed by the same row position that onChildClick
     * receives.
     */
    List<QaTypeBean> qaTypeList;
    /**
     * Types the user has ticked; submitFeedback turns each into a request entry.
     */
    Set<QaTypeBean> selectedQaTypes;
    @BindView(R2.id.title_bar)
    RelativeLayout titleBar;
    ImageUploadRecycleAdapter imageAdapter;
    /**
     * Raw type list from the presenter, read by initProblemList.
     */
    List<QaTypeBean> qaList = null;


    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    /**
     * Must run before the type list is shown, since showQaList calls clear on qaTypeList and sets
     * an adapter on mRecyclerView.
     */
    private void initLists() {
        qaTypeList = new ArrayList<>();
        selectedQaTypes = new HashSet<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @OnClick(R2.id.title_leftIcon)
    public void onLeftIconClick(View view) {
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }


    /**
     * 问题提交
     */
    private void submitFeedback() {
        String feedbackContent = et_content.getText().toString().trim();
        String contract_info = et_contract.getText().toString().trim();

        // One request entry per ticked type, carrying its problem text and is_input flag; HashSet
        // iteration order means the JSON order is not fixed.
        List<ProblemRequestBean> problemRequestBeans = new ArrayList<>();
        if (selectedQaTypes != null) {
            for (QaTypeBean problemBean : selectedQaTypes) {
                problemRequestBeans.add(new ProblemRequestBean(problemBean.getProblem(), problemBean.getIs_input()));
            }
        }

        // Checks run in this order: at least one type, then non-empty trimmed content. The contact
        // field may be empty. Each failure shows a toast and sends nothing.
        if (problemRequestBeans.size() == 0) {
            showToast2(getString(R.string.select_question_type));
            return;
        }
        if (StringUtils.isEmpty(feedbackContent)) {
            showToast2(getString(R.string.fill_in_feedback));
            return;
        }
        // Types and images go as JSON strings; image sources come from getImageUrlsJson, so images
        // still uploading or failed are left out.
        presenter.submitFeedback("add_feedback", new Gson().toJson(problemRequestBeans), feedbackContent, contract_info, getImageUrlsJson());
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }


    private void initView() {
        // Seeds the grid with only the add placeholder (position "1", empty source); the adapter
        // gets a limit of 6 and a three-column grid.
        imageBeans.add(new ImageUploadBean(false, "1", ""));
        imageAdapter = new ImageUploadRecycleAdapter(this, R.layout.module_item_take_photo, imageBeans, 6);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new ImageUploadRecycleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping the placeholder opens the picker; tapping a real image that was marked
                // by a long press clears that mark.
                if (imageAdapter.data.get(position).position.equals("1")) {
                    pickImages();
                } else {
                    if (imageAdapter.data.get(position).isselect) {
                        imageBeans.get(position).isselect = false;
                        imageAdapter.data = imageBeans;
                        imageAdapter.notifyItemChanged(position);
                    } else {
                        String currentsrc = imageAdapter.data.get(position).currentsrc;
                    }

                }
            }

            @Override
            public void onItemChildClick(View it, int position) {
                // A child view inside the tile also clears the long-press mark.
                imageAdapter.data.get(position).isselect = false;
                imageAdapter.notifyItemChanged(position);
            }
        });
        imageAdapter.setOnItemLongClickListener(new ImageUploadRecycleAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // The placeholder cannot be marked.
                if (imageAdapter.data.get(position).position.equals("1")) {
                    return;
                }
                imageBeans.get(position).isselect = true;
                imageAdapter.data = imageBeans;
                imageAdapter.notifyItemChanged(position);
            }
        });
        imageAdapter.setOnRecycleViewItemDeleteListener(new ImageUploadRecycleAdapter.ItemDeleteListener() {
            @Override
            public void onDelete(View it, int position) {
                // Takes the adapter's list after a delete so the activity and adapter refer to the
                // same list; the counter leaves out the placeholder, so four entries show 3/6张.
                imageBeans = imageAdapter.data;
                tv_current_count.setText(imageAdapter.data.size() - 1 + "/6张");
            }
        });
        // Drag reordering is attached after the adapter is set.
        setupDragSort(recycleView, imageAdapter);


    }

    private void uploadImages() {
        // Sends every real image whose currentsrc is still null, passing its tag so the reply can
        // be matched; the last entry, the placeholder, is skipped.
        for (int i = 0; i < imageAdapter.data.size() - 1; i++) {
            if (imageAdapter.data.get(i).currentsrc == null) {
                ImageUploadBean item = imageAdapter.data.get(i);
                presenter.uploadImage("upload", String.valueOf(AppConstants.LoginPrefs.getUserId()), item.src, item.currenposition);
            }
        }
    }

    @BindView(R2.id.tv_current_count)
    TextView tv_current_count;

    @Override
    protected void initData() {
        new TitleBuilder(this).setTitle(R.string.title_feedback);
        // initLists runs first so qaTypeList and the layout manager exist before loading, and
        // initView puts the placeholder in the grid.
        initLists();
        presenter.loadQaTypes("getProblem");
        initView();
    }

    @Override
    public void showQaTypes(int position) {
        // Marks the entry whose currenposition matches as failed.
        for (ImageUploadBean item : imageAdapter.data) {
            // Only an entry still without a source is marked, and only the first match, since tags
            // are distinct; a full refresh redraws it.
            if (item.currenposition == position && item.currentsrc == null) {
                item.iserror = true;
                break;
            }
        }
        imageAdapter.notifyDataSetChanged();
    }


    @Override
    public void onChildClick(View view, int groupPosition, FeedbackAdapter.MyViewHolder childPosition) {
        QaTypeBean qaTypeBean = qaTypeList.get(groupPosition);
        // The checkbox is toggled here, not by the view, and the selection set follows its new
        // state; removing a type that is absent does nothing.
        childPosition.checkBox.toggle();
        if (childPosition.checkBox.isChecked()) {
            selectedQaTypes.add(qaTypeBean);
        } else {
            if (selectedQaTypes.contains(qaTypeBean)) {
                selectedQaTypes.remove(qaTypeBean);
            }
        }
        // Check state is stored by row position in the adapter's map so rows redrawn by the
        // refresh keep their ticks.
        FeedbackAdapter.getCheckStates().put(groupPosition, childPosition.checkBox.isChecked());
        feedbackAdapter.notifyDataSetChanged();
    }

    @Override
    public void showQaEmpty() {
        // Called after a successful submit: shows the success toast, then closes the page.
        showToast2(getString(R.string.submitted_successfully));
        finish();
    }

    @Override
    public void onTypeSelected(String imagesrc, int position) {
        for (int i = 0; i < imageAdapter.data.size(); i++) {
            // Fills the first entry with this tag that has no source yet, clearing any earlier
            // error mark; a reply for tag 2 sets currentsrc on the third image of a first pick of
            // three.
            if (imageAdapter.data.get(i).currenposition == position && imageAdapter.data.get(i).currentsrc == null) {
                imageAdapter.data.get(i).iserror = false;
                imageAdapter.data.get(i).currentsrc = imagesrc;
                imageAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public String getImageUrlsJson() {
        List<String> imageUrls = new ArrayList<>();
        // With only the placeholder (size 1) this returns an empty JSON array. Otherwise it walks
        // every entry before the last, keeps those with position "0" and a non-null currentsrc,
        // and serializes their sources in grid order.
        if (imageAdapter.data.size() > 1) {
            for (int i2 = 0; i2 < imageAdapter.data.size() - 1; i2++) {
                if (imageAdapter.data.get(i2).position.equals("0")) {
                    if (i2 == imageAdapter.data.size() - 2) {
                        if (imageAdapter.data.get(i2).currentsrc != null) {
                            imageUrls.add(imageAdapter.data.get(i2).currentsrc);
                        }
                    } else if (imageAdapter.data.get(i2).currentsrc != null) {
                        imageUrls.add(imageAdapter.data.get(i2).currentsrc);
                    }
                }
            }
        }
        return new Gson().toJson(imageUrls);
    }

    ProblemRecycleAdapter adapter = null;

    public void initProblemList() {
        List<QaTypeBean> qaTypeBeanArrayList = new ArrayList<>();
        //默认加一个单独输入的类型
        for (QaTypeBean qaTypeList : qaList) {
            if (qaTypeList.getIs_input().equals("1")) {
                qaTypeBeanArrayList.add(qaTypeList);
                break;
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvProblem.setLayoutManager(layoutManager);
        adapter = new ProblemRecycleAdapter(qaTypeBeanArrayList);
        rvProblem.setAdapter(adapter);
    }

    public void setupDragSort(RecyclerView recyclerView, ImageUploadRecycleAdapter adapter) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // WXTouchHelper drives the drag callbacks on the adapter; startDrag below needs this
        // helper attached to the same RecyclerView.
        WXTouchHelper mCallback = new WXTouchHelper(adapter);
        ItemTouchHelper b = new ItemTouchHelper(mCallback);
        b.attachToRecyclerView(recyclerView);

        RecyclerView finalRecyclerView = recyclerView;
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(finalRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // A long press starts a drag on any tile except the last, which keeps the
                // placeholder out of reordering.
                if (vh.getLayoutPosition() != adapter.data.size() - 1)
                    // 开始拖动
                    b.startDrag(vh);
            }
        });
    }

    @OnClick(R2.id.confirm_btn)
    public void onSubmit() {
        submitFeedback();
    }

    public void pickImages() {
        // Count of real images, excluding the placeholder. At six the picker does not open;
        // otherwise the rest may be selected, so four images allow two more.
        int size = imageAdapter.data.size() - 1;
        int max = 6;
        if (size >= max) {
            ToastUtils.showShort("最多只能上传6张图片！");
            return;
        }
        int maxSelect = 6 - size;
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureStyleProvider.getInstance())
                .setCompressEngine(new UriCompressor())
                .setCropEngine(new CropEngine(false))
                .setMaxSelectNum(maxSelect)
                .setMinSelectNum(1)
                .isDisplayCamera(false)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only this result is kept; earlier picks are already in imageBeans.
                        selectedMedia.clear();
                        selectedMedia.addAll(result);

                        // Removes the trailing placeholder so new images go before it; it is added
                        // back after the loop.
                        imageBeans.remove(imageBeans.size() - 1);

                        for (LocalMedia media : selectedMedia) {
                            ImageUploadBean bean = new ImageUploadBean(false, "0", media.getCompressPath());
                            imageBeans.add(bean);
                            // Records a tag unique to this bean, used later to match its upload
                            // result.
                            bean.currenposition = nextUploadTag++;
                            Log.d("currenposition", bean.currenposition + "  ");
                        }
                        // Set before the placeholder is added back, so imageBeans.size() equals
                        // the image count.
                        tv_current_count.setText(imageBeans.size() + "/6张");
                        imageBeans.add(new ImageUploadBean(false, "1", "", -1));
                        imageAdapter.data = imageBeans;
                        imageAdapter.notifyDataSetChanged();
                        // Uploads start only after the adapter holds the new entries, so each
                        // reply can be matched back by its tag.
                        uploadImages();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onPageChanged(int position, int pageSize) {

    }

    @Override
    public void showQaList(List<QaTypeBean> list) {
        qaList = list;
        List<QaTypeBean> qaTypeBeans = new ArrayList<>();
        for (QaTypeBean qaTypeBean : list) {
            qaTypeBeans.add(qaTypeBean);
        }
        // qaTypeList is refilled from the same list the adapter shows, so row positions in
        // onChildClick index it directly.
        qaTypeList.clear();
        feedbackAdapter = new FeedbackAdapter(list, this, this);
        mRecyclerView.setAdapter(feedbackAdapter);
        qaTypeList.addAll(list);
        feedbackAdapter.notifyDataSetChanged();
        // Builds the second list from qaList, which was set above.
        initProblemList();
    }

    @BindView(R2.id.title_leftIcon)
    ImageView titleLeftIcon;
    @BindView(R2.id.title_left_ll)
    LinearLayout titleLeftLl;
    @BindView(R2.id.title_left_text)
    TextView titleLeftText;
    @BindView(R2.id.title_rightIcon)
    ImageView titleRightIcon;
    @BindView(R2.id.title_right_ll)
    LinearLayout titleRightLl;
    @BindView(R2.id.title_right_text)
    TextView titleRightText;
    @BindView(R2.id.title_text)
    TextView titleText;
    @BindView(R2.id.problem_description_text)
    TextView problemDescriptionText;
    @BindView(R2.id.confirm_btn)
    TextView confirmBtn;
    @BindView(R2.id.problem_title)
    TextView problemTitle;
    @BindView(R2.id.rv_problem)
    RecyclerView rvProblem;
    @BindView(R2.id.recycleview)
    RecyclerView recycleView;


}
