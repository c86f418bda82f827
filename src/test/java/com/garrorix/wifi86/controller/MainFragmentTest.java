package com.garrorix.wifi86.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.garrorix.wifi86.R;
import com.garrorix.wifi86.jedi.controller.AboutActivity;
import com.garrorix.wifi86.jedi.controller.HelpActivity;
import com.garrorix.wifi86.jedi.controller.JediEntryActivity;
import com.garrorix.wifi86.sandglass.controller.ActivityTaskNew;
import com.garrorix.wifi86.yoda.list.ProgramListFragment;
import com.garrorix.wifi86.yoda.model.ProgramItem;

import java.util.Arrays;

import org.brivefen.net.AppSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    /**
     * The download address the test server offers as an update.
     */
    private static final String APK = "http://portal.example/download/wifi86.apk";
    private Host host;

    /** Opens the home as the logged-in seeded account (host started before). */
    private MainActivity openHome() throws Exception {
        // Signs in directly, without going through the login screen, then opens the home.
        host.signIn("13800138000");
        return (MainActivity) host.open(new Intent(host.app, MainActivity.class));
    }

    private MainFragment fragment() {
        // Throws ClassCastException if the top screen is not the home.
        return (MainFragment) ((MainActivity) host.top()).getSupportFragmentManager().findFragmentByTag(MainFragment.HOME_TAG);
    }

    private Dialog updateDialog() {
        DialogFragment update = (DialogFragment) ((MainActivity) host.top()).getSupportFragmentManager().findFragmentByTag("Update");
        // Null when no update is offered.
        return update == null ? null : update.getDialog();
    }

    private int tiles() {
        return ((GridView) host.view(R.id.uc_grid_view)).getAdapter().getCount();
    }

    private void tap(int tile) {
        ((GridView) host.view(R.id.uc_grid_view)).performItemClick(null, tile, tile);
        host.settle();
    }

    private String openedUrl() {
        // Null when the top screen is not the browser, which is how the tests show that nothing
        // opened.
        return host.top() instanceof WebActivity ? host.top().getIntent().getStringExtra("url") : null;
    }

    /** Scrolls the program list to show the rows first..last (the header is row 0), then stops. */
    private void scrollTo(int first, int last) {
        ListView list = (ListView) host.view(R.id.pulltorefresh);
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        // Reports the rows as visible: first 1 and last 10 give 10 visible rows. The idle state
        // that follows is what lets the list react.
        listener.onScroll(list, first, last - first + 1, list.getAdapter().getCount());
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        host.settle();
    }

    private int resIdAt(int index) {
        // The index counts programs in the adapter, with no header row.
        return ((ProgramItem) fragment().listAdapter.getItem(index)).resId;
    }

    @Test
    public void theHomeShowsItsBarSitesHeaderPageAndProgramsAndOpensThem() throws Exception {
        host = Host.start();
        // no hotspot: no task dialog stands before a tile
        host.server.router.login = "";
        openHome();
        assertEquals(R.drawable.logo_title, shadowOf(host.view(R.id.title_text).getBackground()).getCreatedFromResId());
        host.click(R.id.left_text);
        assertTrue(host.top() instanceof AboutActivity);
        host.back();
        host.click(R.id.right_text);
        assertTrue(host.top() instanceof HelpActivity);
        host.back();
        // The H5 view always carries a t= parameter.
        assertTrue(shadowOf((WebView) host.view(R.id.h5View)).getLastLoadedUrl().startsWith("https://app.portal.example/h5.htm?t="));

        // the tiles, and the portal widget with the account's coins
        assertTrue(host.texts().containsAll(Arrays.asList("Wifi营业厅", "新闻", "视频", "小说", "120")));
        tap(0);
        assertTrue(host.top() instanceof JediEntryActivity);
        host.back();
        tap(2);
        assertEquals("http://portal.example/video", openedUrl());
        host.back();

        ListView list = (ListView) host.view(R.id.pulltorefresh);
        // The header plus a first page of ten programs.
        assertEquals(11, list.getAdapter().getCount());
        // Row 0 is the header, and tapping it leaves the home showing.
        list.performItemClick(null, 0, 0);
        host.settle();
        assertTrue(host.top() instanceof MainActivity);
        // Row 3 counts the header, so it is the third program.
        list.performItemClick(null, 3, 3);
        host.settle();
        assertEquals("http://portal.example/program/21", openedUrl());
        host.back();

        View goToTop = host.view(R.id.btn_gototop);
        assertEquals(View.GONE, goToTop.getVisibility());
        // Once the header has scrolled away, the go-to-top button appears, and it hides again when
        // row 0 is back in view.
        scrollTo(1, 5);
        assertEquals(View.VISIBLE, goToTop.getVisibility());
        host.click(goToTop);
        assertEquals(0, shadowOf(list).getSmoothScrolledPosition());
        scrollTo(0, 4);
        assertEquals(View.GONE, goToTop.getVisibility());
    }

    @Test
    public void aTapWhileConnectedWithTasksToDoShowsTheTaskDialogWhoseButtonOpensTheTaskCentre() throws Exception {
        host = Host.start();
        openHome();
        // With a hotspot and tasks to do, tile 1 shows the task dialog and does not open its page.
        tap(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(openedUrl());
        dialog.findViewById(R.id.task_button).performClick();
        assertFalse(dialog.isShowing());
        // the start is taken here, not followed: the task centre is a job of its own
        assertEquals(ActivityTaskNew.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void programsArePagedAfterTheLastResIdUntilAnEmptyPageAndTheRefreshStartsOver() throws Exception {
        host = Host.start();
        openHome();
        assertEquals(10, fragment().listAdapter.getCount());
        // Row 9 is not the last of the 11 rows, so no page is loaded.
        scrollTo(4, 9);
        assertEquals(10, fragment().listAdapter.getCount());
        // Row 10 is the last row, so the next page is loaded.
        scrollTo(1, 10);
        assertEquals(20, fragment().listAdapter.getCount());
        // Index 10 is the first program of the second page.
        assertEquals(1013, resIdAt(10));
        scrollTo(11, 20);
        // The third page holds only three programs.
        assertEquals(23, fragment().listAdapter.getCount());
        assertEquals(1001, resIdAt(22));
        // the empty page ends the list; asking again changes nothing
        scrollTo(14, 23);
        scrollTo(14, 23);
        assertEquals(23, fragment().listAdapter.getCount());

        // A refresh replaces the list with the first page instead of adding to it.
        host.click(R.id.list_refresh);
        assertEquals("内容刷新成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, fragment().listAdapter.getCount());
        scrollTo(1, 10);
        assertEquals(20, fragment().listAdapter.getCount());
        assertEquals(1013, resIdAt(10));

        // a refresh that finds no programs shows an empty list
        host.server.account.programCount = 0;
        ShadowToast.reset();
        host.click(R.id.list_refresh);
        assertEquals("内容刷新成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, fragment().listAdapter.getCount());
    }

    @Test
    public void whenTheSiteCallFailsTheGridShowsTheSitesOfTheLastSuccessOrOnlyTheWifiHall() throws Exception {
        host = Host.start();
        // Before any successful site call, a failure leaves only the WiFi-hall tile.
        host.server.account.failDefaultSites = true;
        openHome();
        assertEquals(1, tiles());
        host.back();
        host.server.account.failDefaultSites = false;
        host.open(new Intent(host.app, MainActivity.class));
        assertEquals(4, tiles());
        host.back();
        host.server.account.failDefaultSites = true;
        host.open(new Intent(host.app, MainActivity.class));
        // A later failure keeps the sites from the last successful call.
        assertEquals(4, tiles());
        assertTrue(host.texts().containsAll(Arrays.asList("Wifi营业厅", "新闻", "视频", "小说")));
    }

    @Test
    public void anOfferedUpdateOpensItsDownloadAndWithoutAnOfferNothingShows() throws Exception {
        host = Host.start();
        openHome();
        // With no update address on the server, no dialog is shown.
        assertNull(updateDialog());

        host.server.tasks.updateUrl = APK;
        // the check runs again when the home comes back
        host.click(R.id.right_text);
        host.back();
        AlertDialog dialog = (AlertDialog) updateDialog();
        assertTrue(dialog.isShowing());
        host.click(dialog.getButton(Dialog.BUTTON_POSITIVE));
        // The newest intent sent outside the app.
        Intent download = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(APK, download.getDataString());
    }

    @Test
    public void afterARotationTheOpenListStaysAndTheUpdateIsOfferedAgainAndOpensItsDownload() throws Exception {
        host = Host.start();
        host.server.tasks.updateUrl = APK;
        host.signIn("13800138000");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        host.settle();
        // The yoda link opens the program list inside the home.
        AppSession.open(home.get(), "yoda://cmd?1");
        host.settle();
        // Recreating the activity acts as a rotation.
        home.recreate();
        host.settle();
        assertTrue(home.get().getSupportFragmentManager().findFragmentByTag(ProgramListFragment.PROGRAM_LIST_KEY).isAdded());
        DialogFragment update = (DialogFragment) home.get().getSupportFragmentManager().findFragmentByTag("Update");
        // The update dialog is restored with the activity and still opens the download.
        host.click(((AlertDialog) update.getDialog()).getButton(Dialog.BUTTON_POSITIVE));
        assertEquals(APK, host.external.get(host.external.size() - 1).getDataString());
    }

    @Test
    public void anOptionalUpdateCanBeDismissedButAForcedOneCannotAndRefusingItClosesTheHome() throws Exception {
        host = Host.start();
        host.server.tasks.updateUrl = APK;
        openHome();
        Dialog optional = updateDialog();
        // An optional update gives way to back, and the home stays.
        optional.onBackPressed();
        assertFalse(optional.isShowing());
        assertTrue(host.top() instanceof MainActivity);
        host.back();

        host.server.tasks.updateForced = true;
        host.open(new Intent(host.app, MainActivity.class));
        AlertDialog forced = (AlertDialog) updateDialog();
        // A forced update ignores back.
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        // Refusing a forced update closes the home, leaving no screen.
        host.click(forced.getButton(Dialog.BUTTON_NEGATIVE));
        assertNull(host.top());
    }

    @Test
    public void backReturnsToTheHomeAndResumesItAndANewIntentWhileLoggedOutFinishesIt() throws Exception {
        host = Host.start();
        MainActivity home = openHome();
        AppSession.open(home, "yoda://cmd?1");
        host.settle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(ProgramListFragment.PROGRAM_LIST_KEY));
        int requests = host.server.tasks.requests;
        // Back removes the program list and leaves the same home instance on top.
        host.back();
        assertSame(home, host.top());
        assertNull(home.getSupportFragmentManager().findFragmentByTag(ProgramListFragment.PROGRAM_LIST_KEY));
        // the home's resume asks for the update offer and the coins again
        assertTrue(host.server.tasks.requests > requests);

        // A new intent while signed in keeps the home.
        new Instrumentation().callActivityOnNewIntent(home, new Intent(host.app, MainActivity.class));
        host.settle();
        assertSame(home, host.top());
        AppSession.getInstance().logout();
        // After logout, a new intent finishes the home.
        new Instrumentation().callActivityOnNewIntent(home, new Intent(host.app, MainActivity.class));
        host.settle();
        assertNull(host.top());
    }
}
