/*
 * Takes typed text and either opens it as a web address or runs a search through Navigator. The
 * done button and a keyboard submit both end in the result callback. Each of the three callbacks
 * picked by the constructors calls searchFromField, which reads the field and hands the text to
 * openTarget. When setCheckAction has supplied an ActionChain, that chain is executed with a reset
 * or finish action appended instead of searching directly.
 */
package com.garrorix.wifi86.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.wifi86.Navigator;
import com.garrorix.wifi86.R;

import org.brivefen.app.func.Action;
import org.brivefen.app.func.Callback;

import support.data.flow.ActionChain;

public class UCSearchBar extends RelativeLayout {

  Button doneButton;
  EditText searchField;

  /**
   * Optional. While it is null, every submit searches at once.
   */
  ActionChain<Action, Action> checkAction;
  
  private Callback<Integer> resultCallback;

  @SuppressWarnings("unchecked")
  public <T> T findView(int idRes) {
    return (T) findViewById(idRes);
  }

  public UCSearchBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    resultCallback = SearchClearCallback.create(this);
    initView(context, attrs);
  }

  public UCSearchBar(Context context) {
    super(context);
    resultCallback = SearchQueryCallback.create(this);
    initView(context, null);
  }

  public UCSearchBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    resultCallback = SearchRetryCallback.create(this);
    initView(context, attrs);
  }

  /**
   * Callers pass -1, and the value plays no part; only the field's trimmed text matters.
   */
  void searchFromField(Integer ignore) {
    String text = searchField.getText().toString().trim();
    openTarget(text);
  }

  public void setCheckAction(ActionChain<Action, Action> checkAction) {
    this.checkAction = checkAction;
  }

  private void initView(Context context, AttributeSet attrs) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.uc_search_bar, this);
    doneButton = findView(R.id.doneBtn);
    searchField = findView(R.id.keyField);
    doneButton.setOnClickListener(SearchButtonClickListener.create(this));
    searchField.setOnEditorActionListener(SearchEditorActionListener.create(this));
  }

  void onDoneClick(View view) {
    if (checkAction == null) {
      resultCallback.onResult(-1);
    } else {
      // then attaches SearchResetAction, whose run leads back to resultCallback, and execute
      // starts the chain.
      checkAction.then(SearchResetAction.create(this))
      .execute();
    }
  }

  final void clearResult() {
    resultCallback.onResult(-1);
  }
  
  final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    boolean handled;
    // && binds tighter than ||, so the Enter test requires a non-null key-down Enter event. For
    // example, IME_ACTION_SEARCH with no event returns false.
    if (actionId == EditorInfo.IME_ACTION_DONE
        || actionId == EditorInfo.IME_ACTION_NEXT
        || actionId == EditorInfo.IME_ACTION_GO
        || event != null && event.getAction() == KeyEvent.ACTION_DOWN
        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
      handled = true;
      searchField.clearFocus();
      if (checkAction == null) {
        resultCallback.onResult(-1);
      } else {
        checkAction.then(SearchFinishAction.create(this))
        .execute();
      }
    } else {
      handled = false;
    }
    return handled;
  }

  final void resetSearch() {
    resultCallback.onResult(-1);
  }

  private void openTarget(String target) {
    if (target.indexOf(".") > 0) {
      if (target.indexOf("://") > 0) {
        Navigator.openUrl((Activity) this.getContext(), target);
      } else {
        target = "http://" + target;
        Navigator.openUrl((Activity) this.getContext(), target);
      }
    } else {
      Navigator.search((Activity) this.getContext(), target);
    }
  }

}
