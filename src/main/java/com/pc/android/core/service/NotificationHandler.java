/*
 * Turns download events posted by ServiceDownloadListener into status-bar notifications, on the
 * thread that owns the service's handler. Each message carries the DownloadInfo in obj and its
 * kind in what. Progress and failure rewrite the service's shared notification, while completion
 * launches the installer and posts a separate copy. The handler reads service.notification,
 * contentIntent and notificationManager, so showNotification must have run before any message
 * arrives.
 */
package com.pc.android.core.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.pc.android.core.download.DownloadInfo;
import com.pc.android.core.download.DownloadManager2;
import com.pc.android.core.util.AccountUtils;

class NotificationHandler extends Handler {
	final PingCooService service;

	NotificationHandler(PingCooService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every case uses the download's id as the notification id, so each update replaces the
		// entry already shown for that download.
		DownloadInfo info = (DownloadInfo) msg.obj;
		Intent intent;
		switch (msg.what) {
		case 17: // progress
			// arg1 holds the percentage, so a value of 42 shows the progress prefix followed by
			// 42%.
			service.notification.setLatestEventInfo(
					service, 
					info.getFile().getName(),
					AccountUtils.getProgressPrefix(service.getApplicationContext()) + msg.arg1 + "%", 
					service.contentIntent);
			service.notificationManager.notify(info.getId(), service.notification);
			break;
		case 18: // complete
			intent = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri
					.fromFile(info.getFile());
			// NEW_TASK is needed because the activity is started from a Service context, not from
			// an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
            service.startActivity(intent);
            // The completion goes on a copy, so the notification shared with downloads still
            // running stays silent and keeps its intent.
            Notification done = service.notification.clone();
            done.defaults = Notification.DEFAULT_SOUND;
            done.setLatestEventInfo(
            		service, 
    				info.getFile().getName(),
    				AccountUtils.getDownloadCompleteText(service.getApplicationContext()), 
    				PendingIntent.getActivity(service, 0, intent, 0));
            // Assigning replaces all copied flags, including the ongoing flag, so the finished
            // entry can be dismissed and is cleared when tapped.
            done.flags = Notification.FLAG_AUTO_CANCEL;
            service.notificationManager.notify(info.getId(), done);
			// 退出Service
			if (DownloadManager2.getInstance().isAllFinished()) {
				DownloadManager2.getInstance().clear(); 
				service.stopSelf();
			}
			break;
		case 19: // failed
			service.notification.setLatestEventInfo(
					service, 
					info.getFile().getName(),
					AccountUtils.getDownloadFailedText(service.getApplicationContext()),
					service.contentIntent);
            service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			service.notificationManager.notify(info.getId(), service.notification);
			break;
		}
	}
}
