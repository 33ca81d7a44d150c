/*
 * Tests the my-car tab's vehicle list. It expects three vehicles at first, then checks that the
 * list reloads on a pull and on a TAG_ADD_CAR_SUCCESS event, but not after the tab's fragment is
 * removed. Vehicles for these reloads are added straight through backend(), so only a reload can
 * show them. Other tests refuse to unbind a vehicle on an order but unbind an idle one after a
 * named confirmation. They also assign a driver from the car's driver list, which shows on the
 * vehicle's row, and open the control screen from a row tap.
 */
package com.evberex.app.mycar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evberex.app.MainActivity;
import com.evberex.app.R;
import com.evberex.app.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The my-car tab: the operator's vehicles, unbinding one, assigning a driver and the control screen. */
public class MyCarTabTest extends FleetScreens {

    @Test
    public void vehiclesLoadOnOpeningOnPullAndOnEvents() throws Exception {
        MainActivity main = openMyCarTab();
        RecyclerView list = myCarList(main);
        // The vehicle that is running shows its model, its driver and "在线"; the idle one shows
        // "暂无司机" and "离线".
        View running = row(list, R.id.tv_car_code, "皖B-D12345");
        assertEquals("比亚迪 T3 纯电动厢式车", text(running, R.id.tv_car_model));
        assertEquals("张师傅", text(running, R.id.tv_driver_name));
        assertEquals("在线", text(running, R.id.tv_car_state));
        View idle = row(list, R.id.tv_car_code, IDLE_CAR);
        assertEquals("暂无司机", text(idle, R.id.tv_driver_name));
        assertEquals("离线", text(idle, R.id.tv_car_state));
        assertEquals(3, list.getAdapter().getItemCount());

        // The added vehicle's plate is built from region, head and code: "皖" + "B" + "-" + "C1234"
        // gives "皖B-C1234", the text the pull must bring in.
        backend("vehicle/addVehicle", "{\"vehicleVinCode\":\"LVVDB11B0PD000011\",\"vehicleLicenseType\":0,"
                + "\"vehicleLicenseRegion\":\"皖\",\"vehicleLicenseCodeHead\":\"B\",\"vehicleLicenseCode\":\"C1234\"}");
        pull(list);
        assertNotNull(row(list, R.id.tv_car_code, "皖B-C1234"));

        backend("vehicle/addVehicle", "{\"vehicleVinCode\":\"LVVDB11B0PD000012\",\"vehicleLicenseType\":0,"
                + "\"vehicleLicenseRegion\":\"皖\",\"vehicleLicenseCodeHead\":\"B\",\"vehicleLicenseCode\":\"C5678\"}");
        // The event alone triggers a reload: 3 starting vehicles + 2 added = 5.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_ADD_CAR_SUCCESS));
        assertEquals(5, list.getAdapter().getItemCount());

        // A destroyed tab hears no more events.
        main.getSupportFragmentManager().beginTransaction().remove(main.getSupportFragmentManager().findFragmentByTag("MyCarFragment")).commitNow();
        // A third vehicle is added after the fragment is removed; the count stays 5 because the
        // removed tab no longer reloads on the event.
        backend("vehicle/addVehicle", "{\"vehicleVinCode\":\"LVVDB11B0PD000013\",\"vehicleLicenseType\":0,"
                + "\"vehicleLicenseRegion\":\"皖\",\"vehicleLicenseCodeHead\":\"B\",\"vehicleLicenseCode\":\"C9012\"}");
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_ADD_CAR_SUCCESS));
        assertEquals(5, list.getAdapter().getItemCount());
    }

    /** A user's pull on the list at its top: down, drag well past the trigger, release. */
    private static void pull(RecyclerView list) {
        // Starts from the top so the drag counts as a pull to refresh.
        list.scrollToPosition(0);
        idleFor(100);
        // Touches go to the list's parent, the layout that handles the pull.
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // The finger moves from y 10 to 400, a 390-pixel drag at a fixed x of 100, with events 50
        // ms apart.
        float[] ys = {10, 200, 400};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, ys[1], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, ys[2], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, ys[2], 0));
        // Lets the reload that the pull starts finish before rows are read.
        idle();
    }

    @Test
    public void unbindAsksThenDropsTheVehicleButNotOneOnAnOrder() {
        MainActivity main = openMyCarTab();
        RecyclerView list = myCarList(main);

        // "皖B-D12345" is on an order, so confirming the unbind shows a refusal and leaves all
        // three rows.
        click(row(list, R.id.tv_car_code, "皖B-D12345").findViewById(R.id.img_more));
        clickInDialog(R.id.view_unbind);
        clickInDialog(R.id.tv_yes);
        assertEquals("车辆运单中，不能解绑", lastToast());
        assertEquals(3, list.getAdapter().getItemCount());

        click(row(list, R.id.tv_car_code, IDLE_CAR).findViewById(R.id.img_more));
        clickInDialog(R.id.view_unbind);
        // The confirmation names the vehicle's model and plate in brackets over two lines.
        assertEquals("确认解绑车辆【江淮 帅铃 i5】\n【皖B-D67890】？", text(dialog().getWindow().getDecorView(), R.id.tv_content));
        clickInDialog(R.id.tv_yes);
        assertEquals("解绑成功", lastToast());
        // After the idle vehicle is unbound, two rows remain and the idle car's row is gone.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNull(row(list, R.id.tv_car_code, IDLE_CAR));
    }

    @Test
    public void assignedDriverShowsOnTheVehicle() {
        MainActivity main = openMyCarTab();
        click(row(myCarList(main), R.id.tv_car_code, IDLE_CAR).findViewById(R.id.tv_allocation_driver));
        CarBindDriverListActivity drivers = (CarBindDriverListActivity) next(main);
        RecyclerView list = drivers.findViewById(R.id.recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());

        // The tv_bind_car button on the driver's row assigns the driver; the screen then shows
        // "分配成功" and closes.
        click(row(list, R.id.tv_user_name, "陈师傅").findViewById(R.id.tv_bind_car));
        assertEquals("分配成功", lastToast());
        assertTrue(drivers.isFinishing());
        // The row is looked up again on the my-car list, which now shows the assigned driver on
        // the idle car.
        assertEquals("陈师傅", text(row(myCarList(main), R.id.tv_car_code, IDLE_CAR), R.id.tv_driver_name));
    }

    @Test
    public void rowOpensCarControl() {
        MainActivity main = openMyCarTab();
        // Tapping the row itself, not one of its buttons, opens the control screen.
        click(row(myCarList(main), R.id.tv_car_code, IDLE_CAR));
        CarControlActivity control = (CarControlActivity) next(main);
        assertEquals("车辆控制", text(control.getWindow().getDecorView(), R.id.tv_title));
    }
}
