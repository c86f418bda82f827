/*
 * An update check result parsed from JSON, where forced is true only when is_forced equals 1.
 */
package com.garrorix.wifi86.sandglass.model;

import app.json.JsonResponse;
import org.brivefen.model.JsonModel;

public class UpdateInfo extends JsonModel {

    public boolean forced;
    public String url;

    public UpdateInfo() {
    }

    public UpdateInfo(JsonResponse response) {
        parse(response);
    }

    /**
     * False when url is null or an empty string.
     */
    public boolean hasUrl() {
        return url != null && !"".equals(url);
    }

    @Override
    public void parse(JsonResponse response) {
        this.forced = response.get("is_forced").getInt() == 1;
        this.url = response.get("url").getString();
    }

}
