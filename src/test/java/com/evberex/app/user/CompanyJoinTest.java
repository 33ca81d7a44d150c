/*
 * Drives the company-membership screens as a user would, and moves each request through its states
 * from outside the app by posting to the local server. The tests alternate UI actions with api or
 * decide calls, then reopen the form to see the new state. openMyCompany reaches the form through
 * the main screen and the user centre. apply and chooseIn pick a company in the list screen and
 * return its result by hand. assertState checks the status text, button visibility and bottom icon
 * together. api sends the stored login token, so a user must be registered or logged in before any
 * server call.
 */
package com.evberex.app.user;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberex.app.AppTestCase;
import com.evberex.app.MainActivity;
import com.evberex.app.R;
import com.evberex.app.manager.view.DialogJoinTeam;
import com.evberex.app.user.login.view.LoginActivity;
import com.evberex.app.user.view.CompanyListActivity;
import com.evberex.app.user.view.JoinCompanyActivity;
import com.evberex.backend.KarryServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Joining and leaving a company: "我的企业", the company list, the request history and the join-team dialogs. */
public class CompanyJoinTest extends AppTestCase {
    /**
     * A mobile with no account, registered by the tests that start with no company, and a seeded
     * account that is already a company member.
     */
    private static final String NEW_USER = "13700000001", MEMBER = "13800000003";

    /**
     * Walks one user through each request state: none, pending join, rejected join, approved join,
     * pending exit and rejected exit. The screen is reopened after each server change so the form
     * shows the new state.
     */
    @Test
    public void myCompanyShowsEachStateTheBackendReports() {
        register(NEW_USER);
        JoinCompanyActivity j = openMyCompany();
        // With no request, the submit button shows but stays disabled until a company is chosen,
        // and the request area ll_req is invisible.
        assertState(j, "申请加入", View.VISIBLE, View.GONE, R.mipmap.company_icon_dft);
        assertEquals("请选择企业", text(j, R.id.tv_company));
        assertFalse(j.findViewById(R.id.tv_submit).isEnabled());
        assertEquals(View.INVISIBLE, j.findViewById(R.id.ll_req).getVisibility());

        // The join goes straight to the server rather than through the form, so only the display
        // of the pending state is checked here.
        api("company/joinCompany", "{\"company_id\":2}");
        j = openMyCompany();
        assertState(j, "申请加入", View.GONE, View.GONE, R.mipmap.company_icon_dft);
        assertEquals("审批结果", text(j, R.id.tv_tip3));
        assertEquals("百川车务服务公司", text(j, R.id.tv_company));
        assertFalse(text(j, R.id.tv_time1).isEmpty());

        // decide answers as the company side; false rejects the pending request for that mobile.
        decide(NEW_USER, false);
        j = openMyCompany();
        assertState(j, "申请加入", View.VISIBLE, View.GONE, R.mipmap.company_icon_failed);
        assertEquals("重新提交", text(j, R.id.tv_submit));
        assertTrue(j.findViewById(R.id.tv_submit).isEnabled());
        assertEquals("审批未通过", text(j, R.id.tv_tip3));

        // Re-applies so that there is a pending request for decide to approve.
        api("company/joinCompany", "{\"company_id\":2}");
        decide(NEW_USER, true);
        j = openMyCompany();
        assertState(j, "申请加入", View.GONE, View.VISIBLE, R.mipmap.company_icon_pass);
        assertEquals("审批通过", text(j, R.id.tv_tip3));
        assertEquals("百川车务服务公司", text(j, R.id.tv_company));

        // After approval, leaving is a new request that needs its own decision. Until it is
        // decided the status shows an exit request with both buttons hidden.
        api("company/exitCompany", "{}");
        j = openMyCompany();
        assertState(j, "退出申请", View.GONE, View.GONE, R.mipmap.company_icon_dft);
        assertEquals("审批中", text(j, R.id.tv_tip2));

        decide(NEW_USER, false);
        j = openMyCompany();
        assertState(j, "退出申请", View.GONE, View.VISIBLE, R.mipmap.company_icon_failed);
        assertEquals("重新提交", text(j, R.id.tv_exit));
        assertEquals("审批未通过", text(j, R.id.tv_tip3));
    }

