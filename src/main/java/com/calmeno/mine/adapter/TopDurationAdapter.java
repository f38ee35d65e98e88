/*
 * Shows duration options as a row of tabs and highlights the one whose index equals
 * selectedPosition. Taps report the tapped index to DurationSelectListener, but the adapter never
 * changes its own selection or list. The caller must call setSelectedPosition or setDurations and
 * then notify the adapter so rows are rebound with the new colours.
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

public class TopDurationAdapter extends RecyclerView.Adapter<TopDurationAdapter.DurationViewHolder> implements  View.OnClickListener
{

    List<MineTopBean.DurationBean> durations;
    Context context;
    LayoutInflater inflater;
    /**
     * Any value that matches no index, -1 included, draws every tab in the gray style.
     */
    private int selectedPosition = -1; //-1 表示未选中
    DurationSelectListener listener;

    public TopDurationAdapter(List<MineTopBean.DurationBean> durations, Context context, DurationSelectListener listener) {
        this.durations = durations;
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public List<MineTopBean.DurationBean> getDurations() {
        return durations;
    }

    public interface DurationSelectListener {

        /**
         * Receives the tapped view and its adapter position; nothing is selected until the
         * listener acts on it.
         */
        void onDurationSelected(View view, int position);
    }

    @NonNull
    @Override
    public TopDurationAdapter.DurationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_top_range_layout, parent, false);
        return new TopDurationAdapter.DurationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DurationViewHolder holder, final int position) {

        holder.titleView.setText(durations.get(position).getTitle());

        // Only one row can match selectedPosition, so at most one tab shows the orange style.
        if (getSelectedPosition() == position) {
            holder.titleView.setBackgroundResource(R.drawable.bg_orange_select);
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.text_orange));
        } else {
            holder.titleView.setBackgroundResource(R.drawable.bg_gray_unselect);
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.text_black_normal));
        }

        // The position is captured at bind time. A null listener throws NullPointerException on
        // tap.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDurationSelected(view, position);
            }
        });

    }

    /**
     * Only stores the index. Rows keep their old colours until the adapter is notified and rebinds
     * them.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Swaps the list without notifying the adapter; getItemCount and the next bind read the new
     * list.
     */
    public void setDurations(List<MineTopBean.DurationBean> durations) {
        this.durations = durations;
    }

    @Override
    public int getItemCount() {
        return durations.size();
    }

    /**
     * Reports the current selection rather than a tapped row, so the listener can receive -1.
     */
    @Override
    public void onClick(View view) {

           listener.onDurationSelected(view,getSelectedPosition());
    }

    /**
     * Uses the same row layout and view ids as TopRangeAdapter's holder.
     */
    class DurationViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        LinearLayout rootView;

        public DurationViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.mTextView);
            rootView = itemView.findViewById(R.id.mRootView);
        }
    }
}
