/*
 * Handles taps on room rows in XiuActivity. If the external app, checked by package name, is not
 * installed, a confirm dialog offers to download it, with DownloadClickListener on the positive
 * button and DismissClickListener on the negative one. Otherwise the tapped row's RoomInfo
 * supplies a roomId for an explicit intent into that app's room activity, and the activity sets
 * RESULT_OK with its own intent.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garrorix.wifi86.sandglass.util.AppUtils;
import com.garrorix.wifi86.sandglass.model.RoomInfo;
import com.garrorix.wifi86.sandglass.util.DownloadHelper;

class RoomItemClickListener implements AdapterView.OnItemClickListener {
    final XiuActivity activity;

    RoomItemClickListener(XiuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!AppUtils.isInstalled(activity, "com.melot.meshow")) {
            new ConfirmDialogFragment.ConfirmDialogBuilder()
                    .setTitle("提示")
                    .setMessage("未安装KK唱响，是否下载")
                    .setPositiveText("下载")
                    .setPositiveListener(DownloadClickListener.create(this))
                    .setNegativeListener(DismissClickListener.getInstance())
                    .build()
                    .show(activity.getFragmentManager(), null);
        } else {
            // position indexes activity.listState.items directly, so that list must hold the same
            // rows, in the same order, as the adapter.
            RoomInfo roomInfo = activity.listState.items.get(position);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // An explicit component sends the intent only to that activity; startActivity throws
            // ActivityNotFoundException if the installed app lacks it.
            intent.setComponent(new ComponentName("com.melot.meshow", "com.melot.kkcommon.activity.KKRoomActivity"));
            intent.putExtra("roomId", roomInfo.roomId);
            intent.putExtra("com.melot.meshow.room.isThirdParty", true);
            activity.startActivity(intent);
            // Only sets the result; this method does not finish the activity.
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
        }
    }


    /**
     * Ignores the dialog and button arguments; each call builds a new DownloadHelper and asks it
     * for the same fixed file under a fixed title and description.
     */
    final void downloadKkApk(DialogInterface dialog, int which) {
        new DownloadHelper(activity, "Wifi86")
                .download("http://www.kktv1.com/Share/download/70066/kktv.apk", "kktv.apk", "KK唱响", "应用程序下载");
    }

    /**
     * Empty body, used by DismissClickListener; the AlertDialog closes itself after a button
     * click.
     */
    static void onNoOpClick(DialogInterface dialog, int which) {

    }
}
