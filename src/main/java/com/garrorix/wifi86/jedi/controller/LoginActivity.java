/*
 * Phone login screen. The user enters an 11-character phone number, asks for a code by SMS or by
 * voice, and enters the 4-character code to log in. One text watcher restyles the buttons on each
 * edit. Each code request starts a shared 60-second countdown that greys the request buttons until
 * it finishes or a failing response resets it. Code requests report through requestCallback, which
 * gets the toast text for success. Login sends the parsed code and, on code 1, stores the account
 * in AppSession and finishes. setupListeners also creates a WifiHelper and calls its connect
 * method.
 */
package com.garrorix.wifi86.jedi.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garrorix.wifi86.jedi.R;
import com.garrorix.wifi86.jedi.account.api.VerifyCodeApi;
import com.garrorix.wifi86.jedi.wifi.WifiHelper;
import org.app.fragment.AlertDialogFragment;
import org.brivefen.controller.BaseActivity;
import org.brivefen.controller.ExitActivity;
import org.brivefen.net.AppSession;
import org.brivefen.net.TextChangeWatcher;
import org.brivefen.net.ToastUtil;
import org.brivefen.util.Callback;
import org.brivefen.util.ResponseDispatcher;

import app.json.JsonResponse;

public class LoginActivity extends BaseActivity {
    private EditText phoneEdit;
    private EditText smsCodeEdit;
    private Button smsCodeButton;
    private Button voiceCodeButton;
    private Button loginButton;

    private WifiHelper loginHelper;

    /**
     * One timer of 60000 ms with 1000 ms ticks is reused for both SMS and voice requests; it is
     * created with the activity, before any view exists.
     */
    private SmsCountdownTimer countdownTimer = new SmsCountdownTimer();
    /**
     * map(text) gives a callback for one request that carries its own success text, e.g. the SMS
     * and voice texts at the two call sites.
     */
    private ResponseDispatcher<Callback<JsonResponse>, String> requestCallback = LoginResultMapper.wrap(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        smsCodeButton = (Button) findViewById(R.id.sms_code_button);
        voiceCodeButton = (Button) findViewById(R.id.voice_code_button);
        loginButton = (Button) findViewById(R.id.login_button);
        smsCodeEdit = (EditText) findViewById(R.id.sms_code_edit);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
    }

    /**
     * Called for any edit in either field; the text itself is ignored and the buttons are
     * recomputed from both fields.
     */
    void onTextChanged(CharSequence s) {
        refreshButtons();
    }

    @Override
    protected void setupListeners() {
        // One watcher serves both fields, so either edit runs the same refresh.
        TextChangeWatcher watcher = new TextChangeWatcher(LoginMessageCallback.wrap(this));
        phoneEdit.addTextChangedListener(watcher);
        smsCodeEdit.addTextChangedListener(watcher);

        smsCodeButton.setOnClickListener(LoginSmsCodeClickListener.wrap(this));
        voiceCodeButton.setOnClickListener(LoginVoiceCodeClickListener.wrap(this));
        loginButton.setOnClickListener(LoginClickListener.wrap(this));

        // Created and connected during setup, with this activity passed in.
        loginHelper = new WifiHelper(this);
        loginHelper.connect();
    }

    void onSmsCodeClick(View v) {
        sendSmsCode();
    }

    void onVoiceCodeClick(View v) {
        showVerifyChoice();
    }

    void onLoginClick(View v) {
        login();
    }

    /**
     * Builds a LoginAccountCallback that carries doneText for the response it handles.
     */
    Callback createCallback(String doneText) {
        return LoginAccountCallback.wrap(this, doneText);
    }

    /**
     * Code 1 shows doneText. Code 26 shows the server message. Any other non-negative code resets
     * the countdown, so the user can ask again; code 2000 (network error) shows the network-error
     * text. Negative codes do nothing.
     */
    void handleCodeResponse(String doneText, JsonResponse res) {
        // The response must hold an integer "code"; the branches below switch on it.
        int code = res.get("code").asInt();
        if (code == 1) {
            ToastUtil.show(doneText);
        } else if (code == 26) {
            ToastUtil.show(res.get("msg").asString());
        } else if (code >= 0) {
            // The field is null after onDestroy, so a response that arrives late skips the reset.
            if (countdownTimer != null) {
                countdownTimer.cancel();
                // CountDownTimer.cancel does not run onFinish, so it is called by hand to
                // re-enable both buttons and set the finished flag.
                countdownTimer.onFinish();
            }

            if (code != 2000) {
                ToastUtil.show(res.get("msg").asString());
            } else {
                ToastUtil.show(getString(R.string.error_network_exception));
            }
        }
    }

    /**
     * The positive button goes through LoginDialogListener to onVoiceDialogConfirm; the negative
     * button uses a shared static listener.
     */
    private void showVerifyChoice() {
        new AlertDialogFragment.Params()
                .setMessage(getString(R.string.text_login_voice_sms))
                .setPositiveText(getString(R.string.btn_login_voice_vcode))
                .setPositiveListener(LoginDialogListener.wrap(this))
                .setNegativeListener(LoginStaticDialogListener.getInstance())
                .build()
                .show(getSupportFragmentManager(), null);
    }

