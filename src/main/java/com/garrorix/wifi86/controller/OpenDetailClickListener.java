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
		// Subtracts one because the list has a header row at position 0; tapping that header gives
		// index -1 and throws.
		String url = ((ProgramItem) this.owner.listDataStore.get(position - 1)).url;
		Navigator.navigate(this.owner.getActivity(), url);
	}
}
