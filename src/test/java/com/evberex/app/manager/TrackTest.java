/*
 * Follows a vehicle's track from its vehicle-list row and checks the track screen. The first test
 * opens the list from the main screen and taps the first row's track button. It then expects the
 * plate as the title, one polyline of 100 points that all project inside the map view, and a time
 * label spanning 24 hours that ends now. The second test builds the track screen directly with a
 * VIN extra and drives its lifecycle. It checks the map view's paused flag follows pause and
 * resume, and that the drawn line survives a resume but is gone after destroy.
 */
package com.evberex.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.evberex.app.AppTestCase;
import com.evberex.app.MainActivity;
import com.evberex.app.MyApplication;
import com.evberex.app.R;
import com.evberex.app.manager.view.OrderPathActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.List;

/** A vehicle's track of the last 24 hours, from its row in the vehicle list. */
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class TrackTest extends AppTestCase {

    @Test
    public void last24HoursDrawnAsLineWholeOnScreenAndSpanShown() throws Exception {
        loginSeeded();
        Activity main = start(MainActivity.class);
        click(main, R.id.img_car_list);
        Activity list = next(main);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Position 0 is the first vehicle row; its tv_path button starts the track screen, which
        // next(list) returns.
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_path));
        Activity track = next(list);
        assertEquals("皖B-D12345", track.getTitle().toString());

        MapView view = track.findViewById(R.id.route_map);
        List<Polyline> lines = FleetKit.overlays(view.getMap(), Polyline.class);
        // Exactly one polyline means the whole day is drawn as a single line, not split into
        // pieces.
        assertEquals(1, lines.size());
        List<LatLng> points = FleetKit.field(lines.get(0), "points");
        assertEquals(100, points.size());
        for (LatLng p : points) {
            // Each point is projected to screen pixels; the bounds are inclusive, so a point on
            // the edge still counts as on screen.
            Point at = FleetKit.onScreen(view, p);
            assertTrue(at.x >= 0 && at.x <= view.getWidth() && at.y >= 0 && at.y <= view.getHeight());
        }

        String span = ((TextView) track.findViewById(R.id.tv_track_time)).getText().toString();
        // The label text is the failure message, so a mismatch shows what was actually displayed.
        assertTrue(span, span.matches("轨迹时间：\\d{8} \\d\\d:\\d\\d - \\d{8} \\d\\d:\\d\\d"));
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd HH:mm");
        // "轨迹时间：" is five characters, so the start time "yyyyMMdd HH:mm" occupies indices 5 to 19
        // (14 characters), " - " takes 19 to 22, and the end time runs from 22 to the end.
        long from = f.parse(span.substring(5, 19)).getTime(), to = f.parse(span.substring(22)).getTime();
        // 24 × 60 × 60 × 1000 = 86,400,000 ms; the one-minute tolerance absorbs the seconds
        // dropped by the minute-only format.
        assertEquals(24 * 60 * 60 * 1000L, to - from, 60 * 1000L);
        // The end of the span must lie within two minutes of the test's clock, so the track ends
        // now rather than at some fixed time.
        assertTrue(Math.abs(System.currentTimeMillis() - to) < 2 * 60 * 1000L);
    }

    @Test
    public void trackMapPausesWithTheScreenAndIsReleasedWhenLeft() {
        loginSeeded();
        // Building the activity here keeps its controller, so the test can pause, resume and
        // destroy it; setup() runs it through create, start and resume.
        ActivityController<OrderPathActivity> c = Robolectric.buildActivity(OrderPathActivity.class,
                new Intent(MyApplication.getInstance(), OrderPathActivity.class).putExtra("vin", "LFV2A21K5M3000001")).setup();
        // Lets the track load and draw before the lifecycle checks begin.
        idle();
        MapView view = c.get().findViewById(R.id.route_map);
        c.pause();
        assertTrue(FleetKit.field(view, "paused"));
        c.resume();
        assertFalse(FleetKit.field(view, "paused"));
        // A resume leaves exactly one line, neither a lost line nor a second copy drawn on top.
        assertEquals(1, FleetKit.overlays(view.getMap(), Polyline.class).size());
        c.pause().stop().destroy();
        // Once the screen is destroyed, the map holds no polylines.
        assertTrue(FleetKit.overlays(view.getMap(), Polyline.class).isEmpty());
    }
}
