/*
 * Shows one community moment passed in through the launching Intent and lets the user follow its
 * author and like or unlike it. onCreate reads the moment and draws it once with initView, then
 * initData fetches the user's follow list. Each network reply, whether follow list, follow,
 * unfollow, like or unlike, stores the new state either in userFollowInfoList or in the moment
 * itself and calls initView again, so the whole screen is redrawn from that shared state. The
 * follow button's label and its click action both depend on isFollowed, which reads the shared
 * list, so until the first reply arrives every author counts as not followed.
 */
package com.evberex.app.social.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.request.CheckAndAddLikeRequest;
import com.evberex.app.base.network.request.FollowUserRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.CheckAndAddLikeResponse;
import com.evberex.app.base.network.response.QueryFollowListResponse;
import com.evberex.app.common.utils.GlideUtils;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.common.view.CommentsView;
import com.evberex.app.common.view.ExpandTextView;
import com.evberex.app.common.view.NineGridView;
import com.evberex.app.common.view.PraiseListView;
import com.evberex.app.social.adapter.NineImageAdapter;
import com.evberex.app.social.bean.ECommunityMoments;
import com.evberex.app.social.bean.UserFollowInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocialDetailActivity extends BaseActivity {

    /**
     * The moment on screen, read from the "ECommunityMoments" extra in onCreate; like and unLike
     * replies update its counts and like status in place.
     */
    ECommunityMoments item;
    /**
     * Null until a follow-list reply arrives; isFollowed treats null as following nobody, and each
     * later reply replaces the whole list.
     */
    private List<UserFollowInfo> userFollowInfoList;

    @Override
    public CharSequence getCustomTitle() {
        return "";
    }

    @BindView(R.id.imgbtn_back)
    ImageButton imgbtnBack;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_follow_user)
    TextView tvFollowUser;
    @BindView(R.id.tv_content)
    ExpandTextView tvContent;
    @BindView(R.id.layout_nine)
    NineGridView layoutNine;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_view_count)
    TextView tvViewCount;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;

    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.rv_like)
    PraiseListView rvLike;
    @BindView(R.id.view_like)
    View viewLike;

    @BindView(R.id.rv_comment)
    CommentsView rvComment;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_moments_title)
    TextView tvMomentsTitle;

    /**
     * Glide options for the picture grid, rebuilt on each initView run and handed to a new
     * NineImageAdapter.
     */
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private RequestOptions mRequestOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_detail);
        ButterKnife.bind(this);
        // item must be set before initView runs, because initView dereferences it at once without
        // a null check.
        item = (ECommunityMoments) getIntent().getSerializableExtra("ECommunityMoments");
        // The first draw uses item alone, with follow state unknown; initData then redraws once
        // the follow list arrives.
        initView();
        initData();
    }

    /**
     * Draws every view from item and userFollowInfoList. It can run any number of times, because
     * it sets all text, visibility and icons and reassigns the adapter and click listeners; that
     * is why each network callback simply calls it after changing state.
     */
    private void initView() {
        // A null or empty name or timestamp leaves the view's existing text as it is, so nothing
        // is blanked.
        if (item.getUserName() != null && !item.getUserName().equals("")){
            tvName.setText(item.getUserName());
        }
        if (item.getCreateTimestamp() != null && !item.getCreateTimestamp().equals("")){
            tvTime.setText(item.getCreateTimestamp());
        }
        layoutNine.setSingleImageSize(80, 120);//单张图片大小
        // split(",") turns "a.jpg,b.jpg" into two URLs. A moment without pictures gets no cells.
        List<String> urlList = TextUtils.isEmpty(item.getMomentsImg()) ? new ArrayList<>()
                : Arrays.asList(item.getMomentsImg().split(","));
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        NineImageAdapter adapter = new NineImageAdapter(this, mRequestOptions, mDrawableTransitionOptions, urlList);
        layoutNine.setAdapter(adapter);
        // The tapped cell's index becomes "position" for ImageWatchActivity, but the list sent is
        // item.getImageUriList(), not the urlList parsed above.
        layoutNine.setOnImageClickListener((index, url) -> {
            Intent intent=new Intent(this,ImageWatchActivity.class);
            // The cast selects the putExtra(String, Serializable) overload, since there is none
            // taking a List.
            intent.putExtra("urilist", (Serializable) item.getImageUriList());
            intent.putExtra("position", index);
            startActivity(intent);
        });
        // With no head image URL, the default profile image is shown instead of loading anything.
        if (!TextUtils.isEmpty(item.getUserHeadimg())) {
            GlideUtils.loadRoundImg(this, item.getUserHeadimg(), ivPhoto, R.mipmap.notification_img_profile_default);
        } else {
            ivPhoto.setImageResource(R.mipmap.notification_img_profile_default);
        }
        // The moment title serves both as the heading view and as the screen title; when it is
        // empty, the heading is hidden and the screen title falls back to fixed text.
        if (TextUtils.isEmpty(item.getMomentsTitle())){
            tvMomentsTitle.setVisibility(View.GONE);
            setTitle("文章详情");
        } else {
            tvMomentsTitle.setVisibility(View.VISIBLE);
            tvMomentsTitle.setText(item.getMomentsTitle());
            setTitle(item.getMomentsTitle());
        }
        if (TextUtils.isEmpty(item.getMomentsWords())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getMomentsWords());
        }
        // Follow state sets the label, background and text color together, so the three always
        // agree for the current list.
        if (isFollowed(item.getAuthorId())) {
            tvFollowUser.setText("已关注");
            tvFollowUser.setBackgroundResource(R.drawable.bg_btn_followed);
            tvFollowUser.setTextColor(0xFF999999);
        } else {
            tvFollowUser.setText("关注");
            tvFollowUser.setBackgroundResource(R.drawable.bg_btn_followuser);
            tvFollowUser.setTextColor(0xFF3C80F7);
        }

        // The check is repeated at click time rather than captured at draw time, so the action
        // matches the latest list; the reply then redraws the button.
        tvFollowUser.setOnClickListener(v -> {
            if (isFollowed(item.getAuthorId())) {
                unFollowUser(item);
            } else {
                followUser(item);
            }
        });
        // Both counts come from item, so they show whatever the last like or unlike reply stored.
        tvViewCount.setText(String.valueOf(item.getMomentsViewNumber()));
        tvLikeCount.setText(String.valueOf(item.getMomentsLikeNumber()));
        // setCompoundDrawables uses the drawable's own bounds, so each icon's bounds are set to
        // its intrinsic size first; without bounds the icon would not appear.
        if (item.isLiked()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.social_icon_likes_active);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());   //设置边界
            tvLikeCount.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.social_icon_likes);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());   //设置边界
            tvLikeCount.setCompoundDrawables(drawable, null, null, null);
        }
        // Like toggles like the follow button: the current isLiked value picks like or unLike, and
        // the reply redraws the icon and counts.
        tvLikeCount.setOnClickListener(v -> {
            if (item.isLiked()) {
                unLike(item);
            } else {
                like(item);
            }
        });
    }

    /**
     * Fetches the follow list without a progress dialog. On success it replaces userFollowInfoList
     * and redraws; on failure it shows the error message in a toast and leaves the list as it was.
     */
    private void initData() {
        ApiClient.queryFollowList(new BaseObserver<BaseResponse<QueryFollowListResponse>>(this) {
            @Override
            protected void onBaseError(Throwable throwable) {
                Toast.makeText(SocialDetailActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onBaseNext(BaseResponse<QueryFollowListResponse> t) {
                userFollowInfoList = t.getResult().user_follows;
                initView();
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        });
    }

    /**
     * Sends the author's id and type to the follow endpoint. The reply carries the updated follow
     * list, which replaces the local one, so the button flips to its followed state through
     * initView.
     */
    public void followUser(ECommunityMoments item) {
        FollowUserRequest request = new FollowUserRequest();
        // The id goes through a string into Integer.parseInt, so 42L becomes "42" and then 42; an
        // id beyond int range, or a null id giving "null", throws NumberFormatException.
        request.setFollower_id(Integer.parseInt("" + item.getAuthorId()));
        request.setFollower_type(item.getAuthorType());
        ApiClient.followUser(request,new BaseObserver<BaseResponse<QueryFollowListResponse>>(this) {
            @Override
            protected void onBaseError(Throwable throwable) {
                Toast.makeText(SocialDetailActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onBaseNext(BaseResponse<QueryFollowListResponse> t) {
                userFollowInfoList = t.getResult().user_follows;
                initView();
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        });
    }
    /**
     * Same request shape as followUser but sent to the unfollow endpoint; the returned list no
     * longer holds the author, so the button reverts.
     */
    public void unFollowUser(ECommunityMoments item) {
        FollowUserRequest request = new FollowUserRequest();
        request.setFollower_id(Integer.parseInt("" + item.getAuthorId()));
        request.setFollower_type(item.getAuthorType());
        ApiClient.unFollowUser(request,new BaseObserver<BaseResponse<QueryFollowListResponse>>(this) {
            @Override
            protected void onBaseError(Throwable throwable) {
                Toast.makeText(SocialDetailActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onBaseNext(BaseResponse<QueryFollowListResponse> t) {
                userFollowInfoList = t.getResult().user_follows;
                initView();
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        });
    }

    /**
     * Asks the server to add a like. The reply's like and view counts overwrite item's counts,
     * status becomes 1, and the screen is redrawn.
     */
    public void like(ECommunityMoments item) {
        CheckAndAddLikeRequest request = new CheckAndAddLikeRequest();
        request.moments_id = item.getMomentsId();
        ApiClient.checkAndAddLike(request,new BaseObserver<BaseResponse<CheckAndAddLikeResponse>>(this) {
            @Override
            protected void onBaseError(Throwable throwable) {
                Toast.makeText(SocialDetailActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onBaseNext(BaseResponse<CheckAndAddLikeResponse> t) {
                // Counts are taken from the server rather than incremented locally, so they also
                // reflect other users' activity since the screen opened.
                item.setMomentsLikeNumber(t.getResult().viewAndLikeCount.getLikeCount());
                item.setMomentsViewNumber(t.getResult().viewAndLikeCount.getViewCount());
                item.setLikeStatus(1);
                initView();
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        });
    }

    /**
     * Mirror of like through the cancel endpoint, storing the returned counts and setting status 2
     * before redrawing.
     */
    public void unLike(ECommunityMoments item) {
        CheckAndAddLikeRequest request = new CheckAndAddLikeRequest();
        request.moments_id = item.getMomentsId();
        ApiClient.checkAndCancelLike(request,new BaseObserver<BaseResponse<CheckAndAddLikeResponse>>(this) {
            @Override
            protected void onBaseError(Throwable throwable) {
                Toast.makeText(SocialDetailActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onBaseNext(BaseResponse<CheckAndAddLikeResponse> t) {
                item.setMomentsLikeNumber(t.getResult().viewAndLikeCount.getLikeCount());
                item.setMomentsViewNumber(t.getResult().viewAndLikeCount.getViewCount());
                item.setLikeStatus(2);
                initView();
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        });
    }

    /**
     * Linear scan of the follow list for an entry whose follower id equals authorId; for example,
     * entries 7 and 42 with authorId 42 return true, and a null list or an empty list returns
     * false.
     */
    private boolean isFollowed(Long authorId) {
        if (userFollowInfoList == null) {
            return false;
        }
        for (UserFollowInfo info :
                userFollowInfoList) {
            // longValue() forces a numeric comparison, so two boxed Longs are never compared by
            // reference.
            if (info.getFollowerId() == authorId.longValue()) {
                return true;
            }
        }
        return false;
    }
}
