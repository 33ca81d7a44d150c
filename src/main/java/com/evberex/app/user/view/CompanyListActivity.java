/*
 * Shows companies grouped under first letters in a sectioned list with a letter side bar, and
 * returns the tapped company to the caller. onCreate finds the views, starts the company query and
 * wires the side bar. When the response arrives, prepareCityInfo flattens the letter groups into
 * one CityInfo list and hands the letters to the side bar. Only after that does it create the
 * adapter, layout manager and section decoration. Touching a letter scrolls to that section's
 * first row while a floating label follows the finger.
 */
package com.evberex.app.user.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.QueryCompanyResponse;
import com.evberex.app.common.bean.CompanyFirstLetterInfo;
import com.evberex.app.common.bean.CompanyInfo;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.manager.adapter.SectionedCityAdapter;
import com.evberex.app.manager.view.CityInfo;
import com.evberex.app.manager.view.CityItemDecoration;
import com.evberex.app.manager.view.SideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业列表
 */
public class CompanyListActivity extends BaseActivity implements SectionedCityAdapter.Listener {
	private RecyclerView mCityRecyclerView;

	private SideBar mSideBar;
	private TextView mSectionTextView;

	private SectionedCityAdapter mCityAdapter;
	private List<CityInfo> mCityInfoList;

	private LinearLayoutManager mLinearLayoutManager;

	/**
	 * Not read or written by any code shown.
	 */
	private int mTextViewHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_city);

		initView();
		initData();

		mSideBar.setOnTouchLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// The section is looked up by the letter's first char; -1 means no row has that
				// letter, so nothing scrolls. An offset of 0 puts the section's first row at the
				// top.
				int position = mCityAdapter.getPositionForSection(s.charAt(0));
				if(position != -1) {
					mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
				}
			}
		});

		mSideBar.setOnTextPositionChangedListener(new SideBar.OnTextPositionChangedListener() {
			@Override
			public void onTextPositionChanged(String s, int y) {
				mSectionTextView.setVisibility(View.VISIBLE);
				// Centers the label on the touch point, e.g. side bar top 200, touch y 150 and
				// label height 60 give topMargin 200 + 150 - 30 = 320. The cast below requires the
				// label's parent to be a RelativeLayout.
				int marginTop = mSideBar.getTop() + y - mSectionTextView.getHeight()/2;
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSectionTextView.getLayoutParams();
				params.topMargin = marginTop;
				mSectionTextView.setLayoutParams(params);
				mSectionTextView.setText(s);
			}

			@Override
			public void onActionUp() {
				// The label is hidden again when the finger lifts; INVISIBLE keeps its layout
				// space.
				mSectionTextView.setVisibility(View.INVISIBLE);
			}
		});
	}

	@Override
	public CharSequence getCustomTitle() {
		return "企业列表";
	}

	private void initView() {
		mCityInfoList = new ArrayList<>();

		mCityRecyclerView = findViewById(R.id.city_list);
		mSideBar = findViewById(R.id.city_side_bar);
		mSectionTextView = findViewById(R.id.city_section_text);
	}

	private void initData() {
		ApiClient.queryCompany(new BaseObserver<BaseResponse<QueryCompanyResponse>>(this) {
			@Override
			protected void onBaseNext(BaseResponse<QueryCompanyResponse> result) {
				if(null != result.getResult()) {
					prepareCityInfo(result.getResult());
				}
			}

			@Override
			protected void onBaseError(Throwable e) {
				Toast.makeText(CompanyListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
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

	private void prepareCityInfo(QueryCompanyResponse response) {
		// Clears first so a repeated call does not duplicate rows.
		mCityInfoList.clear();
		List<CompanyFirstLetterInfo> letterInfoList = response.companies;

		ArrayList<String> indexString = new ArrayList<>();
		for(CompanyFirstLetterInfo letterInfo : letterInfoList) {
			List<CompanyInfo> companyInfoList = letterInfo.getItems();
			// Adds one side-bar entry per group, in response order, even if that group has no
			// items.
			indexString.add(letterInfo.getFirstLetter());

			for(int i = 0; i < companyInfoList.size(); i ++) {
				CompanyInfo companyInfo = companyInfoList.get(i);
				// The company id is turned into a string for the row, each row carries its group's
				// letter, and the full CompanyInfo rides along for the result.
				CityInfo cityInfo = new CityInfo(companyInfo.getCompanyName(), letterInfo.getFirstLetter(), companyInfo.getCompanyId() + "",
						false, false, companyInfo);
				// A one-item group is marked both first and last; e.g. items A, B, C mark A first,
				// C last and B neither.
				if(i == 0) {
					cityInfo.setIsFirstInGroup(true);
				}
				if(i == companyInfoList.size() - 1) {
					cityInfo.setIsLastInGroup(true);
				}
				mCityInfoList.add(cityInfo);
			}
		}

		mSideBar.setIndexText(indexString);

		mCityAdapter = new SectionedCityAdapter(this, mCityInfoList, this);
		mLinearLayoutManager = new LinearLayoutManager(this);
		mCityRecyclerView.setAdapter(mCityAdapter);
		mCityRecyclerView.setLayoutManager(mLinearLayoutManager);

		// The decoration gets the same list as the adapter, so both see the same rows and group
		// flags.
		CityItemDecoration cityItemDecoration = new CityItemDecoration(mCityInfoList);
		mCityRecyclerView.addItemDecoration(cityItemDecoration);
	}

	@Override
	public void onItemClick(CityInfo item, int position) {
		Intent intent = new Intent();
		// Returns the chosen company under the extra key "company_info" with RESULT_OK, then
		// closes this screen.
		intent.putExtra("company_info", item.companyInfo);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
