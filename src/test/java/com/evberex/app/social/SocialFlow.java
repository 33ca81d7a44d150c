/*
 * Shared helpers for social-feed tests. openSocialTab logs in the seeded user, starts the main
 * screen, switches it to the social tab and stores it in main. feed and openMoment read main, so
 * openSocialTab has to run before them. feed picks a feed tab and forces a fixed-size layout so
 * the list rows exist as children. openMoment scans those rows by title and follows the tap to the
 * detail screen.
 */
package com.evberex.app.social;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evberex.app.AppTestCase;
import com.evberex.app.MainActivity;
import com.evberex.app.R;
import com.evberex.app.common.view.NineGridView;
import com.evberex.app.social.view.SocialDetailActivity;
import com.flyco.tablayout.CommonTabLayout;

/** Opens the social tab of the main screen as the seeded user and reads its feed rows. */
abstract class SocialFlow extends AppTestCase {
    /**
     * Set only by openSocialTab. feed and openMoment dereference it, so they fail if that call has
     * not been made first.
     */
    MainActivity main;

    Fragment openSocialTab() {
        loginSeeded();
        main = start(MainActivity.class);
        main.findViewById(R.id.radio_btn_social).performClick();
        // Runs pending work so the fragment change the click started has taken effect. Without it
        // the tag lookup below can find nothing and return null.
        idle();
        return main.getSupportFragmentManager().findFragmentByTag("SocialFragment");
    }

    /** Taps tab 0 (recommended) or 1 (own) and lays out the list. */
    RecyclerView feed(int tab) {
        // The tab bar's first child holds one view per tab, so index tab selects it. The tap goes
        // through the tab's own click handling.
        click(((ViewGroup) ((CommonTabLayout) main.findViewById(R.id.stl_main)).getChildAt(0)).getChildAt(tab));
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // A RecyclerView creates child views only during layout. Measuring at an exact 1080 by
        // 6000 and laying out attaches every row that fits in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the nine-grid's child count, which the tests use as the number of pictures in the
     * row.
     */
    static int pictures(View row) {
        return ((NineGridView) row.findViewById(R.id.layout_nine)).getChildCount();
    }

    /** Opens the detail of the recommended moment with the title. */
    SocialDetailActivity openMoment(int tab, String title) {
        RecyclerView list = feed(tab);
        // Only children laid out by feed are checked, so a title whose row lies below the 6000
        // pixel height is reported as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.tv_moments_title))) {
                click(list.getChildAt(i));
                return (SocialDetailActivity) next((Activity) main);
            }
        }
        throw new AssertionError("no moment " + title);
    }
}
