/*
 * Lists feedback question types, each with a checkbox, and keeps their checked state in a map from
 * row position to Boolean. The constructor fills that map with false for every current item. A tap
 * anywhere on a row goes to the supplied OnChildClickListener with the view, the position and the
 * holder, so the listener can flip the checkbox and update the map through getCheckStates().
 * Because the map is static, every instance shares one map, and each new adapter replaces it.
 */
package com.calmeno.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.common.entity.QaTypeBean;
import com.calmeno.mine.R;

import java.util.HashMap;
import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.MyViewHolder> {
    List<QaTypeBean> items;
    LayoutInflater inflater;
    Context context;
    OnChildClickListener itemClickListener;
    /**
     * Static, so it is one map for all FeedbackAdapter instances. The constructor replaces it, and
     * setCheckStates swaps it.
     */
    private static HashMap<Integer,Boolean> checkStates;

    public FeedbackAdapter(List<QaTypeBean> items, Context context, OnChildClickListener itemClickListener) {
        this.items = items;
        this.context = context;
        this.itemClickListener=itemClickListener;
        this.inflater = LayoutInflater.from(context);
        // Runs before initCheckStates(), which writes through getCheckStates() and so needs the
        // new map to exist.
        checkStates=new HashMap<Integer,Boolean>();
        initCheckStates();
    }

    public static HashMap<Integer, Boolean> getCheckStates() {
        return checkStates;
    }

    /**
     * Adds keys 0 to size-1 only. Items added to the list afterwards have no entry until someone
     * puts one.
     */
    private void initCheckStates() {
        for (int i = 0; i < items.size(); i++) {
            getCheckStates().put(i,false);
        }
    }

    public static void setCheckStates(HashMap<Integer, Boolean> checkStates) {
        FeedbackAdapter.checkStates = checkStates;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView problemText;
        LinearLayout rootView;
        public CheckBox checkBox;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            problemText = (TextView) itemView.findViewById(R.id.mTextView);
            rootView = (LinearLayout) itemView.findViewById(R.id.mRootView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }

    public interface OnChildClickListener {
        void onChildClick(View view, int i, MyViewHolder holder);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.problemText.setText(items.get(position).getProblem());
        // Positions without a map entry skip setChecked, so the reused holder keeps whatever
        // checked state it last showed.
        if (FeedbackAdapter.getCheckStates().get(position)!=null){
            holder.checkBox.setChecked(getCheckStates().get(position));
        }
        // A new listener is set on every bind. It captures the position passed to this bind, which
        // is the value the callback receives.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onChildClick(v,position,holder);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // still passed so the layout params from the XML apply.
        View view = inflater.inflate(R.layout.item_feedback_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
