/*
 * Image view that displays a bitmap loaded by name through ResourceUtil, stretched to fill its
 * bounds. It also hands out square RelativeLayout parameters sized in dp, 30 by default.
 */
package com.pc.android.core.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pc.android.core.util.DensityUtils;
import com.pc.android.core.util.ResourceUtil;

import java.io.IOException;

public class AssetImageView extends ImageView {
	private Context context;
	private Bitmap bitmap;
	private int defaultSizeDp = 30;

	public AssetImageView(Context context) {
		super(context);
		this.context = context;

		this.setScaleType(ScaleType.FIT_XY);
	}

	public RelativeLayout.LayoutParams createDefaultLayoutParams() {
		return createLayoutParams(defaultSizeDp);
	}

	public RelativeLayout.LayoutParams createLayoutParams(int sizeDp) {
		// The same pixel size is used for width and height, so the resulting view is always
		// square.
		int size = DensityUtils.dp2px(context, sizeDp);
		return new RelativeLayout.LayoutParams(size, size);
	}

	public void loadAsset(String name) {
		try {
			// On IOException the assignment never happens, so bitmap and the displayed image keep
			// their previous values.
			bitmap = ResourceUtil.loadBitmap(getContext(), name);
			setImageBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
