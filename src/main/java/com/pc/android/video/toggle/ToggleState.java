/*
 * Two states, on and off, for a toggle button.
 */
package com.pc.android.video.toggle;

/**
 * <p/>
 * 功能描述：切换按键状态
 *  
 */
public enum ToggleState {
	ON,
	OFF
}
