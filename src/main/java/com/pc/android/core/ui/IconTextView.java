/*
 * Vertical, centered block showing an asset image above a description text, on a translucent white
 * background. It is created GONE, so it takes no space until its visibility is set to VISIBLE.
 */
package com.pc.android.core.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pc.android.core.util.AccountUtils;
import com.pc.android.core.util.DensityUtils;
import com.pc.android.core.util.ResourceUtil;

import java.io.IOException;

public class IconTextView extends LinearLayout {
	public IconTextView(final Context context, String asset) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);
		setVisibility(GONE);
		this.setBackgroundColor(Color.parseColor("#50FFFFFF"));

		ImageView iconImageView = new ImageView(context);
		iconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// If the asset fails to load, the error is printed and the image view stays empty but
		// still reserves its 48 by 74 dp slot.
		try {
			iconImageView.setImageBitmap(ResourceUtil.loadBitmap(
					getContext(), asset));
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.addView(iconImageView, new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 48), DensityUtils.dp2px(context, 74)));

		final TextView descView = new TextView(getContext());
		descView.setText(AccountUtils.getDescriptionText(getContext()));

		descView.setId(2);
		// The one-argument setTextSize uses sp units, so this is 16sp.
		descView.setTextSize(16);
		descView.setTextColor(Color.GRAY);
		this.addView(descView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}
}
