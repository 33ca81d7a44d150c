/*
 * Opens a vehicle's fence screen through the rail button of its row in the vehicle list, and
 * checks the fence circle, the car marker, the on/off switch and the draw dialog. Rows 0, 1 and 2
 * give a valid fence, no fence and an expired fence. Map checks read private fields of circle and
 * marker overlays through FleetKit. Times are set by calling the year wheel's change listener and
 * clicking 确定 in the picker dialog.
 */
package com.evberex.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.evberex.app.AppTestCase;
import com.evberex.app.MainActivity;
import com.evberex.app.MyApplication;
import com.evberex.app.R;
import com.evberex.app.base.utils.SharedPreferencesManager;
import com.evberex.app.common.view.OnOffView;
import com.evberex.app.manager.view.CircleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.function.Predicate;

/** A vehicle's electric fence, from its row in the vehicle list: shown, drawn, changed, switched off. */
public class FenceTest extends AppTestCase {
    /**
     * GREY is the stroke the tests see for a fence the car is not outside; RED is the stroke after
     * a fence is drawn away from the car.
     */
    private static final int GREY = 0xFF8D8D8D, RED = 0xFFFF0000;
    /**
     * The current year is read once, so start and end years picked relative to it stay in the
     * future-facing range the dialog accepts, such as YEAR to YEAR + 1.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    @Test
    public void fenceScreenShowsVehicleAndValidFenceSwitchedOn() {
        Activity fence = fenceOf(0);
        assertEquals("电子围栏", fence.getTitle().toString());
        assertTrue(((OnOffView) fence.findViewById(R.id.onOffView)).isDefOn());
        assertEquals("修改电子围栏", ((TextView) fence.findViewById(R.id.btn_draw_rail)).getText().toString());
        // Row 0's fence is a 5000 m circle centred on the car's own point, 31.3372, 118.3743.
        assertCircle(fence, new LatLng(31.3372, 118.3743), 5000, GREY);
        assertCar(fence, new LatLng(31.3372, 118.3743), R.mipmap.manage_img_car_default);
    }

    @Test
    public void expiredFenceAsksForANewOneWithSwitchOff() {
        Activity fence = fenceOf(2);
        assertEquals("电子围栏已过期，请重新设置。", lastToast());
        assertFalse(((OnOffView) fence.findViewById(R.id.onOffView)).isDefOn());
        // An expired fence turns the switch off but still draws its old 3000 m circle.
        assertCircle(fence, new LatLng(31.3605, 118.4032), 3000, GREY);
    }

    @Test
    public void drawNewFenceAwayFromCarTurnsSwitchOnAndShowsCarOutside() {
        Activity fence = fenceOf(1);
        OnOffView onOff = fence.findViewById(R.id.onOffView);
        click(onOff);
        assertEquals("请先绘制电子围栏", lastToast());
        // The switch is checked only after 500 ms have passed on the looper clock.
        idleFor(500);
        assertFalse(onOff.isDefOn());

        click(fence, R.id.btn_draw_rail);
        View dialog = shadowOf(MyApplication.getInstance()).getLatestPopupWindow().getContentView();
        // A fresh dialog starts at 5.0km. Confirm is refused in order: with no start time, then
        // with no end time, then with an end (YEAR + 1) earlier than the start (YEAR + 2).
        assertEquals("5.0km", ((TextView) dialog.findViewById(R.id.tv_radius)).getText().toString());
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("请选择起始时间", lastToast());
        pickYear(dialog.findViewById(R.id.ll_start_time), YEAR);
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("请选择结束时间", lastToast());
        pickYear(dialog.findViewById(R.id.ll_end_time), YEAR + 1);
        pickYear(dialog.findViewById(R.id.ll_start_time), YEAR + 2);
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("选择结束时间不允许早于开始时间", lastToast());
        pickYear(dialog.findViewById(R.id.ll_start_time), YEAR);

        MapView map = fence.findViewById(R.id.map);
        // Dragging 250 px up and left moves the camera. The camera target after the drag is the
        // expected centre of the new fence.
        drag(map, -250, -250);
        LatLng centre = map.getMap().getCameraPosition().target;
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("成功开启电子围栏", lastToast());
        assertTrue(onOff.isDefOn());
        assertCircle(fence, centre, 5000, RED);
        // The car at 31.2953, 118.3721 now shows the abnormal icon, matching the red stroke.
        assertCar(fence, new LatLng(31.2953, 118.3721), R.mipmap.manage_img_car_abnormal);
    }

    @Test
    public void changeFenceReplacesTheOldOneWithSwitchOn() {
        Activity fence = fenceOf(0);
        View dialog = openDrawDialog(fence);
        ((SeekBar) dialog.findViewById(R.id.seekbar)).setProgress(5);
        // Seekbar progress 5 shows 10.0km, and the saved circle then has a 10000 m radius at the
        // unchanged centre.
        assertEquals("10.0km", ((TextView) dialog.findViewById(R.id.tv_radius)).getText().toString());
        pickYear(dialog.findViewById(R.id.ll_start_time), YEAR);
        pickYear(dialog.findViewById(R.id.ll_end_time), YEAR + 1);
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("电子围栏修改成功", lastToast());
        assertTrue(((OnOffView) fence.findViewById(R.id.onOffView)).isDefOn());
        assertCircle(fence, new LatLng(31.3372, 118.3743), 10000, GREY);
    }

    @Test
    public void switchOffDeletesFenceAndItCanBeDrawnAgain() {
        Activity fence = fenceOf(0);
        OnOffView onOff = fence.findViewById(R.id.onOffView);
        click(onOff);
        assertEquals("电子围栏已关闭", lastToast());
        assertFalse(onOff.isDefOn());
        assertCircle(fence, new LatLng(31.3372, 118.3743), 5000, GREY);

        // After the switch deletes the fence, confirming at once succeeds with no times picked,
        // whereas a fresh draw asked for a start time.
        click(openDrawDialog(fence).findViewById(R.id.tv_confirm));
        assertEquals("成功开启电子围栏", lastToast());
        assertTrue(onOff.isDefOn());
    }

    @Test
    public void cachedFenceResizesWhenTheVehicleFailsToLoadAndLeavingStopsLocating() {
        loginSeeded();
        // Stores a cached fence for a VIN that the backend answers with "车辆不存在".
        new SharedPreferencesManager(MyApplication.getInstance()).saveString("KEY_FENCE_JSON",
                "{\"LSVAG2180N5000005\":{\"radius\":5,\"points\":[{\"latitude\":31.3,\"longitude\":118.4}]}}");
        ActivityController<CircleActivity> c = Robolectric.buildActivity(CircleActivity.class,
                new Intent(MyApplication.getInstance(), CircleActivity.class).putExtra("vin", "LSVAG2180N5000005")).setup();
        idle();
        assertEquals("车辆不存在", lastToast());
        ((SeekBar) openDrawDialog(c.get()).findViewById(R.id.seekbar)).setProgress(5);
        // Moving the seekbar redraws a 10000 m circle at the camera target, not at the cached
        // point 31.3, 118.4.
        assertCircle(c.get(), map(c.get()).getCameraPosition().target, 10000, GREY);

        c.pause().stop().destroy();
        // After destroy, the private listener of the screen's mlocationClient has to be null.
        assertNull(FleetKit.field(FleetKit.field(c.get(), "mlocationClient"), "listener"));
    }

    @Test
    public void alarmListOpensFromFenceScreen() {
        Activity fence = fenceOf(0);
        click(fence, R.id.img_alarm_list);
        assertEquals("报警列表", next(fence).getTitle().toString());
    }

    /** The fence screen of the vehicle in that row of the vehicle list. */
    private Activity fenceOf(int row) {
        loginSeeded();
        Activity main = start(MainActivity.class);
        click(main, R.id.img_car_list);
        Activity list = next(main);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Scrolling and then idling lays out the row, because findViewHolderForAdapterPosition
        // returns null for a row with no view.
        rows.scrollToPosition(row);
        idle();
        click(rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_rail));
        return next(list);
    }

    /** With a fence drawn, the dialog opens once the fence centre's address is found. */
    private static View openDrawDialog(Activity fence) {
        click(fence, R.id.btn_draw_rail);
        // getLatestPopupWindow stays null until the popup opens, so the test waits for it instead
        // of reading too early.
        waitUntil(() -> shadowOf(MyApplication.getInstance()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(MyApplication.getInstance()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Opens the time row's picker, turns its year wheel and confirms. */
    private static void pickYear(View row, int year) {
        click(row);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = (NumberPicker) find(picker.getWindow().getDecorView(), v -> v instanceof NumberPicker);
        // Only the listener is told of the new year; the wheel's own value is passed as the old
        // one and is not changed.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, wheel.getValue(), year);
        click(find(picker.getWindow().getDecorView(), v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())));
    }

    /**
     * Pre-order depth-first search that returns the first match; null when nothing in the tree
     * matches.
     */
    private static View find(View v, Predicate<View> test) {
        if (test.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void drag(MapView map, float dx, float dy) {
        // All three events share the down time t and are spaced 50 ms apart; they start from the
        // centre of the map view.
        long t = SystemClock.uptimeMillis();
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    private static AMap map(Activity fence) {
        return ((MapView) fence.findViewById(R.id.map)).getMap();
    }

    private static void assertCircle(Activity fence, LatLng centre, double metres, int stroke) {
        // Takes the first Circle overlay. Its centre must match within 1e-5 degrees, its radius
        // within 0.1 m and its stroke colour exactly.
        Circle circle = FleetKit.overlays(map(fence), Circle.class).get(0);
        LatLng at = FleetKit.field(circle, "center");
        assertEquals(centre.latitude, at.latitude, 1e-5);
        assertEquals(centre.longitude, at.longitude, 1e-5);
        assertEquals(metres, (double) FleetKit.field(circle, "radius"), 0.1);
        assertEquals(stroke, (int) FleetKit.field(circle, "strokeColor"));
    }

    /** A marker at the car's point shows the icon (the fence centre's marker may stand there too). */
    private static void assertCar(Activity fence, LatLng at, int icon) {
        // The icon is compared by pixels through Bitmap.sameAs, and the position within 1e-6
        // degrees; the first marker matching both ends the search.
        Bitmap car = BitmapFactory.decodeResource(fence.getResources(), icon);
        for (Marker m : FleetKit.overlays(map(fence), Marker.class)) {
            LatLng p = m.getPosition();
            if (Math.abs(p.latitude - at.latitude) < 1e-6 && Math.abs(p.longitude - at.longitude) < 1e-6
                    && car.sameAs(FleetKit.field(m, "icon"))) {
                return;
            }
        }
        throw new AssertionError("no car at " + at);
    }
}
