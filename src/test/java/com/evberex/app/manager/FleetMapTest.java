/*
 * Checks the manager tab's fleet map on MainActivity: the car markers (markers carrying an
 * object), status counts, banner rotation, refresh, a vehicle's card and the user's own location.
 * openMap fills the shared main, mapView and map fields that the checks read, so it runs first in
 * most tests. Location tests set the AMapLocationClient.POSITION system property before the map
 * opens, and forgetPosition clears it after every test. Heading tests add sensors to the shadow
 * SensorManager before the activity starts, then push readings and watch the own marker turn.
 */
package com.evberex.app.manager;

import static com.evberex.app.manager.FleetKit.api;
import static com.evberex.app.manager.FleetKit.carMarkers;
import static com.evberex.app.manager.FleetKit.field;
import static com.evberex.app.manager.FleetKit.onScreen;
import static com.evberex.app.manager.FleetKit.overlays;
import static com.evberex.app.manager.FleetKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.evberex.app.AppTestCase;
import com.evberex.app.MainActivity;
import com.evberex.app.MyApplication;
import com.evberex.app.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

/** The manager tab's fleet map: vehicles, counts, banner, refresh, a vehicle's card and the own location. */
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class FleetMapTest extends AppTestCase {
    private Activity main;
    private MapView mapView;
    private AMap map;

    @After
    public void forgetPosition() {
        // Clears the property after every test so that a position set by one test does not reach
        // the next.
        System.clearProperty(AMapLocationClient.POSITION);
    }

    private void openMap() {
        loginSeeded();
        main = start(MainActivity.class);
        mapView = main.findViewById(R.id.map);
        map = mapView.getMap();
    }

    private static String text(Object in, int id) {
        // Accepts only an Activity or a Dialog; anything else fails the cast.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((Dialog) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    @Test
    public void managerTabShowsFleetMarkersCountsTurningBannerAndRefreshes() {
        openMap();
        Set<String> at = new TreeSet<>();
        for (Marker m : carMarkers(map)) {
            // Positions are rounded to four decimals in Locale.US and kept in a sorted set, so the
            // comparison ignores marker order.
            at.add(String.format(Locale.US, "%.4f,%.4f", m.getPosition().latitude, m.getPosition().longitude));
            Point p = onScreen(mapView, m.getPosition());
            // Each car's screen point must lie inside the map view, so the camera has to frame
            // every vehicle.
            assertTrue(p.x >= 0 && p.x <= mapView.getWidth() && p.y >= 0 && p.y <= mapView.getHeight());
        }
        assertEquals(new TreeSet<>(Arrays.asList("31.2953,118.3721", "31.3372,118.3743", "31.3605,118.4032")), at);
        assertTrue(map.getCameraPosition().zoom > 10);

        // The seeded fleet gives one online, one charging and two offline vehicles; the error
        // count is hidden.
        assertEquals("1", text(main, R.id.tv_count_online));
        assertEquals("1", text(main, R.id.tv_count_charge));
        assertEquals("2", text(main, R.id.tv_count_offline));
        assertEquals(View.GONE, main.findViewById(R.id.tv_count_error).getVisibility());

        // The banner's first child is its ViewPager. After 4000 ms on the clock it has turned from
        // page 0 to page 1 of 2.
        ViewPager pager = (ViewPager) ((ConvenientBanner<?>) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        idleFor(4000);
        assertEquals(1, pager.getCurrentItem());

        api(server.port(), storedToken().token, "vehicle/addVehicle", "{\"vehicleVinCode\":\"LTEST000000000009\",\"vehicleLicenseType\":0,"
                + "\"vehicleLicenseRegion\":\"皖\",\"vehicleLicenseCodeHead\":\"B\",\"vehicleLicenseCode\":\"T1234\"}");
        // After the vehicle is added on the backend, refresh shows four car markers, and the new
        // vehicle raises the offline count from 2 to 3.
        click(main, R.id.img_refresh);
        assertEquals(4, carMarkers(map).size());
        assertEquals("3", text(main, R.id.tv_count_offline));
    }

    @Test
    public void advertAnswerWithoutResultLeavesTheMapWorking() {
        // Replaces the backend's handler for ad/queryAdBySlotId through its "routes" map so the
        // answer has no result. The map must still load all three cars and show no toast.
        FleetKit.<Map<String, Function<Object, Object>>>field(server, "routes").put("ad/queryAdBySlotId", r -> null);
        openMap();
        assertNull(lastToast());
        assertEquals(3, carMarkers(map).size());
    }

    @Test
    public void tappingVehicleMarkerOpensItsCardWithAddress() {
        openMap();
        // FleetKit.tap touches 10 px above the point, where the marker stands.
        tap(mapView, new LatLng(31.2953, 118.3721));
        idle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals("刘师傅", text(card, R.id.tv_driver_name));
        assertEquals("皖B-A6K32", text(card, R.id.tv_car_code));
        // The plate colour varies by vehicle: 0xFF3C80F7 here and 0xFF2ED573 for the driverless
        // car below.
        assertEquals(0xFF3C80F7, ((TextView) card.findViewById(R.id.tv_car_code)).getCurrentTextColor());
        assertEquals("五菱 荣光 EV", text(card, R.id.tv_desc));
        assertEquals("北纬31.295300° 东经118.372100°", text(card, R.id.tv_address));
        card.dismiss();

        tap(mapView, new LatLng(31.3605, 118.4032));
        idle();
        card = ShadowDialog.getLatestDialog();
        assertEquals("暂无司机", text(card, R.id.tv_driver_name));
        assertEquals("皖B-D67890", text(card, R.id.tv_car_code));
        assertEquals(0xFF2ED573, ((TextView) card.findViewById(R.id.tv_car_code)).getCurrentTextColor());
        assertEquals("北纬31.360500° 东经118.403200°", text(card, R.id.tv_address));
    }

    @Test
    public void grantedLocationMarksEachFixTurnsWithHeadingAndLocateRecentres() {
        // The property gives latitude, longitude and accuracy; the asserts expect the own marker
        // at 31.30, 118.40 and a 50 m accuracy circle.
        System.setProperty(AMapLocationClient.POSITION, "31.30,118.40,50");
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SensorManager sensors = (SensorManager) MyApplication.getInstance().getSystemService(Context.SENSOR_SERVICE);
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), field = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(gravity);
        shadowOf(sensors).addSensor(field);
        openMap();

        // The own marker is the one marker carrying no object; the accuracy circle is the first
        // Circle overlay.
        Marker me = overlays(map, Marker.class).stream().filter(m -> m.getObject() == null).findFirst().get();
        Circle accuracy = overlays(map, Circle.class).get(0);
        assertEquals(new LatLng(31.30, 118.40), me.getPosition());
        assertEquals(new LatLng(31.30, 118.40), field(accuracy, "center"));
        assertEquals(50.0, (double) field(accuracy, "radius"), 0.01);
        Dialog before = ShadowDialog.getLatestDialog();
        tap(mapView, me.getPosition());
        idle();
        // Tapping the own marker opens no card, so the latest dialog is still the same instance.
        assertSame(before, ShadowDialog.getLatestDialog());

        // Lying flat with the magnetic field along +x the phone heads west (270°): the marker turns 90°.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gravity).setValues(new float[]{0, 0, 9.81f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(field).setValues(new float[]{20, 0, -40}).build());
        assertEquals(90f, (float) field(me, "rotateAngle"), 0.5f);

        // The locate button recentres on the last fix at zoom 18.
        click(main, R.id.img_location);
        assertEquals(new CameraPosition(new LatLng(31.30, 118.40), 18), map.getCameraPosition());

        System.setProperty(AMapLocationClient.POSITION, "31.31,118.41,20");
        // After 10000 ms on the clock the next fix moves the marker and the circle and sets the
        // radius to 20 m. The circle count stays at 1, so a new fix updates the circle rather than
        // adding one.
        idleFor(10000);
        assertEquals(new LatLng(31.31, 118.41), me.getPosition());
        assertEquals(new LatLng(31.31, 118.41), field(accuracy, "center"));
        assertEquals(20.0, (double) field(accuracy, "radius"), 0.01);
        assertEquals(1, overlays(map, Circle.class).size());
    }

    @Test
    public void headingSensorsStopWhileTheMapIsPausedAndStartAgainOnResume() {
        SensorManager sensors = (SensorManager) MyApplication.getInstance().getSystemService(Context.SENSOR_SERVICE);
        // Only an accelerometer is added; setup registers a listener for it, pause removes it and
        // resume registers it again.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        loginSeeded();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        c.pause();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        c.resume();
        assertEquals(1, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void locateBeforeAnyFixWarnsAndRefusedPermissionIsToldSo() {
        // A position value that gives no fix makes the locate button answer "未定位成功".
        System.setProperty(AMapLocationClient.POSITION, "nowhere");
        openMap();
        click(main, R.id.img_location);
        assertEquals("未定位成功", lastToast());

        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Answers the last permission request with both permissions denied, which must lead to the
        // refusal toast.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("拒绝了定位权限，无法获取当前位置", lastToast());
    }
}
