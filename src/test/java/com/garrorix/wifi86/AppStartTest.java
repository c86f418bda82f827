package com.garrorix.wifi86;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.garrorix.wifi86.controller.MainActivity;
import com.garrorix.wifi86.controller.MainFragment;
import com.garrorix.wifi86.jedi.controller.LoginActivity;
import com.garrorix.wifi86.widget.UCGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherLeadsThroughLoginToTheHomeWithItsParts() throws Exception {
        Host host = Host.start();
        host.launch();
        // Nobody is signed in yet, so the launcher first shows the login screen.
        assertTrue(host.top() instanceof LoginActivity);
        host.login("13800138000");

        MainActivity home = (MainActivity) host.top();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(MainFragment.HOME_TAG));
        // The top bar, guide, portal widget and H5 view must all be present on the home.
        for (int id : new int[] {R.id.uc_top_bar, R.id.uc_guide_view, R.id.uc_portal_view_new, R.id.h5View}) {
            assertNotNull(host.view(id));
        }
        // the WiFi-hall tile, then the three default sites of the stand-in
        assertEquals(4, ((UCGridView) host.view(R.id.uc_grid_view)).getAdapter().getCount());
        // the header, then the first page of ten programs
        assertEquals(11, ((ListView) host.view(R.id.pulltorefresh)).getAdapter().getCount());
    }
}
