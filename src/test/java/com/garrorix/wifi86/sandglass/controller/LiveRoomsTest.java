package com.garrorix.wifi86.sandglass.controller;

import static com.garrorix.wifi86.sandglass.Views.list;
import static com.garrorix.wifi86.sandglass.Views.row;
import static com.garrorix.wifi86.sandglass.Views.scrollToEnd;
import static com.garrorix.wifi86.sandglass.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.AbsListView;

import com.garrorix.wifi86.R;
import com.garrorix.wifi86.controller.MainActivity;
import com.garrorix.wifi86.sandglass.controller.adapter.TaskListAdapter;

import org.brivefen.net.AppSession;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomsTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
        host.signIn("13800138000");
        host.open(new Intent(host.app, MainActivity.class));
        // Route 2 opens the live rooms screen on top of the home screen.
        AppSession.open(host.top(), "sandglass://cmd?2");
        host.settle();
        assertTrue(host.top() instanceof XiuActivity);
    }

    @Test
    public void showsTheRoomsAndMoreOnScrollingUntilAPageIsEmpty() throws Exception {
        AbsListView rooms = list(host.top(), TaskListAdapter.class);
        // The first page holds 16 rooms and the second adds 4 more, making 20. The third page
        // holds none.
        assertEquals(16, rooms.getCount());
        assertEquals("2000正在观看", text(row(rooms, R.id.tv_xiu_name, "直播间1"), R.id.tv_xiu_num));
        scrollToEnd(host, rooms, (XiuActivity) host.top());
        assertEquals(20, rooms.getCount());
        // One request comes from opening the screen and one from the first scroll.
        assertEquals(2, host.server.live.pageRequests);
        // the next page is empty: the list has ended, a further scroll asks for nothing
        scrollToEnd(host, rooms, (XiuActivity) host.top());
        assertEquals(3, host.server.live.pageRequests);
        scrollToEnd(host, rooms, (XiuActivity) host.top());
        assertEquals(3, host.server.live.pageRequests);
        assertEquals(20, rooms.getCount());
    }

    @Test
    public void aRoomOpensInTheLiveAppOrAsksToDownloadIt() throws Exception {
        AbsListView rooms = list(host.top(), TaskListAdapter.class);
        // Position and id 1 are the second room, 直播间2, whose row view is passed along.
        rooms.performItemClick(row(rooms, R.id.tv_xiu_name, "直播间2"), 1, 1);
        host.settle();
        // the device turns while the question shows: Android makes the screen again, and the
        // question, whose buttons it cannot keep, closes; a tap asks again
        host.top().recreate();
        host.settle();
        // No fragment is left once the screen is made again, so the question did not survive.
        assertTrue(host.top().getFragmentManager().getFragments().isEmpty());
        // Looked up again, because the old list belongs to the screen that recreate destroyed.
        rooms = list(host.top(), TaskListAdapter.class);
        rooms.performItemClick(row(rooms, R.id.tv_xiu_name, "直播间2"), 1, 1);
        host.settle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未安装KK唱响，是否下载", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        DownloadManager manager = (DownloadManager) host.app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Tapping yes starts exactly one download, which is the live app.
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals("http://www.kktv1.com/Share/download/70066/kktv.apk", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());

        PackageInfo live = new PackageInfo();
        live.packageName = "com.melot.meshow";
        // With the live app present, the same tap opens its room instead of asking.
        shadowOf(host.app.getPackageManager()).installPackage(live);
        rooms.performItemClick(row(rooms, R.id.tv_xiu_name, "直播间2"), 1, 1);
        host.settle();
        Intent room = host.external.get(host.external.size() - 1);
        assertEquals("com.melot.kkcommon.activity.KKRoomActivity", room.getComponent().getClassName());
        assertEquals(700002, room.getIntExtra("roomId", 0));
        // The screen sets its result to OK once it has sent the room intent.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(host.top()).getResultCode());
    }
}
