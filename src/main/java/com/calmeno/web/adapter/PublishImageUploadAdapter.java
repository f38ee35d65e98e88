/*
 * Shows a list of ImageUploadBean entries as RecyclerView cells for picking and uploading images,
 * and forwards taps to listeners set by the caller. onCreateViewHolder inflates the given layout
 * and makes the adapter the click and long-click handler of each cell. onBindViewHolder stores the
 * position in the cell's tag, which onClick and onLongClick read back. Each bind picks a look from
 * the entry's fields: a placeholder, a server image, or a local image with upload progress. The
 * items list is shared with the caller, and the delete button removes entries from it directly.
 */
package com.calmeno.web.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenjuly.library.ArrowDownloadButton;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.utils.GlideOptions;
import com.calmeno.common.entity.ImageUploadBean;
import com.calmeno.web.R;

import java.util.List;

public class PublishImageUploadAdapter extends RecyclerView.Adapter<PublishImageUploadAdapter.ImageViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    Context context;
    /**
     * Read on every bind and shortened by the delete handler, so the caller's own list loses the
     * entry too; getItemCount returns its size.
     */
    public List<ImageUploadBean> items;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemDeleteListener onItemDeleteListener;
    /**
     * Layout inflated for every cell; it must contain every view ID that ImageViewHolder looks up.
     */
    int layoutId;

    public PublishImageUploadAdapter(Context context, int layoutId, List<ImageUploadBean> items) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public PublishImageUploadAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(layoutId, parent, false);
        PublishImageUploadAdapter.ImageViewHolder viewHolder = new PublishImageUploadAdapter.ImageViewHolder(view);

        // One listener object serves all cells; the tag set during bind tells which position was
        // touched.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PublishImageUploadAdapter.ImageViewHolder holder, final int position) {
        // Stored as an Integer, because onClick and onLongClick cast the tag back to Integer.
        holder.itemView.setTag(position);
        // The String "1" from getPosition() marks a placeholder: a gray shape is shown and the
        // error overlay and progress button are hidden.
        if (items.get(position).getPosition().equals("1")) {
            holder.image.setImageDrawable(context.getDrawable(R.drawable.background_shape_rec_gray));
            holder.errorLayout.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.GONE);
        } else {
            //上传失败
            if (items.get(position).iserror) {
                holder.errorLayout.setVisibility(View.VISIBLE);
            } else {
                holder.errorLayout.setVisibility(View.GONE);
            }
            // A non-null currentsrc means the server path is known, so the image is loaded from
            // ApiConfig.baseUrl plus that path and the progress button is hidden; otherwise the
            // local src is shown with the button set to the entry's progress value.
            if (items.get(position).currentsrc != null) {
                Glide.with(context).load(ApiConfig.baseUrl + items.get(position).currentsrc)
                        .apply(GlideOptions.getInstance().getOptions(5))
                        .into(holder.image);
                holder.downloadButton.setVisibility(View.GONE);
            } else {
                Glide.with(context).load(items.get(position).src)
                        .apply(GlideOptions.getInstance().getOptions(5))
                        .into(holder.image);
                holder.downloadButton.setVisibility(View.VISIBLE);
                holder.downloadButton.setProgress(items.get(position).progress);
            }
        }

        // There is no else branch: these three views change only for selected entries, hiding the
        // background and camera area and showing the delete button.
        if (items.get(position).isselect) {
            holder.background.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.cameraLayout.setVisibility(View.GONE);
        }

        // The handler keeps the position from this bind; it removes that entry, redraws every
        // cell, and only then reports the position, so the delete listener sees items without the
        // entry.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                items.remove(position);
                //刷新所有的数据。
                notifyDataSetChanged();
                onItemDeleteListener.onItemDelete(v, position);
            }
        });
        //自定义回调监听器--背景
        holder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onBackgroundClick(v, position);
                }
            }
        });
    }


    /**
     * 查找具体的ID
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final ImageView background;
        private final ImageView cameraImage;
        private final LinearLayout cameraLayout;
        private final LinearLayout deleteButton;
        private final LinearLayout errorLayout;
        private final ArrowDownloadButton downloadButton;

        public ImageViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            background = (ImageView) view.findViewById(R.id.iv_background);
            deleteButton = (LinearLayout) view.findViewById(R.id.iv_delete);
            cameraImage = (ImageView) view.findViewById(R.id.iv_camera);
            errorLayout = (LinearLayout) view.findViewById(R.id.ll_error);
            downloadButton = view.findViewById(R.id.arrow_download_button);
            cameraLayout = view.findViewById(R.id.ll_camera);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 点击事件监听器
     */
    @Override
    public void onClick(View v) {
        // Drops the click when no listener is set; otherwise reports the position read from the
        // tag.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    /**
     * 长按事件的监听
     */
    @Override
    public boolean onLongClick(View v) {
        // Returns true even with no listener, so a long press never also triggers onClick on the
        // same cell.
        if (onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(v, (Integer) v.getTag());
        }
        //返回true 表示消耗了事件 事件不会继续传递
        return true;
    }


    /**************************
     * 返回事件的定义
     ********************/
    //点击事件的监听器
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        /**
         * Fired by the background view's own listener; because that view handles the tap, the
         * cell's onItemClick does not fire for it.
         */
        void onBackgroundClick(View view, int position);
    }

    //长按点击事件监听器
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    //删除事件监听器
    public interface OnItemDeleteListener {
        /**
         * The entry at this position has already been removed from items when this is called.
         */
        void onItemDelete(View view, int position);
    }

    //给自定义控件添加点击事件监听器的注册方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //给自定义控件添加长按点击事件监听器的注册方法
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    //给自定义控件添加删除事件监听器的注册方法
    public void setOnRecycleViewItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

}
