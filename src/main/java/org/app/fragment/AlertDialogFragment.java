/*
 * Shows an AlertDialog described by a Params object. Callers fill Params through its chained
 * setters, call build to get the fragment, then show it, and onCreateDialog reads the stored
 * Params to set the title, message, buttons and cancelability. Params holds click listeners that
 * cannot go into a Bundle, so it lives only on this fragment instance.
 */
package org.app.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;

public class AlertDialogFragment extends AppCompatDialogFragment {
    private Params params;

    public AlertDialogFragment() {
        super();
    }

    /**
     * Recreated by the system (after a rotation, say), the fragment has no params: their
     * listeners cannot be kept, so it shows nothing and closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (params == null) {
            // Turning showsDialog off keeps the base class from calling onCreateDialog, which
            // would dereference the null params.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //使用Builder类来帮助我们创建AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        if (params.title != null)
            builder = builder.setTitle(params.title);

        if (params.message != null)
            builder = builder.setMessage(params.message);

        // A button is added only when its listener is set. Setting only the text, for example
        // calling setNegativeText alone, adds no button.
        if (params.positiveListener != null)
            builder = builder.setPositiveButton(params.positiveText, params.positiveListener);

        if (params.negativeListener != null)
            builder = builder.setNegativeButton(params.negativeText, params.negativeListener);

        // Also set on the fragment in build. If params.cancelable changes after build, only this
        // builder call sees the new value.
        builder.setCancelable(params.cancelable);

        //创建一个AlertDialog对象并且返回它
        return builder.create();
    }

    /**
     * Must be called before the fragment is shown, because onCreateDialog reads params without a
     * null check.
     */
    public void setParams(Params params) {
        this.params = params;
    }

    public static class Params {
        public String title;
        public String message;

        /**
         * Default label for the positive button; setPositiveText replaces it, and negativeText
         * works the same way.
         */
        public String positiveText = "\u786e\u5b9a";
        public DialogInterface.OnClickListener positiveListener;

        public String negativeText = "\u53d6\u6d88";
        public DialogInterface.OnClickListener negativeListener;

        public boolean cancelable = true;

        public Params setTitle(String title) {
            this.title = title;
            return this;
        }

        public Params setMessage(String message) {
            this.message = message;
            return this;
        }

        public Params setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public Params setPositiveListener(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Params setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public Params setNegativeListener(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * Takes a boxed Boolean that is unboxed on assignment, so passing null throws
         * NullPointerException.
         */
        public Params setCancelable(Boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * setCancelable gets cancelable as it is at this call. The fragment keeps this same Params object, not
         * a copy.
         */
        public AlertDialogFragment build() {
            AlertDialogFragment fragment = new AlertDialogFragment();
            fragment.setCancelable(cancelable);
            fragment.setParams(this);
            return fragment;
        }
    }
}
