/*
 * Builds the question dialog from one inflated layout: the constructor fills title and content,
 * wires both buttons and sizes the window, after which the setters can relabel the buttons or
 * hideNoBtn can reduce it to one.
 */
package com.evberex.app.common.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evberex.app.R;

/**
 * Centred two-button question. Each button closes the dialog and then calls its listener method.
 */
public class ConfirmDialog extends Dialog {

    public interface Listener {
        void onYes();

        void onNo();
    }

    private final TextView mYesView;
    private final TextView mNoView;
    private final View mButtonDivider;

    public ConfirmDialog(Context context, String title, String content, Listener listener) {
        super(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        TextView titleView = view.findViewById(R.id.tv_title);
        titleView.setText(title);
        // An empty or null title hides the title view, so the content is shown alone.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        mYesView = view.findViewById(R.id.tv_yes);
        mNoView = view.findViewById(R.id.tv_no);
        mButtonDivider = view.findViewById(R.id.view_button_divider);
        // Dismiss comes before the callback, so the dialog is already closing whatever the
        // listener does next, such as showing another dialog.
        mYesView.setOnClickListener(v -> {
            dismiss();
            listener.onYes();
        });
        mNoView.setOnClickListener(v -> {
            dismiss();
            listener.onNo();
        });
        setContentView(view);
        // 80% of the screen width in pixels, e.g. 1080px gives 864px; the height follows the
        // content.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setYesText(String text) {
        mYesView.setText(text);
    }

    public void setNoText(String text) {
        mNoView.setText(text);
    }

    /**
     * Leaves the yes button alone, for a message that only needs acknowledging.
     */
    public void hideNoBtn() {
        // The divider between the buttons goes too, so no line is left beside the lone yes button.
        mNoView.setVisibility(View.GONE);
        mButtonDivider.setVisibility(View.GONE);
    }
}
