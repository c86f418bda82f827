/*
 * Forwards download callbacks to the service's handler as messages, so notification work runs on
 * the handler's thread whichever thread reports the event. The what values 17, 18 and 19 match the
 * progress, complete and failed cases in NotificationHandler, and progress travels in arg1.
 */
package com.pc.android.core.service;

import android.os.Message;

import com.pc.android.core.download.DownloadInfo;
import com.pc.android.core.listener.DownloadListener2;

class ServiceDownloadListener implements DownloadListener2 {
	final PingCooService service;

	ServiceDownloadListener(PingCooService service) {
		this.service = service;
	}

	public void onComplete(DownloadInfo info) {
		Message.obtain(service.handler, 18,
				info).sendToTarget();
	}

	public void onProgress(DownloadInfo info, int progress) {
		Message.obtain(service.handler, 17,
				progress, 0, info).sendToTarget();
	}

	public void onFailed(DownloadInfo info) {
		Message.obtain(service.handler, 19,
				info).sendToTarget();
	}

}
