/*
 * Tracks list scrolling for MainFragment. onScroll records the last visible position and shows or
 * hides the go-to-top button, and onScrollStateChanged uses that position to request the next page
 * once scrolling stops at the end.
 */
package com.garrorix.wifi86.controller;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

class PageScrollListener implements AbsListView.OnScrollListener {

	final MainFragment owner;

	PageScrollListener(MainFragment owner) {
		this.owner = owner;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Adds one to the adapter count to match scrollPosition. For example, 20 rows give 21,
		// which is reached when the first visible row is 15 and 6 rows are visible.
		int totalPage = owner.listAdapter.getCount() + 1;

		Log.i("stat", "aaa" + scrollState + "," + AbsListView.OnScrollListener.SCROLL_STATE_IDLE);

		Log.i("stat", "bb" + owner.scrollPosition + "," + totalPage);

		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && owner.scrollPosition == totalPage
				&& owner.canLoadMore) {
			// load more data
			owner.requestPage(false);
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		if (firstVisibleItem == 1) {

			owner.gotoTopButton.setVisibility(View.VISIBLE);
		} else if (firstVisibleItem == 0) {
			owner.gotoTopButton.setVisibility(View.GONE);
		}

		owner.scrollOffset = visibleItemCount;
		owner.scrollPosition = firstVisibleItem + owner.scrollOffset;

		if (totalItemCount == owner.listDataStore.getItems().size() + 1) {
		}
	}
}
