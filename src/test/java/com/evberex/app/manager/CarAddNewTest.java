/*
 * Drives the add-vehicle form end to end against the backend with the seeded account. The form is
 * opened from the vehicle list, from the my-car tab and from a row's more dialog. Plate characters
 * are typed by clicking the plate view's own on-screen keys. Photos are answered by returning a
 * small JPEG for the started pick or shoot intent. The tests check the order of the form's
 * validation messages, a refusal from the backend, and that the list changes after an add or an
 * edit.
 */
package com.evberex.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evberex.app.AppTestCase;
import com.evberex.app.MainActivity;
import com.evberex.app.MyApplication;
import com.evberex.app.R;
import com.evberex.app.manager.view.CarAddNewActivity;
import com.winterpei.LicensePlateView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Adding a vehicle (plate, VIN, licence photos) and editing one, from the screens that open the form. */
public class CarAddNewTest extends AppTestCase {

    @Test
    public void addFromVehicleListWithNewEnergyPlateAndPhotos() throws Exception {
        loginSeeded();
        // Permissions are granted before the form opens, so the photo pickers go straight to their
        // intents.
        grantPhotoPermissions();
        Activity main = start(MainActivity.class);
        click(main, R.id.img_car_list);
        Activity list = next(main);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The row count before the add is compared with before + 1 once the form finishes.
        int before = rows.getAdapter().getItemCount();
        click(list, R.id.tv_car_list);
        Activity add = next(list);
        LicensePlateView plate = add.findViewById(R.id.activity_lpv);
        // Seven characters, then tvElectric switches the plate's form, and one more character
        // makes eight; the row shows them as 皖B-123456.
        type(plate, "皖B12345");
        click(plate.tvElectric);
        type(plate, "6");
        ((EditText) add.findViewById(R.id.et_vin)).setText("LNBTEST0000000123");
        // The front photo comes from the camera and the back photo from the album, so both answer
        // paths of photo() are run.
        photo(add, R.id.img_drivingLicenseFront, true);
        photo(add, R.id.img_drivingLicenseBack, false);
        click(add, R.id.btn_confirm);

        assertEquals("新增车辆成功", lastToast());
        assertTrue(add.isFinishing());
        assertEquals(before + 1, rows.getAdapter().getItemCount());
        // Positions run from 0 to before, so position before is the new row.
        TextView code = row(rows, before).findViewById(R.id.tv_car_code);
        assertEquals("皖B-123456", code.getText().toString());
        assertEquals(0xFF2ED573, code.getCurrentTextColor());
    }

