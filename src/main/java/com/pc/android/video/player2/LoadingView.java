/*
 * Shows a vertical loading indicator: a looping two-frame logo animation above a text line. The
 * text reads the label with an ellipsis until setProgressText replaces it with a percentage. The
 * view starts hidden, and the overridden setVisibility starts the animation when the view is shown
 * and stops it when it goes GONE. Callers therefore drive the animation only through visibility.
 */
package com.pc.android.video.player2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pc.android.core.util.DensityUtils;
import com.pc.android.core.util.ResourceUtil;

import java.io.IOException;

public class LoadingView extends LinearLayout {
	private ImageView icon; // Logo 动画
	private TextView loadingText; // 加载中...
	private String loadingLabel = "Loading";
	private AnimationDrawable frameAnimation;
	private Context context;

	public LoadingView(Context context) {
		super(context);
		this.context = context;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// This runs before loadAnimationFrames, while frameAnimation is still null, which is why
		// setVisibility checks for null.
		setVisibility(View.GONE);
		addLogoImage();
		addLoadingText();
		loadAnimationFrames();
	}

	private void addLogoImage() {
		icon = new ImageView(context);
		addView(icon, new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 71), DensityUtils.dp2px(
				context, 43)));
	}

	// Loading...
	private void addLoadingText() {
		loadingText = new TextView(context);
		loadingText.setText(loadingLabel + "...");
		loadingText.setTextColor(Color.GRAY);
		loadingText.setGravity(Gravity.CENTER);
		loadingText.setPadding(DensityUtils.dp2px(context, 4), 0, 0, 0);
		loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = DensityUtils.dp2px(context, 2);
		params.gravity = Gravity.CENTER;
		addView(loadingText, params);
	}
	
	// 设置图片切换的动画
	private void loadAnimationFrames() {
		frameAnimation = new AnimationDrawable();
		// If either asset fails to open, the icon gets no background, but setVisibility still
		// starts and stops the animation object.
		try {
			// The first logo is held for 1180 ms and the second for 200 ms, and the pair repeats
			// because one-shot is off.
			frameAnimation.addFrame(ResourceUtil.drawableFromStream(context.getAssets().open(
					"logo1.png")), 1180);
			frameAnimation.addFrame(ResourceUtil.drawableFromStream(context.getAssets().open(
					"logo2.png")), 200);
			frameAnimation.setOneShot(false);
			// 设置布局背景
			icon.setBackgroundDrawable(frameAnimation);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void setProgressText(int progress) {
		// For example, progress 40 shows "Loading:40%" in place of "Loading...".
		loadingText.setText(this.loadingLabel + ":" + progress + "%");
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == View.GONE) {
			if (frameAnimation != null) {
				if (frameAnimation.isRunning()) {
					frameAnimation.stop();
				}
			}
		} else {
			// INVISIBLE counts as shown here, so the animation keeps running while the view is
			// invisible.
			if (frameAnimation != null && !frameAnimation.isRunning()) {
				frameAnimation.start();
			}
		}
	}
}
