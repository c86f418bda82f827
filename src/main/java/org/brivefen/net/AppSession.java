package org.brivefen.net;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.app.AppConfig;
import org.app.callback.ActivityListener;
import org.app.callback.NavigationHandler;
import org.app.callback.Refreshable;
import org.app.callback.UriRouter;
import org.app.callback.UserInfo;
import org.app.fragment.BaseFragment;
import org.brivefen.controller.BaseActivity;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's session: the application context, the user, the top-bar actions, the navigation and
 * the URI routers. The Application calls init once, before anything else uses it. It is no Context
 * itself, as a Context's own getUser and getUserId would clash with the user's.
 */
public class AppSession implements Application.ActivityLifecycleCallbacks {
    /**
     * All state is static. The instance only receives lifecycle callbacks and answers the user
     * getters.
     */
    private static AppSession instance;
    private static Context context;
    private static UserInfo user;
    private static ActivityListener sessionControl;
    private static NavigationHandler navigator;
    private static Class mainActivity;
    private static Activity topActivity;
    private static final List<UriRouter> routers = new ArrayList<>();
    private static final List<Refreshable> refreshables = new ArrayList<>();


    /**
     * Calling init again clears the routers and refreshables registered before it.
     */
    public static void init(Application application, UserInfo user, ActivityListener sessionControl,
                            NavigationHandler navigator) {
        instance = new AppSession();
        context = application;
        AppSession.user = user;
        AppSession.sessionControl = sessionControl;
        AppSession.navigator = navigator;
        routers.clear();
        refreshables.clear();
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static void register(UriRouter router) {
        // Order matters: open uses the first router registered that accepts a scheme.
        routers.add(router);
    }

    public static void register(Refreshable refreshable) {
        refreshables.add(refreshable);
    }

    /**
     * This must be set before openMain, which starts this class.
     */
    public static void setMainActivity(Class activityClass) {
        mainActivity = activityClass;
    }

    public static AppSession getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static UserInfo getUser() {
        return user;
    }

    /** The top bar's two actions and their labels. */
    public static ActivityListener getSessionControl() {
        return sessionControl;
    }

    public static Activity getTopActivity() {
        return topActivity;
    }

    /** Hands the URI to the first router that accepts its scheme; nothing opens when none does. */
    public static void open(Activity activity, String url) {
        // A malformed url gives null here, and then nothing opens.
        URI uri = toUri(url);
        UriRouter router = routerFor(uri);
        if (router != null) {
            router.open(activity, uri);
        }
    }

    public static void openForResult(Activity activity, String url, Bundle args, int requestCode) {
        URI uri = toUri(url);
        UriRouter router = routerFor(uri);
        if (router != null) {
            router.openForResult(activity, uri, args, requestCode);
        }
    }

    private static URI toUri(String url) {
        try {
            return new URI(url);
        } catch (Exception e) {
            return null;
        }
    }

    private static UriRouter routerFor(URI uri) {
        // A relative URI has no scheme, so it matches no router.
        if (uri != null && uri.getScheme() != null) {
            for (UriRouter router : routers) {
                if (router.canOpen(uri.getScheme())) {
                    return router;
                }
            }
        }
        return null;
    }

    public static void startActivity(Activity activity, Class activityClass) {
        // No extras are passed. navigator is null until init runs.
        navigator.startActivity(activity, activityClass, null);
    }

    public static void startActivityForResult(Activity activity, Class activityClass, int requestCode) {
        navigator.startActivityForResult(activity, activityClass, null, requestCode);
    }

    public static void showFragment(BaseActivity activity, BaseFragment fragment, String tag) {
        navigator.addFragment(activity, fragment, tag);
    }

    public static void openMain(Activity activity) {
        startActivity(activity, mainActivity);
    }

    /** Called once the user has logged in: the refreshables start over. */
    public static void onLogin(Activity activity) {
        for (Refreshable refreshable : refreshables) {
            // true marks a login. setInBackground passes false on a plain return to the
            // foreground.
            refreshable.onForeground(true);
        }
    }

    public static void setInBackground(boolean inBackground) {
        // Every refreshable gets the same call, in the order it was registered.
        for (Refreshable refreshable : refreshables) {
            if (inBackground) {
                refreshable.onBackground();
            } else {
                refreshable.onForeground(false);
            }
        }
    }

    public static void onActivityStopped() {
        // This static method reports going to the background. The lifecycle callback of the same
        // name does nothing.
        setInBackground(true);
    }

    public long getUserId() {
        // user is set by init, so these getters throw NullPointerException before it.
        return user.getUserId();
    }

    public String getUdid() {
        return AppConfig.getUdid();
    }

    public String getNickname() {
        return user.getNickname();
    }

    public String getMobile() {
        return user.getMobile();
    }

    /** The current time in milliseconds. */
    public long getTime() {
        // Wall-clock time, so it can jump when the device clock is changed.
        return System.currentTimeMillis();
    }

    public String getBindingKey() {
        // The binding key is kept in the user's MAC address field.
        return user.getMacAddress();
    }

    public void setBindingKey(String key) {
        user.setMacAddress(key);
    }

    public boolean isBindPending() {
        // Bind pending is kept in the user's El2 flag.
        return user.isEl2Enabled();
    }

    public void setBindPending(boolean pending) {
        user.setEl2Enabled(pending);
    }

    public void setDeviceId(int deviceId) {
        user.setDeviceId(deviceId);
    }

    public void logout() {
        user.logout();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The last resumed activity stays the top until another resumes or it is destroyed.
        topActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is still the top, so a later resume is not
        // lost.
        if (topActivity == activity) {
            topActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
