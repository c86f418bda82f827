/*
 * Layout for the custom dialog: a full-size RelativeLayout whose centered, white, rounded inner
 * panel holds a title above two fixed-size buttons, cancel on the left and confirm on the right.
 * The constructor builds the panel first because the title and both buttons are added into it. It
 * then replaces each button's background with a pressed-state list. DialogBuilder finds the
 * buttons by the ids set here, 3 and 4, and fills in the texts through the setters.
 */
package com.pc.android.core.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pc.android.core.util.DensityUtils;
import com.pc.android.core.util.ResourceUtil;

public class DialogView extends RelativeLayout {
    /**
     * The protected colors are visible to subclasses; highlightColor is used only for the pressed
     * state.
     */
    protected static final int textColor = Color.parseColor("#515151");
    protected static final int grayColor = Color.parseColor("#c2c2c2");

    protected static final int greenColor = Color.parseColor("#38C72F");
    private static final int highlightColor = Color.parseColor("#69c5f3");
    private Context context;
    protected TextView confirmButton;
    protected TextView cancelButton;
    protected TextView titleView;
    /**
     * Inner panel that holds the title and buttons; the outer layout only centers it.
     */
    private RelativeLayout buttonContainer;

    @SuppressWarnings("deprecation")
    public DialogView(Context context) {
        super(context);
        this.context = context;
        initContainer();
        initTitle();
        initConfirmButton();
        initCancelButton();

        // These calls override the round backgrounds set in the init methods, so the final button
        // background is the pressed-state list.
        confirmButton.setBackgroundDrawable(createButtonBackground(greenColor));

        cancelButton.setBackgroundDrawable(createButtonBackground(grayColor));
    }

    /**
     * Every text in the dialog is centered at 18sp; only the color varies by caller.
     */
    private TextView createTextView(int color) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
        textView.setTextColor(color);
        return textView;
    }

    private void initContainer() {
        this.buttonContainer = new RelativeLayout(getContext());
        // The 20dp padding on all sides keeps the title and buttons away from the rounded edge.
        int padding = DensityUtils.dp2px(context, 20);
        buttonContainer.setPadding(padding, padding, padding, padding);
        // white rounded background
        int fillColor = Color.WHITE;
        int strokeWidth = 0;
        buttonContainer.setBackgroundDrawable(ResourceUtil.createRoundDrawable(
                DensityUtils.dp2px(getContext(), 8), strokeWidth, fillColor));
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // WRAP_CONTENT plus CENTER_IN_PARENT places the panel in the middle of whatever space the
        // dialog gives the outer layout.
        lps.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(this.buttonContainer, lps);
    }

    /**
     * Shows highlightColor while pressed and the given color otherwise, both with 4dp corners. The
     * pressed entry is added first because a StateListDrawable picks the first matching entry, and
     * the wildcard matches every state.
     */
    private StateListDrawable createButtonBackground(int color) {
        GradientDrawable background = new GradientDrawable();
        int radius = DensityUtils.dp2px(getContext(), 4);
        background.setCornerRadius(radius);
        background.setColor(color);

        GradientDrawable highlightBackground = new GradientDrawable();
        highlightBackground.setCornerRadius(radius);
        highlightBackground.setColor(highlightColor);

        StateListDrawable sld = new StateListDrawable();
        sld.addState(new int[]{android.R.attr.state_pressed}, highlightBackground);
        sld.addState(StateSet.WILD_CARD, background);
        return sld;
    }

    private void initTitle() {
        this.titleView = createTextView(textColor);
        // Id 1 is the anchor for both buttons' BELOW rules, so it must stay unique within the
        // panel.
        this.titleView.setId(1);
        this.titleView.setLineSpacing(0, 1.2F);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The 30dp bottom margin is the gap between the title and the buttons.
        titleParams.bottomMargin = DensityUtils.dp2px(context, 30);
        this.buttonContainer.addView(this.titleView, titleParams);
    }

    private void initConfirmButton() {
        this.confirmButton = createTextView(Color.WHITE);
        this.confirmButton.setId(3);
        // The constructor later replaces both this flat color and the round drawable set next with
        // createButtonBackground.
        this.confirmButton.setBackgroundColor(greenColor);
        this.confirmButton.setGravity(Gravity.CENTER);
        this.confirmButton.setBackgroundDrawable(ResourceUtil.createRoundDrawable(
                DensityUtils.dp2px(getContext(), 4), 0, greenColor));
        // The button has a fixed size of 116 by 46 dp and sits below the title against the right
        // edge of the panel.
        RelativeLayout.LayoutParams okParams = new RelativeLayout.LayoutParams(
                DensityUtils.dp2px(context, 116),
                DensityUtils.dp2px(context, 46));
        okParams.addRule(RelativeLayout.BELOW, 1);
        okParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.buttonContainer.addView(this.confirmButton, okParams);
    }

    private void initCancelButton() {
        this.cancelButton = createTextView(Color.WHITE);
        this.cancelButton.setId(4);
        this.cancelButton.setBackgroundColor(grayColor);
        this.cancelButton.setGravity(Gravity.CENTER);
        this.cancelButton.setBackgroundDrawable(ResourceUtil.createRoundDrawable(
                DensityUtils.dp2px(getContext(), 4), 0, grayColor));
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(
                DensityUtils.dp2px(context, 116),
                DensityUtils.dp2px(context, 46));
        // Same size as confirm but pinned to the left edge, so the pair sits side by side under
        // the title.
        cancelParams.addRule(RelativeLayout.BELOW, 1);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.buttonContainer.addView(this.cancelButton, cancelParams);
    }

    /**
     * The setters only change text; DialogBuilder decides each button's visibility.
     */
    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setConfirmText(String ok) {
        this.confirmButton.setText(ok);
    }

    public void setCancelText(String cancel) {
        this.cancelButton.setText(cancel);
    }

}
