/*
 * Drives the order tab of the main screen through Robolectric against the seeded fleet on the
 * local test server. Each test logs in, opens the tab, then finds orders by their goods-type text
 * on the status pages. Page 0 holds open orders, page 1 assigned ones and page 4 cancelled ones.
 * `page` taps a status title and picks the child fragment whose "param1" argument is that status.
 * `fillForm` and `pick` fill the create form through the same place search, time dialog and
 * vehicle-type dialog a user sees. The tests check the list reload that follows each create,
 * assign and cancel.
 */
package com.evberex.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evberex.app.AppTestCase;
import com.evberex.app.MainActivity;
import com.evberex.app.R;
import com.evberex.app.manager.view.OrderDriverActivity;
import com.evberex.app.order.view.OrderSentActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The order tab's jobs: browse by status, create, assign a driver and cancel, against the seeded fleet. */
public class OrderJobsTest extends AppTestCase {
    /**
     * Set by `openOrderTab`, which every test calls first, so the helpers below may use it.
     */
    private MainActivity main;

    /**
     * Logs in with the seeded account, starts the main screen and taps the order tab, which must
     * be enabled for a logged-in user.
     */
    private void openOrderTab() {
        loginSeeded();
        main = start(MainActivity.class);
        View tab = main.findViewById(R.id.radio_btn_order);
        assertTrue(tab.isEnabled());
        tab.performClick();
        idle();
    }

    /** Taps the status tab and returns its list. */
    private RecyclerView page(int status) {
        // Tapping the title's parent switches the pager, so the page's fragment exists before its
        // child fragments are searched.
        click((View) ((SlidingTabLayout) main.findViewById(R.id.stl_main)).getTitleView(status).getParent());
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("OrderFragment");
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            // Each status page carries its status as the string argument "param1", so status 3
            // matches the fragment whose argument is "3".
            if (String.valueOf(status).equals(f.getArguments().getString("param1"))) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        // Reached only when no child fragment of the order tab carries that status.
        throw new AssertionError("no page " + status);
    }

    /** The row of the status page that shows the text, or null. */
    private View row(int status, String text) {
        // Opens the status page first, then searches its list with the two-argument `row` of the
        // base test case.
        return row(page(status), text);
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text,
     * starting with the view itself. Partial matches do not count.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // The `instanceof` test in the loop condition ends the loop at once for leaf views.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Types a place and taps the first suggestion of the place search. Robolectric's window counts as not
     * visible, so the drop-down the adapter change opens on a phone is opened here.
     */
    private static void pick(Activity form, int id, String place) {
        // Focus comes before the text so the place search runs as it does when the user types.
        AutoCompleteTextView box = form.findViewById(id);
        box.requestFocus();
        box.setText(place);
        idle();
        // Each suggestion's text starts with the place name and a line break, so typing "芜湖港"
        // needs a first suggestion starting with "芜湖港\n".
        assertTrue(box.getAdapter().getItem(0).toString().startsWith(place + "\n"));
        box.showDropDown();
        // The drop-down is the latest list popup the application shadow has recorded.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // The popup list has no children until it is laid out, and `getChildAt(0)` below needs the
        // first row.
        layout(list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
    }

    /**
     * The right-hand title icon of the order tab opens the create form as the next started
     * activity.
     */
    private OrderSentActivity openForm() {
        click(main, R.id.img_right);
        return (OrderSentActivity) next(main);
    }

    /**
     * Fills every field the send checks need, in the order the checks run. The vehicle type is
     * picked last, so the caller chooses between sending and sending with a driver.
     */
    private OrderSentActivity fillForm(String goods) {
        OrderSentActivity form = openForm();
        pick(form, R.id.et_start_addr, "芜湖火车站");
        pick(form, R.id.et_end_addr, "芜湖港");
        ((EditText) form.findViewById(R.id.et_type)).setText(goods);
        ((EditText) form.findViewById(R.id.et_qty)).setText("3箱");
        ((EditText) form.findViewById(R.id.et_desc)).setText("易碎");
        // The time field opens a dialog, and its "确定" button accepts the preset time.
        click(form, R.id.tv_time);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The vehicle-type dialog offers several types. `tv_type2` is one of them, and any one
        // satisfies the send check.
        click(form, R.id.tv_order_type);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_type2));
        return form;
    }

