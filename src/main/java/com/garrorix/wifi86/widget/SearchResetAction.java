/*
 * Runs as the action appended to the check chain when the done button is pressed. run calls
 * clearResult, which invokes the result callback with -1 and so starts the search.
 */
package com.garrorix.wifi86.widget;

import org.brivefen.app.func.Action;

final class SearchResetAction implements Action {
  
  private final UCSearchBar searchBar;

  private static Action newAction(UCSearchBar searchBar) {
    return new SearchResetAction(searchBar);
  }

  public static Action create(UCSearchBar searchBar) {
    return newAction(searchBar);
  }
  
  private SearchResetAction(UCSearchBar searchBar) {
    this.searchBar = searchBar;
  }

  @Override
  public void run() {
    this.searchBar.clearResult();
  }

}
