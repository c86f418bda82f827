/*
 * Opens the site item behind a tapped list row, either directly or by handing the open action to
 * the fragment's pending task.
 */
package com.garrorix.wifi86.controller;

import android.view.View;
import android.widget.AdapterView;

import com.garrorix.wifi86.yoda.model.SiteItem;

import org.brivefen.net.AppSession;

class ItemClickHandler implements AdapterView.OnItemClickListener {

	final MainFragment owner;

	ItemClickHandler(MainFragment owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		final SiteItem item = owner.dataStore.items.get(position);

		if (owner.pendingTask == null) {

			// Takes this branch when nothing is pending.
			openItem(item);
		} else
			owner.pendingTask.apply(ItemSelectTask.create(this, item)).run();
	}


	final void openItem(SiteItem item) {

		AppSession.open(owner.activity, item.url);
	}

}
