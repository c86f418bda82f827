/*
 * Search bar that reads the typed text and either opens it as a web address or runs a keyword
 * search through PageLauncher. The Done button and the keyboard's Done, Next, Go or Enter keys end
 * in the same path: the handler runs search, or, when an ActionChain is set, the chain is applied
 * to a method that calls the handler and the Callback it returns is called.
 */
package com.brivefen.stone.widget;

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

import com.garrorix.wifi86.R;
import com.brivefen.stone.PageLauncher;

import app.json.reader.ActionChain;

import org.brivefen.util.callback.Callback;
import org.brivefen.util.callback.IntCallback;

public class UCSearchBar extends RelativeLayout {

    ActionChain checkAction;
    EditText searchField;
    // Runs a search with the current input when called
    private IntCallback handler;
    Button doneButton;

    public UCSearchBar(Context context) {
        super(context);
        // Each constructor sets the handler before initView, since the listeners wired there call
        // it.
        handler = this::search;
        initView(context, null);
    }

    public UCSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = this::search;
        initView(context, attrs);
    }

    public UCSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = this::search;
        initView(context, attrs);
    }

    final void hideSearch() {
        // The -1 argument is ignored by search; it only satisfies the IntCallback signature.
        handler.call(-1);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.uc_search_bar, this);

        // findView returns Object, so each result must be cast to its widget type.
        doneButton = (Button) findView(R.id.doneBtn);
        searchField = (EditText) findView(R.id.keyField);

        doneButton.setOnClickListener(this::onDoneClick);
        searchField.setOnEditorActionListener(this::onEditorAction);
    }

    private void onDoneClick(View view) {
        // Without a check chain the search runs at once; otherwise the chain gets hideSearch and
        // the Callback it returns is called immediately.
        if (null == checkAction) {
            handler.call(-1);
        } else {
            ((Callback) checkAction.apply(this::hideSearch)).call();
        }
    }

    private void search(Integer state) {
        String text = searchField.getText().toString().trim();
        openUrlOrSearch(text);
    }

    private void openUrlOrSearch(String text) {
        if (text.indexOf(".") > 0) {
            if (text.indexOf("://") > 0) {
                PageLauncher.openUrl((Activity) getContext(), text);
            } else {
                PageLauncher.openUrl((Activity) getContext(), "http://" + text);
            }
        } else {
            PageLauncher.search((Activity) getContext(), text);
        }
    }

    final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The key-event test accepts Enter only on key down, so one press does not fire twice.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_GO
                || (event != null && event.getAction() == event.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Focus is cleared before the search starts.
            searchField.clearFocus();
            if (null == checkAction) {
                handler.call(-1);
            } else {
                ((Callback) checkAction.apply(this::cancelSearch)).call();
            }
            // Returning true consumes the action so the keyboard's default behaviour does not also
            // run.
            return true;
        }
        return false;
    }

    final void cancelSearch() {
        handler.call(-1);
    }

    public Object findView(int id) {
        return findViewById(id);
    }

    public void setCheckAction(ActionChain checkAction) {
        this.checkAction = checkAction;
    }
}
