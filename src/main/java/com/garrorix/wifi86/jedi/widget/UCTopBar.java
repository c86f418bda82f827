/*
 * Top bar view inflated from uc_top_bar, with a title and optional text and icon buttons on each
 * side. Each setter fills its control, makes it visible and installs a click listener created from
 * the given Action. The static run methods take that Action and the clicked View and run the
 * Action. Controls that are never set keep the visibility given in the layout.
 */
package com.garrorix.wifi86.jedi.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.wifi86.jedi.R;
import org.brivefen.util.Action;

public class UCTopBar extends RelativeLayout {

  TextView titleText;

  TextView leftText;

  TextView rightText;

  ImageButton leftImgButton;

  ImageButton rightImgButton;

  public UCTopBar(Context context) {
    super(context);
    initViews();
  }

  public UCTopBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public UCTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  /**
   * attachToRoot true places the inflated views under this bar, so the findViewById lookups below
   * search them.
   */
  private void initViews() {
    LayoutInflater.from(getContext())
        .inflate(R.layout.uc_top_bar, this, true);
    titleText =
        (TextView) findViewById(R.id.title_text);
    leftText =
        (TextView) findViewById(R.id.left_text);
    rightText =
        (TextView) findViewById(R.id.right_text);
    leftImgButton =
        (ImageButton) findViewById(R.id.left_img_button);
    rightImgButton =
        (ImageButton) findViewById(R.id.right_img_button);
  }

  public void setTitle(String title) {
    titleText.setText(title);
  }

  /**
   * Text size 0 hides any text so only the background drawable shows; the existing text is not
   * cleared.
   */
  public void setTitle(int drawableId) {
    titleText.setTextSize(0.0f);
    titleText.setBackgroundResource(drawableId);
  }

  /**
   * Calling again replaces the text and listener. The action is not checked for null, and
   * runLeftTextAction throws NullPointerException for a null action.
   */
  public void setLeftText(String text, final Action leftTextAction) {
    leftText.setText(text);
    leftText.setVisibility(VISIBLE);
    leftText.setOnClickListener(TopBarLeftTextClickListener.create(leftTextAction));
  }

  static void runLeftTextAction(Action leftTextAction, View v) {
    leftTextAction.run();
  }

  public void setRightText(String text, final Action rightTextAction) {
    rightText.setText(text);
    rightText.setVisibility(VISIBLE);
    rightText.setOnClickListener(TopBarRightTextClickListener.create(rightTextAction));
  }

  static void runRightTextAction(Action rightTextAction, View v) {
    rightTextAction.run();
  }

  /**
   * Same pattern as the text setters: a later call replaces the icon and listener, and a null
   * action fails only when runLeftIconAction runs it.
   */
  public void setLeftIcon(@DrawableRes int drawableId, final Action leftIconAction) {
    leftImgButton.setImageResource(drawableId);
    leftImgButton.setVisibility(VISIBLE);
    leftImgButton.setOnClickListener(TopBarLeftIconClickListener.create(leftIconAction));
  }

  static void runLeftIconAction(Action leftIconAction, View v) {
    leftIconAction.run();
  }

  public void setRightIcon(@DrawableRes int drawableId, final Action rightIconAction) {
    rightImgButton.setImageResource(drawableId);
    rightImgButton.setVisibility(VISIBLE);
    rightImgButton.setOnClickListener(TopBarRightIconClickListener.create(rightIconAction));
  }

  static void runRightIconAction(Action rightIconAction, View v) {
    rightIconAction.run();
  }

}
