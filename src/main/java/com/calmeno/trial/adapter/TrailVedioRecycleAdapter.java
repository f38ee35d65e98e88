/*
 * Binds a list of ImageUploadBean items to tiles inflated from a caller-supplied layout. Each tile
 * shows one of three things: a gray placeholder, an image loaded by Glide from
 * ApiConfig.IMAGE_BASE_URL plus currentsrc, or a local src with a download-progress arrow. The
 * last tile shows the camera layout unless its item is selected, and every other tile shows the
 * delete layout. Taps on the frame and on the delete layout go to the registered listeners with
 * the position captured at bind time. The list is kept by reference and is public, so callers that
 * change it must notify the adapter themselves.
 */
package com.calmeno.trial.adapter;

import android.content.Context;
import android.os.Handler;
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

/**
 * @Description: RecyclerView的适配器
 */
public class TrailVedioRecycleAdapter extends RecyclerView.Adapter<TrailVedioRecycleAdapter.TrailVedioViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Handler handler = new Handler();
    Context context;
    /**
     * Held by reference, not copied; getItemCount and every bind read this same list.
     */
    public List<ImageUploadBean> items;
    /**
     * Layout resource inflated for every tile; it must contain all the ids looked up in
     * TrailVedioViewHolder.
     */
    int layoutId;

    public TrailVedioRecycleAdapter(Context context, int layoutId, List<ImageUploadBean> items) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public void onBindViewHolder(final TrailVedioViewHolder holder, final int position) {

        // The position is stored as the tag so that onClick and onLongClick can read it back with
        // an int cast.
        holder.itemView.setTag(position);
        //根据position绑定图片
        if (items.get(position).currentsrc != null) {
            // The video badge is shown only when both conditions hold: currentsrc is non-null and
            // type is 2. Every other combination hides it, which also clears a badge left on a
            // recycled holder.
            if (items.get(position).type == 2) {
                holder.videoView.setVisibility(View.VISIBLE);
            } else {
                holder.videoView.setVisibility(View.GONE);
            }
        } else {
            holder.videoView.setVisibility(View.GONE);
        }
        // Items whose getPosition() equals "1" get the gray shape, with no error layout and no
        // download arrow.
        if (items.get(position).getPosition().equals("1")) {
            holder.imageView.setImageDrawable(context.getDrawable(R.drawable.background_shape_rec_gray));
            holder.errorLayout.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.GONE);
            // With exactly 7 items in the list, this tile's frame is hidden; with 6 or 8 it is
            // shown.
            if (items.size() == 7) {
                holder.frameLayout.setVisibility(View.GONE);
            } else {
                holder.frameLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.frameLayout.setVisibility(View.VISIBLE);
            if (items.get(position).iserror) {
                holder.errorLayout.setVisibility(View.VISIBLE);
            } else {
                holder.errorLayout.setVisibility(View.GONE);
            }
            // A non-null currentsrc loads from the base URL plus currentsrc. The exception is an
            // item with a videoname and a non-zero type, which loads the local src instead. All
            // three branches hide and reset the arrow so a recycled holder does not keep old
            // progress.
            if (items.get(position).currentsrc != null) {
                if (items.get(position).videoname == null) {
                    Glide.with(context).load(ApiConfig.IMAGE_BASE_URL + items.get(position).currentsrc).apply(GlideOptions.getInstance().getOptions(5)).into(holder.imageView);
                    holder.downloadButton.setVisibility(View.GONE);
                    holder.downloadButton.setProgress(0);
                    holder.downloadButton.reset();
                } else {
                    if (items.get(position).type == 0) {
                        Glide.with(context).load(ApiConfig.IMAGE_BASE_URL + items.get(position).currentsrc).apply(GlideOptions.getInstance().getOptions(5)).into(holder.imageView);
                        holder.downloadButton.setVisibility(View.GONE);
                        holder.downloadButton.setProgress(0);
                        holder.downloadButton.reset();
                    } else {
                        Glide.with(context).load(items.get(position).src).apply(GlideOptions.getInstance().getOptions(5)).into(holder.imageView);
                        holder.downloadButton.setVisibility(View.GONE);
                        holder.downloadButton.setProgress(0);
                        holder.downloadButton.reset();
                    }
                }
            } else {
                // Without currentsrc the local src is shown, and the download arrow stays visible
                // unless the item is marked as an error.
                Glide.with(context).load(items.get(position).src).apply(GlideOptions.getInstance().getOptions(5)).into(holder.imageView);
                if (items.get(position).iserror) {
                    holder.downloadButton.setVisibility(View.GONE);
                    holder.downloadButton.setProgress(0);
                    holder.downloadButton.reset();
                } else {
                    holder.downloadButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // backgroundView ends up GONE in every branch. Only the delete/camera choice depends on
        // isselect and position.
        if (items.get(position).isselect) {
            holder.backgroundView.setVisibility(View.GONE);
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.cameraLayout.setVisibility(View.GONE);
        } else {
            // For a list of 4 items, only position 3 shows the camera layout, unless that item is
            // selected.
            if (position == items.size() - 1) {
                holder.backgroundView.setVisibility(View.GONE);
                holder.deleteLayout.setVisibility(View.GONE);
                holder.cameraLayout.setVisibility(View.VISIBLE);
            } else {
                holder.backgroundView.setVisibility(View.GONE);
                holder.deleteLayout.setVisibility(View.VISIBLE);
                holder.cameraLayout.setVisibility(View.GONE);
            }
        }
        //设置删除和条目点击事件，条目点击只在设置了回调时回调
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // deleteListener is called without a null check, so it must be set before a delete
                // can be tapped. The position passed is the one captured when this holder was
                // bound.
                deleteListener.onItemDelete(v, position);
            }
        });
        holder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Frame taps are forwarded only when a click listener has been registered.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        // This runs for every bound item, after the branches above. The arrow therefore always
        // ends at the item's stored progress, even after a reset or when the arrow is hidden.
        holder.downloadButton.startAnimating();

        //设置动画进度
        holder.downloadButton.setProgress(items.get(position).progress);
    }

    @Override
    public TrailVedioViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated against the parent for layout params, but not attached; RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        return new TrailVedioViewHolder(view);
    }


    /**
     * Looks up each child view once when a tile is inflated; onBindViewHolder only toggles
     * visibility and content.
     */
    class TrailVedioViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final ImageView backgroundView;
        private final ImageView videoView;
        private final LinearLayout deleteLayout;
        private final ImageView cameraView;
        private final LinearLayout errorLayout;
        private final ArrowDownloadButton downloadButton;
        private final LinearLayout cameraLayout;
        private final FrameLayout frameLayout;

        public TrailVedioViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
            backgroundView = (ImageView) view.findViewById(R.id.iv_background);
            videoView = (ImageView) view.findViewById(R.id.iv_video);
            deleteLayout = (LinearLayout) view.findViewById(R.id.iv_delete);
            cameraView = (ImageView) view.findViewById(R.id.iv_camera);
            errorLayout = (LinearLayout) view.findViewById(R.id.ll_error);
            downloadButton = (ArrowDownloadButton) view.findViewById(R.id.arrow_download_button);
            cameraLayout = (LinearLayout) view.findViewById(R.id.ll_camera);
            frameLayout = (FrameLayout) view.findViewById(R.id.fl);
        }
    }

    @Override
    public int getItemCount() {

        // Counts every list entry, including the trailing camera tile.
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Reads the position from the tag set in onBindViewHolder; itemClickListener is not
        // null-checked here.
        itemClickListener.onItemClick(v, (int) v.getTag());
    }

    @Override
    public boolean onLongClick(View v) {
        //这里必须return true,否则点击事件会覆盖长按事件
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(v, (int) v.getTag());
        }
        return true;
    }

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnRecycleViewItemDeleteListener deleteListener;

    //RecyclerView的点击事件回调接口
    public interface OnItemClickListener {
        //点击回调
        void onItemClick(View v, int position);

        void onItemSecondaryClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //RecyclerView的长按事件回调接口
    public interface OnItemLongClickListener {
        //长按回调
        void onItemLongClick(View v, int position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    //RecyclerView删除事件回调接口
    public interface OnRecycleViewItemDeleteListener {
        //删除回调
        void onItemDelete(View v, int position);
    }

    /**
     * Replaces any earlier delete listener; onBindViewHolder reads the field each time a delete is
     * tapped.
     */
    public void setOnRecycleViewItemDeleteListener(OnRecycleViewItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
