/*
 * Started service that queues one download per matching start intent and shows its progress in the
 * status bar. onStartCommand checks the intent, registers the task with DownloadManager2, posts
 * the first notification, then starts the task with a ServiceDownloadListener that forwards events
 * to the handler. showNotification writes the notification fields and NotificationHandler reads
 * them. The handler stops the service once all downloads finish.
 */
package com.pc.android.core.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.pc.android.core.download.DownloadController;
import com.pc.android.core.download.DownloadInfo;
import com.pc.android.core.download.DownloadManager2;
import com.pc.android.core.util.AccountUtils;
import com.pc.android.core.util.NetworkUtil;

public class PingCooService extends Service {

    private Intent notificationIntent;
    PendingIntent contentIntent;
    NotificationManager notificationManager = null;
    Notification notification = null;


    
    /**
     * Created while the service is constructed, so it binds to the Looper of that thread, and all
     * notification updates run there.
     */
    Handler handler = new NotificationHandler(this);

	/**
	 * Each new task replaces the shared notification object and its intent, so later progress
	 * messages from any download reuse the most recently built one.
	 */
	private void showNotification(int smallIconId, int id, String fileName) {
		notificationIntent = new Intent();
		contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);

        notification = new Notification();
        // The ongoing flag keeps the entry from being swiped away while the download runs.
        notification.flags = Notification.FLAG_ONGOING_EVENT; //设置常驻 Flag  
        notification.icon = smallIconId;//通知图标
        notification.tickerText = fileName;//通知名称
        notification.setLatestEventInfo(getApplicationContext(), fileName, AccountUtils.getDownloadStartText(getApplicationContext()), contentIntent);
        
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);  
        notificationManager.notify(id, notification);  
	}
    
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
    
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
			if(intent != null) {
				String action = intent.getAction();
				if(!TextUtils.isEmpty(action) 
						&& action.equals("pingcoo.service.action")) {
					int smallIconId = NetworkUtil.getNotificationIconId(this);
					// A zero icon id drops the request before any task is queued.
					if(smallIconId != 0) {
						DownloadInfo info = (DownloadInfo) intent.getSerializableExtra("info");
						if(info != null) {
							// When addTask returns false, nothing is shown or started. The
							// notification is posted before startTask, so the handler finds its
							// fields set by the time any event arrives.
							if(DownloadManager2.getInstance().addTask(info)) {
								showNotification(smallIconId, info.getId(), info.getFile().getName());
								DownloadManager2.getInstance().startTask(info, new ServiceDownloadListener(this));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure while reading the intent or starting the task is printed, and the
			// request is dropped instead of crashing the service.
			e.printStackTrace();
		}
		
        return super.onStartCommand(intent, flags, startId);
    }
    
    @Override
    public void onDestroy() {
    	DownloadController.getInstance().release();
    	super.onDestroy();
    }

}
