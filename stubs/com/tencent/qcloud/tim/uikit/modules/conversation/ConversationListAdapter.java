// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the old TUIKit source module; not served, and the IM SDK
// under it needs a native library and Tencent's servers): only the members this app calls.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCommonHolder;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationBaseHolder> {
    private final List<ConversationInfo> dataSource = new ArrayList<>();
    private ConversationListLayout.OnItemClickListener onItemClickListener;
    private int itemTopTextSize;
    private int itemBottomTextSize;
    private int itemDateTextSize;

    public void setDataProvider(ConversationProvider provider) {
        dataSource.clear();
        dataSource.addAll(provider.getDataSource());
        notifyDataSetChanged();
    }

    public ConversationInfo getItem(int position) {
        return dataSource.get(position);
    }

    public void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Title text size in sp; 0 keeps the row's own. */
    public int getItemTopTextSize() {
        return itemTopTextSize;
    }

    /** Last-message text size in sp; 0 keeps the row's own. */
    public int getItemBottomTextSize() {
        return itemBottomTextSize;
    }

    /** Time text size in sp; 0 keeps the row's own. */
    public int getItemDateTextSize() {
        return itemDateTextSize;
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @NonNull
    @Override
    public ConversationBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ConversationBaseHolder holder = new ConversationCommonHolder(parent.getContext());
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ConversationBaseHolder holder, int position) {
        final ConversationInfo info = getItem(position);
        holder.layoutViews(info, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
                }
            }
        });
    }
}
