/*
 * Butter Knife binding for DriverAddNewActivity. It finds the driver form's views under a source
 * view and stores them in the activity's fields. It also attaches click listeners that forward
 * taps on the licence type, the two licence images and the confirm button to the activity's
 * handler methods. unbind reverses all of this and may run only once for each binding object.
 */
package com.evberex.app.manager.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberex.app.R;

public class DriverAddNewActivity_ViewBinding implements Unbinder {
    private DriverAddNewActivity target;

    private View view7f080156;
    private View view7f08032b;
    private View view7f080154;
    private View view7f08007a;

    public DriverAddNewActivity_ViewBinding(DriverAddNewActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set, or the required lookups below will throw.
        this(target, target.getWindow().getDecorView());
    }

    public DriverAddNewActivity_ViewBinding(final DriverAddNewActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent or the view has another type; the quoted
        // text names the field in that error message.
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_license_type, "field 'tvLicenseType' and method 'onTvLicenseTypeClicked'");
        target.tvLicenseType = Utils.castView(view, R.id.tv_license_type, "field 'tvLicenseType'", TextView.class);
        // Keeps the view so unbind can remove its listener after the activity's field has been
        // cleared.
        view7f08032b = view;
        // The debouncing listener drops further taps that arrive while an earlier one is still
        // being handled, so the handler is not run twice for a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvLicenseTypeClicked();
            }
        });
        target.etLicenseCode = Utils.findRequiredViewAsType(source, R.id.et_license_code, "field 'etLicenseCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_license_front, "field 'imgLicenseFront' and method 'onImgLicenseFrontClicked'");
        target.imgLicenseFront = Utils.castView(view, R.id.img_license_front, "field 'imgLicenseFront'", ImageView.class);
        view7f080156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImgLicenseFrontClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_license_back, "field 'imgLicenseBack' and method 'onImgLicenseBackClicked'");
        target.imgLicenseBack = Utils.castView(view, R.id.img_license_back, "field 'imgLicenseBack'", ImageView.class);
        view7f080154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImgLicenseBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
        view7f08007a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnConfirmClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after the instance reference is nulled; a second
        // unbind call finds null and throws.
        DriverAddNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUserName = null;
        target.etMobile = null;
        target.tvLicenseType = null;
        target.etLicenseCode = null;
        target.imgLicenseFront = null;
        target.imgLicenseBack = null;
        target.btnConfirm = null;

        // Removing the listeners breaks the link from each view to the anonymous classes, which
        // hold the activity, so the activity is no longer reachable through them.
        view7f08032b.setOnClickListener(null);
        view7f08032b = null;
        view7f080156.setOnClickListener(null);
        view7f080156 = null;
        view7f080154.setOnClickListener(null);
        view7f080154 = null;
        view7f08007a.setOnClickListener(null);
        view7f08007a = null;
    }
}
