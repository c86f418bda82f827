/*
 * Routes links with the jedi scheme to screens: only the host cmd is handled, and its query is
 * read as a number from 1 to 7 that selects the Activity started through AppSession.
 */
package com.garrorix.wifi86.jedi.account;

import android.app.Activity;
import android.os.Bundle;

import com.garrorix.wifi86.jedi.controller.ActivityDetail;
import com.garrorix.wifi86.jedi.controller.ActivityDevice;
import com.garrorix.wifi86.jedi.controller.ActivityMove;
import com.garrorix.wifi86.jedi.controller.ActivityPause;
import com.garrorix.wifi86.jedi.controller.ActivityRecharge;
import com.garrorix.wifi86.jedi.controller.JediEntryActivity;
import com.garrorix.wifi86.jedi.controller.ServiceActivity;

import org.brivefen.net.AppSession;

import java.net.URI;

public class UriRouter implements org.app.callback.UriRouter {
    @Override
    public boolean canOpen(String scheme) {
        // Matching is exact and case-sensitive, so 'JEDI' is rejected.
        return "jedi".equals(scheme);
    }

    @Override
    public void open(Activity caller, URI uri) {
        // Any other host is ignored and nothing is started.
        if ("cmd".equals(uri.getHost())) {
            switch (Integer.parseInt(uri.getQuery())) {
                case 1:
                    AppSession.startActivity(caller, JediEntryActivity.class);
                    break;

                case 2:
                    // 宽带详情
                    AppSession.startActivity(caller, ActivityDetail.class);
                    break;

                case 3:
                    // 充值宽带
                    AppSession.startActivity(caller, ActivityRecharge.class);
                    break;

                case 4:
                    AppSession.startActivity(caller, ActivityDevice.class);
                    break;

                case 5:
                    // 开通或暂停宽带
                    AppSession.startActivity(caller, ActivityPause.class);
                    break;

                case 6:
                    AppSession.startActivity(caller, ActivityMove.class);
                    break;

                case 7:
                    // 客服电话
                    AppSession.startActivity(caller, ServiceActivity.class);
                    break;

                // Numbers outside 1 to 7 start nothing.
                default:
                    break;
            }
        }
    }

    @Override
    public void openForResult(Activity caller, URI uri,
                                      Bundle options, int requestCode) {
    }
}
