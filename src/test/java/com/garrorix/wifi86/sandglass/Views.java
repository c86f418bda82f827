package com.garrorix.wifi86.sandglass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.TextView;
import android.widget.Toast;

import com.garrorix.wifi86.R;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

import standin.Host;

/** Finds the coin screens' lists and rows as a user sees them, and reads their toasts. */
public final class Views {
    private Views() {
    }

    /** The list or grid on the screen whose adapter is of the given type. */
    public static AbsListView list(Activity activity, Class<? extends Adapter> adapter) {
        AbsListView list = find(activity.getWindow().getDecorView(), adapter);
        if (list == null) {
            throw new AssertionError("no list of " + adapter.getSimpleName());
        }
        return list;
    }

    /**
     * Depth first, children in order: the first match wins. isInstance also takes subclasses of
     * the adapter type, and a list with no adapter never matches. Returns null when nothing in the
     * tree matches.
     */
    private static AbsListView find(View view, Class<? extends Adapter> adapter) {
        if (view instanceof AbsListView && adapter.isInstance(((AbsListView) view).getAdapter())) {
            return (AbsListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AbsListView found = find(((ViewGroup) view).getChildAt(i), adapter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown row whose view of the id reads the text. */
    public static View row(AbsListView list, int id, String text) {
        // Only rows laid out as children are searched, so a row scrolled out of view is not found
        // even though the adapter holds it.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The state (button) text of the task or game row of the title. */
    public static String state(AbsListView list, String title) {
        return text(row(list, R.id.item_task_text, title), R.id.item_task_state);
    }

    /** Taps the state button of the task or game row of the title. */
    public static void tap(Host host, AbsListView list, String title) {
        host.click(row(list, R.id.item_task_text, title).findViewById(R.id.item_task_state));
    }

    /** The text of a view of a row. */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, a plain one or the app's own (toast_text). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        // A toast with its own view but no toast_text falls back to the shadow's text, as a plain
        // toast does.
        TextView text = view == null ? null : (TextView) view.findViewById(R.id.toast_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Settles until the condition holds: a chain of calls may pause longer than a settle waits. */
    public static void until(Host host, BooleanSupplier condition) {
        // At most twenty settles, and it never fails by itself: callers assert the condition
        // afterwards to get a readable failure.
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            host.settle();
        }
    }

    /** Scrolls the list to its end and lets it come to rest there, as a fling does. */
    public static void scrollToEnd(Host host, AbsListView list, AbsListView.OnScrollListener listener) {
        list.setSelection(list.getAdapter().getCount() - 1);
        // Runs the layout the selection posts, so the last row is on screen before the listener
        // hears that the scroll has stopped.
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing flings under Robolectric, so the idle state is handed to the listener by hand.
        // That call is what the paging tests drive.
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        host.settle();
    }
}