    /**
     * The picker has three adapter items. A touch at the bottom of the side bar selects its last
     * letter, C, and shows that letter in the bubble.
     */
    @Test
    public void companyListGroupsByLetterAndReturnsTheChosenCompany() {
        register(NEW_USER);
        JoinCompanyActivity j = openMyCompany();
        click(j, R.id.tv_company);
        CompanyListActivity list = (CompanyListActivity) next(j);
        RecyclerView rows = list.findViewById(R.id.city_list);
        assertEquals(3, rows.getAdapter().getItemCount());
        View side = list.findViewById(R.id.city_side_bar);
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state, so y =
        // height - 1 lands in the side bar's bottom slot.
        side.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, side.getHeight() - 1, 0));
        TextView bubble = list.findViewById(R.id.city_section_text);
        assertEquals("C", bubble.getText().toString());
        assertEquals(View.VISIBLE, bubble.getVisibility());

        // Choosing a company fills the field and enables submit, which was disabled with no
        // company.
        chooseIn(list, j, "百川车务服务公司");
        assertEquals("百川车务服务公司", text(j, R.id.tv_company));
        assertTrue(j.findViewById(R.id.tv_submit).isEnabled());
    }

    @Test
    public void applyingSendsTheRequestShowsItPendingAndInTheHistory() {
        register(NEW_USER);
        JoinCompanyActivity j = openMyCompany();
        assertFalse(j.findViewById(R.id.tv_submit).isEnabled());
        // Although submit is disabled, the tap is expected to produce the choose-company toast.
        click(j, R.id.tv_submit);
        assertEquals("请选择公司", lastToast());

        apply(j, "长江物流车务公司");
        assertEquals("提交成功，请等待审批结果", lastToast());
        assertEquals(View.GONE, j.findViewById(R.id.tv_submit).getVisibility());
        assertEquals("审批结果", text(j, R.id.tv_tip3));
        assertEquals("长江物流车务公司", text(j, R.id.tv_company));

        // After the rejection, the reopened form re-submits through the same button, and the
        // result area shows the pending text again.
        decide(NEW_USER, false);
        j = openMyCompany();
        click(j, R.id.tv_submit);
        assertEquals("审批结果", text(j, R.id.tv_tip3));

        // The title bar's right button opens the request history. The re-submitted, pending
        // request is expected at position 0 and the rejected one at position 1.
        click(j, R.id.tv_right);
        RecyclerView history = next(j).findViewById(R.id.recyclerview);
        assertEquals(2, history.getAdapter().getItemCount());
        View pending = history.getChildAt(0), rejected = history.getChildAt(1);
        assertEquals("加入申请", text(pending, R.id.tv_join_status));
        assertEquals("长江物流车务公司", text(pending, R.id.tv_company));
        assertEquals("已提交", text(pending, R.id.tv_submit));
        assertFalse(text(pending, R.id.tv_submit_time).isEmpty());
        assertEquals("审批中", text(pending, R.id.tv_approve));
        assertEquals("审批未通过", text(rejected, R.id.tv_approve));
        assertFalse(text(rejected, R.id.tv_approve_time).isEmpty());
    }

    /**
     * In the exit dialog, tv_no carries the confirm label. So the first pass taps tv_yes, which
     * leaves the exit button shown, and the second pass taps tv_no, which sends the exit request.
     */
    @Test
    public void leavingAsksThenSendsExitAndTheStateFollows() {
        loginAs(MEMBER, SEEDED_PASSWORD);
        JoinCompanyActivity j = openMyCompany();
        assertEquals("安达车务有限公司", text(j, R.id.tv_company));
        click(j, R.id.tv_exit);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        assertEquals(View.VISIBLE, j.findViewById(R.id.tv_exit).getVisibility());

        click(j, R.id.tv_exit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认", text(confirm.getWindow().getDecorView(), R.id.tv_no));
        click(confirm.findViewById(R.id.tv_no));
        assertState(j, "退出申请", View.GONE, View.GONE, R.mipmap.company_icon_dft);

        // Approving the exit leaves the member with no company, so the form returns to its empty
        // state.
        decide(MEMBER, true);
        j = openMyCompany();
        assertEquals("请选择企业", text(j, R.id.tv_company));
        assertEquals(View.INVISIBLE, j.findViewById(R.id.ll_req).getVisibility());
    }

    @Test
    public void closedTabShowsTheJoinDialogForTheRequestState() {
        register(NEW_USER);
        apply(openMyCompany(), "安达车务有限公司");
        MainActivity main = start(MainActivity.class);
        tab(main, R.id.radio_btn_mycar);
        Dialog auditing = ShadowDialog.getLatestDialog();
        click(auditing.findViewById(R.id.btn_confirm));
        // Advances before the dismissal and the tab switch are checked.
        idleFor(20);
        assertFalse(auditing.isShowing());
        assertTrue(((RadioButton) main.findViewById(R.id.radio_btn_manager)).isChecked());

        decide(NEW_USER, false);
        main = start(MainActivity.class);
        tab(main, R.id.radio_btn_order);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_req_agin));
        DialogJoinTeam team = (DialogJoinTeam) ShadowDialog.getLatestDialog();
        ((TextView) team.findViewById(R.id.et_name)).setText("吴新");
        ((TextView) team.findViewById(R.id.et_code_number)).setText("340202199001011234");
        // A name and ID number alone are refused; a company has to be chosen first.
        click(team.findViewById(R.id.btn_submit_req));
        assertEquals("请选择公司", lastToast());

        // The dialog's company field opens its own picker dialog, separate from the list screen
        // the form uses.
        click(team.findViewById(R.id.tv_company));
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView rows = picker.findViewById(R.id.recyclerview);
        assertEquals(3, rows.getAdapter().getItemCount());
        click(row(rows, "长江物流车务公司"));
        assertEquals("长江物流车务公司", text(team.getWindow().getDecorView(), R.id.tv_company));
        click(team.findViewById(R.id.btn_submit_req));
        assertFalse(team.isShowing());
        // The bind check must report code 501003 and the join status must name the chosen company,
        // which shows the dialog's request reached the server.
        assertTrue(api("company/checkBindCompany", "{}").contains("501003"));
        assertTrue(api("company/getJoinCompanyStatus", "{}").contains("长江物流车务公司"));
        // With the request pending again, the order tab brings back the waiting dialog, recognised
        // by its confirm button.
        tab(main, R.id.radio_btn_order);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
    }

    /** A tab is a RadioButton without a click listener: its check change does the work. */
    private static void tab(Activity main, int id) {
        // performClick on a RadioButton toggles its checked state, which fires the check-change
        // listener; idle then runs any work that listener posted.
        main.findViewById(id).performClick();
        idle();
    }

    /** Registers through the login screen's register form, which opens the main screen. */
    private void register(String mobile) {
        // The code is read from the server's record for the mobile, so the send button must be
        // tapped before the code is typed. The agreement checkbox must be checked before register
        // is tapped.
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_change_register);
        ((TextView) login.findViewById(R.id.et_register_mobile)).setText(mobile);
        click(login, R.id.btn_register_verification);
        ((TextView) login.findViewById(R.id.et_register_svcode)).setText(KarryServer.lastCode(mobile));
        ((TextView) login.findViewById(R.id.et_register_pwd)).setText(SEEDED_PASSWORD);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.btn_register);
    }

    /** Main screen -> drawer "个人中心" -> "我的企业", as a user reaches it. */
    private JoinCompanyActivity openMyCompany() {
        // Goes through start each time, so after a server change the tests build a new form
        // instead of reading an old instance.
        Activity main = start(MainActivity.class);
        click(main, R.id.view_user);
        Activity centre = next(main);
        click(centre, R.id.tv_company);
        return (JoinCompanyActivity) next(centre);
    }

    private void apply(JoinCompanyActivity j, String company) {
        click(j, R.id.tv_company);
        // next(j) is the company list screen that the tap opened.
        chooseIn((Activity) next(j), j, company);
        click(j, R.id.tv_submit);
    }

    /** Taps the company's row and hands the list's result back to the form. */
    private static void chooseIn(Activity list, Activity form, String company) {
        // Tapping a row finishes the list with a result, but Robolectric does not deliver that
        // result to the form. receiveResult passes the list's result code and intent to the form
        // by hand, and idle runs the form's handling.
        click(row(list.findViewById(R.id.city_list), company));
        assertTrue(list.isFinishing());
        shadowOf(form).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
    }

    /**
     * Only attached children are scanned. The method returns the name view inside the matching
     * row, and that view is what the callers tap.
     */
    private static View row(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View cell = rows.getChildAt(i).findViewById(R.id.tv_city);
            if (name.equals(((TextView) cell).getText().toString())) return cell;
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * bottomIcon is compared only when ll_req is visible. The first no-request check passes
     * company_icon_dft with ll_req invisible, so that icon is ignored. getCreatedFromResId gives
     * the resource the drawable came from.
     */
    private static void assertState(Activity j, String status, int submit, int exit, int bottomIcon) {
        assertEquals(status, text(j, R.id.tv_join_status));
        assertEquals(submit, j.findViewById(R.id.tv_submit).getVisibility());
        assertEquals(exit, j.findViewById(R.id.tv_exit).getVisibility());
        ImageView bottom = j.findViewById(R.id.img_bottom);
        if (j.findViewById(R.id.ll_req).getVisibility() == View.VISIBLE)
            assertEquals(bottomIcon, shadowOf(bottom.getDrawable()).getCreatedFromResId());
    }

    /**
     * Searches the window's decor view, so any id in the activity's layout can be found.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The company's side (POST /admin/decide) or the stand-in's API with the stored token, as another client would call it. */
    private void decide(String mobile, boolean approve) {
        // The leading slash makes api send this path unchanged instead of under /karry_api/. The
        // JSON is built by string concatenation, so mobile must contain no quote characters.
        api("/admin/decide", "{\"mobile\":\"" + mobile + "\",\"approve\":" + approve + "}");
    }

    /**
     * POSTs JSON to the local server and returns the body, failing the test unless the body holds
     * "status":true. A relative path such as company/joinCompany becomes
     * /karry_api/company/joinCompany.
     */
    private String api(String path, String json) {
        try {
            URL url = new URL("http://127.0.0.1:" + server.port() + (path.startsWith("/") ? path : "/karry_api/" + path));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            // storedToken() is dereferenced here, so a user must be logged in or registered before
            // any call.
            c.setRequestProperty("Authorization", "Bearer " + storedToken().token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(UTF_8));
            }
            // getInputStream throws IOException on an HTTP error status; the catch rethrows it
            // unchecked so the test fails with it.
            String body = new String(c.getInputStream().readAllBytes(), UTF_8);
            assertTrue(body, body.contains("\"status\":true"));
            return body;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
