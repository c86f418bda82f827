package org.brivefen.controller;

import android.os.Bundle;
import android.support.a.z;
import android.support.v7.app.q;

public class ExitActivity extends q {
    public ExitActivity() {
        super();
    }

    /**
     * Finishes inside onCreate, so it closes at once without showing any content.
     */
    @Override
    protected void onCreate(@z Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
