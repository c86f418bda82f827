/*
 * Extends the base video player with an on-screen control bar and a detail button in the lower
 * right. The bar holds progress text, a sound toggle and, optionally, a close text. The
 * constructor reads the music stream volume into volumeState before it builds the controls,
 * because the sound icon picks its image from that state. Listeners in the same package share the
 * package-private audio fields: the sound toggle writes volumeState and savedVolume, then calls
 * updateSoundIcon. onSetup, called from the prepared listener, reveals the controls, and onStart
 * and onStop step the system volume and resync the icon.
 */
package com.pc.android.video.player2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pc.android.core.util.AccountUtils;
import com.pc.android.core.util.DensityUtils;
import com.pc.android.core.util.ResourceUtil;
import com.pc.android.video.bean.VideoData;
import com.pc.android.video.stats.VideoConfig;
import com.pc.android.video.toggle.ToggleState;

import java.io.IOException;

public class ControlledVideoPlayer extends VideoPlayerView {
	private Bitmap[] soundBitmaps = new Bitmap[2]; // 0 ON, 1 OFF
	private TextView detailButton; // 查看详情按钮
	private LinearLayout controlBar; // 容器
	private TextView closeText; // "关闭"文本
	private String progressFormat; // 进度显示的文本格式
	private ImageView soundIcon; // 声音开关

	AudioManager audioManager; // 音量管理器
	ToggleState volumeState; // 音量开关状态
	/**
	 * Zero means no volume is saved; in that case the sound toggle restores level 1 instead.
	 */
	int savedVolume; // 关闭声音时保存的音量

	public ControlledVideoPlayer(Context context, VideoData videoData) {
		super(context, videoData);
		progressFormat = AccountUtils.getProgressFormat(context);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Reads the music volume, so audioManager must be assigned first. updateSoundIcon, called
		// from initSoundIcon, depends on volumeState.
		this.volumeState = getVolumeState();
		initControls();
		// Taps on the video go to DetailTouchListener, which acts only for cached videos that have
		// an id.
		videoView.setOnTouchListener(new DetailTouchListener(this));
	}

	/**
	 * Call order sets left-to-right order in controlBar: progress text, separator, sound icon,
	 * then a separator and close text when reportEnabled is set. initControlBar must run first
	 * because the others add to controlBar.
	 */
	private void initControls() {
		initControlBar();
		initProgressText();
		addSeparator();
		initSoundIcon();
		if (VideoConfig.reportEnabled) {
			addSeparator();
			initCloseText();
		}
		initDetailButton();
	}

