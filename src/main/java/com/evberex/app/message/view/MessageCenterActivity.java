/*
 * Hosts the message center: a tab bar whose two tabs are bound to two fragments, system messages
 * and then private chat conversations, which the tab layout places in the fl_change container.
 * onCreate builds the fragment list and a tab list in the same order, so tab i always shows
 * fragment i. onResume reads the chat SDK's unread total and puts a badge on tab index 1, the
 * private-message tab.
 */
package com.evberex.app.message.view;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evberex.app.R;
import com.evberex.app.common.view.BaseActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;

public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.stl_main)
    CommonTabLayout stlMain;

    private ArrayList<Fragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        mFragments = new ArrayList<>();
        mFragments.add(MessageSysFragment.newInstance("", ""));
        mFragments.add(MessagePrivateFragment.newInstance("", ""));

        String[] titles = {"系统消息", "私信"};

        ArrayList<CustomTabEntity> tabList = new ArrayList<>();

        for (int i = 0; i < titles.length; i++) {
            // A final copy of i is captured because the anonymous class cannot read the changing
            // loop variable; each tab entry then returns its own title.
            final int index = i;
            tabList.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return titles[index];
                }

                @Override
                public int getTabSelectedIcon() {
                    // The selected and unselected states return the same transparent resource, so
                    // selecting a tab changes no icon and only the title tells tabs apart.
                    return R.color.transparent;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return R.color.transparent;
                }
            });
        }

        stlMain.setTabData(tabList, this, R.id.fl_change, mFragments);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is recomputed every time the activity returns to the foreground, not only at
        // creation; a count of zero or less hides it.
        int unReadCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
        if (unReadCount > 0) {
            stlMain.showMsg(1, unReadCount);
        } else {
            stlMain.hideMsg(1);
        }
    }

    /**
     * Pager adapter over a fragment list and a parallel titles array; titles needs at least as
     * many entries as there are fragments, or getPageTitle throws for the extra positions.
     */
    public static class InnerPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments = new ArrayList<>();
        private String[] titles;

        public InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * The empty body never calls the superclass, so the adapter does not detach a page's
         * fragment when the pager destroys that position.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        /**
         * POSITION_NONE makes a pager treat every page as changed on notifyDataSetChanged, so each
         * one is requested again through getItem.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }


    @Override
    public CharSequence getCustomTitle() {
        return "消息";
    }
}
