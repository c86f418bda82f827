/*
 * Runs as the action appended to the check chain after a keyboard submit. run calls resetSearch,
 * which fires the result callback with -1 and so searches the field text.
 */
package com.garrorix.wifi86.widget;

import org.brivefen.app.func.Action;

final class SearchFinishAction implements Action {
  
  private final UCSearchBar searchBar;

  private static Action newAction(UCSearchBar searchBar) {
    return new SearchFinishAction(searchBar);
  }

  public static Action create(UCSearchBar searchBar) {
    return newAction(searchBar);
  }
  
  private SearchFinishAction(UCSearchBar searchBar) {
    this.searchBar = searchBar;
  }

  @Override
  public void run() {
    this.searchBar.resetSearch();
  }

}
