/*
 * Drives the app from the main screen through the user centre into the address favourites screen,
 * then checks its title, how many charging-pile and toilet markers the map holds under each tab,
 * and that destroying the activity leaves the map with no overlays. Each tab click builds on the
 * state the previous click left, ending on the first tab to show that both marker kinds come back.
 */
package com.evberex.app.user.center.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evberex.app.AppTestCase;
import com.evberex.app.MainActivity;
import com.evberex.app.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Address favourites, opened from the user centre: markers on the map, tabs choosing which show. */
public class AddressFavoriteTest extends AppTestCase {

    @Test
    public void mapShowsChargingAndToiletMarkersAndTabsSwitchThem() {
        loginSeeded();
        Activity main = start(MainActivity.class);
        click(main, R.id.view_user);
        Activity centre = next(main);
        click(centre, R.id.tv_address_favorite);
        AddressFavoriteActivity favourites = (AddressFavoriteActivity) next(centre);
        assertEquals("地点收藏", ((TextView) favourites.findViewById(R.id.tv_title)).getText().toString());
        assertMarkers(favourites, 3, 3);
        // The tab layout's first child holds the tab views themselves; the expected counts show
        // that tab 1 keeps only charging markers, tab 2 only toilets and tab 0 both.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) favourites.findViewById(R.id.tablayout)).getChildAt(0);
        click(tabs.getChildAt(1));
        assertMarkers(favourites, 3, 0);
        click(tabs.getChildAt(2));
        assertMarkers(favourites, 0, 3);
        click(tabs.getChildAt(0));
        assertMarkers(favourites, 3, 3);

        // The map stub keeps its overlays in a package-private list, so the test reads it by
        // reflection after onDestroy has run.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(favourites);
        assertTrue(((List<?>) ReflectionHelpers.getField(favourites.mAMap, "overlays")).isEmpty());
    }

    /**
     * Reads the activity's two marker lists directly, so it checks what the activity tracks rather
     * than what is drawn.
     */
    private static void assertMarkers(AddressFavoriteActivity a, int charging, int toilets) {
        assertEquals(charging, a.mChargingPileMarkerList.size());
        assertEquals(toilets, a.mWCMarkerList.size());
    }
}
