/*
 * Serves as the result callback of the two-argument UCSearchBar constructor, the one XML inflation
 * uses. onResult casts to Integer and calls searchFromField, which searches the field's trimmed
 * text.
 */
package com.garrorix.wifi86.widget;

import org.brivefen.app.func.Callback;

final class SearchRetryCallback implements Callback {

  private final UCSearchBar searchBar;
  
  private static Callback newCallback(UCSearchBar searchBar) {
    return new SearchRetryCallback(searchBar);
  }

  public static Callback create(UCSearchBar searchBar) {
    return newCallback(searchBar);
  }
  
  private SearchRetryCallback(UCSearchBar searchBar) {
    this.searchBar = searchBar;
  }

  @Override
  public void onResult(Object data) {
    this.searchBar.searchFromField((Integer) data);
  }

}