    /**
     * Checks the phone first, so an invalid number shows a toast and neither greys a button nor
     * sends a request.
     */
    final void onVoiceDialogConfirm(DialogInterface dialog, int which) {
        String phoneInput = phoneEdit.getText().toString();
        if (!isPhoneValid(phoneInput)) {
            return;
        }

        startCountdown();
        // Only onFinish turns the voice button back on, when the countdown ends or a failing
        // response resets it.
        voiceCodeButton.setEnabled(false);
        voiceCodeButton.setTextColor(getResources().getColor(R.color.gray_cc));
        // Uses sendSmsOfType with the login type; the same requestCallback route as SMS, but with
        // a different success text.
        VerifyCodeApi.sendSmsOfType(phoneInput, "", VerifyCodeApi.SMS_TYPE_LOGIN, requestCallback.map("语音验证码已发送"));
    }

    static void ignoreDialog(DialogInterface dialog, int which) {
        // nothing to do on cancel
    }

    private void sendSmsCode() {
        String phone = phoneEdit.getText().toString();
        if (!isPhoneValid(phone)) {
            return;
        }

        // The countdown starts before the request is sent, so the button is disabled at once. A
        // non-negative failure code then resets it through handleCodeResponse.
        startCountdown();
        VerifyCodeApi.sendSmsWithMac(phone, "", VerifyCodeApi.SMS_TYPE_LOGIN, requestCallback.map("验证码已发送"));
    }

    /**
     * An empty string and a wrong length give different toasts. Only the length is checked, so any
     * 11 characters pass and "12345" fails.
     */
    private boolean isPhoneValid(String phone) {
        if ("".equals(phone)) {
            ToastUtil.show("请先输入手机号码");
            return false;

        } else if (phone.length() != 11) {
            ToastUtil.show("输入的手机号码有误");
            return false;
        }
        return true;
    }

    /**
     * The same pattern as the phone check, but for exactly 4 characters.
     */
    private boolean isCodeValid(String code) {
        if ("".equals(code)) {
            ToastUtil.show("请先输入验证码");
            return false;
        } else if (code.length() != 4) {
            ToastUtil.show("输入的验证码有误");
            return false;
        }
        return true;
    }

    private void startCountdown() {
        countdownTimer.start();
        smsCodeButton.setEnabled(false);
        // Sets "60" at once so the label shows a count before the first tick arrives through the
        // timer's handler.
        smsCodeButton.setText(getString(R.string.text_time_60s_1s_clock, "60"));
        smsCodeButton.setTextColor(getResources().getColor(R.color.gray_cc));
        smsCodeEdit.requestFocus();
    }

    private void login() {
        String phone = phoneEdit.getText().toString();
        String smsCode = smsCodeEdit.getText().toString();

        if (!isPhoneValid(phone) || !isCodeValid(smsCode)) {
            return;
        }

        // Sent as an int, so leading zeros are lost: "0123" is sent as 123.
        int code = Integer.parseInt(smsCode);
        VerifyCodeApi.sendSmsCode(phone, code, LoginResultCallback.wrap(this));
    }

    void onLoginResponse(JsonResponse res) {
        // Success needs both code 1 and a session user; if there is no user, nothing happens and
        // no toast is shown.
        if (res.get("code").asInt() == 1) {
            if (AppSession.getUser() != null) {
                AppSession.getUser().setAccount(res);
                AppSession.onLogin(this);
                finish();
            }
        } else {
            ToastUtil.show(res.get("msg").asString());
        }
    }

    private void refreshButtons() {
        String phoneText = phoneEdit.getText().toString();
        String codeText = smsCodeEdit.getText().toString();

        // While a countdown runs, the SMS button keeps its grey style, so typing does not restyle
        // it early.
        if (countdownTimer.isFinished()) {
            boolean phoneOk = phoneText.length() == 11;
            styleButton(smsCodeButton, phoneOk);
        }
        // Example: a phone of 11 characters with a code of 3 greys the login button; one more code
        // digit styles it as enabled.
        boolean loginOk = codeText.length() == 4 && phoneText.length() == 11;
        styleButton(loginButton, loginOk);
    }

    /**
     * Changes only the background and text colour; the button's enabled state is left as it is.
     */
    private void styleButton(Button button, boolean enable) {
        button.setBackgroundResource(enable ? R.drawable.btn_code_selector : R.drawable.btn_com_disabled);
        Resources res = getResources();
        button.setTextColor(res.getColor(enable ? R.color.white : R.color.gray_cc));
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops ticks that would write to the button after destroy; the null then
        // makes handleCodeResponse skip its reset.
        countdownTimer.cancel();
        countdownTimer = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not just close the screen: it starts ExitActivity in a new, cleared task with
        // no animation.
        Intent intent = new Intent(this, ExitActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Inner class because its callbacks write to the enclosing activity's buttons.
     */
    public class SmsCountdownTimer extends CountDownTimer {

        /**
         * Starts true so refreshButtons can style the SMS button before any countdown has run.
         */
        private boolean finished = true;

        public SmsCountdownTimer() {
            super(60000, 1000);
        }

        public boolean isFinished() {
            return finished;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Cleared on the first tick, not on start, so just after start isFinished can still
            // report true.
            finished = false;
            // Whole seconds, rounded down: 45500 ms left shows 45.
            smsCodeButton.setText(getString(R.string.text_time_60s_1s_clock, String.valueOf(millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // Also reached by the explicit call in handleCodeResponse, so it must work after a
            // cancel as well.
            finished = true;
            smsCodeButton.setEnabled(true);
            smsCodeButton.setText(R.string.btn_login_vcode);
            smsCodeButton.setTextColor(getResources().getColor(R.color.white));

            voiceCodeButton.setEnabled(true);
            voiceCodeButton.setTextColor(getResources().getColor(R.color.red));
        }
    }
}
