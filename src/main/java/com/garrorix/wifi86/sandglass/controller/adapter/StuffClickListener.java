/*
 * Binds one GoodsItem to its StuffAdapter when the row is bound. On click, it passes that item and
 * the view to onStuffClick, so the click refers to the item shown at bind time.
 */
package com.garrorix.wifi86.sandglass.controller.adapter;

import android.view.View;

import com.garrorix.wifi86.sandglass.model.GoodsItem;

/**
 * Named callback class for stuff item button click handling.
 */
final class StuffClickListener implements View.OnClickListener {
    private final StuffAdapter adapter;
    private final GoodsItem stuff;

    private StuffClickListener(StuffAdapter adapter, GoodsItem stuff) {
        this.adapter = adapter;
        this.stuff = stuff;
    }

    public static View.OnClickListener create(StuffAdapter adapter, GoodsItem stuff) {
        return new StuffClickListener(adapter, stuff);
    }

    @Override
    public void onClick(View view) {
        adapter.onStuffClick(stuff, view);
    }
}
