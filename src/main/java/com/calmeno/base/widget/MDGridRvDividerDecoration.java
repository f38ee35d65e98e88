package com.calmeno.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间隔（1dp）
 */
public class MDGridRvDividerDecoration extends RecyclerView.ItemDecoration {
    private final int divider;

    public MDGridRvDividerDecoration(Context context) {
        this.divider = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, divider, divider);
    }
}
