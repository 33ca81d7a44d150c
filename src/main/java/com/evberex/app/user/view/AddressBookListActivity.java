/*
 * Shows the address book as a pull-to-refresh list and lets the user dial a contact. onCreate
 * binds the views, builds the list with an adapter over mDataList, and starts a refresh. The
 * refresh calls the address-book API, and on success the returned entries replace the list
 * contents. updateListView changes mDataList in place because the adapter holds that same list
 * object. Tapping a contact opens a bottom dialog that starts the dialer with the contact's
 * number.
 */
package com.evberex.app.user.view;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.QueryAddressBookResponse;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.common.view.MyDividerDecoration;
import com.evberex.app.user.adapter.AddressBookAdapter;
import com.evberex.app.user.bean.AddressBookInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */
public class AddressBookListActivity extends BaseActivity implements AddressBookAdapter.Listener {

	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;

	private AddressBookAdapter mAdapter;
	private List<AddressBookInfo> mDataList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_book_list);
		ButterKnife.bind(this);

		initView();
		// autoRefresh fires the refresh listener set in initView, which performs the first load;
		// it must come after initView so the listener and adapter exist.
		refreshLayout.autoRefresh();
	}

	@Override
	public CharSequence getCustomTitle() {
		return "通讯录";
	}

	private void initView() {
		mDataList = new ArrayList<>();
		recyclerview.setLayoutManager(new LinearLayoutManager(this));
		recyclerview.addItemDecoration(new MyDividerDecoration(this, 0xFFECECEC));
		// The adapter gets mDataList itself, so later changes to that list show up after a notify
		// call.
		mAdapter = new AddressBookAdapter(this, mDataList, this);
		recyclerview.setAdapter(mAdapter);

		// Load-more is turned off, so only pull-to-refresh drives loading.
		refreshLayout.setEnableLoadMore(false);

		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				refreshData();
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				loadMoreData();
			}
		});

	}

	// 刷新数据
	private void refreshData() {
		initData();
	}

	private void loadMoreData() {

	}

	@Override
	public void onItemClick(AddressBookInfo item, int position) {
	}

	@Override
	public void onContactClick(AddressBookInfo item, int position) {
		showCallPhoneDialog(item);
	}

	private void initData() {
		ApiClient.queryAddressBook(new BaseObserver<BaseResponse<QueryAddressBookResponse>>(this) {
			@Override
			protected void onBaseNext(BaseResponse<QueryAddressBookResponse> result) {
				// finishRefresh is called on both success and error so the refresh indicator
				// always stops. A null result leaves the current list as it was.
				refreshLayout.finishRefresh();
				if(null != result.getResult()) {
					updateListView(result.getResult().addressBooks);
				}
			}

			@Override
			protected void onBaseError(Throwable e) {
				refreshLayout.finishRefresh();
				// On failure the exception message is shown as a short toast and the list is left
				// unchanged.
				Toast.makeText(AddressBookListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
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

	private void updateListView(List<AddressBookInfo> addressBookList) {

		// Clears before adding, so a null or empty response empties the list instead of keeping
		// old rows; notifyDataSetChanged then redraws every row.
		mDataList.clear();
		if(null != addressBookList && addressBookList.size() > 0) {
			mDataList.addAll(addressBookList);
		}
		mAdapter.notifyDataSetChanged();
	}

	private void showCallPhoneDialog(AddressBookInfo addressBookInfo) {
		// The dialog window is placed at the bottom and, after show(), widened to the screen width
		// by reading its current attributes and writing them back.
		final Dialog dialog = new Dialog(this, R.style.DialogTheme);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_call_phone, null);
		WindowManager manager = dialog.getWindow().getWindowManager();
		TextView tvMobile = view.findViewById(R.id.tv_mobile);
		View viewCancel = view.findViewById(R.id.view_cancel);
		tvMobile.setText("呼叫 " +addressBookInfo.getUserMobile());

		// Tapping the number dismisses the dialog and opens the dialer with a tel: URI, e.g.
		// number 13800000000 gives tel:13800000000. ACTION_DIAL only fills in the number; the user
		// still places the call.
		tvMobile.setOnClickListener((v) -> {
			dialog.dismiss();
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + addressBookInfo.getUserMobile()));
			startActivity(intent);
		});

		viewCancel.setOnClickListener((v) -> {
			dialog.dismiss();
		});

		dialog.setContentView(view);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();

		Display d = manager.getDefaultDisplay(); // 获取屏幕宽、高
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值
		p.width = d.getWidth() * 1; // 宽度设置为屏幕宽度
		dialog.getWindow().setAttributes(p);
	}
}