	/**
	 * 文本视图容器
	 */
	private void initControlBar() {
		controlBar = new LinearLayout(context);
		// Stays hidden until onSetup makes it visible.
		controlBar.setVisibility(GONE);
		controlBar.setGravity(Gravity.CENTER);
		controlBar.setOrientation(LinearLayout.HORIZONTAL);
		controlBar.setBackgroundColor(Color.parseColor("#80000000"));
		int padding = DensityUtils.dp2px(context, 5);
		// The left padding is zero because the progress text brings its own 12dp left padding.
		controlBar.setPadding(0, padding, padding, padding);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT|Gravity.TOP);
		contentFrame.addView(controlBar, layoutParams);
		// Without this listener, touches on the bar would fall through to the views behind it.
		controlBar.setOnTouchListener(new ControlBarTouchListener(this));
	}

	/**
	 * 关闭按钮（文字）
	 */
	private void initCloseText() {
		closeText = new TextView(context);
		closeText.setText(AccountUtils.getCloseText(context));
		closeText.setTextColor(Color.WHITE);
		closeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		controlBar.addView(closeText, layoutParams);
		// Tapping the close text pauses playback, then resumes or exits through
		// CloseButtonListener.
		closeText.setOnClickListener(new CloseButtonListener(this));
	}

	/**
	 * 控制声音的按钮
	 */
	private void initSoundIcon() {
		soundIcon = new ImageView(getContext());
		soundIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		// Needs volumeState, which the constructor sets before it calls initControls.
		updateSoundIcon();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 18),
				DensityUtils.dp2px(getContext(), 18));
		controlBar.addView(soundIcon, layoutParams);
		soundIcon.setOnClickListener(new SoundToggleListener(this));
	}

	/**
	 * 显示播放进度文本
	 */
	private void initProgressText() {
		// titleText is inherited, and showTitle writes the formatted progress into it.
		titleText = new TextView(getContext());
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
		titleText.setGravity(Gravity.CENTER);
		titleText.setPadding(DensityUtils.dp2px(context, 12), 0, 0, 0);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		controlBar.addView(titleText, layoutParams);
	}

	/**
	 * 创建查看详情按钮
	 */
	private void initDetailButton() {
		detailButton = new TextView(context);
		// onSetup shows it, but only when videoId is non-empty and VideoConfig.preloaded is set.
		detailButton.setVisibility(GONE);
		detailButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
		detailButton.setTextColor(Color.WHITE);
		detailButton.setText(AccountUtils.getDetailText(context));
		detailButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		detailButton.setPadding(DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 5),
				DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 5));
		detailButton.setBackgroundColor(Color.parseColor("#80000000"));
		// If the icon asset cannot be opened, the button keeps its text with no drawable.
		// setBounds is required because setCompoundDrawables uses the bounds exactly as given.
		try {
			Drawable drawable = ResourceUtil.drawableFromStream(context.getAssets().open("icon_video_detail.png"));
			drawable.setBounds(0, 0, DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20));
			detailButton.setCompoundDrawablePadding(DensityUtils.dp2px(context, 10));
			detailButton.setCompoundDrawables(null, null, drawable, null);
		} catch (IOException e) {
		}
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
		contentFrame.addView(detailButton, params);
		detailButton.setOnClickListener(new DetailClickListener(this));
	}

	/**
	 * "|" 分隔符
	 */
	private void addSeparator() {
		View separator = new View(context);
		separator.setBackgroundColor(Color.parseColor("#80ffffff"));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				DensityUtils.dp2px(context, 1), DensityUtils.dp2px(context, 18));
		params.leftMargin = DensityUtils.dp2px(context, 15);
		params.rightMargin = DensityUtils.dp2px(context, 15);
		controlBar.addView(separator, params);
	}

	/**
	 * Maps a music volume of 0 to OFF and any other level to ON.
	 */
	private ToggleState getVolumeState() {
		int volume = getMusicVolume();
		if (volume == 0) {
			return ToggleState.OFF;
		}
		return ToggleState.ON;
	}

	final int getMusicVolume() {
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * Decodes both bitmaps on every call, then shows the one that matches volumeState. If an asset
	 * fails to open, the icon keeps its previous image.
	 */
	final void updateSoundIcon() {
		try {
			soundBitmaps[0] = BitmapFactory.decodeStream(context.getAssets().open("sound_on.png"));
			soundBitmaps[1] = BitmapFactory.decodeStream(context.getAssets().open("sound_off.png"));
			if(volumeState == ToggleState.ON) {
				soundIcon.setImageBitmap(soundBitmaps[0]);
			}
			else {
				soundIcon.setImageBitmap(soundBitmaps[1]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onSetup() {
		if (!TextUtils.isEmpty(videoId)) {
			if (VideoConfig.preloaded) {
				detailButton.setVisibility(VISIBLE);
			}
		}
		// The control bar becomes visible on every setup, whatever the video id.
		controlBar.setVisibility(VISIBLE);
	}

	@Override
	protected void showTitle(String s) {
		// progressFormat takes s as its format argument, and the formatted result is parsed as
		// HTML before it is shown.
		titleText.setText(Html.fromHtml(String.format(progressFormat, s)));
	}

	@Override
	public void onStart() {
		// Raises the music stream by one step, showing the system volume UI and playing a feedback
		// sound, then rereads the level so the icon matches. From volume 0 this switches the state
		// from OFF to ON.
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
				AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
		this.volumeState = getVolumeState();
		updateSoundIcon();
	}

	@Override
	public void onStop() {
		// Lowers the music stream by one step, then resyncs the state. At level 1 this reaches 0,
		// and the icon switches to off.
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
				AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
		this.volumeState = getVolumeState();
		updateSoundIcon();
	}
}
