package org.app.callback;

import android.app.Activity;

import app.json.JsonResponse;

/**
 * Current user's profile, token and login state, read and updated through one interface.
 */
public interface UserInfo {
    void bindActivity(Activity activity);

    String getAvatarUrl();

    String getNickname();

    void setAvatar(String val);

    String getToken();

    long getUserId();

    int getLevel();

    void setLevel(int level);

    boolean isVip();

    void setVip(boolean isVip);

    String getPhone();

    boolean isLoggedIn();

    void logout();

    void setCallback(JsonResponse back);
}
