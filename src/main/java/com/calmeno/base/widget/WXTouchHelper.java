/*
 * Lets the user reorder the image list behind an ImageUploadRecycleAdapter by dragging, as an
 * ItemTouchHelper callback. Dragging is allowed in all four directions with no swipe. Long-press
 * start is disabled, so a drag begins only when it is started explicitly on the owning
 * ItemTouchHelper. onMove shifts the adapter's data list in place, and the final entry neither
 * moves nor accepts a drop. clearView refreshes the list and reports the end of the drag to an
 * optional DragListener.
 */
package com.calmeno.base.widget;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.trial.adapter.ImageUploadRecycleAdapter;

import java.util.Collections;

public class WXTouchHelper extends ItemTouchHelper.Callback {


    private int dragFlags;
    private int swipeFlags;
    private ImageUploadRecycleAdapter imageRecycleAdapter;
    private DragListener dragListener;
    private boolean up;

    public interface DragListener {
        void deleteState(boolean isDelete);

        void dragState(boolean isStart);

        void clearView();

        void deleteOk();
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public WXTouchHelper(ImageUploadRecycleAdapter imageRecycleAdapter) {
        this.imageRecycleAdapter = imageRecycleAdapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    private void initData() {
        if (null != dragListener) {
            dragListener.deleteState(false);
            dragListener.dragState(false);
        }
        up = false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are zero, so items cannot be swiped away and onSwiped is not reached.
        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        Log.d("onSelectedChanged", actionState + "");
        if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
            Log.d("onSelectedChanged", "onSelectedChanged");
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();//得到拖动 ViewHolder的position
        int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
        // Moves that touch the last index are refused, so with five items any move from or onto
        // position 4 returns false.
        if (toPosition == imageRecycleAdapter.data.size() - 1 || imageRecycleAdapter.data.size() - 1 == fromPosition) {
            return false;
        }
        // Adjacent swaps shift the dragged item while keeping the others in order: moving from 1
        // to 3 in A,B,C,D,E gives A,C,D,B,E.
        if (fromPosition < toPosition) {
            // 分别把中间所有的item的位置重新交换
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(imageRecycleAdapter.data, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(imageRecycleAdapter.data, i, i - 1);
            }
        }
        // notifyItemMoved has to follow the list change so that the adapter and the RecyclerView
        // agree on positions.
        imageRecycleAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        up = true;
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // After the drop the whole list is rebound. The listener is then told deleteState(false)
        // and dragState(false) before its clearView callback runs.
        imageRecycleAdapter.notifyDataSetChanged();
        initData();
        if (null != dragListener) {
            dragListener.clearView();
        }

    }
}
