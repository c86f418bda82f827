/*
 * Adds findView, which casts findViewById to the caller's expected type, so a mismatch fails at
 * the call site.
 */
package com.garrorix.wifi86.yoda.list;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
    public <T> T findView(int id) {
        return (T) findViewById(id);
    }
}
