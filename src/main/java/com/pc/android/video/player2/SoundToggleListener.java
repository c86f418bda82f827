/*
 * Flips the mute state on each tap: muting saves the current level and sets the volume to 0, and
 * unmuting restores the saved level.
 */
package com.pc.android.video.player2;

import android.media.AudioManager;
import android.view.View;

import com.pc.android.video.toggle.ToggleState;

// 声音开关
class SoundToggleListener implements View.OnClickListener {
	final ControlledVideoPlayer player;

	SoundToggleListener(ControlledVideoPlayer player) {
		this.player = player;
	}

	public void onClick(View v) {
		if (player.volumeState == ToggleState.ON) {
			player.volumeState = ToggleState.OFF;
			player.savedVolume = player.getMusicVolume();
			player.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		} else {
			player.volumeState = ToggleState.ON;
			player.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					player.savedVolume == 0 ? 1 : player.savedVolume, 0);
			player.savedVolume = 0;
		}
		player.updateSoundIcon();
	}
}
