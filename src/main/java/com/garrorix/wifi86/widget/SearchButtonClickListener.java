/*
 * Sends clicks on the search bar's done button to UCSearchBar.onDoneClick. That method either
 * searches right away or runs the check chain first, depending on whether a chain is set.
 */
package com.garrorix.wifi86.widget;

import android.view.View;

final class SearchButtonClickListener implements View.OnClickListener {
  
  private final UCSearchBar searchBar;

  private static View.OnClickListener newListener(UCSearchBar searchBar) {
    return new SearchButtonClickListener(searchBar);
  }

  public static View.OnClickListener create(UCSearchBar searchBar) {
    return newListener(searchBar);
  }
  
  private SearchButtonClickListener(UCSearchBar searchBar) {
    this.searchBar = searchBar;
  }

  @Override
  public void onClick(View view) {
    this.searchBar.onDoneClick(view);
  }

}
