package com.garrorix.wifi86.sandglass.widget;

import static com.garrorix.wifi86.sandglass.Views.list;
import static com.garrorix.wifi86.sandglass.Views.row;
import static com.garrorix.wifi86.sandglass.Views.text;
import static com.garrorix.wifi86.sandglass.Views.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.garrorix.wifi86.R;
import com.garrorix.wifi86.controller.MainActivity;
import com.garrorix.wifi86.sandglass.controller.ActivityTaskNew;
import com.garrorix.wifi86.sandglass.controller.adapter.TaskItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class PortalWidgetTest {

    @Test
    public void showsTheGoldTodaysCoinsAndFinishedTasksAndOpensTheTaskCentre() throws Exception {
        Host host = Host.start();
        host.signIn("13800138000");
        host.open(new Intent(host.app, MainActivity.class));
        UCPortalViewNew portal = (UCPortalViewNew) host.view(R.id.uc_portal_view_new);
        assertEquals("120", text(portal, R.id.coin_count));
        // Starting figures: 120 gold, 20 got today and no task finished.
        assertEquals("今日获得金币: 20 金", text(portal, R.id.text_count_coin));
        assertEquals("今日完成任务: 0 个", text(portal, R.id.text_count_task));
        assertFalse(portal.getHasFinishedTasks());
        assertEquals(View.VISIBLE, portal.findViewById(R.id.task_text).getVisibility());

        host.click(R.id.task_text);
        assertTrue(host.top() instanceof ActivityTaskNew);
        host.click(row(list(host.top(), TaskItemAdapter.class), R.id.item_task_text, "每日签到").findViewById(R.id.item_task_state));
        // The claim's calls come back later, and the dialog shows once they have.
        until(host, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Cancel closes the dialog without going to the game list, which leaves the task centre on
        // top.
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        // the task server's state holds a finished task (a request cannot change it)
        host.server.tasks.tasks.getJSONObject(0).getJSONObject("today").put("is_finish", 1);
        host.back();

        // The portal refreshes after coming back. 120 and the 10 from signing in make 130, and
        // today's 20 becomes 30.
        until(host, () -> "130".equals(text(portal, R.id.coin_count)));
        assertEquals("130", text(portal, R.id.coin_count));
        assertEquals("今日获得金币: 30 金", text(portal, R.id.text_count_coin));
        assertEquals("今日完成任务: 1 个", text(portal, R.id.text_count_task));
        // This follows the task server's is_finish set above, not the claim.
        assertTrue(portal.getHasFinishedTasks());
    }
}
