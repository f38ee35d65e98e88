/*
 * Adds a fixed gap under every RecyclerView item and above the first item only, so a vertical list
 * is evenly spaced.
 */
package com.calmeno.base.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesVetitalItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesVetitalItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // The space is in pixels as passed, e.g. 10 gives 10px below each item.
        outRect.bottom = space;
//      第一个格子额外设置顶部间距
        if (parent.getChildPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
