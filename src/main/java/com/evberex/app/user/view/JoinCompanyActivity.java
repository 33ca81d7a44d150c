/*
 * Shows the signed-in user's profile and company membership, and lets the user pick a company,
 * send a join request or leave a company. onCreate fills the profile from the application-wide
 * user info. initData then fetches the binding check, stores its result code in joinCompanyStatus
 * and calls updateView, which lays the screen out for that code. Every branch except the
 * not-applied one then calls getJoinCompanyStatus, which fills the company and time fields and
 * loads the requested company into mReqCompanyInfo. A company chosen in CompanyListActivity is
 * stored in the same field, and a successful submit or exit calls initData again to rebuild the
 * screen from the server.
 */
package com.evberex.app.user.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evberex.app.MyApplication;
import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.request.JoinCompanyRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.CheckBindCompanyResponse;
import com.evberex.app.base.network.response.GetJoinCompanyStatusResponse;
import com.evberex.app.common.bean.CompanyInfo;
import com.evberex.app.common.bean.UserInfo;
import com.evberex.app.common.utils.Utils;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.common.view.ConfirmDialog;
import com.evberex.app.user.bean.ApproveStatusInfo;
import com.evberex.app.user.bean.CompanyApproveStatus;

public class JoinCompanyActivity extends BaseActivity {
    @BindView(R.id.img_user_photo)
    ImageView imgUserPhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_role_name)
    TextView tvRoleName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.view_user)
    LinearLayout viewUser;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.img_middle)
    ImageView imgMiddle;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.img_bottom)
    ImageView imgBottom;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_tip3)
    TextView tvTip3;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.ll_req)
    LinearLayout llReq;
    @BindView(R.id.tv_join_status)
    TextView tvJoinStatus;
    @BindView(R.id.tv_right)
    TextView tvRight;

    // result code of the company binding check, e.g. "200" when joined
    private String joinCompanyStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks up each view
        // id in this content view; initView and initData use the bound fields, so they come after
        // bind.
        setContentView(R.layout.activity_join_company);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        tvRight.setText("申请记录");
        tvRight.setTextColor(0xff666666);
        // Submit stays disabled until onActivityResult receives a chosen company.
        tvSubmit.setEnabled(false);
        // A signed-in user is required here: the result of getUserInfo is used without a null
        // check.
        UserInfo info = MyApplication.getInstance().getUserInfo();
        tvUserName.setText(info.getUserName());
        tvUserPhone.setText(info.getUserMobile());

        // Glide loads the avatar only for a non-empty URL; otherwise the image view keeps its
        // layout default. The placeholder shows while the image loads.
        if (!TextUtils.isEmpty(info.getUserHeadimg())){
            Glide.with(this).load(info.getUserHeadimg())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .placeholder(R.mipmap.notification_img_profile_default))
                    .into(imgUserPhoto);
        }
    }

    private void initData() {
        // Fetches the membership state with a progress dialog requested; this is the single entry
        // point that refreshes the whole screen, and submit and exit reuse it.
        ApiClient.checkBindCompany(new BaseObserver<BaseResponse<CheckBindCompanyResponse>>(this) {
            @Override
            protected void onBaseError(Throwable error) {
                showToast(error.getMessage());
            }

            @Override
            protected void onBaseNext(BaseResponse<CheckBindCompanyResponse> response) {
                // getResult() and approveStatus are dereferenced directly, so the response must
                // always carry both.
                ApproveStatusInfo info = response.getResult().approveStatus;
                joinCompanyStatus = info.getResultCode();
                updateView();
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

    private void updateView(){
        // A null or empty code leaves the screen unchanged; a code that matches no branch below
        // does the same.
        if (TextUtils.isEmpty(joinCompanyStatus)){
            return;
        }
        if ("501005".equals(joinCompanyStatus)){//未申请
            tvJoinStatus.setText("申请加入");
            tvSubmit.setVisibility(View.VISIBLE);
            tvSubmit.setEnabled(false);
            // The company field stays tappable so the picker can open, while submit stays disabled
            // until a company comes back.
            tvCompany.setEnabled(true);
            tvCompany.setBackgroundResource(R.drawable.bg_tv_join_company);
            tvCompany.setText("请选择企业");
            // INVISIBLE rather than GONE keeps the progress block's space, so the layout does not
            // shift when a later state shows it.
            llReq.setVisibility(View.INVISIBLE);

        } else if ("501003".equals(joinCompanyStatus)){//审批中
            tvJoinStatus.setText("申请加入");
            tvSubmit.setVisibility(View.GONE);
            tvSubmit.setEnabled(false);
            tvCompany.setEnabled(false);

            // Clearing the compound drawables and padding makes the locked company field read as
            // plain text; the other locked states repeat this pair.
            tvCompany.setCompoundDrawables(null, null, null, null);
            tvCompany.setPadding(0, 0, 0, 0);

            llReq.setVisibility(View.VISIBLE);
            imgTop.setImageResource(R.mipmap.company_icon_pass);
            imgMiddle.setImageResource(R.mipmap.company_icon_pass);
            imgBottom.setImageResource(R.mipmap.company_icon_dft);
            // Progress display: the first two step icons pass, the first connector turns blue, and
            // tip 2 is highlighted as the current step.
            viewLine1.setBackgroundColor(0xff3C80F7);
            tvTip1.setTextColor(0xff333333);
            tvTip2.setTextColor(0xff3C80F7);
            tvTip3.setTextColor(0xff999999);
            tvTip3.setText("审批结果");
            // Fills in the requested company name and step times for the pending request.
            getJoinCompanyStatus();

        } else if ("501004".equals(joinCompanyStatus)){//审批失败
            tvJoinStatus.setText("申请加入");
            tvSubmit.setEnabled(true);
            tvSubmit.setVisibility(View.VISIBLE);
            tvSubmit.setText("重新提交");
            tvCompany.setEnabled(true);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so setBounds uses
            // its intrinsic size before the arrow is attached.
            Drawable drawable = getResources().getDrawable(R.mipmap.arrow_right);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            tvCompany.setCompoundDrawables(null, null, drawable, null);
            // Restores 10dp of horizontal padding that the locked states set to zero, leaving room
            // for the arrow.
            tvCompany.setPadding(Utils.dp2px(this, 10.0F), 0, Utils.dp2px(this, 10.0F), 0);
            tvCompany.setBackgroundResource(R.drawable.bg_tv_join_company);

            llReq.setVisibility(View.VISIBLE);
            imgTop.setImageResource(R.mipmap.company_icon_pass);
            imgMiddle.setImageResource(R.mipmap.company_icon_pass);
            imgBottom.setImageResource(R.mipmap.company_icon_failed);
            viewLine1.setBackgroundColor(0xff3C80F7);
            tvTip1.setTextColor(0xff333333);
            tvTip2.setTextColor(0xff333333);
            tvTip3.setTextColor(0xffFF4757);
            tvTip3.setText("审批未通过");
            getJoinCompanyStatus();

        } else if ("200".equals(joinCompanyStatus)){//成功加入
            tvJoinStatus.setText("申请加入");
            tvSubmit.setVisibility(View.GONE);
            tvSubmit.setEnabled(false);
            tvExit.setVisibility(View.VISIBLE);
            tvExit.setEnabled(true);
            tvCompany.setEnabled(false);
            tvCompany.setBackgroundColor(0xffFFFFFF);

            tvCompany.setCompoundDrawables(null, null, null, null);
            tvCompany.setPadding(0, 0, 0, 0);

            // Shows the company name from the cached user info; getJoinCompanyStatus may later
            // replace it with the target company name from the server.
            tvCompany.setText(MyApplication.getInstance().getUserInfo().getCompany().getCompanyName());
            getJoinCompanyStatus();

            llReq.setVisibility(View.VISIBLE);
            imgTop.setImageResource(R.mipmap.company_icon_pass);
            imgMiddle.setImageResource(R.mipmap.company_icon_pass);
            imgBottom.setImageResource(R.mipmap.company_icon_pass);
            viewLine1.setBackgroundColor(0xff3C80F7);
            // All three steps pass only in this state, so only here is the second connector also
            // coloured.
            viewLine2.setBackgroundColor(0xff3C80F7);
            tvTip1.setTextColor(0xff333333);
            tvTip2.setTextColor(0xff333333);
            tvTip3.setTextColor(0xff2ED573);
            tvTip3.setText("审批通过");

        } else if ("501008".equals(joinCompanyStatus)){//退出审批中
            // The exit-request states reuse the three-step display under a different heading, and
            // they set the tip texts explicitly.
            tvJoinStatus.setText("退出申请");
            tvCompany.setEnabled(false);
            tvCompany.setCompoundDrawables(null, null, null, null);
            tvCompany.setPadding(0, 0, 0, 0);
            tvSubmit.setVisibility(View.GONE);
            tvExit.setVisibility(View.GONE);
            llReq.setVisibility(View.VISIBLE);
            imgTop.setImageResource(R.mipmap.company_icon_pass);
            imgMiddle.setImageResource(R.mipmap.company_icon_pass);
            imgBottom.setImageResource(R.mipmap.company_icon_dft);
            viewLine1.setBackgroundColor(0xff3C80F7);
            tvTip1.setTextColor(0xff333333);
            tvTip2.setTextColor(0xff3C80F7);
            tvTip3.setTextColor(0xff999999);
            tvTip1.setText("已提交");
            tvTip2.setText("审批中");
            tvTip3.setText("审批结果");
            getJoinCompanyStatus();

        } else if ("501009".equals(joinCompanyStatus)){//退出审批失败
            tvJoinStatus.setText("退出申请");
            tvCompany.setEnabled(false);
            tvCompany.setCompoundDrawables(null, null, null, null);
            tvCompany.setPadding(0, 0, 0, 0);
            tvSubmit.setVisibility(View.GONE);
            // The exit button reappears with a resubmit label, and a tap still goes to
            // onTvExitClicked.
            tvExit.setVisibility(View.VISIBLE);
            tvExit.setText("重新提交");
            llReq.setVisibility(View.VISIBLE);
            imgTop.setImageResource(R.mipmap.company_icon_pass);
            imgMiddle.setImageResource(R.mipmap.company_icon_pass);
            imgBottom.setImageResource(R.mipmap.company_icon_dft);
            imgBottom.setImageResource(R.mipmap.company_icon_failed);
            viewLine1.setBackgroundColor(0xff3C80F7);
            tvTip1.setTextColor(0xff333333);
            tvTip2.setTextColor(0xff333333);
            tvTip3.setTextColor(0xffFF4757);
            tvTip1.setText("已提交");
            tvTip2.setText("审批中");
            tvTip3.setText("审批未通过");
            getJoinCompanyStatus();
        }
    }

    /**
     * Company used by submit; it is null until either the server status or the company picker sets
     * it, and each of them replaces the previous value.
     */
    private CompanyInfo mReqCompanyInfo;
    private void getJoinCompanyStatus() {
        ApiClient.getJoinCompanyStatus(new BaseObserver<BaseResponse<GetJoinCompanyStatusResponse>>(this) {
            @Override
            protected void onBaseError(Throwable error) {
                showToast(error.getMessage());
            }

            @Override
            protected void onBaseNext(BaseResponse<GetJoinCompanyStatusResponse> response) {
                // With no approval record the callback returns early, leaving mReqCompanyInfo and
                // the fields unchanged.
                if (response.getResult() == null || response.getResult().companyApproveStatus == null) return;

                // A new CompanyInfo built from the target company replaces any company picked
                // before this response arrived.
                mReqCompanyInfo = new CompanyInfo();
                mReqCompanyInfo.setCompanyId(response.getResult().companyApproveStatus.getTargetCompanyId());
                mReqCompanyInfo.setCompanyName(response.getResult().companyApproveStatus.getTargetCompanyName());

                CompanyApproveStatus status = response.getResult().companyApproveStatus;
                llReq.setVisibility(View.VISIBLE);
                tvCompany.setTextColor(0xff333333);
                tvCompany.setBackgroundColor(0xffFFFFFF);
                tvCompany.setText(status.getTargetCompanyName());
                // Both step-time fields get the same getNowDateTime value; tvTime3 is not set
                // here.
                tvTime1.setText(status.getNowDateTime());
                tvTime2.setText(status.getNowDateTime());
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                // No progress dialog is requested for this follow-up fetch, which runs after
                // updateView.
                return false;
            }
        });
    }

    @Override
    public CharSequence getCustomTitle() {
        return "我的企业";
    }

    @OnClick(R.id.tv_right)
    public void onViewRightClicked() {
        startActivity(new Intent(this, JoinCompanyHisListActivity.class));
    }

    @OnClick(R.id.tv_company)
    public void onTvCompanyClicked() {
        // The picked company comes back through onActivityResult under REQUEST_CODE_CHOOSECOMPANY.
        startActivityForResult(new Intent(this, CompanyListActivity.class), REQUEST_CODE_CHOOSECOMPANY);
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        // Submit is enabled only after a pick, but this check still blocks a request without a
        // company id.
        if (mReqCompanyInfo == null){
            Toast.makeText(this, "请选择公司", Toast.LENGTH_SHORT).show();
            return;
        }
        JoinCompanyRequest request = new JoinCompanyRequest();
        request.setCompany_id(mReqCompanyInfo.getCompanyId());
        ApiClient.joinCompany(request, new BaseObserver<BaseResponse>(this) {
            @Override
            protected void onBaseError(Throwable error) {
                Toast.makeText(JoinCompanyActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onBaseNext(BaseResponse response) {
                showToast("提交成功，请等待审批结果");
                // Locks the form at once so it cannot be submitted twice; initData below then
                // reloads the status so updateView can lay out the pending state.
                tvCompany.setEnabled(false);
                tvSubmit.setEnabled(false);
                tvCompany.setCompoundDrawables(null, null, null, null);
                tvCompany.setPadding(0, 0, 0, 0);
                tvSubmit.setVisibility(View.GONE);

                initData();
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

    @OnClick(R.id.tv_exit)
    public void onTvExitClicked() {
        // the "no" button confirms leaving the company
        final ConfirmDialog confirmDialog = new ConfirmDialog(this, "", "确认退出企业？\n退出企业后将归还全部企业车辆", new ConfirmDialog.Listener() {
            @Override
            public void onYes() {
            }

            @Override
            public void onNo() {
                exitCompany();
            }
        });
        // The labels follow the swapped roles: the yes button carries the cancel wording and does
        // nothing, and the no button carries the confirm wording.
        confirmDialog.setYesText("再想想");
        confirmDialog.setNoText("确认");
        confirmDialog.show();
    }

    /**
     * Sends the leave request with a progress dialog requested; success shows no toast and only
     * reloads the state through initData.
     */
    private void exitCompany() {
        ApiClient.exitCompany(new BaseObserver<BaseResponse>(this) {
            @Override
            protected void onBaseError(Throwable error) {
                showToast(error.getMessage());
            }

            @Override
            protected void onBaseNext(BaseResponse response) {
                initData();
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

    /**
     * Request code for the company picker, compared in onActivityResult; 100 only has to differ
     * from any other request code this activity uses.
     */
    private final int REQUEST_CODE_CHOOSECOMPANY = 100;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here, so data is read only for RESULT_OK.
        if (resultCode != RESULT_OK) return;

        if (requestCode == REQUEST_CODE_CHOOSECOMPANY){
            // Expects a Serializable CompanyInfo under "company_info"; it replaces any company
            // loaded from the server status.
            mReqCompanyInfo = (CompanyInfo) data.getSerializableExtra("company_info");
            tvCompany.setText(mReqCompanyInfo.getCompanyName());
            tvSubmit.setEnabled(true);
        }
    }
}
