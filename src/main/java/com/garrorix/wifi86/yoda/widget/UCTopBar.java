/*
 * A top bar that inflates its own layout into itself and exposes setters for the title and four
 * optional controls: left and right text and left and right image buttons. Each show method fills
 * in its control, makes it visible and installs a click listener that runs the given Action;
 * nothing here hides a control again.
 */
package com.garrorix.wifi86.yoda.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.wifi86.R;
import org.brivefen.util.Action;

public class UCTopBar extends RelativeLayout {

    TextView titleText;

    TextView leftText;
    TextView rightText;

    ImageButton leftImage;
    ImageButton rightImage;

    public UCTopBar(Context context) {
        super(context);
        initView();
    }
    public UCTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public UCTopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated children become children of this bar; the lookups
        // below depend on that layout providing each id.
        LayoutInflater.from(getContext()).inflate(R.layout.uc_top_bar, this, true);

        titleText = findViewById(R.id.title_text);

        leftText = findViewById(R.id.left_text);
        rightText = findViewById(R.id.right_text);

        leftImage = findViewById(R.id.left_img_button);
        rightImage = findViewById(R.id.right_img_button);
    }


    public void setTitle(String text) {
        titleText.setText(text);
    }


    /**
     * The action is run on click without a null check, so it must not be null; calling again
     * replaces the previous listener.
     */
    public void showLeftText(String text, final Action backAction) {
        leftText.setText(text);
        leftText.setVisibility(View.VISIBLE);
        leftText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backAction.run();
            }
        });
    }

    /**
     * Same pattern as showLeftText for the right-hand text.
     */
    public void showRightText(String text, final Action action) {
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
    }


    public void showLeftImage(@DrawableRes int resId, final Action backAction) {
        leftImage.setImageResource(resId);
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backAction.run();
            }
        });
    }


    public void showRightImage(@DrawableRes int resId, final Action action) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
    }

}
