/*
 * Covers the social tab's two feeds, recommended on page 0 and own on page 1, and publishing a
 * moment. `openPublish` goes through the tab's publish icon. `pick` taps the add tile, chooses the
 * album and answers the picker as either a picked file or a cancel. A published moment shows first
 * on the own page with its text and picture count. An empty moment is refused, and a title alone
 * is enough to publish.
 */
package com.evberex.app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evberex.app.R;
import com.evberex.app.social.view.SocialDetailActivity;
import com.evberex.app.social.view.SocialPublishActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The social tab: recommended and own moments, and publishing a moment with a picture. */
public class SocialFeedTest extends SocialFlow {

    @Test
    public void tabListsRecommendedAndOwnMomentsAndOpensDetail() {
        openSocialTab();
        RecyclerView list = feed(0);
        // Two recommended moments: 赵师傅's with two pictures and 57 views, and 李队长's with one like.
        assertEquals(2, list.getAdapter().getItemCount());
        View zhao = list.getChildAt(0), li = list.getChildAt(1);
        assertEquals("赵师傅", text(zhao, R.id.tv_name));
        assertEquals("港区北门新开的充电站，快充桩八个，夜里基本不用排队。", text(zhao, R.id.tv_content));
        assertEquals(2, pictures(zhao));
        assertEquals("57", text(zhao, R.id.tv_view_count));
        assertEquals("李队长", text(li, R.id.tv_name));
        assertEquals("1", text(li, R.id.tv_like_count));

        // The own page holds one moment, by 王经理.
        list = feed(1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("王经理", text(list.getChildAt(0), R.id.tv_name));
        SocialDetailActivity detail = openMoment(1, "车队本月安全行车总结");
        assertEquals("车队本月安全行车总结", text(detail.getWindow().getDecorView(), R.id.tv_moments_title));
    }

    private SocialPublishActivity openPublish() {
        openSocialTab();
        click(main, R.id.img_publish);
        return (SocialPublishActivity) next(main);
    }

    /** Taps the add tile, chooses the album and answers the picker with the file (null: cancelled). */
    private static void pick(SocialPublishActivity publish, File picture) {
        // Granting storage access first lets the album choice go straight to the picker, with no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = publish.findViewById(R.id.recyclerview);
        // Measures the grid at 1080 px wide and up to 2000 px high and lays it out, so its tiles
        // exist as children.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 2000);
        // The add tile is the grid's last child.
        click(grid.getChildAt(grid.getChildCount() - 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.view_album));
        ShadowActivity.IntentForResult request = shadowOf(publish).getNextStartedActivityForResult();
        // The album picker is started for result with request code 1002.
        assertEquals(1002, request.requestCode);
        // A null file answers with a cancel and no data. Otherwise the answer is OK, with the
        // file's URI as data.
        shadowOf(publish).receiveResult(request.intent, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picture == null ? null : new Intent().setData(Uri.fromFile(picture)));
        idle();
    }

    @Test
    public void publishUploadsPickedPictureAndFeedShowsTheMoment() throws Exception {
        SocialPublishActivity publish = openPublish();
        ((EditText) publish.findViewById(R.id.et_content)).setText("新车到了");
        // Writes a real 40×30 JPEG to the cache, so the picked file can be read and uploaded.
        File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        pick(publish, jpeg);
        // Two tiles after one pick: the picture and the add tile.
        assertEquals(2, ((RecyclerView) publish.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        click(publish, R.id.tv_right);
        assertEquals("发布成功", lastToast());
        assertTrue(publish.isFinishing());
        RecyclerView list = feed(1);
        // The own page goes from one moment to two, with the new one first.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("新车到了", text(list.getChildAt(0), R.id.tv_content));
        assertEquals(1, pictures(list.getChildAt(0)));
    }

    @Test
    public void publishRefusesEmptyTextReportsCancelledPickAndShowsTextOnlyMoment() {
        SocialPublishActivity publish = openPublish();
        pick(publish, null);
        // A cancelled pick is reported with a toast and adds no tile.
        assertEquals("已取消", lastToast());
        click(publish, R.id.tv_right);
        assertEquals("请输入标题或内容", lastToast());
        // The refused send stored nothing, so the own page still has its one seeded moment.
        assertEquals(1, feed(1).getAdapter().getItemCount());

        ((EditText) publish.findViewById(R.id.et_title)).setText("今日无图");
        click(publish, R.id.tv_right);
        assertEquals(0, pictures(openMoment(1, "今日无图").getWindow().getDecorView()));
    }
}
