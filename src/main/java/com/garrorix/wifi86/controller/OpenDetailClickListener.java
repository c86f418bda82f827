package com.garrorix.wifi86.controller;

import android.view.View;
import android.widget.AdapterView;

import com.garrorix.wifi86.Navigator;
import com.garrorix.wifi86.yoda.model.ProgramItem;

/**
 * Opens the detail page for a tapped program row.
 */
class OpenDetailClickListener implements AdapterView.OnItemClickListener {

	final MainFragment owner;

	OpenDetailClickListener(MainFragment owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracts one because the list has a header row at position 0; a tap on the header opens
		// nothing.
		ProgramItem item = this.owner.listDataStore.get(position - 1);
		if (item != null) Navigator.openWebPage(this.owner.getActivity(), item.url);
	}
}
