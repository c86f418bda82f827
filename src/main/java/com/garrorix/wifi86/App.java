/*
 * Sets up the app once per process when the system creates it. onCreate first resolves the current
 * process name and stops early in the remote process or when no name can be resolved. Otherwise it
 * stores the singleton, initialises AppSession with its handlers, registers the URI handlers in
 * turn, sets a flag, initialises the key-value store, writes one config entry and starts the map
 * SDK. getInstance and getAppContext read the stored singleton, and isAppForeground checks the
 * running-process list.
 */
package com.garrorix.wifi86;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.baidu.mapapi.SDKInitializer;
import com.garrorix.wifi86.controller.MainActivity;
import com.garrorix.wifi86.dao.H5Config;
import com.garrorix.wifi86.dao.H5Navigator;
import com.garrorix.wifi86.dao.PortalAutoLogin;
import com.garrorix.wifi86.jedi.account.MenuHandler;
import com.garrorix.wifi86.jedi.account.Passport;
import com.garrorix.wifi86.jedi.account.UriRouter;
import com.garrorix.wifi86.sandglass.service.SandGlassUriHandler;
import com.garrorix.wifi86.yoda.YodaFlags;
import com.garrorix.wifi86.yoda.data.YodaSchemeHandler;
import com.umeng.socialize.UMShareAPI;

import java.util.Iterator;
import java.util.List;

import org.brivefen.net.AppSession;
import org.brivefen.net.KeyValueStore;

public class App extends Application {
    public static UMShareAPI shareApi;
    /** 微信分享的任务及其完成状态（WxSendTarget/ShareHelper 写入，WXEntryActivity 读取） */
    public static int taskId;
    public static int taskStatus;

    private static App instance;
    public static int totalCount;
    public static int activeCount;
    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs in every process of the app, so the process name has to be
        // known before any shared setup is done.
        String processName = getProcessName(android.os.Process.myPid());
        if ("com.garrorix.wifi86:remote".equals(processName)) {
            return;
        }
        if (processName == null || processName.equals("")) {
            return;
        }

        // The singleton is set only after both early returns are passed, so in a skipped process
        // getInstance returns null and getAppContext cannot be used.
        instance = this;
        AppSession.init(this, new Passport(), new MenuHandler(), new H5Navigator());
        AppSession.register(new H5Navigator());
        AppSession.register(new UriRouter());
        AppSession.register(new YodaSchemeHandler());
        AppSession.register(new SandGlassUriHandler());
        AppSession.register(new PortalAutoLogin());
        AppSession.setMainActivity(MainActivity.class);
        YodaFlags.enabled = true;
        KeyValueStore.init(this);
        H5Config.setConfig("expr_open", "m.baidu.com");

        /****・・・・・・百度地图开通模块・・・・・・****/
        SDKInitializer.initialize(this);
    }

    // 括App是否在前台
    public boolean isAppForeground() {
        ActivityManager acm = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getPackageName();
        List<ActivityManager.RunningAppProcessInfo> processInfos = acm.getRunningAppProcesses();
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                // Only the process whose name equals the package name counts, so processes with a
                // suffixed name are ignored. Importance must be exactly IMPORTANCE_FOREGROUND, so
                // a merely visible app returns false.
                if (processInfo.processName.equals(packageName) && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Walks the running processes for the one with this pid and returns its name only if
     * getApplicationInfo accepts it as a package name. A suffixed name such as "pkg:remote" is not
     * a package, so the lookup throws and the method ends with null.
     */
    private String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        PackageManager pm = this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = i.next();
            try {
                if (info.pid == pid) {
                    // 包信息查询失败时跳过该进程
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    return info.processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
