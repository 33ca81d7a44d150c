/*
 * Drives the vehicle list opened from the main screen's list button and checks what its rows show
 * and where their buttons lead. openList logs in with the seeded account, grants location, clicks
 * the list button and returns the activity that click started. row, rows and text then find views
 * by plate and id, so every check depends on the seeded vehicles' plates. Other tests change data
 * on the backend through FleetKit.api and post an EventBus event to make the list reload. They
 * also check that destroying the list shuts its lookup executor, and that a newly registered
 * member is shown DialogJoinTeam instead of the list.
 */
package com.evberex.app.manager;

import static com.evberex.app.manager.FleetKit.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberex.app.AppTestCase;
import com.evberex.app.MainActivity;
import com.evberex.app.MyApplication;
import com.evberex.app.R;
import com.evberex.app.common.MessageEvent;
import com.evberex.app.manager.view.CarListActivity;
import com.evberex.app.manager.view.CircleActivity;
import com.evberex.app.manager.view.DialogJoinTeam;
import com.evberex.app.manager.view.OrderPathActivity;
import com.evberex.app.message.view.ChatActivity;
import com.evberex.app.mycar.CarBindDriverListActivity;
import com.evberex.app.mycar.CarDetailActivity;
import com.evberex.backend.KarryServer;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/** The vehicle list from the fleet map's list button: rows, their buttons, the car-type filter, reloads, who may open it. */
@Config(qualifiers = "w360dp-h1800dp")
public class CarListTest extends AppTestCase {
    /**
     * VIN that the first row (plate 皖B-D12345) carries: the fence and detail buttons must put it
     * in their "vin" extra, and the binding-driver screen is opened with it.
     */
    private static final String FIRST_VIN = "LFV2A21K5M3000001";

