/*
 * A room entry read from JSON. Unlike the other models, it does not extend JsonModel, and
 * posterPath comes from the poster_path_272 key.
 */
package com.garrorix.wifi86.sandglass.model;

import app.json.JsonResponse;

public class RoomInfo {

    public int roomId;
    public String posterPath;
    public String theme;
    public int onlineCount;

    public void parse(JsonResponse response) {
        roomId = response.get("roomId").getInt();
        posterPath = response.get("poster_path_272").getString();
        theme = response.get("roomTheme").getString();
        onlineCount = response.get("onlineCount").getInt();
    }

}
