/*
 * Shows a full-width bottom dialog where a user asks to join a company by entering a name and an
 * ID number and choosing the company from a list. The company list is fetched from the server when
 * the dialog is created and flattened into one list. Tapping the company field opens a chooser
 * over that list, or fetches again if the list has not arrived. Submit checks all three inputs,
 * sends a join request and, on success, posts a join-request event on the EventBus and closes.
 * Back and outside taps do not close the dialog; only skip or a successful submit do.
 */
package com.evberex.app.manager.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.request.JoinCompanyRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.QueryCompanyResponse;
import com.evberex.app.common.MessageEvent;
import com.evberex.app.common.bean.CompanyFirstLetterInfo;
import com.evberex.app.common.bean.CompanyInfo;
import com.evberex.app.common.view.MyDividerDecoration;
import com.evberex.app.manager.adapter.CompanyAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialogJoinTeam extends Dialog {

    /**
     * Must be an Activity, because the constructor casts it to read the screen width.
     */
    private Context mContext;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_code_number)
    EditText etCodeNumber;
    @BindView(R.id.btn_submit_req)
    TextView btnSubmitReq;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    /**
     * The company picked in the chooser; it stays null until one is picked, and while it is null,
     * submit is blocked.
     */
    CompanyInfo mCompanyInfo;
    /**
     * Companies from all letter groups in one list; null until a fetch succeeds.
     */
    List<CompanyInfo> mCompanyInfoList;
    @BindView(R.id.tv_company)
    TextView tvCompany;

    public DialogJoinTeam(Context context) {
        super(context, R.style.DialogTheme);
        mContext = context;
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_join_team, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);

        // The display width times one, so the dialog spans the whole screen width.
        Display d = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth() * 1; // 宽度设置为屏幕宽度
        p.alpha = 1.0f;
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(false);//点击外边不消失
        this.setCancelable(false);//返回键不消失
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts the company fetch when the dialog is created.
        initData();
    }

    public void initView() {

    }

    public void initData() {
        queryCompanyList(true);
    }

    /**
     * Fetches companies grouped by first letter and replaces mCompanyInfoList with the items of
     * each group in the order received. No progress dialog is requested, and a failure only shows
     * the error message as a toast.
     */
    private void queryCompanyList(boolean isShow) {
        ApiClient.queryCompany(new BaseObserver<BaseResponse<QueryCompanyResponse>>(mContext) {
            @Override
            protected void onBaseError(Throwable e) {
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onBaseNext(BaseResponse<QueryCompanyResponse> response) {
                QueryCompanyResponse queryCompanyResponse = response.getResult();
                mCompanyInfoList = new ArrayList<>();
                for (CompanyFirstLetterInfo letterInfo : queryCompanyResponse.companies) {
                    mCompanyInfoList.addAll(letterInfo.getItems());
                }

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

    @OnClick(R.id.tv_skip)
    public void onTvSkipClicked() {
        dismiss();
    }

    @OnClick(R.id.btn_submit_req)
    public void onBtnSubmitReqClicked() {
        // Name, ID number and company are checked in that order; the first missing one shows a
        // toast and stops.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            Toast.makeText(mContext, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        String license_code = etCodeNumber.getText().toString();
        if (TextUtils.isEmpty(license_code)) {
            Toast.makeText(mContext, "请输入证件号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mCompanyInfo == null) {
            Toast.makeText(mContext, "请选择公司", Toast.LENGTH_SHORT).show();
            return;
        }
        JoinCompanyRequest joinCompanyRequest = new JoinCompanyRequest();
        joinCompanyRequest.setCompany_id(mCompanyInfo.getCompanyId());
        joinCompanyRequest.setUser_name(etName.getText().toString());
        joinCompanyRequest.setUser_license_code(license_code);
        // The license type is always this fixed value.
        joinCompanyRequest.setUser_license_type("身份证");

        // Unlike the list fetch, this call asks for a progress dialog while it runs.
        ApiClient.joinCompany(joinCompanyRequest, new BaseObserver<BaseResponse>(mContext) {
            @Override
            protected void onBaseError(Throwable e) {
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onBaseNext(BaseResponse baseResponse) {
                // Other screens learn of the request through this event; the dialog closes only on
                // success, so a failed request keeps what was entered.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_JOIN_TEAM_REQ_SUCCESS));
                DialogJoinTeam.this.dismiss();
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return true;
            }
        });

    }

    @OnClick(R.id.tv_company)
    public void onViewCompanyClicked() {
        // With no list yet, the tap only restarts the fetch, and the user must tap again once the
        // list arrives to see the chooser.
        if (mCompanyInfoList == null) {
            queryCompanyList(false);
        } else {
            showCompanyListDialog();
        }
    }

    /**
     * Builds a new centered chooser over mCompanyInfoList on each call; picking a row stores it as
     * the selected company, shows its name and closes the chooser.
     */
    private void showCompanyListDialog() {
        Dialog dialog = new Dialog(mContext);
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_choose_company, null);
        RecyclerView rvCompanyList = contentView.findViewById(R.id.recyclerview);
        rvCompanyList.setLayoutManager(new LinearLayoutManager(mContext));
        rvCompanyList.addItemDecoration(new MyDividerDecoration(mContext, 0xffECECEC));
        CompanyAdapter adapter = new CompanyAdapter(mContext, mCompanyInfoList,
                new CompanyAdapter.Listener() {
                    @Override
                    public void onItemClick(CompanyInfo companyInfo, final int pos) {
                        mCompanyInfo = companyInfo;
                        tvCompany.setText(mCompanyInfo.getCompanyName());
                        dialog.dismiss();
                    }
                });

        rvCompanyList.setAdapter(adapter);
        dialog.setContentView(contentView);
        // Sets the chooser to the full display width.
        Display d = dialog.getWindow().getWindowManager()
                .getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth() * 1; // 宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }
}
