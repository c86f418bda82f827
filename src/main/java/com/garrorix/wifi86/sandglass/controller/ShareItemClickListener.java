/*
 * Opens the tapped promotion through AppSession.openForResult with request code
 * REQUEST_INTERSTITIAL, passing its url and a Bundle that holds id -1 and the item itself under
 * the key shareItems.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garrorix.wifi86.sandglass.model.PromoInfo;

import org.brivefen.net.AppSession;

import java.io.Serializable;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityTaskNew activity;

    ShareItemClickListener(ActivityTaskNew activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle data = new Bundle();
        data.putInt("id", -1);
        // The entry is cast to Serializable here and to PromoInfo on the next line, so
        // taskListData must hold PromoInfo objects that are serializable.
        data.putSerializable("shareItems", (Serializable) activity.taskListData.get(position));
        AppSession.openForResult(activity, ((PromoInfo) activity.taskListData.get(position)).url, data, ActivityTaskNew.REQUEST_INTERSTITIAL);
    }
}
