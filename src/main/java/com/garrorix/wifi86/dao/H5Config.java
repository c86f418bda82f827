/*
 * Typed getters and setters over the preferences inherited from BaseConfig. Values are read as
 * strings with a per-key default, and flags count as true only when stored as '1'.
 */
package com.garrorix.wifi86.dao;

import org.brivefen.net.BaseConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class H5Config extends BaseConfig {
    protected static Map<String, Pattern> patternCache = new HashMap();

    public H5Config() {
    }

    public static String getConfig(String whereKey, String def) {
        return prefs.getString(whereKey, def);
    }

    public static String getHomeUrl() {
        return getConfig("sys_app_home_url", "http://h5.site.example/");
    }

    public static String getTabsUrl() {
        return getConfig("sys_app_tabs_url", "http://h5.site.example/tabs.htm");
    }

    public static String getMoreUrl() {
        return getConfig("sys_app_more_url", "http://h5.site.example/more.htm");
    }

    /**
     * Only the exact text '1' reads as true; an absent key or any other stored text reads as
     * false.
     */
    public static Boolean isPrivateMode() {
        return "1".equals(getConfig("sys_private_mode", "0"));
    }

    public static Boolean isHideButton() {
        return "1".equals(getConfig("sys_hide_btn", "0"));
    }

    /**
     * Writes '1' or '0', the only values the flag getters distinguish. A null argument throws on
     * unboxing.
     */
    public static void setHideButton(Boolean value) {
        setConfig("sys_hide_btn", value ? "1" : "0");
    }

    public static boolean isFullscreen() {
        return "1".equals(getConfig("sys_fullscreen", "0"));
    }

    /**
     * An absent key gives 100; stored text that is not an integer makes parseInt throw
     * NumberFormatException.
     */
    public static int getTextZoom() {
        return Integer.parseInt(getConfig("sys_txt_zoom", "100"));
    }
}
