/*
 * Checks "my product orders" in the user centre. After one order is placed through the shop flow,
 * the list holds exactly that order with its number, state, product, price and unit. With no
 * orders, the empty view shows. `openMyOrders` goes from the main screen through the user centre
 * to the list. It logs in only through the caller: by way of `openOrderForm` in one test, and by
 * an explicit `loginSeeded` call in the other.
 */
package com.evberex.app.shop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evberex.app.MainActivity;
import com.evberex.app.R;
import com.evberex.app.shop.view.OrderProductActivity;

import org.junit.Test;

public class ProductOrderListTest extends ShopFlow {

    /**
     * Taps the user entry on the main screen, then the product-order entry in the user centre, and
     * returns the order list screen.
     */
    private Activity openMyOrders() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.view_user);
        Activity centre = next(main);
        click(centre, R.id.tv_product_order);
        return next(centre);
    }

    @Test
    public void userCentreListsMyOrdersWithProductAmountAndState() {
        OrderProductActivity form = openOrderForm("车载行车记录仪");
        pickRegion(form);
        fill(form, "张三", "13712345678", "宝山区友谊路1号");
        click(form, R.id.tv_order);
        // The success screen's order-number text, matched word for word against the list row
        // below.
        String number = text(next(form), R.id.tv_order_number);

        RecyclerView list = openMyOrders().findViewById(R.id.recyclerview);
        // The seeded account starts without product orders, so the one just placed is the only
        // one.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, R.id.tv_order_number, number);
        assertEquals("待付款", text(row, R.id.tv_order_status_msg));
        assertEquals("车载行车记录仪", text(row, R.id.tv_product_name));
        assertEquals("399", text(row, R.id.tv_price));
        assertEquals("元", text(row, R.id.tv_unit));
    }

    @Test
    public void withoutOrdersTheEmptyViewShows() {
        loginSeeded();
        Activity orders = openMyOrders();
        assertEquals(View.VISIBLE, orders.findViewById(R.id.view_empty).getVisibility());
    }
}
