package com.evberex.app.mycar;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberex.app.AppTestCase;
import com.evberex.app.MainActivity;
import com.evberex.app.R;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Shared steps of the my-car, driver and vehicle-detail tests: the seeded operator's fleet screens. */
abstract class FleetScreens extends AppTestCase {
    static final String IDLE_CAR = "皖B-D67890";

    MainActivity openMyCarTab() {
        loginSeeded();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.radio_btn_mycar).performClick();
        idle();
        return main;
    }

    static RecyclerView myCarList(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("MyCarFragment").getView().findViewById(R.id.recyclerview);
    }

    /** The driver list of the idle car, reached by its "分配司机" button. */
    Activity openDriverList() {
        MainActivity main = openMyCarTab();
        click(row(myCarList(main), R.id.tv_car_code, IDLE_CAR).findViewById(R.id.tv_allocation_driver));
        return next(main);
    }

    /** The row whose view {@code id} reads {@code text}, scrolled into sight as a user would, or null. */
    static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idleFor(100);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && text.equals(text(holder.itemView, id))) {
                return holder.itemView;
            }
        }
        return null;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void clickInDialog(int id) {
        click(dialog().findViewById(id));
    }

    /** Changes the stand-in's data behind the app's back, as another device would. */
    void backend(String path, String json) throws IOException {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/karry_api/" + path)
                .header("Authorization", "Bearer " + storedToken().token)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        new OkHttpClient().newCall(request).execute().close();
    }

}
