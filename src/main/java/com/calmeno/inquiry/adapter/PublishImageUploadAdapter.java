/*
 * A plain RecyclerView adapter over a caller-owned, public list of ImageUploadBean. Each cell
 * shows a thumbnail, an optional video badge, an error overlay, an upload progress button and a
 * delete control. A bean whose getPosition() is "1" is drawn as a gray placeholder cell, which is
 * hidden once the list holds seven entries. Callers receive cell taps, long presses and delete
 * taps through three listener interfaces set by setters. The index each callback reports is the
 * adapter position captured when the cell was last bound.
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

public class PublishImageUploadAdapter extends RecyclerView.Adapter<PublishImageUploadAdapter.ItemViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Public and not copied, so callers change it directly and must notify the adapter for rows to
     * redraw.
     */
    public List<ImageUploadBean> images;
    Context context;
    int layoutId;
    private Handler handler = new Handler();
    public PublishImageUploadAdapter(Context context, int layoutId, List<ImageUploadBean> images) {
        this.context = context;
        this.images = images;
        this.layoutId = layoutId;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // Stores the bound index on the item view, because onClick and onLongClick recover the
        // position only through this tag.
        holder.itemView.setTag(position);
        // The video badge appears only when currentsrc is set and type equals 2. Otherwise it is
        // hidden, so recycled cells never keep a stale badge.
        if (images.get(position).currentsrc != null) {
            if (images.get(position).type == 2) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }
        } else {
            holder.videoIcon.setVisibility(View.GONE);
        }

        if (images.get(position).getPosition().equals("1")) {
            holder.imageView.setImageDrawable(context.getDrawable(R.drawable.background_shape_rec_gray));
            holder.errorLayout.setVisibility(View.GONE);
            holder.progressButton.setVisibility(View.GONE);
            // With seven beans, the placeholder's frame is hidden. Below seven it stays visible
            // and tappable.
            if (images.size() == 7) {
                holder.frameLayout.setVisibility(View.GONE);
            } else {
                holder.frameLayout.setVisibility(View.VISIBLE);
            }

        } else {
            holder.frameLayout.setVisibility(View.VISIBLE);
            if (images.get(position).iserror) {
                holder.errorLayout.setVisibility(View.VISIBLE);
            } else {
                holder.errorLayout.setVisibility(View.GONE);
            }
            // With currentsrc set, the image comes from ApiConfig.baseUrl plus currentsrc when
            // videoname is null, else from the local src. Either way the progress button is
            // hidden, zeroed and reset.
            if (images.get(position).currentsrc != null) {
                if (images.get(position).videoname == null) {
                    Glide.with(context).load(ApiConfig.baseUrl + images.get(position).currentsrc).apply(GlideOptions.getInstance().getOptions(5)).into(holder.imageView);
                    holder.progressButton.setVisibility(View.GONE);
                    holder.progressButton.setProgress(0f);
                    holder.progressButton.reset();


                } else {
                    Glide.with(context).load(images.get(position).src).apply(GlideOptions.getInstance().getOptions(5)).into(holder.imageView);
                    holder.progressButton.setVisibility(View.GONE);
                    holder.progressButton.setProgress(0f);
                    holder.progressButton.reset();
                }
            } else {
                Glide.with(context).load(images.get(position).src).apply(GlideOptions.getInstance().getOptions(5)).into(holder.imageView);
                // Without currentsrc, the progress button stays visible unless iserror is set. In
                // the error case it is hidden and reset like a finished item.
                if (images.get(position).iserror) {
                    holder.progressButton.setVisibility(View.GONE);
                    holder.progressButton.setProgress(0f);
                    holder.progressButton.reset();
                } else {
                    holder.progressButton.setVisibility(View.VISIBLE);
                }
            }
        }
        if (images.get(position).isselect) {
            holder.backgroundView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.cameraLayout.setVisibility(View.GONE);
        }
        // Whatever isselect holds, every bound cell ends with its background and camera views
        // hidden and its delete view shown.
        holder.backgroundView.setVisibility(View.GONE);
        holder.deleteView.setVisibility(View.VISIBLE);
        holder.cameraLayout.setVisibility(View.GONE);

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // deleteListener is called without a null check, so
                // setOnRecycleViewItemDeleteListener must be called before a delete view can be
                // tapped.
                deleteListener.onItemDelete(view, position);
            }
        });

        holder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike deleteListener, the click listener is optional. A tap with none set does
                // nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });


        // Runs on every bind, even when the button was hidden above. It restarts the animation and
        // then shows the bean's current progress value.
        holder.progressButton.startAnimating();
        holder.progressButton.setProgress(images.get(position).progress);


    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the caller-supplied layoutId, so that layout must contain every id
        // ItemViewHolder looks up.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        ItemViewHolder vh = new ItemViewHolder(view);
        return vh;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onClick(View v) {
        //通过getTag获取绑定的索引值
        itemClickListener.onItemClick(v, (Integer) v.getTag());
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(v, (Integer) v.getTag());
        }
        // Returns true even when no listener is set, so the long press is always consumed.
        return true;
    }

    //自定义ViewHolder
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final ImageView backgroundView;
        private final ImageView videoIcon;
        private final LinearLayout deleteView;
        private final ImageView cameraIcon;
        private final LinearLayout errorLayout;
        private final ArrowDownloadButton progressButton;
        private final LinearLayout cameraLayout;
        private final FrameLayout frameLayout;

        /**
         * Looks up each child view once per holder, so onBindViewHolder only changes their state.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.image);
            backgroundView = (ImageView) itemView.findViewById(R.id.iv_background);
            videoIcon = (ImageView) itemView.findViewById(R.id.iv_video);
            deleteView = (LinearLayout) itemView.findViewById(R.id.iv_delete);
            cameraIcon = (ImageView) itemView.findViewById(R.id.iv_camera);
            errorLayout = itemView.findViewById(R.id.ll_error);
            progressButton = itemView.findViewById(R.id.arrow_download_button);
            cameraLayout = itemView.findViewById(R.id.ll_camera);
            frameLayout = itemView.findViewById(R.id.fl);

        }
    }

    /*define interface*/
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemChildClick(View view, int position);

    }

    public static interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public static interface OnItemDeleteListener {
        void onItemDelete(View view, int position);
    }


    /**
     * All three listeners are null until their setters run. Each setter replaces any earlier
     * listener.
     */
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnItemDeleteListener deleteListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setOnRecycleViewItemDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }


}
