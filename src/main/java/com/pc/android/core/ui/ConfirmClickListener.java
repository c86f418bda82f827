/*
 * Click handler for the confirm button of a built dialog: it dismisses the dialog first, then
 * passes 1 to the listener given to DialogBuilder.setNegativeButton, when one was set.
 */
package com.pc.android.core.ui;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
	final DialogBuilder builder;
    private final AnimatedDialog dialog;

    ConfirmClickListener(DialogBuilder builder, AnimatedDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        if (builder.negativeListener != null) {
        	// 1 identifies the confirm button
        	builder.negativeListener.onClick(this.dialog, 1);
        }
    }
}
