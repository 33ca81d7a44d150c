/*
 * Connects SocialDetailActivity's view fields to the views in its layout and clears them again.
 * The one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches the given root. Each id is looked up and checked for type, then assigned to the
 * matching field. unbind nulls every field it set and may run only once.
 */
package com.evberex.app.social.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberex.app.R;
import com.evberex.app.common.view.CommentsView;
import com.evberex.app.common.view.ExpandTextView;
import com.evberex.app.common.view.NineGridView;
import com.evberex.app.common.view.PraiseListView;

public class SocialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private SocialDetailActivity target;

  public SocialDetailActivity_ViewBinding(SocialDetailActivity target) {
    // The decor view is the window's root, so every id inside the content view can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public SocialDetailActivity_ViewBinding(SocialDetailActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, and the quoted field description names the field in the error.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFollowUser = Utils.findRequiredViewAsType(source, R.id.tv_follow_user, "field 'tvFollowUser'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandTextView.class);
    target.layoutNine = Utils.findRequiredViewAsType(source, R.id.layout_nine, "field 'layoutNine'", NineGridView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tvViewCount'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.rvLike = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rvLike'", PraiseListView.class);
    // viewLike is declared as a plain View, so the untyped lookup suffices.
    target.viewLike = Utils.findRequiredView(source, R.id.view_like, "field 'viewLike'");
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", CommentsView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtn_back, "field 'imgbtnBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMomentsTitle = Utils.findRequiredViewAsType(source, R.id.tv_moments_title, "field 'tvMomentsTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialDetailActivity target = this.target;
    // A second unbind fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above catches a repeat call even if
    // nulling fails partway.
    this.target = null;

    target.ivPhoto = null;
    target.tvName = null;
    target.tvFollowUser = null;
    target.tvContent = null;
    target.layoutNine = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvViewCount = null;
    target.tvLikeCount = null;
    target.ll2 = null;
    target.tvDelete = null;
    target.ivEdit = null;
    target.rvLike = null;
    target.viewLike = null;
    target.rvComment = null;
    target.llLike = null;
    target.imgbtnBack = null;
    target.tvTitle = null;
    target.tvMomentsTitle = null;
  }
}
