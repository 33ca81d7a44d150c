/*
 * Checks the product detail screen that opens from the shop grid: its picture banner, name, price
 * and unit, and the buy button. The buy button carries the name and price into the order form. A
 * second test opens the detail with an id the server does not know, and checks that the screen
 * toasts and then refuses to start the order form.
 */
package com.evberex.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.evberex.app.MyApplication;
import com.evberex.app.R;
import com.evberex.app.shop.view.OrderProductActivity;
import com.evberex.app.shop.view.ProductDetailActivity;

import org.junit.Test;

public class ProductDetailTest extends ShopFlow {

    @Test
    public void detailShowsPicturesNameAndPriceAndBuyOpensOrderForm() {
        ProductDetailActivity detail = openProduct("便携式充电桩 7kW");
        assertEquals("便携式充电桩 7kW", text(detail, R.id.tv_title));
        ConvenientBanner banner = detail.findViewById(R.id.convenientBanner);
        // The seeded charger has one picture, so the banner's pager has one page.
        assertEquals(1, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals("便携式充电桩 7kW", text(detail, R.id.tv_product_name));
        assertEquals("1999", text(detail, R.id.tv_price));
        assertEquals("元", text(detail, R.id.tv_unit));
        ImageView picture = detail.findViewById(R.id.img_product_detail);
        // The picture loads asynchronously, so the test waits until the view has a drawable.
        waitUntil(() -> picture.getDrawable() != null);

        click(detail, R.id.tv_buy);
        OrderProductActivity form = (OrderProductActivity) next(detail);
        assertEquals("便携式充电桩 7kW", text(form, R.id.tv_paroduct_name));
        assertEquals("1999", text(form, R.id.tv_bottom_price));
    }

    @Test
    public void buyIsRefusedWhileNoProductIsLoaded() {
        loginSeeded();
        // Id 999 matches no seeded product, so loading fails with a "商品不存在" toast.
        Intent intent = new Intent(MyApplication.getInstance(), ProductDetailActivity.class).putExtra("product_id", 999);
        ProductDetailActivity detail = start(ProductDetailActivity.class, intent);
        assertEquals("商品不存在", lastToast());
        // Clears what was started so far, so the null check below sees only what the buy tap
        // started.
        shadowOf(detail).clearNextStartedActivities();
        click(detail, R.id.tv_buy);
        assertEquals("商品信息缺失，无法下单", lastToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