    /**
     * Each status page loads its orders when first opened. An order added elsewhere appears only
     * after a pull-to-refresh.
     */
    @Test
    public void browseListsEachStatusOnOpeningAndOnPull() throws Exception {
        // Seeded orders: 建材 is open on page 0, 日用百货 is assigned to 张师傅 on page 1, and 生鲜 is on
        // page 3.
        openOrderTab();
        // The open row shows its state, both addresses, the quantity and both actions, assign and
        // cancel.
        String open = texts(row(0, "建材"));
        assertTrue(open, open.contains("待派单") && open.contains("镜湖万达广场") && open.contains("芜湖港")
                && open.contains("20件") && open.contains("指派司机") && open.contains("取消运单"));
        String assigned = texts(row(1, "日用百货"));
        assertTrue(assigned, assigned.contains("已派单") && assigned.contains("张师傅") && assigned.contains("芜湖火车站"));
        assertNotNull(row(3, "生鲜"));

        // Another device adds an order; the open page shows it after a pull.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/karry_api/order/createOrder").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + storedToken().token);
        c.getOutputStream().write("{\"orderStartAddress\":\"甲\",\"orderEndAddress\":\"乙\",\"orderGoodsType\":\"钢材\"}".getBytes(StandardCharsets.UTF_8));
        // The server accepted the order, yet the open page still shows its earlier list.
        assertEquals(200, c.getResponseCode());
        assertNull(row(0, "钢材"));
        // The refresh layout is the list's parent.
        View refresh = (View) page(0).getParent();
        long t = SystemClock.uptimeMillis();
        // 300 dp in pixels, so with density 1.0 the finger moves from y=10 to y=310.
        float dy = 300 * main.getResources().getDisplayMetrics().density;
        // Down, two moves (halfway, then the full distance) and up, each 10 ms apart, make one
        // drag the refresh layout reads as a pull.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 10 + dy / 2, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 10 + dy, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 10 + dy, 0));
        // Runs the reload the pull started before the list is checked again.
        idle();
        assertNotNull(row(0, "钢材"));
    }

    /**
     * Sending a complete form stores the order on the server, closes the form and reloads the open
     * page without a pull.
     */
    @Test
    public void createStoresTheOrderAndTheListsReload() {
        openOrderTab();
        OrderSentActivity form = fillForm("家电");
        click(form, R.id.view_sent);
        assertEquals("订单创建成功", lastToast());
        assertTrue(form.isFinishing());
        String row = texts(row(0, "家电"));
        assertTrue(row, row.contains("芜湖火车站") && row.contains("芜湖港") && row.contains("3箱") && row.contains("易碎"));
    }

    /**
     * The form checks its fields in a fixed order and toasts only the first failing one. This test
     * walks the whole chain, one fix per step.
     */
    @Test
    public void sendChecksAnswerWithTheirToastsInOrder() {
        openOrderTab();
        OrderSentActivity form = openForm();
        click(form, R.id.view_sent);
        // The start address is checked before anything else.
        assertEquals("请输入发货地址", lastToast());
        ((EditText) form.findViewById(R.id.et_start_addr)).setText("芜湖");
        click(form, R.id.view_sent);
        assertEquals("输入的发货地址未查询到地址信息，请重新输入发货地址", lastToast());
        pick(form, R.id.et_start_addr, "芜湖火车站");
        click(form, R.id.view_sent);
        assertEquals("请输入收货地址", lastToast());
        ((EditText) form.findViewById(R.id.et_end_addr)).setText("芜湖");
        click(form, R.id.view_sent);
        assertEquals("输入的收货地址未查询到地址信息，请重新输入收货地址", lastToast());
        pick(form, R.id.et_end_addr, "芜湖港");
        click(form, R.id.view_sent);
        // Both addresses are picked, so the next check is the task note.
        assertEquals("请输入任务备注", lastToast());
        // Text edited after a pick no longer counts as that pick.
        ((EditText) form.findViewById(R.id.et_end_addr)).setText("芜湖");
        click(form, R.id.view_sent);
        assertEquals("输入的收货地址未查询到地址信息，请重新输入收货地址", lastToast());
        ((EditText) form.findViewById(R.id.et_start_addr)).setText("芜湖");
        click(form, R.id.view_sent);
        assertEquals("输入的发货地址未查询到地址信息，请重新输入发货地址", lastToast());
        pick(form, R.id.et_start_addr, "芜湖火车站");
        pick(form, R.id.et_end_addr, "芜湖港");
        ((EditText) form.findViewById(R.id.et_desc)).setText("易碎");
        click(form, R.id.view_sent);
        // After the note comes the quantity.
        assertEquals("请输入物品数量", lastToast());
        ((EditText) form.findViewById(R.id.et_qty)).setText("3箱");
        click(form, R.id.view_sent);
        assertEquals("请选择接货时间", lastToast());
        click(form, R.id.tv_time);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(form, R.id.view_sent);
        assertEquals("请输入货物类型", lastToast());
        ((EditText) form.findViewById(R.id.et_type)).setText("家电");
        click(form, R.id.view_sent);
        // The vehicle type is the last check. Since every send was refused, the form stays open
        // and no order reaches page 0.
        assertEquals("请选择运单车型", lastToast());
        assertFalse(form.isFinishing());
        assertNull(row(0, "家电"));
    }

