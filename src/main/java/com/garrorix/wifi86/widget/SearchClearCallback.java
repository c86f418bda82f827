/*
 * Serves as the result callback chosen by the three-argument UCSearchBar constructor. onResult
 * casts its argument to Integer and calls searchFromField, which ignores that number and searches
 * the field's trimmed text.
 */
package com.garrorix.wifi86.widget;

import org.brivefen.app.func.Callback;

final class SearchClearCallback implements Callback {

  private final UCSearchBar searchBar;
  
  private static Callback newCallback(UCSearchBar searchBar) {
    return new SearchClearCallback(searchBar);
  }

  public static Callback create(UCSearchBar searchBar) {
    return newCallback(searchBar);
  }
  
  private SearchClearCallback(UCSearchBar searchBar) {
    this.searchBar = searchBar;
  }

  @Override
  public void onResult(Object data) {
    this.searchBar.searchFromField((Integer) data);
  }

}
