/*
 * Shows a map with two fixed groups of three markers each, stored in mChargingPileMarkerList and
 * mWCMarkerList, and a three-tab bar that picks which groups are drawn. onCreate binds the views,
 * starts the MapView, builds the tabs, creates both lists and then draws every marker. Each tab
 * selection destroys all current markers through clearAll and redraws only the chosen groups, so
 * the lists always hold exactly what is on the map. The MapView gets its lifecycle calls from the
 * matching activity callbacks.
 */
package com.evberex.app.user.center.view;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.evberex.app.R;
import com.evberex.app.common.view.BaseActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class AddressFavoriteActivity extends BaseActivity {
    private static final String TAG = "AddressFavoriteActivity";

    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.mapview)
    MapView mapview;

    AMap mAMap;
    /**
     * Markers added by showChargingPile, kept so clearAll can destroy them later; mWCMarkerList
     * plays the same role for showWC.
     */
    List<Marker> mChargingPileMarkerList;
    List<Marker> mWCMarkerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_favorite);

        ButterKnife.bind(this);

        // The MapView must receive onCreate with the saved state before getMap is called and
        // before it gets the later lifecycle calls.
        mapview.onCreate(savedInstanceState);

        mAMap = mapview.getMap();

        initView();

        // The lists are created before showAll because both show methods add to them and would
        // throw on a null list.
        mChargingPileMarkerList = new ArrayList<Marker>();
        mWCMarkerList = new ArrayList<Marker>();

        showAll();

    }

    private void initView() {
        // The order of these titles fixes the tab positions used by the switch below: 0 shows all,
        // 1 charging piles, 2 WC.
        final String[] titles = {"全部", "充电桩", "厕所"};

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

        for (int i = 0; i < titles.length; i++) {
            // A final copy of the loop counter, so each anonymous tab entry keeps its own index
            // rather than the counter's last value.
            final int index = i;

            tabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return titles[index];
                }

                @Override
                public int getTabSelectedIcon() {
                    // Selected and unselected states return the same resource, so selection does
                    // not change the tab's icon.
                    return R.color.transparent;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return R.color.transparent;
                }
            });
        }

        tablayout.setTabData(tabEntities);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.d(TAG, "onTabSelect: " + position);

                // Every case clears first; without that, switching tabs would add three more
                // markers on top of those already drawn. For example, picking tab 1 after the
                // start leaves 3 markers rather than 9.
                switch (position) {
                    case 0: {
                        clearAll();
                        showAll();
                        break;
                    }
                    case 1: {
                        clearAll();
                        showChargingPile();
                        break;
                    }
                    case 2: {
                        clearAll();
                        showWC();
                        break;
                    }
                }
            }

            // Reselecting the current tab does nothing, so no markers are redrawn or duplicated.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Adds six markers without clearing, so apart from the first draw in onCreate the caller must
     * run clearAll first.
     */
    private void showAll() {
        showChargingPile();
        showWC();
    }

    private void showChargingPile() {

        MarkerOptions markerOption1 = new MarkerOptions();
        markerOption1.position(new LatLng(40.008766, 116.316856));
        markerOption1.draggable(false);
        // The icon bitmap is decoded from resources again for each marker, three decodes per call.
        markerOption1.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.mipmap.favourites_icon_charging)));
        // A flat marker lies on the map surface instead of always facing the screen.
        markerOption1.setFlat(true);

        // Anchor (0.5, 0.5) puts the centre of the icon on the coordinate instead of the default
        // bottom centre.
        markerOption1.anchor(0.5f, 0.5f);

        // addMarker returns the live marker; keeping it is the only way clearAll can remove it
        // later.
        Marker marker = mAMap.addMarker(markerOption1);

        mChargingPileMarkerList.add(marker);

        MarkerOptions markerOption2 = new MarkerOptions();
        markerOption2.position(new LatLng(39.995090, 116.476844));
        markerOption2.draggable(false);
        markerOption2.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.mipmap.favourites_icon_charging)));
        markerOption2.setFlat(true);

        markerOption2.anchor(0.5f, 0.5f);

        mChargingPileMarkerList.add(mAMap.addMarker(markerOption2));

        MarkerOptions markerOption3 = new MarkerOptions();
        markerOption3.position(new LatLng(39.840260, 116.405433));
        markerOption3.draggable(false);
        markerOption3.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.mipmap.favourites_icon_charging)));
        markerOption3.setFlat(true);

        markerOption3.anchor(0.5f, 0.5f);

        mChargingPileMarkerList.add(mAMap.addMarker(markerOption3));
    }

    private void showWC() {

        MarkerOptions markerOption1 = new MarkerOptions();
        markerOption1.position(new LatLng(39.871887, 116.235145));
        markerOption1.draggable(false);
        markerOption1.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.mipmap.favourites_icon_wc)));
        markerOption1.setFlat(true);

        markerOption1.anchor(0.5f, 0.5f);

        Marker marker = mAMap.addMarker(markerOption1);

        mWCMarkerList.add(marker);

        MarkerOptions markerOption2 = new MarkerOptions();
        markerOption2.position(new LatLng(39.945625, 116.482338));
        markerOption2.draggable(false);
        markerOption2.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.mipmap.favourites_icon_wc)));
        markerOption2.setFlat(true);

        markerOption2.anchor(0.5f, 0.5f);

        mWCMarkerList.add(mAMap.addMarker(markerOption2));

        MarkerOptions markerOption3 = new MarkerOptions();
        markerOption3.position(new LatLng(39.981412, 116.108802));
        markerOption3.draggable(false);
        markerOption3.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.mipmap.favourites_icon_wc)));
        markerOption3.setFlat(true);

        markerOption3.anchor(0.5f, 0.5f);

        mWCMarkerList.add(mAMap.addMarker(markerOption3));
    }

    /**
     * Destroys every stored marker and empties both lists. The null checks let it run even if the
     * lists were never created.
     */
    private void clearAll() {
        if (mChargingPileMarkerList != null) {
            for (Marker marker : mChargingPileMarkerList) {
                if (marker != null) {
                    marker.destroy();
                }
            }

            // Emptying the list after destroying stops the same markers from being destroyed again
            // on the next tab change.
            mChargingPileMarkerList.clear();
        }

        if (mWCMarkerList != null) {
            for (Marker marker : mWCMarkerList) {
                if (marker != null) {
                    marker.destroy();
                }
            }

            mWCMarkerList.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is resumed and paused together with the activity so map rendering follows
        // the screen's visibility.
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the MapView release its resources when the activity is destroyed.
        mapview.onDestroy();
    }

    @Override
    public CharSequence getCustomTitle() {
        return "地点收藏";
    }
}
