/*
 * Builds the image grid for a post: the images already chosen come first, optionally followed by
 * one add tile. Taps on an image, on its close button or on the add tile are passed to the host
 * through Listener along with the item and its position. The adapter never edits mImageList
 * itself. It only reads the list when counting and binding, so the list it was given is its only
 * state.
 */
package com.evberex.app.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evberex.app.R;
import com.evberex.app.common.utils.GlideUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * @desc 类描述: 发帖上传图片adapter
 */
public class UploadImgAdapter extends RecyclerView.Adapter<UploadImgAdapter.ViewHolder> {
    Context mContext;
    List<ImageItem> mImageList;
    Listener mListener;
    int mMaxImageCount;  // 最大图片数量
    boolean isSupportRemove; // 是否支持删除;
    boolean isSupportAdd; // 是否支持添加;
    private int mWidth;

    public UploadImgAdapter(Context mContext, List<ImageItem> mImageList,
                            Listener mListener, int mMaxImageCount,
                            boolean isSupportAdd, boolean isSupportRemove, int width) {
        this.mContext = mContext;
        this.mImageList = mImageList;
        this.mListener = mListener;
        this.mMaxImageCount = mMaxImageCount;
        this.isSupportAdd = isSupportAdd;
        this.isSupportRemove = isSupportRemove;
        this.mWidth = width;
    }

    @Override
    public UploadImgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_image, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions below the list size are chosen images. Any position at or past the size is the
        // add tile that getItemCount appends.
        if (position < mImageList.size())  // 已经选择的图片;
        {
            final ImageItem imageItem = mImageList.get(position);
            String url = imageItem.path;
            RequestOptions mOption = new RequestOptions().placeholder(R.mipmap.social_img_dft);
            GlideUtils.loadRadiusImg(mContext,url,holder.imageView,R.mipmap.social_img_dft);

            // Visibility of the close button is set in every branch of the bind. A recycled holder
            // therefore never keeps the state of the item it showed before.
            if (isSupportRemove) {
                holder.imgClose.setVisibility(View.VISIBLE);
                holder.imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // Passes the item and its bind-time position. The adapter neither
                            // changes mImageList nor notifies any change here.
                            mListener.removeImage(imageItem, position);
                        }
                    }
                });
            } else {
                holder.imgClose.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onImageInfoClick(imageItem, position);
                    }
                }
            });

        } else { // 没有选择的图片,显示上传
            // The add tile loads a fixed drawable rather than a path. Its close button is hidden
            // because there is nothing to remove.
            Glide.with(mContext).load(R.mipmap.social_img_add_photo).into(holder.imageView);
            holder.imgClose.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.showUploadImgDialog();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (!isSupportAdd) { // 仅用作普通的图片显示;
            return mImageList.size();
        } else { // （图片）上传 ;
            // When adding is enabled, one extra add tile is shown until the list reaches the
            // maximum. For example, with mMaxImageCount 9, three images give 4 items, and nine
            // images give exactly 9, so no add tile appears.
            return mImageList.size() == mMaxImageCount ? mMaxImageCount : mImageList.size() + 1;
        }
    }

    /**
     * Holds the child views looked up by id in item_add_image once, so binding does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView imageView;
        public ImageView imgState;
        public ImageView imgClose;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = itemView.findViewById(R.id.img_pic);
            imgState = itemView.findViewById(R.id.pic_img_state);
            imgClose = itemView.findViewById(R.id.pic_img_close);
        }
    }

    /**
     * Each call site checks mListener for null first, so with a null listener all taps do nothing.
     */
    public interface Listener {
        void showUploadImgDialog(); // 选择图片

        void removeImage(ImageItem item, int position); // 删除图片

        void onImageInfoClick(ImageItem item, int position); // 查看图片详情
    }
}
