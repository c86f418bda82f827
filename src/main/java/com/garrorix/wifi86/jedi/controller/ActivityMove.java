/*
 * Moves the account to a new phone number. A get-code button sends a move-type SMS code to the new
 * number and starts a 60-second resend countdown. A move button checks both inputs and sends the
 * user id, the old phone, the new phone and the numeric code to ApiClient.changePhone. On success,
 * the user is logged out, the login screen is opened and this activity finishes. A text watcher on
 * both inputs restyles the buttons as the user types.
 */
package com.garrorix.wifi86.jedi.controller;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garrorix.wifi86.jedi.R;
import com.garrorix.wifi86.jedi.account.api.ApiClient;
import com.garrorix.wifi86.jedi.account.api.VerifyCodeApi;
import com.garrorix.wifi86.jedi.wifi.ToastHelper;

import app.json.JsonResponse;

import org.brivefen.controller.BaseActivity;
import org.app.callback.UserInfo;
import org.brivefen.net.AppSession;
import org.brivefen.net.TextChangeWatcher;
import org.brivefen.net.ToastUtil;
import org.brivefen.util.Callback;
import org.brivefen.util.ResponseDispatcher;

public class ActivityMove extends BaseActivity {

    private ImageButton drawerButton;

    private TextView moveCodeInput;

    private TextView movePhoneInput;

    private TextView mobileText;

    private Button moveButton;

    private Button getCodeButton;

    /**
     * These fields are read during construction, so a logged-in user must exist before this
     * activity is created. phone holds the current number.
     */
    private UserInfo session = AppSession.getUser();
    private String phone = session.getPhone();
    private int userId = (int) session.getUserId();

    private ResendTimer resendTimer = new ResendTimer();

    /**
     * requestCode gets its SMS callback through map, with the message to show on success.
     */
    private ResponseDispatcher<Callback<JsonResponse>, String> codeCallback = this::createCodeCallback;
    private TextView titleText;

    @Override
    protected int getLayoutId() {
        return R.layout.jedi_move;
    }

    @Override
    protected void initViews() {
        titleText = (TextView) this.findViewById(R.id.title);
        titleText.setText("帐户迁移");
        drawerButton = (ImageButton) this.findViewById(R.id.drawerBtn);
        drawerButton.setOnClickListener(new MoveFinishClickListener(this));
        mobileText = (TextView) this.findViewById(R.id.mPhone);
        mobileText.setText(phone);
        movePhoneInput = (TextView) this.findViewById(R.id.move_phone);
        moveCodeInput = (TextView) this.findViewById(R.id.move_code);
        getCodeButton = (Button) this.findViewById(R.id.get_code);
        moveButton = (Button) this.findViewById(R.id.movebtn);

    }

    void onInputChanged(CharSequence str) {
        refreshButtons();
    }

    @Override
    protected void initData() throws Exception {
        TextChangeWatcher watcher = new TextChangeWatcher(this::onInputChanged);
        movePhoneInput.addTextChangedListener(watcher);
        moveCodeInput.addTextChangedListener(watcher);
        getCodeButton.setOnClickListener(this::onGetCodeClick);
        moveButton.setOnClickListener(this::onMoveClick);
    }

    void onGetCodeClick(View v) {
        requestCode();
    }

    void onMoveClick(View v) {
        submitMove();
    }

    private Callback<JsonResponse> createCodeCallback(final String msg) {
        return response -> onCodeResult(msg, response);
    }

    /**
     * Code 1 shows the success message passed in. Code 26 shows the server message and leaves the
     * countdown running. Any other non-negative code stops the countdown, calling onFinish so the
     * button is usable at once, and shows the server message, or the network-error string for
     * 2000. Negative codes do nothing.
     */
    void onCodeResult(String msg, JsonResponse response) {
        int code = response.get("code").asInt();
        if (code == 1) {
            ToastUtil.show(msg);
        } else if (code == 26) {
            ToastUtil.show(response.get("msg").asString());
        } else if (code >= 0) {
            // onDestroy sets the timer to null, and a response can still arrive after that, so the
            // check is needed.
            if (resendTimer != null) {
                resendTimer.cancel();
                resendTimer.onFinish();
            }
            // 2000 is the network error.
            if (code != 2000) {
                ToastUtil.show(response.get("msg").asString());
            } else {
                ToastUtil.show(getString(R.string.error_network_exception));
            }
        }
    }

