/*
 * Collects a title, two button texts and their listeners, then builds either a plain Dialog or,
 * when a DialogView was set, an AnimatedDialog wired to that view. Text from setPositiveButton
 * goes to the view's cancel button and text from setNegativeButton to its confirm button. The
 * click listeners follow the same pairing.
 */
package com.pc.android.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DialogBuilder {
	private Context context;
	private String title;
	private String positiveText;
	private String negativeText;
	private DialogView contentView;

	/**
	 * These are package-visible, and the click listeners read them at click time, so a listener
	 * set after build still takes effect.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;

	public DialogBuilder(Context context) {
		this.context = context;
	}

	public Dialog build() {
		Dialog dialog = null;
		// Without a content view, none of the stored title, texts or listeners are applied.
		if (contentView == null) {
			dialog = new Dialog(context);
		} else {
			dialog = new AnimatedDialog(context);
			((AnimatedDialog) dialog).contentView = contentView;
			// Ids 3 and 4 are the ones DialogView assigns to its confirm and cancel buttons.
			TextView confirmButton = (TextView) contentView
					.findViewById(3);
			TextView cancelButton = (TextView) contentView
					.findViewById(4);
			// An empty title leaves whatever text the view already holds, which matters when the
			// same view is reused.
			if (!TextUtils.isEmpty(title)) {
				contentView.setTitle(title);
			}
			contentView.setCancelText(positiveText);
			contentView.setConfirmText(negativeText);
			// A button with null or empty text is hidden. For example, calling only
			// setNegativeButton with some text shows the confirm button alone.
			if (TextUtils.isEmpty(negativeText)) {
				confirmButton.setVisibility(View.GONE);
			} else {
				confirmButton.setVisibility(View.VISIBLE);
			}
			if (TextUtils.isEmpty(positiveText)) {
				cancelButton.setVisibility(View.GONE);
			} else {
				cancelButton.setVisibility(View.VISIBLE);
			}
			confirmButton.setOnClickListener(new ConfirmClickListener(this,
					(AnimatedDialog) dialog));
			cancelButton.setOnClickListener(new CancelClickListener(this,
					(AnimatedDialog) dialog));
			// A view already shown by an earlier dialog leaves it first.
			if (contentView.getParent() != null) {
				((ViewGroup) contentView.getParent()).removeView(contentView);
			}
			((AnimatedDialog) dialog).setContentView(
					contentView, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
		}
		return dialog;
	}

	public DialogBuilder setView(DialogView dv) {
		this.contentView = dv;
		return this;
	}

	public DialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public DialogBuilder setPositiveButton(String text,
			DialogInterface.OnClickListener listener) {
		this.positiveText = text;
		positiveListener = listener;
		return this;
	}

	public DialogBuilder setNegativeButton(String text,
			DialogInterface.OnClickListener listener) {
		negativeText = text;
		negativeListener = listener;
		return this;
	}

}
