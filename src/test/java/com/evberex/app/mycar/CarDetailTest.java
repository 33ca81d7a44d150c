/*
 * Opens the detail screen of the vehicle "皖B-D12345" from the fleet manager's vehicle list. It
 * checks the title, plate, model, driver, charge label and value, mileage and status the screen
 * shows. It then expects the title bar's right button to open that vehicle's order list.
 */
package com.evberex.app.mycar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.evberex.app.MainActivity;
import com.evberex.app.R;

import org.junit.Test;

/** The vehicle detail screen, reached from the fleet manager's vehicle list. */
public class CarDetailTest extends FleetScreens {

    @Test
    public void detailShowsTheVehicleAndOpensItsOrders() {
        loginSeeded();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.img_car_list);
        Activity cars = next(main);
        // The row is matched on its plate text, and its tv_sbhow_detail button opens the detail
        // screen.
        click(row(cars.findViewById(R.id.recyclerview), R.id.tv_car_code, "皖B-D12345").findViewById(R.id.tv_sbhow_detail));
        CarDetailActivity detail = (CarDetailActivity) next(cars);
        // Reading from the decor view lets text() search the whole window, title bar included.
        View screen = detail.getWindow().getDecorView();
        assertEquals("车辆详情", text(screen, R.id.tv_title));
        assertEquals("皖B-D12345", text(screen, R.id.tv_car_code));
        assertEquals("比亚迪 T3 纯电动厢式车", text(screen, R.id.tv_car_model));
        assertEquals("张师傅", text(screen, R.id.tv_driver_name));
        // The charge row is labelled "电量" for this vehicle and shows the charge as a percentage.
        assertEquals("电量", text(screen, R.id.tv_oilmass_soc_title));
        assertEquals("76%", text(screen, R.id.tv_oilmass_soc));
        assertEquals("12580km", text(screen, R.id.tv_mileage));
        assertEquals("启动中", text(screen, R.id.tv_car_status));

        // The title bar's right-hand button leads to the vehicle's order list.
        click(detail, R.id.tv_title_right);
        assertTrue(next(detail) instanceof CarTranOrderListActivity);
    }
}
