/*
 * Shows the user's pause state and lets them pause or restart service through a confirm dialog.
 * The constructor reads the user id from AppManager, and initView starts a status query whose
 * answer goes to initPauseData, which fills pauseState and builds the list adapter. A confirmed
 * dialog calls confirmPause, which makes the pause button unclickable and sends a pause or resume
 * request. The matching handler makes the button clickable again and, on success, queries status
 * again so pauseState and the list refresh. adapter exists only after the first status answer, so
 * the later handlers rely on that answer having arrived.
 */
package com.brivefen.stone.jedi.controller;

import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brivefen.stone.jedi.Ids;
import com.brivefen.stone.jedi.Layouts;
import com.brivefen.stone.jedi.adapter.PauseAdapter;
import com.brivefen.stone.jedi.http.request.PauseRequests;
import com.brivefen.stone.jedi.model.PauseState;

import org.brivefen.activity.BaseActivity;
import org.brivefen.user.User;
import org.brivefen.util.AppManager;
import org.brivefen.util.ToastUtil;

import b.a.c_2;

import java.util.ArrayList;
import java.util.List;

public class ActivityPause extends BaseActivity {

    private Button pauseButton;
    private TextView titleText;
    private TextView pauseText;
    private Button sureButton;
    private Button cancelButton;
    private TextView emptyView;
    private TextView countText;
    private ListView listView;
    private PauseAdapter adapter;
    private ImageButton drawerButton;
    private User session;
    private int userId;
    private List Pause_ListItem;

    /**
     * Shared by every handler: update() rewrites it from each status response, and its isStop and
     * remainCount decide the dialog text and which request confirmPause sends.
     */
    private PauseState pauseState;

    /**
     * 初始化用户ID
     */
    public ActivityPause() {
        // The user is read once at construction, so userId stays fixed for the life of this
        // activity even if the session changes later.
        session = AppManager.getUser();
        userId = (int) session.getId();
        Pause_ListItem = new ArrayList<>();
        pauseState = new PauseState();
    }

    @Override
    protected int getLayoutId() {
        return Layouts.jedi_pause;
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(Ids.pause_lv);
        emptyView = (TextView) findViewById(Ids.pause_dataLayout);
        titleText = (TextView) findViewById(Ids.title);
        titleText.setText("");
        drawerButton = (ImageButton) findViewById(Ids.drawerBtn);
        drawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pauseButton = (Button) findViewById(Ids.PauseBtn);
        countText = (TextView) findViewById(Ids.pause_count);
        PauseRequests.queryStatus(userId, this::initPauseData);
    }

    @Override
    protected void initData() {
        // Until the first status response arrives, pauseState holds the values of a newly built
        // PauseState, so an early click is judged on those defaults.
        pauseButton.setOnClickListener(this::showPauseDialog);
    }

    /**
     * 显示暂停对话窗
     */
    private void showPauseDialog(View v) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View pauseView = LayoutInflater.from(this).inflate(Layouts.dialog_pause, null);
        pauseText = (TextView) pauseView.findViewById(Ids.pause_text);
        sureButton = (Button) pauseView.findViewById(Ids.pause_sure);
        cancelButton = (Button) pauseView.findViewById(Ids.pause_cancle);
        // The dialog text follows the current state: a stopped service is offered a restart, a
        // running one is offered a pause.
        if (pauseState.isStop) {
            pauseText.setText(" 现在开启服务吗？\n开启后有余额就能正常上网");
            sureButton.setText("");
        } else {
            pauseText.setText("暂停后的第二天开始不扣费\n也无法正常上网");
            sureButton.setText("");
        }
        cancelButton.setOnClickListener(view -> alertDialog.dismiss());
        sureButton.setOnClickListener(view -> confirmPause(alertDialog, view));
        alertDialog.show();
        alertDialog.setContentView(pauseView);
    }


    /**
     * Dismisses the dialog first in every case. When stopped it sends resume; otherwise it sends
     * pause only while remainCount is above 0, so with remainCount 0 the dialog just closes and
     * nothing is sent. The button stays unclickable until one of the response handlers runs.
     */
    final void confirmPause(AlertDialog dialog, View v) {
        dialog.dismiss();
        if (pauseState.isStop) {
            pauseButton.setClickable(false);
            PauseRequests.resume(userId, this::handleResumeResponse);
        } else if (pauseState.remainCount > 0) {
            pauseButton.setClickable(false);
            PauseRequests.pause(userId, this::handlePauseResponse);
        }
    }

    /**
     * Used after a successful resume: it refreshes state and list but, unlike applyStatus, leaves
     * countText unchanged.
     */
    final void refreshAfterResponse(c_2 json) {
        pauseState.update(json);
        adapter.notifyDataSetChanged();
    }

    //点击开始暂停以后的回调
    private void handlePauseResponse(c_2 json) {
        pauseButton.setClickable(true);
        // A value of 1 under "code" counts as success and triggers a fresh status query; any other
        // value shows the response's "msg" text as a toast.
        if (json.b("code").b() == 1) {
            pauseButton.setText("");
            PauseRequests.queryStatus(userId, this::applyStatus);
        } else {
            pauseButton.setText("");
            String msg = json.b("msg").d();
            ToastUtil.show(msg);
        }
    }

    //点击暂停开启以后的回调
    private void handleResumeResponse(c_2 json) {
        pauseButton.setClickable(true);
        if (json.b("code").b() == 1) {
            pauseButton.setText("");
            PauseRequests.queryStatus(userId, this::refreshAfterResponse);
        } else {
            String msg = json.b("msg").d();
            ToastUtil.show(msg);

        }
    }

    private void applyStatus(c_2 json) {
        pauseState.update(json);
        countText.setText("" + pauseState.remainCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取暂停数据后的回调
     */
    final void initPauseData(c_2 json) {
        pauseState.update(json);
        // The adapter gets the pause button as well as the items.
        adapter = new PauseAdapter(this, pauseState.getItems(), pauseButton);
        listView.setAdapter(adapter);
        pauseButton.setText(pauseState.isStop ? "" : "");
        Log.d("wifi86_log", "isStop: " + pauseState.isStop);
        // Shows 3 minus the response's "total" value, so a total of 1 displays 2; later refreshes
        // through applyStatus show remainCount instead.
        countText.setText("" + (3 - json.b("total").b()));
        if (pauseState.getItems().size() == 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


}
