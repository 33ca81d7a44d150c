/*
 * Builds a tabbed pager inside onCreateView. ButterKnife binds the tab strip, the pager and the
 * right-hand image. initView then creates six OrderListFragment pages and hands them, with their
 * titles, to the pager adapter from MessageCenterActivity. The tab strip is attached only after
 * the pager has its adapter, because it reads the titles from it. Tapping the right image opens
 * OrderSentActivity.
 */
package com.evberex.app.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evberex.app.R;
import com.evberex.app.message.view.MessageCenterActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * Order tab: one OrderListFragment per order status (0 to 5, the labels of OrderInfo.getStateFormat()).
 */
public class OrderFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.stl_main)
    SlidingTabLayout stlMain;
    @BindView(R.id.vp_main)
    ViewPager vpMain;
    @BindView(R.id.img_right)
    ImageView imgRight;

    public OrderFragment() {
        // Required empty public constructor
    }

    public static OrderFragment newInstance(String param1, String param2) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Tab i lists the orders whose status is i.
        String[] titles = {"待派单", "已派单", "运送中", "已完成", "已取消", "已关闭"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // The index is passed as text, so the fourth tab gets "3"; the second argument is
            // always empty.
            fragments.add(OrderListFragment.newInstance(String.valueOf(i), ""));
        }
        // getChildFragmentManager makes the pages children of this fragment, so they follow its
        // lifecycle rather than the activity's.
        vpMain.setAdapter(new MessageCenterActivity.InnerPagerAdapter(getChildFragmentManager(), fragments, titles));
        stlMain.setViewPager(vpMain);
    }

    @OnClick(R.id.img_right)
    void onViewClicked() {
        startActivity(new Intent(getActivity(), OrderSentActivity.class));
    }
}
