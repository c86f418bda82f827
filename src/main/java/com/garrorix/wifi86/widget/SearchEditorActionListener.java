/*
 * Forwards keyboard actions from the search field to UCSearchBar.onEditorAction and returns its
 * answer. True consumes DONE, NEXT, GO and an Enter key-down; false lets other actions pass
 * through.
 */
package com.garrorix.wifi86.widget;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  
  private final UCSearchBar searchBar;

  private static TextView.OnEditorActionListener newListener(UCSearchBar searchBar) {
    return new SearchEditorActionListener(searchBar);
  }

  public static TextView.OnEditorActionListener create(UCSearchBar searchBar) {
    return newListener(searchBar);
  }
  
  private SearchEditorActionListener(UCSearchBar searchBar) {
    this.searchBar = searchBar;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return this.searchBar.onEditorAction(view, actionId, event);
  }

}
