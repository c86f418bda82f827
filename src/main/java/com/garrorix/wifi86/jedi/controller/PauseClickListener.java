/*
 * Click handler that starts ActivityPause using the HomeFragment's host activity as context, with
 * no extras; it keeps no state beyond the fragment.
 */
package com.garrorix.wifi86.jedi.controller;

import android.content.Intent;
import android.view.View;

class PauseClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    PauseClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ActivityPause.class);
        fragment.startActivity(intent);
    }
}
