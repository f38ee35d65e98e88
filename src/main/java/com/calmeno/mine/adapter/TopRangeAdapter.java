/*
 * Shows range options as selectable tabs and highlights the one at selectedPosition. Row taps are
 * forwarded to RangeSelectListener with the tapped index. The selection only changes when the
 * caller invokes setSelectedPosition and then notifies the adapter, because onBindViewHolder reads
 * the stored index. setRanges replaces the list without notifying the adapter.
 */
package com.calmeno.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.common.entity.MineTopBean;
import com.calmeno.mine.R;

import java.util.List;

public class TopRangeAdapter extends RecyclerView.Adapter<TopRangeAdapter.RangeViewHolder> implements View.OnClickListener {


    /**
     * Public and also reachable through getRanges and setRanges; whatever list is stored here
     * drives both item count and titles.
     */
    public List<MineTopBean.RangeBean> ranges;
    Context context;
    LayoutInflater inflater;
    /**
     * Any index that matches no row, -1 included, leaves every tab gray.
     */
    private int selectedPosition = -1; //-1 表示未选中
    RangeSelectListener listener;

    public TopRangeAdapter(List<MineTopBean.RangeBean> ranges, Context context, RangeSelectListener listener) {
        this.ranges = ranges;
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public interface RangeSelectListener {

        /**
         * Called with the tapped row's position; the adapter does not update its selection before
         * or after the call.
         */
        void onRangeSelected(View view, int position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public List<MineTopBean.RangeBean> getRanges() {
        return ranges;
    }

    @NonNull
    @Override
    public RangeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_top_range_layout, parent, false);
        return new RangeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RangeViewHolder holder, final int position) {

        holder.titleView.setText(ranges.get(position).getTitle());

        // The orange style is applied only to the row whose index equals the stored selection.
        if (getSelectedPosition() == position) {
            holder.titleView.setBackgroundResource(R.drawable.bg_orange_select);
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.text_orange));
        } else {
            holder.titleView.setBackgroundResource(R.drawable.bg_gray_unselect);
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.text_black_normal));
        }

        // The position is captured per bind, and listener must be non-null for taps to work.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRangeSelected(view, position);
            }
        });

    }

    /**
     * Takes effect only on rebind, so call a notify method afterwards for the highlight to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Does not notify; the caller must refresh the adapter so the row count and titles match the
     * new list.
     */
    public void setRanges(List<MineTopBean.RangeBean> ranges) {
        this.ranges = ranges;
    }

    @Override
    public int getItemCount() {
        return ranges.size();
    }


    @Override
    public void onClick(View view) {
          // Passes the stored selection, which may be -1, instead of a row index.
          listener.onRangeSelected(view, getSelectedPosition());
    }

    /**
     * The holder fields match the ids in item_top_range_layout, which TopDurationAdapter also
     * inflates.
     */
    class RangeViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        LinearLayout rootView;

        public RangeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.mTextView);
            rootView = itemView.findViewById(R.id.mRootView);
        }
    }
}
