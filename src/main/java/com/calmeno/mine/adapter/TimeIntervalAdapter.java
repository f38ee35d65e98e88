/*
 * Lists TimeIntervalBo descriptions with a checkbox per row. Checked state lives in a static map
 * keyed by adapter position, shared by every instance and exposed through static getters and
 * setters. Each new adapter replaces that map with a false entry for every item. Row taps go to
 * ItemActionListener together with the holder. The adapter itself only reads the map, so the
 * caller must write true/false into it for the checkbox state to survive rebinds.
 */
package com.calmeno.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.common.entity.TimeIntervalBo;
import com.calmeno.mine.R;

import java.util.HashMap;
import java.util.List;

public class TimeIntervalAdapter extends RecyclerView.Adapter<TimeIntervalAdapter.MyViewHolder> {

    List<TimeIntervalBo> items;
    Context context;
    LayoutInflater inflater;
    /**
     * Static, so constructing any TimeIntervalAdapter resets the selection seen by all others.
     */
    private static HashMap<Integer, Boolean> checkedStates;

    TimeIntervalAdapter.ItemActionListener listener;

    public TimeIntervalAdapter(List<TimeIntervalBo> items, Context context,
                               TimeIntervalAdapter.ItemActionListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        // The map is replaced before initCheckedStates fills it, so the new adapter starts with no
        // leftover entries from a previous instance.
        checkedStates = new HashMap<>();


        initCheckedStates();
    }

    /**
     * Returns the live map itself, so writes by callers take effect on the next bind.
     */
    public static HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    private void initCheckedStates() {
        // Entries exist only for indices 0 to size-1 at construction. Items added later have no
        // entry.
        for (int i = 0; i < items.size(); i++) {
            getCheckedStates().put(i, false);
        }
    }

    /**
     * Replacing the map affects every instance, and onBindViewHolder reads the new map from the
     * next bind on.
     */
    public static void setCheckedStates(HashMap<Integer, Boolean> checkedStates) {
        TimeIntervalAdapter.checkedStates = checkedStates;
    }


    public interface ItemActionListener {
        /**
         * The holder is passed so the listener can reach its public checkBox directly.
         */
        void onItemAction(View view, int position, TimeIntervalAdapter.MyViewHolder holder);
    }

    @NonNull
    @Override
    public TimeIntervalAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_time_interval_layout, parent, false);
        return new TimeIntervalAdapter.MyViewHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull final TimeIntervalAdapter.MyViewHolder holder, final int position) {

        holder.descText.setText(items.get(position).getDesc());
        // Positions with no entry leave the checkbox in whatever state the reused view already
        // had.
        if (getCheckedStates().get(position) != null) {
            holder.checkBox.setChecked(getCheckedStates().get(position));
        }


        // The position captured here is the one at bind time. listener must be non-null, or a tap
        // throws NullPointerException.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemAction(view, position, holder);
            }
        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView descText;
        RelativeLayout rootView;
        /**
         * Public so listener code outside this class can toggle it.
         */
        public CheckBox checkBox;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            descText = itemView.findViewById(R.id.mTextView);
            rootView = itemView.findViewById(R.id.mRootView);
            checkBox = itemView.findViewById(R.id.checkBox);

        }

    }


}
