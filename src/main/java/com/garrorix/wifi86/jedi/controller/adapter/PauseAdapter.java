/*
 * Fills pause-record rows with the date part of two time strings and hides the pause date and its
 * time view when the pause time's year is below 2000. When a button is supplied, it may also make
 * that button unclickable once the list holds three items.
 */
package com.garrorix.wifi86.jedi.controller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import com.garrorix.wifi86.jedi.R;
import com.garrorix.wifi86.jedi.model.DeviceInfo;
import org.app.callback.UserInfo;
import org.brivefen.net.AppSession;

public class PauseAdapter extends ItemAdapter {
    private Button pauseButton;
    private int pauseCount;
    private UserInfo session = AppSession.getUser();
    private int userId = (int) session.getUserId();


    /**
     * Leaves pauseButton null, so bindView has no button to stop.
     */
    public PauseAdapter(Context context, List list) {
        super(context, list);
    }

    public PauseAdapter(Context context, List list, Button pauseButton) {
        super(context, list);
        this.pauseButton = pauseButton;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_pause;
    }

    @Override
    public View bindView(View view, ViewHolder holders, Object o) {
        DeviceInfo recordItem = (DeviceInfo) o;
        TextView startTime = holders.findView(view, R.id.pause_start);
        TextView stopTime = holders.findView(view, R.id.pause_stop);
        TextView pauseDate = holders.findView(view, R.id.pause_date);
        TextView countView = holders.findView(view, R.id.pause_count);

        // Only the text before the first space is shown, so a "yyyy-MM-dd HH:mm:ss" value shows as
        // its yyyy-MM-dd part.
        stopTime.setText(recordItem.startTime.split(" ")[0]);
        startTime.setText(recordItem.pauseTime.split(" ")[0]);

        // pauseTime must start with a number before its first '-'; if that number parses to 1999,
        // it is below 2000 and both views are hidden.
        if (Integer.parseInt(recordItem.pauseTime.split("-")[0] + "") < 2000) {
            pauseDate.setVisibility(View.GONE);
            startTime.setVisibility(View.GONE);
        } else {
            pauseDate.setVisibility(View.VISIBLE);
            startTime.setVisibility(View.VISIBLE);
            // Nothing in this adapter makes the button clickable again.
            if (getCount() == 3 && this.pauseButton != null && this.pauseButton.getText().toString().equals("立即暂停")) {
                this.pauseButton.setClickable(false);
            }
        }

        return view;
    }




}