    /** The user lets the map locate them, so the main screen asks for nothing. */
    private static void allowLocation() {
        // Both fine and coarse location are granted on the application's shadow before
        // MainActivity starts.
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * The steps run in a fixed order: login first, then permissions, then the main screen.
     * next(main) takes the intent the click started, and the instanceof check fails the test at
     * once if the button led anywhere else.
     */
    private Activity openList() {
        loginSeeded();
        allowLocation();
        Activity main = start(MainActivity.class);
        click(main, R.id.img_car_list);
        Activity list = next(main);
        assertTrue(list instanceof CarListActivity);
        return list;
    }

    private static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.recyclerview);
    }

    private static View row(Activity list, String plate) {
        RecyclerView rows = rows(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (plate.equals(text(rows.getChildAt(i), R.id.tv_car_code))) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + plate);
    }

    /**
     * The view with the id is cast to TextView; an id missing under the view gives null and so a
     * NullPointerException.
     */
    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The list's divider paints each gap in an opaque light grey. */
    private static void assertVisibleDivider(RecyclerView rows) {
        // Collects the paint colour of every drawRect call that the first item decoration makes.
        // The size check is needed because allMatch on an empty list is true, so a decoration that
        // drew nothing would otherwise pass. 0xFFECECEC has alpha FF, which makes it opaque.
        final List<Integer> colours = new ArrayList<>();
        // onDraw is called directly on an overriding Canvas with a fresh RecyclerView.State, so no
        // real drawing is needed to see the colours.
        rows.getItemDecorationAt(0).onDraw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                colours.add(paint.getColor());
            }
        }, rows, new RecyclerView.State());
        assertTrue(colours.size() > 0 && colours.stream().allMatch(c -> c == 0xFFECECEC));
    }

    @Test
    public void listButtonShowsEachVehicleWithDriverOrderStateAddressAndVisibleDivider() {
        Activity list = openList();
        // Addresses arrive asynchronously, so the test waits until the 皖B-A6K32 row's location
        // starts with "北纬" before it reads any row.
        waitUntil(() -> text(row(list, "皖B-A6K32"), R.id.tv_location).startsWith("北纬"));
        View first = row(list, "皖B-D12345");
        assertEquals("比亚迪 T3 纯电动厢式车", text(first, R.id.tv_car_model));
        // Coordinates are printed with six decimals, so the seeded 31.3372 shows as 31.337200 and
        // 118.3743 as 118.374300.
        assertEquals("北纬31.337200° 东经118.374300°", text(first, R.id.tv_location));
        // Only the format is checked: the "更新时间：" prefix followed by yyyy-MM-dd HH:mm:ss. The time
        // value itself changes from run to run.
        assertTrue(text(first, R.id.tv_update_time).matches("更新时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("张师傅", text(first, R.id.tv_driver_name));
        ImageView licence = first.findViewById(R.id.img_license_type);
        // The licence icon is identified by the resource id its drawable was created from, not by
        // its pixels.
        assertEquals(R.mipmap.mycar_icon_driverslicense_b2, shadowOf(licence.getDrawable()).getCreatedFromResId());
        assertEquals("方特欢乐世界", text(first, R.id.tv_order_addr));
        assertEquals("运单中", text(first, R.id.tv_car_state));
        // A vehicle on an order hides its last-time block; the offline row below hides the order
        // address and shows a last time instead.
        assertEquals(View.GONE, first.findViewById(R.id.ll_last_time).getVisibility());

        View offline = row(list, "皖B-A6K32");
        assertEquals("离线", text(offline, R.id.tv_car_state));
        assertEquals(View.GONE, offline.findViewById(R.id.tv_order_addr).getVisibility());
        assertTrue(text(offline, R.id.tv_last_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        View driverless = row(list, "皖B-D67890");
        assertEquals("暂无司机", text(driverless, R.id.tv_driver_name));
        assertEquals(View.GONE, driverless.findViewById(R.id.img_license_type).getVisibility());

        assertVisibleDivider(rows(list));
        // The binding-driver screen is started directly with FIRST_VIN so that its own list's
        // divider can be checked in the same way.
        Activity binding = start(CarBindDriverListActivity.class, new Intent(MyApplication.getInstance(), CarBindDriverListActivity.class).putExtra("vin", FIRST_VIN));
        assertVisibleDivider(rows(binding));
    }

    @Test
    public void rowButtonsOpenTrackFenceDetailAndDriverChat() {
        Activity list = openList();
        View first = row(list, "皖B-D12345");
        click(first.findViewById(R.id.tv_path));
        // peekNextStartedActivity reads the intent without taking it. next(list) then takes it and
        // checks its target, so each button's intent is consumed before the next click.
        Intent track = shadowOf(list).peekNextStartedActivity();
        assertEquals("皖B-D12345", track.getStringExtra("car_code"));
        assertTrue(next(list) instanceof OrderPathActivity);
        click(first.findViewById(R.id.tv_rail));
        assertEquals(FIRST_VIN, shadowOf(list).peekNextStartedActivity().getStringExtra("vin"));
        assertTrue(next(list) instanceof CircleActivity);
        click(first.findViewById(R.id.tv_sbhow_detail));
        assertEquals(FIRST_VIN, shadowOf(list).peekNextStartedActivity().getStringExtra("vin"));
        assertTrue(next(list) instanceof CarDetailActivity);
        click(first.findViewById(R.id.tv_contact));
        // getNextStartedActivity consumes the chat intent; its class is checked by component name,
        // and the driver's id only has to be non-empty.
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("张师傅", chat.getStringExtra("userName"));
        assertTrue(chat.getStringExtra("userId").length() > 0);

        // The queue is cleared so that the null check below can only pass if the driverless row's
        // contact button starts nothing; that button shows a toast instead.
        shadowOf(list).clearNextStartedActivities();
        click(row(list, "皖B-D67890").findViewById(R.id.tv_contact));
        assertEquals("该车辆未绑定司机用户", lastToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void carTypeFilterPopsUpTheTypesAndSetsItsLabel() {
        Activity list = openList();
        click(list, R.id.tv_filter_car_type);
        // The filter opens as a PopupWindow, taken as the latest one the application shadow saw.
        PopupWindow pop = shadowOf(MyApplication.getInstance()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        RecyclerView types = pop.getContentView().findViewById(R.id.recycler_view2);
        assertEquals(9, types.getAdapter().getItemCount());
        ((RadioButton) pop.getContentView().findViewById(R.id.radio_btn_weihuo)).setChecked(true);
        idle();
        assertEquals(4, types.getAdapter().getItemCount());
        // Picking the third visible type closes the popup and writes that type's name into the
        // filter label, which is read through the decor view.
        click(types.getChildAt(2));
        assertTrue(!pop.isShowing());
        assertEquals("优劲T70L", text(list.getWindow().getDecorView(), R.id.tv_filter_car_type));
    }

    @Test
    public void listReloadsWhenAVehicleIsAddedAndShowsARunningCar() {
        Activity list = openList();
        String token = storedToken().token;
        // Takes the orderMashter of the first order returned for orderStatus 1, so that it can be
        // cancelled.
        JsonObject order = api(server.port(), token, "order/queryOrderListByStatus", "{\"orderStatus\":1}")
                .getAsJsonArray("orderInfos").get(0).getAsJsonObject().getAsJsonObject("orderMashter");
        // orderId is joined into the JSON as the JsonElement's string form: a number goes in bare
        // and a string with its quotes.
        api(server.port(), token, "order/cancelOrder", "{\"order_id\":" + order.get("orderId") + "}");
        api(server.port(), token, "vehicle/addVehicle", "{\"vehicleVinCode\":\"LTEST000000000009\",\"vehicleLicenseType\":0,"
                + "\"vehicleLicenseRegion\":\"皖\",\"vehicleLicenseCodeHead\":\"B\",\"vehicleLicenseCode\":\"T1234\"}");
        // The add-success event is what makes the open list reload. After idle the adapter holds
        // the three seeded vehicles plus the added one.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_ADD_CAR_SUCCESS));
        idle();
        assertEquals(4, rows(list).getAdapter().getItemCount());
        View running = row(list, "皖B-D12345");
        // 皖B-D12345, shown as "运单中" in the first test, now reads "启动" and hides both the last-time
        // block and the order title.
        assertEquals("启动", text(running, R.id.tv_car_state));
        assertEquals(View.GONE, running.findViewById(R.id.ll_last_time).getVisibility());
        assertEquals(View.GONE, running.findViewById(R.id.tv_title_order).getVisibility());
    }

    @Test
    public void leavingTheListStopsItsAddressLookups() {
        loginSeeded();
        // setup() creates, starts and resumes the list. The private mExecutorService is read by
        // reflection before destroy so that it can be checked afterwards.
        ActivityController<CarListActivity> c = Robolectric.buildActivity(CarListActivity.class).setup();
        idle();
        ExecutorService lookups = FleetKit.field(c.get(), "mExecutorService");
        c.pause().stop().destroy();
        assertTrue(lookups.isShutdown());
    }

    @Test
    public void listButtonSendsMemberNotYetInATeamToJoinOne() {
        String mobile = "13700000077";
        // Registers a fresh mobile number: a code is requested first, and operationRegister then
        // sends back KarryServer.lastCode for it with operation_type 2.
        api(server.port(), null, "sms/sendOauthCode", "{\"user_mobile\":\"" + mobile + "\"}");
        api(server.port(), null, "user/operationRegister", "{\"user_mobile\":\"" + mobile + "\",\"password\":\"abc123\",\"operation_type\":2,\"sv_code\":\""
                + KarryServer.lastCode(mobile) + "\"}");
        loginAs(mobile, "abc123");
        allowLocation();
        Activity main = start(MainActivity.class);
        // The queue is cleared so that only an intent from the list button could make the null
        // check fail.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.img_car_list);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogJoinTeam);
    }
}
