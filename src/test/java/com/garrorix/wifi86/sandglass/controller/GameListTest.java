package com.garrorix.wifi86.sandglass.controller;

import static com.garrorix.wifi86.sandglass.Views.list;
import static com.garrorix.wifi86.sandglass.Views.row;
import static com.garrorix.wifi86.sandglass.Views.state;
import static com.garrorix.wifi86.sandglass.Views.tap;
import static com.garrorix.wifi86.sandglass.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.AbsListView;

import com.garrorix.wifi86.R;
import com.garrorix.wifi86.controller.MainActivity;
import com.garrorix.wifi86.sandglass.Device;
import com.garrorix.wifi86.sandglass.controller.adapter.GameListAdapter;

import org.brivefen.net.AppSession;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class GameListTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
        host.signIn("13800138000");
    }

    /**
     * Counts game list fragments among the activity's fragments. The route adds one to the home
     * screen instead of opening a new screen.
     */
    private static int gameLists(Activity activity) {
        int count = 0;
        for (Fragment fragment : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            count += fragment instanceof GameListFragment ? 1 : 0;
        }
        return count;
    }

    @Test
    public void theRouteShowsTheGamesToDownloadInstallAndOpen() throws Exception {
        // After this, the first download's request is read at index 1 and the retry's at 2.
        Device.skipIdZero(host);
        Activity home = host.open(new Intent(host.app, MainActivity.class));
        // a query that is not a number opens nothing
        AppSession.open(home, "sandglass://cmd?games");
        host.settle();
        assertSame(home, host.top());
        assertEquals(0, gameLists(home));

        AppSession.open(home, "sandglass://cmd?1");
        host.settle();
        assertEquals(1, gameLists(home));
        AbsListView games = list(home, GameListAdapter.class);
        assertEquals(1, games.getCount());
        assertEquals("安装并打开得{30}金币", text(row(games, R.id.item_task_text, "快读小说"), R.id.item_task_sub_text));
        assertEquals("下载", state(games, "快读小说"));

        tap(host, games, "快读小说");
        DownloadManager.Request failing = shadowOf(Device.downloads(host)).getRequest(1);
        assertEquals("http://portal.example/download/reader.apk", shadowOf(failing).getUri().toString());
        // a download that fails is offered again, and a tap downloads anew
        Device.failed(host, failing);
        // The failed download's row goes back to 下载, so a second tap makes a second request.
        assertEquals("下载", state(games, "快读小说"));
        tap(host, games, "快读小说");
        DownloadManager.Request request = shadowOf(Device.downloads(host)).getRequest(2);
        Device.running(host, request, 420);
        assertEquals("42%", state(games, "快读小说"));
        Device.succeeded(host, request);
        assertEquals("安装", state(games, "快读小说"));
        tap(host, games, "快读小说");
        // Tapping 安装 hands the file to the installer. The last outside intent carries the package
        // archive type, and Device.install below does the installing.
        assertEquals("application/vnd.android.package-archive", host.external.get(host.external.size() - 1).getType());

        // the installer installs the game; the user comes back to the list (from the live rooms here)
        Device.install(host, "com.example.reader");
        // Leaving for the live rooms and coming back brings the list to the front again, where the
        // row then reads 打开.
        AppSession.open(home, "sandglass://cmd?2");
        host.settle();
        host.back();
        assertEquals("打开", state(games, "快读小说"));
        tap(host, games, "快读小说");
        assertEquals("com.example.reader", host.external.get(host.external.size() - 1).getComponent().getPackageName());
    }

    @Test
    public void aGameThatHasNoLauncherOpensNothing() throws Exception {
        // Known to the package manager but with no launcher activity: the row offers 打开, yet a tap
        // starts nothing, stays on this screen and sends no outside intent.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.reader";
        shadowOf(host.app.getPackageManager()).installPackage(game);
        Activity screen = host.open(new Intent(host.app, ActivityTempGimeList.class));
        AbsListView games = list(screen, GameListAdapter.class);
        assertEquals("打开", state(games, "快读小说"));
        tap(host, games, "快读小说");
        assertSame(screen, host.top());
        assertTrue(host.external.isEmpty());
    }

    @Test
    public void itsOwnScreenHoldsOneGameList() throws Exception {
        // The screen can be opened on its own, and it holds exactly one game list fragment.
        Activity screen = host.open(new Intent(host.app, ActivityTempGimeList.class));
        assertEquals(1, gameLists(screen));
        assertEquals(1, list(screen, GameListAdapter.class).getCount());
    }
}