    private void requestCode() {
        String phone = movePhoneInput.getText().toString();
        if (isPhoneValid(phone)) {
            startCountdown();
            VerifyCodeApi.sendSmsWithMac(phone, "", VerifyCodeApi.SMS_TYPE_MOVE, codeCallback.map("验证码已发送"));
        }
    }

    /**
     * Only the length is checked. A 10-character entry shows the error toast, and any 11-character
     * entry passes.
     */
    boolean isPhoneValid(final String phone) {
        boolean valid = true;
        if ("".equals(phone)) {
            ToastUtil.show("请先输入手机号码");
            valid = false;
        } else if (phone.length() != 11) {
            ToastUtil.show("输入的手机号码有误");
            valid = false;
        }

        return valid;
    }

    private boolean isCodeValid(final String code) {
        boolean valid = true;
        if ("".equals(code)) {
            ToastUtil.show("请先输入验证码");
            valid = false;
        } else if (code.length() != 4) {
            ToastUtil.show("输入的验证码有误");
            valid = false;
        }

        return valid;
    }



    private void startCountdown() {
        resendTimer.start();
        getCodeButton.setEnabled(false);
        // The label is set to 60 at once, and the timer's ticks replace it from then on.
        getCodeButton.setText(getString(R.string.text_time_60s_1s_clock, "60"));
        getCodeButton.setTextColor(getResources().getColor(R.color.gray_cc));
        moveCodeInput.requestFocus();
    }
    private void submitMove() {
        String phone = movePhoneInput.getText().toString();
        String code = moveCodeInput.getText().toString();
        if (isPhoneValid(phone) && isCodeValid(code)) {
            // isCodeValid checks only the length, so parseInt needs the four characters to be
            // digits. Leading zeros are dropped here, so "0123" is sent as 123.
            int verCode = Integer.parseInt(code);
            showLoading("正在迁移");
            ApiClient.changePhone(userId, this.phone, phone, verCode, this::onMoveResult);
        }
    }

    void onMoveResult(JsonResponse response) {
        dismissProgressDialog();
        if (response.get("code").asInt() == 1) {
            mobileText.setText(movePhoneInput.getText().toString());
            ToastUtil.show("迁移成功");
            // The user is logged out and the login screen opens, so the moved account logs in
            // again.
            AppSession.getUser().logout();
            AppSession.getUser().login(this);
            finish();
        } else {
            ToastHelper.showToast(this, response.get("msg").asString());
        }
    }

    /**
     * The get-code button is only restyled while the timer is idle, so typing does not change its
     * look during a countdown. The move button looks active only when the code has 4 characters
     * and the phone has 11.
     */
    private void refreshButtons() {
        boolean valid;

        String phone = movePhoneInput.getText().toString();
        String code = moveCodeInput.getText().toString();

        if (resendTimer.isReady()) setButtonState(getCodeButton, phone.length() == 11);
        valid = code.length() == 4 && phone.length() == 11;
        setButtonState(moveButton, valid);
    }

    /**
     * Only the background and the text colour change here. Clicks still go through, so
     * isPhoneValid and isCodeValid are what reject bad input.
     */
    private void setButtonState(Button button, boolean enabled) {
        button.setBackgroundResource(enabled ? R.drawable.btn_code_selector : R.drawable.btn_com_disabled);
        button.setTextColor(getResources().getColor(enabled ? R.color.white : R.color.gray_cc));
    }

    /**
     * Cancelling the timer stops its ticks from touching the views after destroy. Setting it to
     * null makes onCodeResult skip the reset.
     */
    @Override
    protected void onDestroy() {
        resendTimer.cancel();
        resendTimer = null;
        super.onDestroy();
    }

    /**
     * Counts down 60000 ms in ticks of 1000 ms. ready is false from the first tick until onFinish.
     * refreshButtons reads it to decide whether the get-code button can be restyled.
     */
    public class ResendTimer extends CountDownTimer {

        private boolean ready = true;

        public ResendTimer() {
            super(60000, 1000);
        }

        public boolean isReady() {
            return ready;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            ready = false;
            // millisUntilFinished is in milliseconds, e.g. 59000 shows 59.
            getCodeButton.setText(getString(R.string.text_time_60s_1s_clock, String.valueOf(millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            ready = true;
            getCodeButton.setEnabled(true);
            getCodeButton.setText(R.string.btn_login_vcode);
            getCodeButton.setTextColor(getResources().getColor(R.color.white));
        }
    }

}
