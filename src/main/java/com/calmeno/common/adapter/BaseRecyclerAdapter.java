package com.calmeno.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items: subclasses give the row layout (getLayoutId or
 * getItemLayoutId) and bind each row (bindData or convert). Row clicks go to the listener's
 * onItemClick, clicks on views registered with RecyclerViewHolder.addOnClickListener to its
 * onItemChildClick.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected List<T> mData;
    protected Activity activity;
    ChildClickListener listener;

    public BaseRecyclerAdapter(List<T> list, Activity activity) {
        this.mData = list == null ? new ArrayList<T>() : list;
        this.activity = activity;
    }

    public int getLayoutId(int viewType) {
        return getItemLayoutId(viewType);
    }

    public int getItemLayoutId(int viewType) {
        return 0;
    }

    public void bindData(RecyclerViewHolder holder, int position, T item) {
        convert(holder, position, item);
    }

    public void convert(RecyclerViewHolder holder, int position, T item) {
    }

    public void setOnItemClickListener(ChildClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new RecyclerViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface ChildClickListener {
        default void onItemClick(View view, int position) {
        }

        default void onItemChildClick(View view, int position) {
        }

        default void onChildClick(View view, int position) {
        }
    }
}
