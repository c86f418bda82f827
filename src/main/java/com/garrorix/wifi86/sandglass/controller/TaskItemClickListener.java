/*
 * Item click listener for the daily task list of an ActivityTaskNew. A click on an entry whose
 * type is 501 opens that entry's url through AppSession.openForResult, with the entry's id in a
 * Bundle under "id" and the REQUEST_INTERSTITIAL request code; clicks on any other type do
 * nothing.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import org.brivefen.net.AppSession;

class TaskItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityTaskNew host;

    TaskItemClickListener(ActivityTaskNew host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

        // pos indexes coinTaskData.dailyTasks, the list the adapter shows.
        if (host.coinTaskData.dailyTasks.get(pos).type == 501) {
            Bundle extras = new Bundle();
            extras.putInt("id", host.coinTaskData.dailyTasks.get(pos).id);
            AppSession.openForResult(host, host.coinTaskData.dailyTasks.get(pos).url, extras, ActivityTaskNew.REQUEST_INTERSTITIAL);
        }

    }
}
