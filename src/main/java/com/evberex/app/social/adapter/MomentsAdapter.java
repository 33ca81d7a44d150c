/*
 * Binds each ECommunityMoments of a caller-owned list to an item_social_moment row: avatar, name,
 * time, title, text, a nine-cell picture grid, and view and like counts. Rows are read from the
 * list at bind time, so a change to the caller's list shows only after the caller notifies. A tap
 * on the row and a tap on any grid picture both reach the same Listener callback, with the moment
 * and the position it was bound at.
 */
package com.evberex.app.social.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.evberex.app.R;
import com.evberex.app.common.utils.GlideUtils;
import com.evberex.app.common.view.NineGridView;
import com.evberex.app.social.bean.ECommunityMoments;

import java.util.Arrays;
import java.util.List;

/**
 * Rows of the moments feed; the list is held by reference, so callers notify after changing it.
 */
public class MomentsAdapter extends RecyclerView.Adapter<MomentsAdapter.ViewHolder> {

    private Context mContext;
    private List<ECommunityMoments> mDataList;
    private Listener mListener;
    /**
     * Built once and shared by every NineImageAdapter this adapter creates, so all grid pictures
     * load center-cropped with a cross-fade.
     */
    private RequestOptions mRequestOptions = new RequestOptions().centerCrop();
    private DrawableTransitionOptions mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();

    /**
     * listener may be null; taps are then ignored by onItemClick.
     */
    public MomentsAdapter(Context context, List<ECommunityMoments> dataList, Listener listener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_social_moment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ECommunityMoments item = mDataList.get(position);

        // An empty or null avatar URL sets the default picture directly instead of loading it; the
        // else branch also resets a recycled row that showed another user's avatar.
        if (!TextUtils.isEmpty(item.getUserHeadimg())) {
            GlideUtils.loadRoundImg(mContext, item.getUserHeadimg(), holder.ivPhoto, R.mipmap.notification_img_profile_default);
        } else {
            holder.ivPhoto.setImageResource(R.mipmap.notification_img_profile_default);
        }
        holder.tvName.setText(item.getUserName());
        holder.tvTime.setText(item.getCreateTimestamp());
        holder.tvMomentsTitle.setText(item.getMomentsTitle());
        // Title and text are hidden when empty so a moment with only one of them leaves no blank
        // line; visibility is set both ways because rows are recycled.
        holder.tvMomentsTitle.setVisibility(TextUtils.isEmpty(item.getMomentsTitle()) ? View.GONE : View.VISIBLE);
        holder.tvContent.setText(item.getMomentsWords());
        holder.tvContent.setVisibility(TextUtils.isEmpty(item.getMomentsWords()) ? View.GONE : View.VISIBLE);

        // A moment without pictures has an empty momentsImg, which would split into one blank cell.
        if (TextUtils.isEmpty(item.getMomentsImg())) {
            holder.layoutNine.setVisibility(View.GONE);
        } else {
            holder.layoutNine.setVisibility(View.VISIBLE);
            // Sizes the grid's single-picture case; the units are whatever NineGridView takes.
            holder.layoutNine.setSingleImageSize(80, 120);
            // A new NineImageAdapter is made on each bind; for example "a.jpg,b.jpg" gives two
            // cells in that order.
            holder.layoutNine.setAdapter(new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions,
                    Arrays.asList(item.getMomentsImg().split(","))));
            // The tapped picture's index and URL are ignored, so a picture tap acts exactly like a
            // row tap.
            holder.layoutNine.setOnImageClickListener((index, url) -> onItemClick(item, position));
        }

        holder.tvViewCount.setText(String.valueOf(item.getMomentsViewNumber()));
        holder.tvLikeCount.setText(String.valueOf(item.getMomentsLikeNumber()));
        // The icon follows isLiked, so only likeStatus 1 shows the active icon; the end drawables
        // are cleared to 0.
        holder.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(
                item.isLiked() ? R.mipmap.social_icon_likes_active : R.mipmap.social_icon_likes, 0, 0, 0);

        // position is captured at bind time; if rows move without a rebind, the callback gets the
        // old position.
        holder.itemView.setOnClickListener(v -> onItemClick(item, position));
    }

    /**
     * Forwards to the listener only when one was given.
     */
    private void onItemClick(ECommunityMoments item, int position) {
        if (mListener != null) {
            mListener.onItemClick(item, position);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up every child view once per inflated row, so each bind only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvName;
        TextView tvTime;
        TextView tvMomentsTitle;
        TextView tvContent;
        NineGridView layoutNine;
        TextView tvViewCount;
        TextView tvLikeCount;

        ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMomentsTitle = itemView.findViewById(R.id.tv_moments_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            layoutNine = itemView.findViewById(R.id.layout_nine);
            tvViewCount = itemView.findViewById(R.id.tv_view_count);
            tvLikeCount = itemView.findViewById(R.id.tv_like_count);
        }
    }

    public interface Listener {
        void onItemClick(ECommunityMoments item, int position);
    }
}