    /** Taps the driver's "分配运单" in the driver choice. */
    private static void assignTo(Activity drivers, String name) {
        // Each driver row has its own "分配运单" button, with the id `tv_order_driver`.
        click(row((RecyclerView) drivers.findViewById(R.id.recyclerview), name).findViewById(R.id.tv_order_driver));
    }

    /**
     * The seeded fleet has two drivers. 张师傅 already has an order, so only 刘师傅 can take 建材.
     */
    @Test
    public void assignFromAnOpenOrderMovesItToAssigned() {
        openOrderTab();
        click(row(0, "建材").findViewById(R.id.tv_order_driver));
        OrderDriverActivity drivers = (OrderDriverActivity) next(main);
        RecyclerView list = layout(drivers.findViewById(R.id.recyclerview));
        assertEquals(2, list.getChildCount());
        assignTo(drivers, "张师傅");
        // A busy driver is refused with a toast, and the driver choice stays open for another
        // pick.
        assertEquals("该车辆正在运单中", lastToast());
        assertFalse(drivers.isFinishing());
        assignTo(drivers, "刘师傅");
        assertEquals("分配成功", lastToast());
        // A successful assignment closes the choice, and the order moves from page 0 to page 1
        // with the driver's name.
        assertTrue(drivers.isFinishing());
        assertNull(row(0, "建材"));
        String row = texts(row(1, "建材"));
        assertTrue(row, row.contains("已派单") && row.contains("刘师傅"));
    }

    /**
     * On the create form the driver button first stores the order and closes the form, then opens
     * the driver choice for the new order.
     */
    @Test
    public void createThenAssignNowAssignsTheNewOrder() {
        openOrderTab();
        OrderSentActivity form = fillForm("家电");
        click(form, R.id.tv_order_driver);
        assertTrue(form.isFinishing());
        // The driver choice is started from the form, not from the main screen.
        assignTo(next(form), "刘师傅");
        assertEquals("分配成功", lastToast());
        String row = texts(row(1, "家电"));
        assertTrue(row, row.contains("已派单") && row.contains("刘师傅"));
    }

    /**
     * Cancelling asks for confirmation. After "是否", the order leaves page 0 and shows up on page 4
     * marked cancelled.
     */
    @Test
    public void cancelConfirmedMovesTheOrderToCancelled() {
        openOrderTab();
        click(row(0, "建材").findViewById(R.id.tv_cancel));
        assertEquals("是否取消运单", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        assertEquals("取消运单成功", lastToast());
        assertNull(row(0, "建材"));
        String row = texts(row(4, "建材"));
        assertTrue(row, row.contains("已取消") && row.contains("订单已取消"));
    }

    /**
     * Passes if nothing throws: a cancel answer that arrives after the order tab is gone must not
     * touch its views.
     */
    @Test
    public void cancelAnsweredAfterTheOrderTabIsGone() {
        openOrderTab();
        click(row(0, "建材").findViewById(R.id.tv_cancel));
        // The test scheduler replaces the IO scheduler, so the cancel request waits until
        // `triggerActions`. It is installed after the dialog opens and before the confirm tap.
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        // The tab goes away before the answer comes; the answer must not crash the app.
        main.getSupportFragmentManager().beginTransaction()
                .remove(main.getSupportFragmentManager().findFragmentByTag("OrderFragment")).commitNow();
        // Releases the held answer, then runs what it posted to the main thread.
        network.triggerActions();
        idle();
    }
}
