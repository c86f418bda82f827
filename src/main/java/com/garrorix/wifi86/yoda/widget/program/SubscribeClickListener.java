/*
 * Click listener that ties one subscribe button to a cell and to the item bound at that time. A
 * click toggles that item's subscription and passes the clicked view, so the cell redraws its
 * icon.
 */
package com.garrorix.wifi86.yoda.widget.program;

import android.view.View;

import com.garrorix.wifi86.yoda.model.SiteItem;

final class SubscribeClickListener implements View.OnClickListener {

    private final ProgramCell cell;
    private final SiteItem    item;

    private SubscribeClickListener(final ProgramCell cell, final SiteItem item) {
        this.cell = cell;
        this.item = item;
    }

    public static View.OnClickListener newInstance(final ProgramCell cell, final SiteItem item) {
    	return new SubscribeClickListener(cell, item);
    }

	@Override
	public void onClick(View v) {
		this.cell.toggleSubscription(this.item, v);
	}
	
}
