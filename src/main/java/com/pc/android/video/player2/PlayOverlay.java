/*
 * Lays out a black bar of three image buttons. Replay and continue share the centred spot on the
 * left and start invisible, while close sits on the right and is visible from the start. Owners
 * set the click listeners and toggle visibility through the setters, and the overlay itself
 * swallows touches that miss the buttons.
 */
package com.pc.android.video.player2;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.pc.android.core.util.DensityUtils;
import com.pc.android.core.ui.AssetImageView;

/**
 * 视频覆盖图层(Replay按钮, ContinueRun按钮, Close按钮)
 */
public class PlayOverlay extends RelativeLayout {
	private Context context;
	/**
	 * Holds 10 as a dp value until the constructor converts it to pixels.
	 */
	private int buttonMargin = 10;

	private AssetImageView closeButton;
	private AssetImageView replayButton;
	private AssetImageView continueButton;

	public PlayOverlay(Context context) {
		super(context);
		this.context = context;
		setBackgroundColor(Color.BLACK);
		// Must come before the add calls, which read buttonMargin as a pixel value.
		buttonMargin = DensityUtils.dp2px(context, buttonMargin);
		setOnTouchListener(new OverlayTouchListener(this));
		// Add order sets drawing order: continue is drawn over replay at the same spot, and close
		// is added last.
		addReplayButton();
		addContinueButton();
		addCloseButton();
	}

	private void addContinueButton() {
		continueButton = new AssetImageView(context);
		// Stays hidden until an owner calls setContinueVisibility.
		continueButton.setVisibility(INVISIBLE);
		continueButton.loadAsset("video_continue_play.png");
		RelativeLayout.LayoutParams params = continueButton.createDefaultLayoutParams();
		params.addRule(CENTER_VERTICAL);
		params.addRule(ALIGN_PARENT_LEFT);
		params.leftMargin = buttonMargin;
		// When the overlay's height wraps its content, these top and bottom margins add space
		// above and below the button.
		params.topMargin = buttonMargin;
		params.bottomMargin = buttonMargin;
		addView(continueButton, params);
	}

	private void addReplayButton() {
		replayButton = new AssetImageView(context);
		replayButton.setVisibility(INVISIBLE);
		replayButton.loadAsset("btn_replay.png");
		RelativeLayout.LayoutParams params = replayButton.createDefaultLayoutParams();
		params.addRule(CENTER_VERTICAL);
		params.addRule(ALIGN_PARENT_LEFT);
		params.leftMargin = buttonMargin;
		params.topMargin = buttonMargin;
		params.bottomMargin = buttonMargin;
		addView(replayButton, params);
	}

	private void addCloseButton() {
		closeButton = new AssetImageView(context);
		// No method of this class changes the close button's visibility.
		closeButton.loadAsset("btn_close.png");
		RelativeLayout.LayoutParams params = closeButton.createDefaultLayoutParams();
		params.addRule(CENTER_VERTICAL);
		params.addRule(ALIGN_PARENT_RIGHT);
		params.rightMargin = buttonMargin;
		params.topMargin = buttonMargin;
		params.bottomMargin = buttonMargin;
		addView(closeButton, params);
	}

	/**
	 * Lets owners read back whether the replay button is showing.
	 */
	public int getReplayVisibility() {
		return replayButton.getVisibility();
	}

	public void setReplayVisibility(int visible) {
		replayButton.setVisibility(visible);
	}

	public void setReplayClickListener(OnClickListener onClickListener) {
		replayButton.setOnClickListener(onClickListener);
	}

	public void setContinueVisibility(int visible) {
		continueButton.setVisibility(visible);
	}

	public void setContinueClickListener(OnClickListener onClickListener) {
		continueButton.setOnClickListener(onClickListener);
	}

	public void setCloseClickListener(OnClickListener onClickListener) {
		closeButton.setOnClickListener(onClickListener);
	}
}
