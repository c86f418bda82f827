/*
 * Click handler for the cancel button of a built dialog: it dismisses the dialog first, then
 * passes 2 to the listener given to DialogBuilder.setPositiveButton, when one was set.
 */
package com.pc.android.core.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener{
	final DialogBuilder builder;
    private final AnimatedDialog dialog;

    CancelClickListener(DialogBuilder builder, AnimatedDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        if (builder.positiveListener != null) {
            // 2 identifies the cancel button
            builder.positiveListener.onClick(this.dialog, 2);
        }
    }
}
