/*
 * Shared steps for the shop tests. `openShop` logs in with the seeded account and opens the shop
 * from the main screen. `openProduct` and `openOrderForm` go on from there to a product's detail
 * and its order form. The list, dialog and text helpers find views by their shown text, the same
 * way a user does.
 */
package com.evberex.app.shop;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberex.app.AppTestCase;
import com.evberex.app.MainActivity;
import com.evberex.app.R;
import com.evberex.app.shop.view.OrderProductActivity;
import com.evberex.app.shop.view.ProductDetailActivity;
import com.evberex.app.shop.view.ShopActivity;

import org.robolectric.shadows.ShadowDialog;

/** The shop's way in as a user takes it: drawer "商城", a product on the home grid, buy, the order form. */
abstract class ShopFlow extends AppTestCase {

    /**
     * Every shop test that opens the shop logs in here, so callers do not log in again.
     */
    protected ShopActivity openShop() {
        loginSeeded();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.view_shop);
        return (ShopActivity) next(main);
    }

    /** The list's row showing the given text in the view with that id, scrolled into sight. */
    protected static View row(RecyclerView list, int id, String text) {
        // Scrolls to each adapter position in turn and lets layout settle, so rows below the
        // screen get bound before they are read.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            idle();
            // Returns null for a position not laid out. Such a position is skipped, not treated as
            // a failure.
            View row = list.getLayoutManager().findViewByPosition(p);
            TextView v = row == null ? null : row.findViewById(id);
            // The text must match the view's whole text. The row itself is returned, so callers
            // can read its other views and its layout params.
            if (v != null && text.contentEquals(v.getText())) {
                return row;
            }
        }
        // Fails the test when no position shows the text.
        throw new AssertionError("no row shows " + text);
    }

    protected ProductDetailActivity openProduct(String name) {
        ShopActivity shop = openShop();
        click(row(shop.findViewById(R.id.recyclerview), R.id.tv_product_name, name));
        return (ProductDetailActivity) next(shop);
    }

    protected OrderProductActivity openOrderForm(String name) {
        ProductDetailActivity detail = openProduct(name);
        click(detail, R.id.tv_buy);
        return (OrderProductActivity) next(detail);
    }

    /** Opens the region picker and confirms its preset choice. */
    protected static void pickRegion(Activity form) {
        // The picker opens as a dialog, and its "确定" button keeps the preset region.
        click(form, R.id.tv_region);
        Dialog picker = ShadowDialog.getLatestDialog();
        click(find((ViewGroup) picker.getWindow().getDecorView(), "确定"));
    }

    /**
     * Depth-first search of the group's descendants, never the group itself, for the first
     * TextView whose whole text equals the given text. Returns null when none matches.
     */
    private static View find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
            View hit = v instanceof ViewGroup ? find((ViewGroup) v, text) : null;
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /**
     * Sets all three fields every time, so an empty string clears a field.
     */
    protected static void fill(Activity form, String name, String mobile, String address) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) form.findViewById(R.id.et_address)).setText(address);
    }

    /**
     * Searches the whole window, so a view outside the content layout is found too.
     */
    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * The view under that id must be a TextView. A missing id throws instead of returning null.
     */
    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
