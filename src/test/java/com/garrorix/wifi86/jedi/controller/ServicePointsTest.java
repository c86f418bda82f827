package com.garrorix.wifi86.jedi.controller;

import static com.garrorix.wifi86.sandglass.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.garrorix.wifi86.R;

import java.util.ArrayList;
import java.util.List;

import org.brivefen.net.AppSession;
import org.brivefen.net.AwaitMain;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

/**
 * Distances are measured from the last known GPS fix, which each case sets before the service
 * screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicePointsTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
        host.signIn("13800138000");
        // The fix must be in place before the entry activity starts, or distances would use no
        // location.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2650);
        fix.setLongitude(120.1450);
        shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        host.open(new Intent(host.app, JediEntryActivity.class));
    }

    private void openService() {
        // This command link is expected to land on ServiceActivity.
        AppSession.open(host.top(), "jedi://cmd?7");
        host.settle();
        assertTrue(host.top() instanceof ServiceActivity);
    }

    /** A view of the map page (the list rows have views of the same ids). */
    private View onMap(int id) {
        // The map page is found through its fragment, because list rows carry views with the same
        // ids and host.view could return a row's view.
        for (android.support.v4.app.Fragment fragment : ((ServiceActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no map");
    }

    private String mapText(int id) {
        return ((TextView) onMap(id)).getText().toString();
    }

    private View marker(String title) {
        MapView map = (MapView) onMap(R.id.mapView);
        for (int i = 0; i < map.getChildCount(); i++) {
            // A marker's view carries its Marker as tag, matched by title; "-1" is the marker for
            // the device's own place.
            if (map.getChildAt(i).getTag() instanceof Marker && title.equals(((Marker) map.getChildAt(i).getTag()).getTitle())) {
                return map.getChildAt(i);
            }
        }
        throw new AssertionError("no marker " + title);
    }

    private static float centreX(View view) {
        // The marker's centre in the map's frame: its translation plus half its width.
        return view.getTranslationX() + view.getWidth() / 2f;
    }

    @Test
    public void nearbyPointsComeNearestFirstAndTheMapShowsThem() {
        openService();
        ListView list = (ListView) host.view(R.id.lv_store);
        AwaitMain.until(() -> list.getAdapter().getCount() == 3);
        List<String> names = new ArrayList<>();
        int last = 0;
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(text(row, R.id.tv_store_name));
            String distance = text(row, R.id.tv_store_distance);
            assertTrue(distance, distance.endsWith("米"));
            // The distance is whole metres followed by one character, stripped before parsing.
            int metres = Integer.parseInt(distance.substring(0, distance.length() - 1));
            // Strictly rising from 0, so no row shows zero and no two rows tie.
            assertTrue(names + " " + metres, metres > last);
            last = metres;
        }
        assertEquals("[86无线西湖服务点, 86无线文三路营业厅, 86无线滨江服务点]", names.toString());

        // the row opens the map on its point
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        host.settle();
        assertFalse(list.isShown());
        assertEquals("86无线滨江服务点", mapText(R.id.tv_store_name));
        // a marker shows its point
        host.click(marker("1"));
        assertEquals("86无线文三路营业厅", mapText(R.id.tv_store_name));
        assertEquals("文三路100号", mapText(R.id.tv_store_address));
        // the locate button centres the map on the device's own place
        MapView map = (MapView) onMap(R.id.mapView);
        // Before locating, the own-place marker is more than one pixel off centre, so the later
        // check proves the button moved the map.
        assertTrue(Math.abs(centreX(marker("-1")) - map.getWidth() / 2f) > 1);
        host.click(R.id.ib_location);
        // Centred within one pixel.
        assertEquals(map.getWidth() / 2f, centreX(marker("-1")), 1);

        // the list button goes back to the list, whose map button opens the map on the nearest
        host.click(R.id.rightBtn);
        assertTrue(list.isShown());
        // The second press opens the map on the nearest point, not on the last one shown.
        host.click(R.id.rightBtn);
        assertFalse(list.isShown());
        assertEquals("86无线西湖服务点", mapText(R.id.tv_store_name));
    }

    @Test
    public void aPointRightHereShowsNoDistanceOnARecycledRow() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // This fix lies on a point, so that row has no distance to show.
        here.setLatitude(30.2600);
        here.setLongitude(120.1400);
        shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        openService();
        ListView list = (ListView) host.view(R.id.lv_store);
        AwaitMain.until(() -> list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(1, null, list);
        assertTrue(text(row, R.id.tv_store_distance).endsWith("米"));
        // Reusing row 1's view for row 0 shows the adapter clears the distance instead of keeping
        // row 1's text.
        row = list.getAdapter().getView(0, row, list);
        assertEquals("86无线西湖服务点", text(row, R.id.tv_store_name));
        assertEquals("", text(row, R.id.tv_store_distance));
    }

    @Test
    public void withNoPointsTheEmptyViewLeadsToOnlineRecharge() throws Exception {
        // Stores are cleared before the screen opens, so its first load is empty.
        host.server.account.clearStores();
        openService();
        AwaitMain.until(() -> host.view(R.id.ll_null_store).getVisibility() == View.VISIBLE);
        // With no points the list/map toggle is hidden.
        assertEquals(View.GONE, host.view(R.id.rightBtn).getVisibility());
        host.click(R.id.btn_toPay);
        assertTrue(host.top() instanceof ActivityRecharge);
    }
}
