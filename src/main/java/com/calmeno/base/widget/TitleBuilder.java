/*
 * Wraps the title bar of an activity's layout and offers chainable setters for its centre title,
 * its left and right text labels, and its left and right icons. The constructor finds every child
 * view once, inside the view with id title_bar, so the activity's content view must already
 * contain that bar. The text and icon setters also decide visibility. Each click-listener setter
 * attaches only when its view is visible at that moment, so the matching content setter has to be
 * called first.
 */
package com.calmeno.base.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeno.base.R;

public class TitleBuilder {

    private TextView mTitleText;
    private ImageView mLeftIcon;
    private TextView mLeftText;
    private ImageView mRightIcon;
    private TextView mRightText;

    public TitleBuilder(Activity activity) {
        init(activity);
    }

    /**
     * Looks up title_bar on the activity and then each child inside it. If the bar is absent, view
     * is null and the first child lookup throws a NullPointerException.
     */
    public void init(Activity activity) {
        View view = activity.findViewById(R.id.title_bar);
        mTitleText = view.findViewById(R.id.title_text);
        mLeftText = view.findViewById(R.id.title_left_text);
        mRightText = view.findViewById(R.id.title_right_text);

        mLeftIcon = view.findViewById(R.id.title_leftIcon);
        mRightIcon = view.findViewById(R.id.title_rightIcon);
    }

    public TitleBuilder setLeftIcon(int mIconLeft){
        // A positive drawable id shows the icon. Zero or less makes it INVISIBLE, so it still
        // takes up its slot, unlike setRightIcon, which uses GONE.
        mLeftIcon.setVisibility(mIconLeft > 0? View.VISIBLE: View.INVISIBLE);
        mLeftIcon.setImageResource(mIconLeft);
        return this;
    }

    public TitleBuilder setLeftIconListening(View.OnClickListener mOnClickListener) {
        // Visibility is checked at call time. A listener passed while the icon is hidden is
        // dropped, and it is not attached if the icon is shown later.
        if(mLeftIcon.getVisibility() == View.VISIBLE){
            mLeftIcon.setOnClickListener(mOnClickListener);
        }
        return this;
    }

    public TitleBuilder setLeftIconVisible(boolean visible) {
        if (visible) {
            mLeftIcon.setVisibility(View.VISIBLE);
        }
        else {
            // GONE removes the icon from the layout, whereas setLeftIcon with a non-positive id
            // only makes it INVISIBLE.
            mLeftIcon.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBuilder setLeftText(String mStrLeft){
        // A null or empty string hides the label without calling setText, so the label keeps its
        // previous text.
        if(!TextUtils.isEmpty(mStrLeft)) {
            mLeftText.setText(mStrLeft);
            mLeftText.setVisibility(View.VISIBLE);
        } else {
            mLeftText.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public TitleBuilder setLeftTextListening(View.OnClickListener mOnClickListener) {
        if(mLeftText.getVisibility() == View.VISIBLE){
            mLeftText.setOnClickListener(mOnClickListener);
        }
        return this;
    }

    public void setLeftTextSize(int size){
        if(null != mLeftText){
            // The size is read as scaled pixels, so 16 gives 16sp. This method returns void and
            // cannot be chained.
            mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public TitleBuilder setRightIcon(int mIconRight){
        mRightIcon.setVisibility(mIconRight > 0? View.VISIBLE: View.GONE);
        mRightIcon.setImageResource(mIconRight);
        return this;
    }

    public TitleBuilder setRightIconListening(View.OnClickListener mOnClickListener) {
        if(mRightIcon.getVisibility() == View.VISIBLE){
            mRightIcon.setOnClickListener(mOnClickListener);
        }
        return this;
    }

    public TitleBuilder setRightText(String mStrRight){
        if(!TextUtils.isEmpty(mStrRight)) {
            mRightText.setText(mStrRight);
            mRightText.setVisibility(View.VISIBLE);
        } else {
            mRightText.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public TitleBuilder setRightTextListening(View.OnClickListener mOnClickListener) {
        if(mRightText.getVisibility() == View.VISIBLE){
            mRightText.setOnClickListener(mOnClickListener);
        }
        return this;
    }

    public void setRightTextSize(int size){
        if(null != mRightText){
            mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public TitleBuilder setTitle(String mStrTitle){
        // A null title clears the text.
        mTitleText.setText(mStrTitle);
        return this;
    }

    public void setTitleSize(int size){
        if(null != mTitleText){
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public TitleBuilder setTitle(int mStrTitle){
        if(mStrTitle > 0) {
            // A non-positive resource id is ignored and the current title stays as it was.
            mTitleText.setText(mStrTitle);
        }
        return this;
    }

    public TitleBuilder setLeftText(int mStrLeft){
        // Visibility is set before setText; a non-positive id hides the view and, like in
        // setTitle(int), is not passed to setText(int).
        mLeftText.setVisibility(mStrLeft > 0? View.VISIBLE: View.INVISIBLE);
        if (mStrLeft > 0) {
            mLeftText.setText(mStrLeft);
        }
        return this;
    }


    public TitleBuilder setRightText(int mStrRight){
        mRightText.setVisibility(mStrRight > 0 ? View.VISIBLE: View.INVISIBLE);
        if (mStrRight > 0) {
            mRightText.setText(mStrRight);
        }
        return this;
    }
}
