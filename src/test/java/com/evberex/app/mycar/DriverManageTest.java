/*
 * Manages the fleet's drivers from the idle car's driver list. In the create test, each press of
 * confirm shows the toast for the first missing field, in the order name, mobile, ID code, licence
 * front, licence back. The loop fills that one field before the next press, so all five checks are
 * passed in order before the driver is created. Another test uses three mobile numbers that
 * already have accounts, each with its own outcome. The edit test expects a prefilled form with
 * the mobile locked and saves a new name. The remove test confirms a dialog and expects one row
 * fewer. Photo picking is simulated by answering the picker intent with a small JPEG file.
 */
package com.evberex.app.mycar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evberex.app.MyApplication;
import com.evberex.app.R;
import com.evberex.app.manager.view.DriverAddNewActivity;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The fleet's drivers, from the driver list of the my-car tab: create, edit and remove. */
public class DriverManageTest extends FleetScreens {

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String title(Activity a) {
        return text(a.getWindow().getDecorView(), R.id.tv_title);
    }

    /** Picks a licence photo from the album: a small JPEG answers the picker, then it is uploaded. */
    private static void photo(Activity a, int slot) throws Exception {
        // Storage permission is granted before the tap, so picking goes straight to the album
        // dialog without a permission prompt.
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, slot);
        clickInDialog(R.id.view_album);
        // The picker was started for a result, so its intent is what the result must answer.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File jpeg = new File(a.getCacheDir(), "licence.jpg");
        // Writes a 16 × 12 RGB image as a JPEG into the cache dir; both licence slots reuse and
        // overwrite this one file.
        ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // Hands the file's URI back with RESULT_OK, as if the user had chosen it.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        // Lets the upload that follows the pick finish before the next step.
        idle();
    }

    /**
     * Fills every field except the mobile, so each test chooses the mobile that decides the
     * outcome.
     */
    private DriverAddNewActivity newDriverForm(Activity drivers) throws Exception {
        click(drivers, R.id.btn_add_driver);
        DriverAddNewActivity form = (DriverAddNewActivity) next(drivers);
        type(form, R.id.et_user_name, "吴师傅");
        click(form, R.id.tv_license_type);
        clickInDialog(R.id.view_b2);
        type(form, R.id.et_license_code, "340202198501011234");
        photo(form, R.id.img_license_front);
        photo(form, R.id.img_license_back);
        return form;
    }

    @Test
    public void createChecksInOrderThenAddsTheDriverToTheList() throws Exception {
        Activity drivers = openDriverList();
        click(drivers, R.id.btn_add_driver);
        DriverAddNewActivity form = (DriverAddNewActivity) next(drivers);
        assertEquals("新建司机", title(form));
        // Each pair gives the toast expected on a press, then the field to fill before the next
        // press; the order matches the order of the checks.
        String[][] steps = {{"司机姓名不能为空", "name"}, {"司机手机号码不能为空", "mobile"}, {"司机证件号码不能为空", "code"},
                {"请上传驾驶证正面", "front"}, {"请上传驾驶证反面", "back"}};
        for (String[] step : steps) {
            click(form, R.id.btn_confirm);
            assertEquals(step[0], lastToast());
            switch (step[1]) {
                case "name": type(form, R.id.et_user_name, "吴师傅"); break;
                case "mobile": type(form, R.id.et_mobile, "13911112222"); break;
                case "code": type(form, R.id.et_license_code, "340202198501011234"); break;
                case "front": photo(form, R.id.img_license_front); break;
                default: photo(form, R.id.img_license_back); break;
            }
        }
        // The licence type is set only after all five checks have passed, and it must then read
        // "B2".
        click(form, R.id.tv_license_type);
        clickInDialog(R.id.view_b2);
        assertEquals("B2", text(form.getWindow().getDecorView(), R.id.tv_license_type));
        click(form, R.id.btn_confirm);
        assertEquals("创建成功", lastToast());
        // A successful create closes the form and adds the new driver to the list behind it.
        assertTrue(form.isFinishing());
        View row = row(drivers.findViewById(R.id.recyclerview), R.id.tv_user_name, "吴师傅");
        assertEquals("13911112222", text(row, R.id.tv_mobile));
    }

    @Test
    public void registerStatusDecidesForExistingAccounts() throws Exception {
        Activity drivers = openDriverList();
        DriverAddNewActivity form = newDriverForm(drivers);

        // This mobile gives a toast only, with no dialog.
        type(form, R.id.et_mobile, "13900000001");
        click(form, R.id.btn_confirm);
        assertEquals("司机已经被绑定", lastToast());

        type(form, R.id.et_mobile, "13900000008");
        click(form, R.id.btn_confirm);
        // This mobile opens a dialog with only a yes button; pressing it leaves the form open and
        // creates nothing.
        assertEquals("司机账号已有车队，\n不可添加", text(dialog().getWindow().getDecorView(), R.id.tv_content));
        assertEquals(View.GONE, dialog().findViewById(R.id.tv_no).getVisibility());
        clickInDialog(R.id.tv_yes);
        assertFalse(form.isFinishing());

        type(form, R.id.et_mobile, "13900000009");
        click(form, R.id.btn_confirm);
        // This mobile asks whether to add the existing driver; yes creates it, and the driver's
        // row is then found by the mobile.
        assertEquals("司机账号已存在，\n是否将该司机加入车队", text(dialog().getWindow().getDecorView(), R.id.tv_content));
        clickInDialog(R.id.tv_yes);
        assertEquals("创建成功", lastToast());
        assertNotNull(row(drivers.findViewById(R.id.recyclerview), R.id.tv_mobile, "13900000009"));
    }

    @Test
    public void editFillsTheFormAndSaves() {
        Activity drivers = openDriverList();
        RecyclerView list = drivers.findViewById(R.id.recyclerview);
        // The row's img_more button opens a dialog with edit and unbind choices.
        click(row(list, R.id.tv_user_name, "陈师傅").findViewById(R.id.img_more));
        clickInDialog(R.id.view_edit);
        DriverAddNewActivity form = (DriverAddNewActivity) next(drivers);
        assertEquals("编辑司机", title(form));
        assertEquals("保存", text(form.getWindow().getDecorView(), R.id.btn_confirm));
        // The form comes prefilled from the driver, with licence type A2 and mobile 13900000003,
        // and the mobile cannot be edited.
        assertEquals("A2", text(form.getWindow().getDecorView(), R.id.tv_license_type));
        EditText mobile = form.findViewById(R.id.et_mobile);
        assertEquals("13900000003", mobile.getText().toString());
        assertFalse(mobile.isEnabled());

        type(form, R.id.et_user_name, "陈大师傅");
        click(form, R.id.btn_confirm);
        assertEquals("司机编辑成功", lastToast());
        assertTrue(form.isFinishing());
        // The renamed row is found by its new name and keeps the unchanged mobile.
        assertEquals("13900000003", text(row(list, R.id.tv_user_name, "陈大师傅"), R.id.tv_mobile));
    }

    @Test
    public void removeAsksThenDropsTheDriver() {
        Activity drivers = openDriverList();
        RecyclerView list = drivers.findViewById(R.id.recyclerview);
        click(row(list, R.id.tv_user_name, "陈师傅").findViewById(R.id.img_more));
        clickInDialog(R.id.view_unbind);
        // The confirmation names the driver being removed.
        assertEquals("确认移出司机\"陈师傅\"并解绑司机所有的车队车辆？", text(dialog().getWindow().getDecorView(), R.id.tv_content));
        clickInDialog(R.id.tv_yes);
        assertEquals("移除司机成功", lastToast());
        // One row fewer than before leaves two.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNull(row(list, R.id.tv_user_name, "陈师傅"));
    }
}
