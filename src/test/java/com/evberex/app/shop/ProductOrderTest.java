/*
 * Places a product order through the shop flow. It checks that the success screen shows an "SP"
 * order number and can be closed. It also checks that the form asks for its fields in a fixed
 * order: region, name, mobile, then detailed address. The second test clears started activities
 * first, so its final check proves that no refused tap opened the success screen.
 */
package com.evberex.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evberex.app.R;
import com.evberex.app.shop.view.OrderProductActivity;
import com.evberex.app.shop.view.OrderProductSuccessActivity;

import org.junit.Test;

public class ProductOrderTest extends ShopFlow {

    @Test
    public void formPlacesOrderShowsItsNumberAndCloses() {
        OrderProductActivity form = openOrderForm("车载行车记录仪");
        pickRegion(form);
        // The region picker's preset choice, confirmed unchanged, reads 上海市-上海市-宝山区.
        assertEquals("上海市-上海市-宝山区", text(form, R.id.tv_region));
        fill(form, "张三", "13712345678", "宝山区友谊路1号");
        click(form, R.id.tv_order);
        assertTrue(form.isFinishing());
        OrderProductSuccessActivity done = (OrderProductSuccessActivity) next(form);
        // The number is "SP" followed by one or more digits, after the label "订单号：".
        assertTrue(text(done, R.id.tv_order_number).matches("订单号：SP\\d+"));
        click(done, R.id.tv_done);
        assertTrue(done.isFinishing());
    }

    @Test
    public void formAsksForRegionNameMobileAndAddressInTurn() {
        OrderProductActivity form = openOrderForm("电池健康检测");
        // Drops the activities started on the way to the form, so the closing null check covers
        // only the order taps.
        shadowOf(form).clearNextStartedActivities();
        click(form, R.id.tv_order);
        assertEquals("请选择省市区", lastToast());
        pickRegion(form);
        click(form, R.id.tv_order);
        assertEquals("请输入姓名", lastToast());
        // Empty strings leave mobile and address blank, so the mobile check fails next.
        fill(form, "张三", "", "");
        click(form, R.id.tv_order);
        assertEquals("请输入电话", lastToast());
        fill(form, "张三", "13712345678", "");
        click(form, R.id.tv_order);
        assertEquals("请输入详细地址", lastToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
