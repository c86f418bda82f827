/*
 * Serves as the result callback used by the one-argument UCSearchBar constructor. onResult casts
 * the value to Integer and calls searchFromField, which searches the trimmed field text whatever
 * that value is.
 */
package com.garrorix.wifi86.widget;

import org.brivefen.app.func.Callback;

final class SearchQueryCallback implements Callback {

  private final UCSearchBar searchBar;
  
  private static Callback newCallback(UCSearchBar searchBar) {
    return new SearchQueryCallback(searchBar);
  }

  public static Callback create(UCSearchBar searchBar) {
    return newCallback(searchBar);
  }
  
  private SearchQueryCallback(UCSearchBar searchBar) {
    this.searchBar = searchBar;
  }

  @Override
  public void onResult(Object data) {
    this.searchBar.searchFromField((Integer) data);
  }

}
