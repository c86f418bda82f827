/*
 * Shows a short-duration toast with the given text.
 */
package com.garrorix.wifi86.jedi.wifi;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void showToast(Context context, String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }
}
