/*
 * Finishes itself right after onCreate, so starting it shows nothing; its only effect is whatever
 * its launch flags do.
 */
package org.brivefen.controller;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class ExitActivity extends AppCompatActivity {
    public ExitActivity() {
        super();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
