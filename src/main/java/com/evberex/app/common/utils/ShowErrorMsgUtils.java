/*
 * Reads the join status from the user's info and, by comparing it with the WorkflowInfo constants,
 * opens one of three dialogs: an auditing notice, a rejection notice, or the DialogJoinTeam form.
 * Both notices are built the same way: full width, anchored to the bottom of the screen, and
 * closable only by their own button. The rejection notice's button leads on to the join-team form,
 * so a rejected user can apply again.
 */
package com.evberex.app.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.evberex.app.R;
import com.evberex.app.common.bean.UserInfo;
import com.evberex.app.manager.view.DialogJoinTeam;
import com.evberex.app.user.bean.WorkflowInfo;

/**
 * Explains to a company user whose membership is not approved why a part of the app is closed.
 */
public class ShowErrorMsgUtils {

    /**
     * By the join status: pending shows the auditing dialog, rejected the rejected dialog, and
     * anything else (never applied) the join-team form.
     */
    public static void showNotJoinTeamError(Activity activity, UserInfo userInfo) {
        // The status may be null. Calling equals on the constants means a null status matches
        // neither case and opens the join-team form, with no exception.
        Integer approveStatus = userInfo.getApproveStatus();
        if (WorkflowInfo.COMPANY_JOIN_STATUS_APPLYING.equals(approveStatus)) {
            showJoinTeamAuditing(activity);
        } else if (WorkflowInfo.COMPANY_JOIN_STATUS_REJECT.equals(approveStatus)) {
            showJoinTeamReject(activity);
        } else {
            new DialogJoinTeam(activity).show();
        }
    }

    private static void showJoinTeamAuditing(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_join_team_auditing, null);

        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Back and outside taps are both ignored, so the confirm button is the only way to close
        // this notice.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Widens the dialog to the display's full width in px before the bottom gravity is set.
        lp.width = display.getWidth() * 1;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private static void showJoinTeamReject(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_join_team_reject, null);

        view.findViewById(R.id.btn_req_agin).setOnClickListener(v -> {
            // Opens the join-team form first and then dismisses this notice, so the user moves
            // straight on to reapplying.
            new DialogJoinTeam(activity).show();
            dialog.dismiss();
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth() * 1;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
