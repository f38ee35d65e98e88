/*
 * Binds a grid of image-upload tiles where one entry, the one whose position field is "1", is the
 * add tile and the rest are images. An image entry with a currentsrc is loaded from the server
 * base URL; otherwise its local src is shown with a download-style progress button. The adapter is
 * itself the click and long-click listener for each row: it reads the row's position from the view
 * tag and passes it on. Delete taps remove the entry from the shared data list, refresh everything
 * and then tell the delete listener.
 */
package com.calmeno.trial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenjuly.library.ArrowDownloadButton;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.utils.GlideOptions;
import com.calmeno.common.entity.ImageUploadBean;
import com.calmeno.trial.R;

import java.util.List;

public class ImageUploadRecycleAdapter extends RecyclerView.Adapter<ImageUploadRecycleAdapter.ImageViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    Context context;
    int layoutId;
    /**
     * Public and edited in place by the delete handler, so callers holding this list see removals
     * directly.
     */
    public List<ImageUploadBean> data;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private ItemDeleteListener deleteListener;
    /**
     * Number of real images allowed; the list may hold one more entry, the add tile.
     */
    private int maxCount;

    public ImageUploadRecycleAdapter(Context context, int rec_item_image, List<ImageUploadBean> data, int count) {
        this.context = context;
        this.data = data;
        this.layoutId = rec_item_image;
        this.maxCount = count;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Row clicks land in this adapter's onClick and onLongClick, which read the position from
        // the view tag set during binding.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // Reset on each bind so a recycled view reports its current position rather than the one
        // it had before.
        holder.itemView.setTag(position);

        if (data.get(position).getPosition().equals("1")) {
            holder.image.setImageDrawable(context.getDrawable(R.drawable.background_shape_rec_gray));
            holder.errorLayout.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.GONE);
            /**
             * 最后的加号：当用户上传数量达到最大数量时，隐藏加号
             */
            if (data.size() == maxCount + 1) {
                holder.container.setVisibility(View.GONE);
            } else {
                holder.container.setVisibility(View.VISIBLE);
            }
        } else {
            holder.container.setVisibility(View.VISIBLE);
            if (data.get(position).iserror == true) {
                holder.errorLayout.setVisibility(View.VISIBLE);
            } else {
                holder.errorLayout.setVisibility(View.GONE);
            }

            // A currentsrc means the image already sits on the server, so no progress is shown;
            // otherwise the local file is displayed and its progress value drives the button.
            if (data.get(position).currentsrc != null) {
                Glide.with(context).load(ApiConfig.BASE_IMAGE_URL + data.get(position).currentsrc)
                        .apply(GlideOptions.getInstance().getOptions(5))
                        .error(R.mipmap.icon_error)
                        .placeholder(R.mipmap.icon_moren)
                        .into(holder.image);
                holder.downloadButton.setVisibility(View.GONE);
            } else {
                Glide.with(context).load(data.get(position).src)
                        .apply(GlideOptions.getInstance().getOptions(5))
                        .error(R.mipmap.icon_error)
                        .placeholder(R.mipmap.icon_moren)
                        .into(holder.image);
                holder.downloadButton.setVisibility(View.VISIBLE);
                holder.downloadButton.setProgress(data.get(position).progress);
            }
        }
        // The background view is hidden in every branch; selected entries show the delete control,
        // and when not selected the last position shows the camera control while other positions
        // show delete.
        if (data.get(position).isselect == true) {//可删除
            holder.background.setVisibility(View.GONE);
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.cameraLayout.setVisibility(View.GONE);

        } else {
            if (position == data.size() - 1) {//相机
                holder.background.setVisibility(View.GONE);
                holder.deleteLayout.setVisibility(View.GONE);
                holder.cameraLayout.setVisibility(View.VISIBLE);
            } else {
                holder.background.setVisibility(View.GONE);
                holder.deleteLayout.setVisibility(View.VISIBLE);
                holder.cameraLayout.setVisibility(View.GONE);
            }
        }


        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; notifyDataSetChanged rebinds every row,
                // so the captured positions are renewed after each removal.
                data.remove(position);
                notifyDataSetChanged();
                // Receives the index the entry had before removal; a delete listener must be set
                // first, as it is called without a null check.
                deleteListener.onDelete(v, position);
            }
        });

        holder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemChildClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Unboxes the Integer tag set in onBindViewHolder.
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(v, (int) v.getTag());
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setOnRecycleViewItemDeleteListener(ItemDeleteListener itemDeleteListener) {
        this.deleteListener = itemDeleteListener;
    }

    /**
     * Looks up every child view once per row so binding needs no further findViewById calls.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ArrowDownloadButton downloadButton;
        private final LinearLayout errorLayout;
        private final FrameLayout container;
        private final ImageView image;
        private final ImageView background;
        private final LinearLayout deleteLayout;
        private final ImageView cameraImage;
        private final LinearLayout cameraLayout;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            background = (ImageView) itemView.findViewById(R.id.iv_background);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.iv_delete);
            cameraImage = (ImageView) itemView.findViewById(R.id.iv_camera);
            errorLayout = (LinearLayout) itemView.findViewById(R.id.ll_error);
            downloadButton = (ArrowDownloadButton) itemView.findViewById(R.id.arrow_download_button);
            cameraLayout = (LinearLayout) itemView.findViewById(R.id.ll_camera);
            container = (FrameLayout) itemView.findViewById(R.id.fl);
        }
    }

    public interface ItemDeleteListener {
        void onDelete(View view, int position);
    }

    /**
     * onItemClick is used for the whole row, onItemChildClick for the background image.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemChildClick(View view, int position);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

}
