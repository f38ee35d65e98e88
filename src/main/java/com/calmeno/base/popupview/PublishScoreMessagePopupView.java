/*
 * Bottom popup where the user gives a star rating and submits it. Each rating change stores the
 * value in score and updates the label through updateScoreText. Submit refuses a zero score with a
 * toast; otherwise it closes the popup and passes the score to ScoreSelectListener. The cancel
 * view only closes the popup.
 */
package com.calmeno.base.popupview;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.calmeno.base.R;
import com.calmeno.base.R2;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.widget.RatingBar;

/**
 * Description: ${评价评分}
 */
public class PublishScoreMessagePopupView extends BottomPopupView {

    ScoreSelectListener callback;
    Activity activity;


    @BindView(R2.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R2.id.img_back)
    ImageView imgBack;

    @BindView(R2.id.ll_submit)
    LinearLayout llSubmit;

    @BindView(R2.id.tv_dengji)
    TextView tv_dengji;

    @BindView(R2.id.ratingbar)
    RatingBar ratingBar;

    /**
     * Starts at 0, so submitting without touching the rating bar is refused.
     */
    float score;

    public PublishScoreMessagePopupView(@NonNull Activity activity, ScoreSelectListener listener) {
        super(activity);
        this.activity = activity;
        this.callback = listener;
    }

    /**
     * Matches only whole values: 0 and 1 share the first label, and 2 to 5 each have their own. A
     * value such as 3.5 matches none and leaves the previous label in place.
     */
    public void updateScoreText() {
        if(score == 0 || score == 1){
            tv_dengji.setText("差评！");
        }
        if(score == 2){
            tv_dengji.setText("不满意");
        }
        if(score ==3){
            tv_dengji.setText("一般");
        }
        if(score == 4){
            tv_dengji.setText("满意！");
        }
        if(score == 5){
            tv_dengji.setText("非常满意！");
        }
    }

    /**
     * The id is the R2 constant for the cancel view in the layout.
     */
    @OnClick(R2.id.tv_cancel)
    public void back(View view) {
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.module_pop_publish_score_message;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);

        // The listener is set after bind, because ratingBar is null before it. score is updated
        // before the label, so updateScoreText reads the new value.
        ratingBar.setClickable(true);
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                score = ratingCount;
                updateScoreText();

            }
        });
        llSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(score == 0){
                    ToastUtils.show("请先进行评分再提交！");
                    return;
                }
                // The popup closes first, and then the listener is called with the score.
                dismiss();
                callback.onScoreSelected(score);
            }
        });

    }

    public interface ScoreSelectListener {
        void onScoreSelected(float bean);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");

    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

}
