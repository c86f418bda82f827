/*
 * Shows an AlertDialog described by a ConfirmDialogBuilder. Callers fill the builder through its
 * chained setters and call build, which returns a fragment that holds the builder as its params.
 * They then show that fragment, and onCreateDialog reads the title, message, button texts,
 * listeners and cancelable flag from params.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class ConfirmDialogFragment extends DialogFragment {

    /**
     * Set by build through setParams before show. onCreateDialog reads it without a null check;
     * setShowsDialog(false) in onCreate keeps onCreateDialog from running when it is null.
     */
    private ConfirmDialogBuilder params;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made again by the system (the device turned, the process was restored): the params, whose
        // listeners cannot be saved, are gone, so the dialog closes instead of showing.
        if (params == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (params.title != null) {
            builder = builder.setTitle(params.title);
        }

        if (params.message != null) {
            builder = builder.setMessage(params.message);
        }
        // A button is added only when its listener is set, so a builder with no negativeListener
        // gives a one-button dialog even though negativeText has a default.
        if (params.positiveListener != null) {
            builder = builder.setPositiveButton(params.positiveText, params.positiveListener);
        }

        if (params.negativeListener != null) {
            builder = builder.setNegativeButton(params.negativeText, params.negativeListener);
        }

        // This matches the value that build passes to the fragment's own setCancelable, so the
        // dialog and the fragment agree.
        builder.setCancelable(params.cancelable);

        return builder.create();
    }

    public void setParams(ConfirmDialogBuilder params) {
        this.params = params;
    }

    public static class ConfirmDialogBuilder {
        public String title;
        public String message;
        /**
         * Default button labels, used when a caller sets a listener but no text.
         */
        public String positiveText = "确定";
        public DialogInterface.OnClickListener positiveListener;
        public String negativeText = "取消";
        public DialogInterface.OnClickListener negativeListener;
        public boolean cancelable = true;

        public ConfirmDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ConfirmDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }


        public ConfirmDialogBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public ConfirmDialogBuilder setPositiveListener(DialogInterface.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public ConfirmDialogBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public ConfirmDialogBuilder setNegativeListener(DialogInterface.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * Takes a boxed Boolean that is unboxed into the primitive field, so passing null throws
         * NullPointerException.
         */
        public ConfirmDialogBuilder setCancelable(Boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The fragment keeps this builder itself, not a copy, so setter calls made after build
         * still change what onCreateDialog reads.
         */
        public ConfirmDialogFragment build() {
            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            dialog.setCancelable(cancelable);
            dialog.setParams(this);
            return dialog;
        }
    }
}
