/*
 * Checks the shop home list. With an ad answer it holds six items: an ad banner row, two category
 * headers and three products in two grid columns. A second test swaps the server's ad route for
 * one that returns no result. The list then drops the banner row and keeps the five category and
 * product items, with no error toast. Column positions come from each cell's grid layout params.
 */
package com.evberex.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.evberex.app.R;
import com.evberex.app.shop.view.ProductDetailActivity;
import com.evberex.app.shop.view.ShopActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.function.Function;

public class ShopHomeTest extends ShopFlow {

    private static int column(View cell) {
        // Span index 0 is the left column and 1 the right.
        return ((GridLayoutManager.LayoutParams) cell.getLayoutParams()).getSpanIndex();
    }

    @Test
    public void drawerOpensShopWithAdsCategoriesAndProductsInTwoColumns() {
        ShopActivity shop = openShop();
        RecyclerView list = shop.findViewById(R.id.recyclerview);
        // Six items: the banner, the "车载用品" header, two chargers or recorders, the "保养服务" header
        // and the battery check.
        assertEquals(6, list.getAdapter().getItemCount());

        ConvenientBanner banner = list.getChildAt(0).findViewById(R.id.convenientBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The seeded ad slot returns two ads, one banner page each.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        row(list, R.id.tv_category_name, "车载用品");
        View charger = row(list, R.id.tv_product_name, "便携式充电桩 7kW");
        View recorder = row(list, R.id.tv_product_name, "车载行车记录仪");
        // The two products under the first header fill both columns, left and then right.
        assertEquals(0, column(charger));
        assertEquals(1, column(recorder));
        assertEquals("1999", text(charger, R.id.tv_price));
        assertEquals("元", text(charger, R.id.tv_unit));
        ImageView picture = charger.findViewById(R.id.img_product);
        waitUntil(() -> picture.getDrawable() != null);
        row(list, R.id.tv_category_name, "保养服务");
        View check = row(list, R.id.tv_product_name, "电池健康检测");
        // The product under the second header starts again in the left column, because the header
        // takes a whole row.
        assertEquals(0, column(check));

        click(check);
        ProductDetailActivity detail = (ProductDetailActivity) next(shop);
        assertEquals("电池健康检测", text(detail, R.id.tv_product_name));
    }

    @Test
    public void adAnswerWithoutResultLeavesTheProductsShown() {
        // Replaces the ad route on the test server through its private "routes" map with a handler
        // that answers with a null result.
        ReflectionHelpers.<Map<String, Function<Object, Object>>>getField(server, "routes").put("ad/queryAdBySlotId", r -> null);
        ShopActivity shop = openShop();
        assertNull(lastToast());
        // Five items: the same list without the banner row.
        assertEquals(5, ((RecyclerView) shop.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
