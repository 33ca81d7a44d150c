/*
 * Opens a moment's detail from the social feed. It checks the shown content, the picture viewer
 * opened at the tapped picture, follow and unfollow, the refusal to follow oneself, and like and
 * unlike. Page 0 of the feed holds recommended moments, and page 1 the logged-in user's own. State
 * kept by the server, such as a follow, shows again when the same moment is reopened. The like
 * state is read from the left compound drawable's resource id.
 */
package com.evberex.app.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evberex.app.R;
import com.evberex.app.common.view.NineGridView;
import com.evberex.app.social.view.ImageWatchActivity;
import com.evberex.app.social.view.SocialDetailActivity;

import org.junit.Test;

/** A moment's detail opened from the feed: pictures, follow the author, like. */
public class MomentDetailTest extends SocialFlow {
    /**
     * The title of 赵师傅's seeded moment on the recommended page.
     */
    private static final String ZHAO = "芜湖港附近好用的充电站";

    private static String text(SocialDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int likeIcon(SocialDetailActivity a) {
        // The like count's left drawable, traced back through its shadow to the resource it was
        // made from.
        return shadowOf(((TextView) a.findViewById(R.id.tv_like_count)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void detailShowsMomentAndOpensViewerAtTappedPicture() {
        openSocialTab();
        View row = feed(0).getChildAt(0);
        SocialDetailActivity detail = openMoment(0, ZHAO);
        assertEquals("赵师傅", text(detail, R.id.tv_name));
        // The detail shows the same time text as the feed row it was opened from.
        assertEquals(text(row, R.id.tv_time), text(detail, R.id.tv_time));
        assertEquals("港区北门新开的充电站，快充桩八个，夜里基本不用排队。", text(detail, R.id.tv_content));
        assertEquals("关注", text(detail, R.id.tv_follow_user));
        assertEquals("57", text(detail, R.id.tv_view_count));
        assertEquals("0", text(detail, R.id.tv_like_count));
        NineGridView grid = detail.findViewById(R.id.layout_nine);
        // 赵师傅's moment carries two pictures, one grid cell each.
        assertEquals(2, grid.getChildCount());

        // Tapping the second cell opens the viewer at pager index 1. The index label counts from
        // 1, so it reads "2/2".
        click(grid.getChildAt(1));
        ImageWatchActivity viewer = (ImageWatchActivity) next(detail);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        TextView index = viewer.findViewById(R.id.tv_index);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The label follows the pager asynchronously, so both checks wait for the text.
        waitUntil(() -> "2/2".equals(index.getText().toString()));
        pager.setCurrentItem(0);
        waitUntil(() -> "1/2".equals(index.getText().toString()));
    }

    @Test
    public void followButtonFollowsTheReturnedList() {
        openSocialTab();
        SocialDetailActivity detail = openMoment(0, ZHAO);
        click(detail, R.id.tv_follow_user);
        assertEquals("已关注", text(detail, R.id.tv_follow_user));
        // Reopening the moment shows "已关注", so the follow was stored on the server and not only on
        // the button.
        SocialDetailActivity again = openMoment(0, ZHAO);
        assertEquals("已关注", text(again, R.id.tv_follow_user));
        click(again, R.id.tv_follow_user);
        assertEquals("关注", text(again, R.id.tv_follow_user));
    }

    @Test
    public void followingOneselfIsRefused() {
        openSocialTab();
        // The moment on page 1 is the user's own, so the follow is refused and the button keeps
        // "关注".
        SocialDetailActivity own = openMoment(1, "车队本月安全行车总结");
        click(own, R.id.tv_follow_user);
        assertEquals("不能关注自己", lastToast());
        assertEquals("关注", text(own, R.id.tv_follow_user));
    }

    @Test
    public void likeAndUnlikeUpdateCountAndIcon() {
        openSocialTab();
        SocialDetailActivity detail = openMoment(0, ZHAO);
        // Unliked shows the plain icon. Each tap toggles the count by one and swaps the icon.
        assertEquals(R.mipmap.social_icon_likes, likeIcon(detail));
        click(detail, R.id.tv_like_count);
        assertEquals("1", text(detail, R.id.tv_like_count));
        assertEquals(R.mipmap.social_icon_likes_active, likeIcon(detail));
        click(detail, R.id.tv_like_count);
        assertEquals("0", text(detail, R.id.tv_like_count));
        assertEquals(R.mipmap.social_icon_likes, likeIcon(detail));
    }
}
