/*
 * Shows the images of a publish form as RecyclerView rows whose look follows each ImageUploadBean:
 * a gray placeholder slot, an error overlay, a local image with an upload progress button, or an
 * image loaded from the server. Row taps reach the caller through optional listener interfaces,
 * keyed by the position stored as the row view's tag.
 */
package com.calmeno.findpet.adapter;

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
import com.calmeno.findpet.R;

import java.util.List;

public class PublishImageUploadAdapter extends RecyclerView.Adapter<PublishImageUploadAdapter.ImageViewHolder> implements View.OnClickListener,View.OnLongClickListener {

    Context context;
    int layoutId ;
    /**
     * The list given to the constructor is stored by reference, so removals on delete change the
     * caller's list too.
     */
    public List<ImageUploadBean> imageList ;
    private OnItemClickListener itemClickListener ;
    private OnItemLongClickListener itemLongClickListener ;
    private OnItemDeleteListener deleteListener;

    public PublishImageUploadAdapter(Context context, int layoutId , List<ImageUploadBean> imageList) {
        this.context = context;
        this.imageList = imageList;
        this.layoutId = layoutId;
    }

    /**
     * Stores the position as the row view's tag, which onClick and onLongClick read back, then
     * picks a display state from the bean; the tag and the click closures are refreshed on every
     * bind.
     */
    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        //这里我采用Glide加载图片
        holder.itemView.setTag(position);
        // A position field of "1" marks a placeholder slot: the gray shape is shown and the error
        // overlay and progress button are hidden, whatever the other bean fields hold.
        if (imageList.get(position).getPosition().equals("1")) {
            holder.image.setImageDrawable(context.getDrawable(R.drawable.background_shape_rec_gray));
            holder.errorLayout.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.GONE);
        }else{
            if (imageList.get(position).iserror){
                holder.errorLayout.setVisibility(View.VISIBLE);
            }else{
                holder.errorLayout.setVisibility(View.GONE);
            }
            // A non-null currentsrc is appended to ApiConfig.IMAGE_BASE_URL and loaded from there
            // with the progress button hidden; otherwise src is loaded as given and the button
            // shows the bean's progress.
            if (imageList.get(position).currentsrc != null) {
                Glide.with(context).load(ApiConfig.IMAGE_BASE_URL + imageList.get(position).currentsrc).apply(GlideOptions.getInstance().getOptions(5)).into(holder.image);
                holder.downloadButton.setVisibility(View.GONE);
            }else{
                Glide.with(context).load(imageList.get(position).src).apply(GlideOptions.getInstance().getOptions(5)).into(holder.image);
                holder.downloadButton.setVisibility(View.VISIBLE);
                holder.downloadButton.setProgress(imageList.get(position).progress);
            }

        }
        if (imageList.get(position).isselect){
            holder.background.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.cameraLayout.setVisibility(View.GONE);
        }
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is removed before notifying so the rebind sees the shorter list, and
                // notifyDataSetChanged rebinds every row with its new position tag. The delete
                // listener is called without a null check, so it must be registered before any
                // delete button can be tapped.
                imageList.remove(position);
                notifyDataSetChanged();
                deleteListener.onDelete(v,position);
            }
        });
        // Taps on the background image go to onItemInnerClick, apart from taps on the whole row,
        // which onClick sends to onItemClick.
        holder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onItemInnerClick(v,position);
                }
            }
        });

    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row root gets this adapter as click and long-click listener once, here; the tag
        // those handlers read is set in onBindViewHolder.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }


    class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final ImageView background;
        private final LinearLayout deleteButton;
        private final ImageView cameraImage;
        private final LinearLayout cameraLayout;
        private final LinearLayout errorLayout;
        private final ArrowDownloadButton downloadButton;

        public ImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            background = view.findViewById(R.id.iv_background);
            deleteButton = view.findViewById(R.id.iv_delete);
            cameraImage = view.findViewById(R.id.iv_camera);
            errorLayout = view.findViewById(R.id.ll_error);
            downloadButton = view.findViewById(R.id.arrow_download_button);
            cameraLayout = view.findViewById(R.id.ll_camera);
        }
    }


    @Override
    public void onClick(View v) {
        if (itemClickListener!=null){
            itemClickListener.onItemClick(v,(int) v.getTag());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemLongClickListener!=null){
            itemLongClickListener.onLongClick2(v,(int)v.getTag());
        }
        // Returning true consumes the long press, so the ordinary click does not also fire, even
        // when no long-click listener is set.
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }
    public void setOnRecycleViewItemDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemInnerClick(View view,int position);
    }
    public interface OnItemLongClickListener {
        void onLongClick2(View view,int position);
    }
    public interface OnItemDeleteListener {
        void onDelete(View view,int position);
    }

}
