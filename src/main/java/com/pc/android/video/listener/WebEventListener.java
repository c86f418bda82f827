/*
 * Callbacks for web page events: page ready, play events, download start, replay and close.
 */
package com.pc.android.video.listener;

import com.pc.android.video.toggle.PlayEvent;

public interface WebEventListener {
	void onPageReady();

	void onPlayEvent(PlayEvent playEvent);

	void onDownloadStart(String url);

	void onReplay();

	void onClose();
}
