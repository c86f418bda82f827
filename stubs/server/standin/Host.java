package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.json.JsonResponse;

import com.garrorix.wifi86.R;
import com.garrorix.wifi86.jedi.account.Passport;

import org.brivefen.net.AppSession;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of a run, in the place of a device: it starts the stand-in server, gives the
 * device its facts (an ANDROID_ID, the router_url setting pointing at the stand-in router), starts
 * activities from intents the way Android does (the launcher's, and every one the app starts),
 * pauses and resumes them, hands results back, and drives the views as a user would. Intents for
 * other apps (dialer, viewer, settings) are kept in {@link #external}.
 */
public class Host {
    public final StandInServer server;
    public final Application app;
    public final List<Intent> external = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();

    private Host(StandInServer server) {
        this.server = server;
        this.app = RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the stand-in server and sets the device's facts; the Application already runs. As in a
     * fresh process, the user cache that Passport keeps in statics starts empty.
     */
    public static Host start() throws Exception {
        Passport.userId = 0L;
        Passport.mobile = "";
        Passport.macAddress = "";
        Passport.deviceId = 0;
        Passport.el2Enabled = true;
        Host host = new Host(StandInServer.start());
        Settings.Secure.putString(host.app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c8e1a9b3d4c70");
        PreferenceManager.getDefaultSharedPreferences(host.app).edit()
                .putString("router_url", "http://localhost").commit();
        return host;
    }

    /** Starts the manifest's launcher activity and follows what it opens. */
    public Activity launch() {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity the intent names, as Android would for the app, and settles. */
    public Activity open(Intent intent) {
        // Every intent adds a new activity on top: launch modes and intent flags such as
        // FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK are ignored here, unlike Android,
        // which honours them.
        push(intent);
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void push(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                // The old top is paused and stopped before the new one is created. Android stops
                // it only after the new activity has resumed.
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
            intents.add(intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper (and its clock) until the stand-in server has answered everything asked
     * and no activity is starting or finishing, for 400 ms of real time and 1200 ms of the clock.
     */
    public void settle() {
        long quietSince = System.currentTimeMillis();
        long clockQuietSince = SystemClock.uptimeMillis();
        long end = quietSince + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            boolean changed = follow();
            if (changed || server.busy()) {
                quietSince = System.currentTimeMillis();
                clockQuietSince = SystemClock.uptimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 400 && SystemClock.uptimeMillis() - clockQuietSince > 1200) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Starts what was started and closes what finished; true when anything changed. */
    private boolean follow() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                push(next);
            } else {
                external.add(next);
            }
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                Intent started = intents.remove(i);
                stack.remove(i).pause().stop().destroy();
                if (wasTop && !stack.isEmpty()) {
                    ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                    try {
                        shadowOf(below.get()).receiveResult(started, shadowOf(activity).getResultCode(),
                                shadowOf(activity).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // it was not started for a result
                    }
                    below.restart().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    /** Logs in on the login screen on top, as a user does, with the code the server sent. */
    public void login(String phone) {
        type(R.id.phone_edit, phone);
        click(R.id.sms_code_button);
        type(R.id.sms_code_edit, server.account.codeFor(phone));
        click(R.id.login_button);
    }

    /** Stores the account of the phone as the logged-in user, as a login does. */
    public void signIn(String phone) throws Exception {
        AppSession.getUser().setAccount(new JsonResponse()
                .put("UserID", server.account.account(phone).getLong("UserID")).put("Phone", phone));
    }

    public View view(int id) {
        View view = top().findViewById(id);
        if (view == null) {
            throw new IllegalStateException("no view " + top().getResources().getResourceName(id) + " on " + top());
        }
        return view;
    }

    public void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        settle();
    }

    public void click(int id) {
        click(view(id));
    }

    public void click(View view) {
        view.performClick();
        settle();
    }

    public void back() {
        top().onBackPressed();
        settle();
    }

    /** The texts of the visible text views of the top screen, in layout order. */
    public List<String> texts() {
        return texts(top().getWindow().getDecorView());
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the top screen into a PNG file (needs the native graphics mode). */
    public void screenshot(File file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
