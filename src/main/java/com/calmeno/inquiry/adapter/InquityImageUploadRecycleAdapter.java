/*
 * Shows a grid of upload tiles, one per ImageUploadBean, plus an add slot. Each tile can show an
 * image, a video badge, an error marker, a download progress button, and a delete or camera
 * control. onCreateViewHolder inflates the layout id passed to the constructor. onBindViewHolder
 * then sets each tile from its bean's fields (position, currentsrc, videoname, iserror, isselect,
 * progress) and hooks the delete and frame taps to the listeners given through the setters. The
 * list is stored as given and is public, so callers change it in place and must notify the adapter
 * for tiles to rebind.
 */
package com.calmeno.inquiry.adapter;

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
import com.calmeno.inquiry.R;

import java.util.List;

/**
 * Acts as a row-level click and long-click handler too, but only for views where it is set as the
 * listener. The index comes from the Integer tag set during binding.
 */
public class InquityImageUploadRecycleAdapter extends RecyclerView.Adapter<InquityImageUploadRecycleAdapter.ImageViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    Context context;
    /**
     * Created on the thread that builds the adapter and ties to that thread's Looper.
     */
    private Handler handler = new Handler();
    /**
     * Same list object the caller passed in; getItemCount and every bind read it directly.
     */
    public List<ImageUploadBean> imageList;
    /**
     * Layout resource inflated for every tile by onCreateViewHolder.
     */
    int layoutId;
    /**
     * Optional callbacks, each replaced by its setter. The frame tap and onLongClick check for
     * null before calling theirs.
     */
    private ItemClickListener itemClickListener;
    private ItemDeleteListener itemDeleteListener;
    private ItemLongClickListener itemLongClickListener;
    /**
     * Caches every child view once per inflated tile, so binding a recycled holder does no view
     * lookups.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView background;
        private final LinearLayout cameraLayout;
        private final ImageView camera;
        private final LinearLayout delete;
        private final ArrowDownloadButton download;
        private final LinearLayout error;
        private final FrameLayout frame;
        private final ImageView image;
        private final ImageView video;
        public ImageViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.image);
            this.background = (ImageView) view.findViewById(R.id.iv_background);
            this.video = (ImageView) view.findViewById(R.id.iv_video);
            this.delete = (LinearLayout) view.findViewById(R.id.iv_delete);
            this.camera = (ImageView) view.findViewById(R.id.iv_camera);
            this.error = (LinearLayout) view.findViewById(R.id.ll_error);
            this.download = (ArrowDownloadButton) view.findViewById(R.id.arrow_download_button);
            this.cameraLayout = (LinearLayout) view.findViewById(R.id.ll_camera);
            this.frame = (FrameLayout) view.findViewById(R.id.fl);
        }
    }

    /**
     * i is a layout resource id, not a position. The list is kept by reference, not copied.
     */
    public InquityImageUploadRecycleAdapter(Context context, int i, List<ImageUploadBean> list) {
        this.context = context;
        this.imageList = list;
        this.layoutId = i;
    }

    /**
     * Every visibility is set on both branches, so a recycled holder never keeps state from an
     * earlier entry.
     */
    public void onBindViewHolder(ImageViewHolder imageViewHolder, final int i) {
        // onClick and onLongClick cast this tag back to Integer, so it must stay an Integer.
        imageViewHolder.itemView.setTag(Integer.valueOf(i));
        // The video badge shows only when currentsrc is set and type is 2. For example, type 2
        // with a null currentsrc still hides it.
        if (imageList.get(i).currentsrc != null) {
            if (imageList.get(i).type == 2) {
                imageViewHolder.video.setVisibility(View.VISIBLE);
            } else {
                imageViewHolder.video.setVisibility(View.GONE);
            }
        } else {
            imageViewHolder.video.setVisibility(View.GONE);
        }
        // A position value of "1" marks the add slot. It gets a gray drawable and no error or
        // download UI. getPosition must not be null, since equals is called on it.
        if (imageList.get(i).getPosition().equals("1")) {
            imageViewHolder.image.setImageDrawable(context.getDrawable(R.drawable.background_shape_rec_gray));
            imageViewHolder.error.setVisibility(View.GONE);
            imageViewHolder.download.setVisibility(View.GONE);
            // hide the placeholder slot once the list has seven entries
            if (imageList.size() == 7) {
                imageViewHolder.frame.setVisibility(View.GONE);
            } else {
                imageViewHolder.frame.setVisibility(View.VISIBLE);
            }
        } else {
            // For real entries the frame is always visible, undoing any hiding left from the
            // add-slot branch on a recycled holder.
            imageViewHolder.frame.setVisibility(View.VISIBLE);
            if (imageList.get(i).iserror) {
                imageViewHolder.error.setVisibility(View.VISIBLE);
            } else {
                imageViewHolder.error.setVisibility(View.GONE);
            }
            // A non-null currentsrc means the file has a server path. Plain images load from
            // IMAGE_BASE_URL plus currentsrc, while entries with a videoname load from their local
            // src. In both cases the progress button is hidden and reset to 0 so no old progress
            // shows.
            if (imageList.get(i).currentsrc != null) {
                if (imageList.get(i).videoname == null) {
                    Glide.with(context).load(ApiConfig.IMAGE_BASE_URL + imageList.get(i).currentsrc).apply(GlideOptions.getInstance().getOptions(5)).into(imageViewHolder.image);
                    imageViewHolder.download.setVisibility(View.GONE);
                    imageViewHolder.download.setProgress(0.0f);
                    imageViewHolder.download.reset();
                } else {
                    Glide.with(context).load(imageList.get(i).src).apply(GlideOptions.getInstance().getOptions(5)).into(imageViewHolder.image);
                    imageViewHolder.download.setVisibility(View.GONE);
                    imageViewHolder.download.setProgress(0.0f);
                    imageViewHolder.download.reset();
                }
            } else {
                // With no currentsrc, the local src is shown. The download button stays visible to
                // show upload progress unless iserror is set, in which case it is hidden and
                // reset.
                Glide.with(context).load(imageList.get(i).src).apply(GlideOptions.getInstance().getOptions(5)).into(imageViewHolder.image);
                if (imageList.get(i).iserror) {
                    imageViewHolder.download.setVisibility(View.GONE);
                    imageViewHolder.download.setProgress(0.0f);
                    imageViewHolder.download.reset();
                } else {
                    imageViewHolder.download.setVisibility(View.VISIBLE);
                }
            }
        }
        // A selected entry shows delete. Otherwise the last index shows the camera layout instead,
        // so with 3 entries, index 2 gets the camera and indices 0 and 1 get delete.
        if (imageList.get(i).isselect) {
            imageViewHolder.background.setVisibility(View.GONE);
            imageViewHolder.delete.setVisibility(View.VISIBLE);
            imageViewHolder.cameraLayout.setVisibility(View.GONE);
        } else if (i == imageList.size() - 1) {
            imageViewHolder.background.setVisibility(View.GONE);
            imageViewHolder.delete.setVisibility(View.GONE);
            imageViewHolder.cameraLayout.setVisibility(View.VISIBLE);
        } else {
            imageViewHolder.background.setVisibility(View.GONE);
            imageViewHolder.delete.setVisibility(View.VISIBLE);
            imageViewHolder.cameraLayout.setVisibility(View.GONE);
        }
        // Both tap handlers capture the index i from this bind. After the list changes, the
        // adapter must be notified so tiles rebind with matching indexes.
        imageViewHolder.delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                itemDeleteListener.onItemDelete(view, i);
            }
        });
        imageViewHolder.frame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, i);
                }
            }
        });
        // Runs for every tile, hidden or not, so the button always reflects the bean's stored
        // progress value.
        imageViewHolder.download.startAnimating();
        imageViewHolder.download.setProgress(imageList.get(i).progress);
    }

    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageViewHolder(LayoutInflater.from(this.context).inflate(this.layoutId, viewGroup, false));
    }

    public int getItemCount() {
        return this.imageList.size();
    }

    /**
     * Recovers the index from the tag set in onBindViewHolder and calls the click listener with
     * it.
     */
    public void onClick(View view) {
        this.itemClickListener.onItemClick(view, ((Integer) view.getTag()).intValue());
    }

    /**
     * Returns true so the long press is consumed whether or not a listener is set.
     */
    public boolean onLongClick(View view) {
        if (this.itemLongClickListener != null) {
            this.itemLongClickListener.onItemLongClick(view, ((Integer) view.getTag()).intValue());
        }
        return true;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener2) {
        this.itemClickListener = itemClickListener2;
    }

    public void setOnItemLongClickListener(ItemLongClickListener itemLongClickListener2) {
        this.itemLongClickListener = itemLongClickListener2;
    }

    public void setOnRecycleViewItemDeleteListener(ItemDeleteListener itemDeleteListener2) {
        this.itemDeleteListener = itemDeleteListener2;
    }

    /**
     * onItemClick receives the frame tap, with the bind-time index.
     */
    public interface ItemClickListener {
        void onItemChildClick(View view, int i);

        void onItemClick(View view, int i);
    }

    public interface ItemDeleteListener {
        void onItemDelete(View view, int i);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(View view, int i);
    }
}
