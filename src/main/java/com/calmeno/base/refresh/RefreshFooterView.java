package com.calmeno.base.refresh;

import android.content.Context;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 上拉加载的底部视图，可设置没有更多数据时的文字
 */
public class RefreshFooterView extends ClassicsFooter {

    public RefreshFooterView(Context context) {
        super(context);
    }

    public void setFootContent(String content) {
        mTextNothing = content;
        if (mNoMoreData) {
            mTitleText.setText(content);
        }
    }
}
