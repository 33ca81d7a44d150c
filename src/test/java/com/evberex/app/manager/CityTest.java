/*
 * Checks both city pickers. The main screen's location label starts ChooseCityActivity for a
 * result; the test reads its city names, presses the side index bar to see the province bubble,
 * and picks a city. The picker's result is then passed back into the main screen by hand, and the
 * label and the map camera are checked. The second test starts ChooseCity2Activity directly and
 * checks only that its indexed layout contains the cities.
 */
package com.evberex.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.evberex.app.AppTestCase;
import com.evberex.app.MainActivity;
import com.evberex.app.R;
import com.evberex.app.manager.view.ChooseCity2Activity;
import com.evberex.app.manager.view.ChooseCityActivity;
import com.evberex.app.manager.view.SideBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The city pickers: the main screen's location label opens the list; a pick names the city and recentres the fleet map. */
public class CityTest extends AppTestCase {

    /** Texts of the views with the id under the root, top to bottom. */
    private static List<String> texts(View root, int id) {
        // Walks the tree depth-first in pre-order. A view with the id is read and its children are
        // not searched; such a view must be a TextView or the cast fails.
        List<String> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    @Test
    public void locationLabelOpensCityListAndPickRecentresMap() {
        loginSeeded();
        Activity main = start(MainActivity.class);
        click(main, R.id.tv_location);
        // The request is peeked rather than taken so its intent can be handed back to
        // receiveResult after the pick.
        ShadowActivity.IntentForResult asked = shadowOf(main).peekNextStartedActivityForResult();
        Activity cities = next(main);
        assertTrue(cities instanceof ChooseCityActivity);
        RecyclerView list = cities.findViewById(R.id.city_list);
        assertEquals(Arrays.asList("合肥市", "芜湖市", "马鞍山市", "南京市", "苏州市"), texts(list, R.id.tv_city));

        SideBar bar = cities.findViewById(R.id.city_side_bar);
        TextView bubble = cities.findViewById(R.id.city_section_text);
        // The touch lands at three quarters of the bar's height, which has to fall on the 江苏省
        // entry. On release the bubble becomes INVISIBLE, not GONE.
        FleetKit.touch(bar, MotionEvent.ACTION_DOWN, bar.getHeight() * 3 / 4f);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("江苏省", bubble.getText().toString());
        FleetKit.touch(bar, MotionEvent.ACTION_UP, bar.getHeight() * 3 / 4f);
        assertEquals(View.INVISIBLE, bubble.getVisibility());

        // The fourth laid-out child is 南京市 in the order asserted above.
        click(list.getChildAt(3).findViewById(R.id.tv_city));
        assertTrue(cities.isFinishing());
        // The result is delivered by hand: the original request intent, RESULT_OK and the intent
        // the picker set before finishing.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals("南京市", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        MapView map = main.findViewById(R.id.map);
        // CameraPosition equality covers the target and zoom 18, so a map that moved to Nanjing at
        // another zoom level fails.
        assertEquals(new CameraPosition(new LatLng(32.0603, 118.7969), 18), map.getMap().getCameraPosition());
    }

    @Test
    public void indexedCityPickerOpensWithTheCities() {
        loginSeeded();
        Activity cities = start(ChooseCity2Activity.class);
        List<String> names = texts(cities.findViewById(R.id.indexableLayout), R.id.tv_name);
        // containsAll accepts other entries and any order. Passing names.toString() as the message
        // shows what was found when the check fails.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("合肥市", "芜湖市", "马鞍山市", "南京市", "苏州市")));
    }
}