    @Test
    public void checksAnswerInOrderAndBackendRefusalIsShown() throws Exception {
        loginSeeded();
        Activity main = start(MainActivity.class);
        myCarTab(main);
        click(fragmentView(main, "MyCarFragment").findViewById(R.id.tv_add_car));
        Activity add = next(main);
        click(add, R.id.btn_confirm);
        // The checks answer in order. An empty plate fails, and so does 皖A1234 with six
        // characters; adding 5 makes seven and moves the failure on to the VIN, then to the front
        // photo, then to the back photo.
        assertEquals("请填写完整的车牌号", lastToast());
        LicensePlateView plate = add.findViewById(R.id.activity_lpv);
        type(plate, "皖A1234");
        click(add, R.id.btn_confirm);
        assertEquals("请填写完整的车牌号", lastToast());
        type(plate, "5");
        click(add, R.id.btn_confirm);
        assertEquals("请填写车辆VIN码", lastToast());
        ((EditText) add.findViewById(R.id.et_vin)).setText("LFV2A21K5M3000001");
        click(add, R.id.btn_confirm);
        assertEquals("请上传行驶证正面", lastToast());

        click(add, R.id.img_drivingLicenseFront);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.view_album));
        // With storage not granted, a denied result for request code 2 is delivered by hand, and
        // the screen reports it in a toast.
        add.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝了存储卡读取权限，无法获取图片", lastToast());

        grantPhotoPermissions();
        photo(add, R.id.img_drivingLicenseFront, false);
        click(add, R.id.btn_confirm);
        assertEquals("请上传行驶证反面", lastToast());
        photo(add, R.id.img_drivingLicenseBack, true);
        click(add, R.id.btn_confirm);
        // This VIN is the one already on the seeded account's first vehicle, so the backend
        // refuses the add and the form stays open.
        assertEquals("该车辆已被绑定", lastToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void editFromMyCarMoreDialogSavesWithVehicleId() {
        loginSeeded();
        Activity main = start(MainActivity.class);
        myCarTab(main);
        RecyclerView rows = fragmentView(main, "MyCarFragment").findViewById(R.id.recyclerview);
        int count = rows.getAdapter().getItemCount();
        // The first row's more dialog has an edit entry, which opens the same form filled in.
        click(row(rows, 0).findViewById(R.id.img_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.view_edit));
        Activity edit = next(main);
        EditText vin = edit.findViewById(R.id.et_vin);
        assertEquals("LFV2A21K5M3000001", vin.getText().toString());
        // In edit mode the VIN is shown but cannot be changed.
        assertFalse(vin.isEnabled());
        LicensePlateView plate = edit.findViewById(R.id.activity_lpv);
        assertEquals("皖BD12345", plate.getEditContent());
        assertEquals("编辑车辆", edit.getTitle().toString());
        assertEquals("保存", ((TextView) edit.findViewById(R.id.btn_confirm)).getText().toString());

        // Child 7 holds the eighth character. Selecting it and typing 9 replaces the 5, so
        // 皖BD12345 becomes 皖B-D12349 in the row.
        click(plate.getChildAt(7));
        type(plate, "9");
        click(edit, R.id.btn_confirm);
        assertEquals("编辑车辆成功", lastToast());
        assertTrue(edit.isFinishing());
        // An edit keeps the row count and changes only the plate text.
        assertEquals(count, rows.getAdapter().getItemCount());
        assertEquals("皖B-D12349", ((TextView) row(rows, 0).findViewById(R.id.tv_car_code)).getText().toString());
    }

    private static void myCarTab(Activity main) {
        // The result of performClick is not checked here, unlike in click().
        main.findViewById(R.id.radio_btn_mycar).performClick();
        idle();
    }

    private static View fragmentView(Activity main, String tag) {
        // Throws NullPointerException if no fragment was added under the tag.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static View row(RecyclerView rows, int position) {
        // Scrolling first makes the adapter bind the row, so a view holder exists; if it still
        // does not, the assertion names the position.
        rows.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void grantPhotoPermissions() {
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Types on the plate view's keyboard that is showing. */
    private static void type(LicensePlateView plate, String chars) {
        for (char c : chars.toCharArray()) {
            // Each character is looked up on whichever board the plate view is showing at that
            // moment, the province board or the number board.
            View board = plate.mProvinceView.getVisibility() == View.VISIBLE ? plate.mProvinceView : plate.mNumView;
            click(key(board, String.valueOf(c)));
        }
    }

    private static View key(View v, String text) {
        // Depth-first search for the first TextView whose text equals the key. It returns null if
        // there is none, and click() then throws NullPointerException.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View k = key(((ViewGroup) v).getChildAt(i), text);
            if (k != null) {
                return k;
            }
        }
        return null;
    }

    /** Taps the slot, shoots or picks a small JPEG written here, and waits for its preview. */
    private static void photo(Activity activity, int slot, boolean camera) throws Exception {
        ImageView view = activity.findViewById(slot);
        // Kept so the wait below can tell when the preview has replaced the placeholder.
        Drawable placeholder = view.getDrawable();
        click(view);
        click(ShadowDialog.getLatestDialog().findViewById(camera ? R.id.view_camera : R.id.view_album));
        // The chosen dialog entry started an activity for result; its intent is needed to send the
        // answer back.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        File jpeg = File.createTempFile("pick", ".jpg");
        // A blank 64 by 40 RGB image written as JPEG.
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        Intent answer = new Intent().setData(Uri.fromFile(jpeg));
        if (camera) {
            // The camera intent carries the output Uri, whose last segment is the file name the
            // screen looks for.
            Uri out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera app writes to the screen's shot folder under the name in the Uri.
            Field dir = CarAddNewActivity.class.getDeclaredField("CAMERA_PHOTO_PATH");
            dir.setAccessible(true);
            Files.copy(jpeg.toPath(), new File((String) dir.get(null), out.getLastPathSegment()).toPath());
            // A camera answer carries no data; the screen finds the shot by its file.
            answer = null;
        }
        // Delivers RESULT_OK for the started intent, as the picking or camera app would.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, answer);
        // The preview is set by work that can end on another thread, so the main looper is run
        // until the drawable changes.
        waitUntil(() -> view.getDrawable() != null && view.getDrawable() != placeholder);
    }
}
