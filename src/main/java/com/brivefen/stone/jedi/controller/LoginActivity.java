/*
 * Phone-number login: the user enters an 11-character number, requests a code by SMS or by voice
 * call, then submits a 4-character code. Both code requests start a shared countdown and send a
 * request whose answer goes to handleVoiceCodeResponse, which can reset the countdown on failure.
 * A text watcher restyles the SMS and login buttons on every edit, and a successful login updates
 * the stored user, tells AppManager and closes the screen. Back from this screen starts
 * ExitActivity in a fresh task instead of returning.
 */
package com.brivefen.stone.jedi.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivefen.stone.jedi.Colors;
import com.brivefen.stone.jedi.Drawables;
import com.brivefen.stone.jedi.Ids;
import com.brivefen.stone.jedi.Layouts;
import com.brivefen.stone.jedi.Strings;
import com.brivefen.stone.jedi.helper.LoginHelper;
import com.brivefen.stone.jedi.http.request.ValidateCodeRequests;

import org.brivefen.activity.BaseActivity;
import org.brivefen.activity.ExitActivity;
import org.brivefen.dialog.DialogBuilder;
import org.brivefen.user.User;
import org.brivefen.util.AppManager;
import org.brivefen.util.TextChangeWatcher;
import org.brivefen.util.ToastUtil;
import org.brivefen.util.callback.Function;
import org.brivefen.util.callback.ResponseCallback;

import b.a.c_2;

public class LoginActivity extends BaseActivity {
    private EditText phoneEdit;
    private EditText smsCodeEdit;

    Button smsCodeButton;
    Button voiceCodeButton;
    private Button loginButton;
    private LoginHelper loginHelper;
    /**
     * One timer serves both code kinds; onDestroy cancels it and sets it to null, which is why the
     * response handler checks for null.
     */
    private SmsCountDownTimer countDownTimer = new SmsCountDownTimer(this);
    /**
     * Turns a confirmation text into a callback. The value passed in is the message to show on
     * success, not a phone number, despite the parameter name in createVoiceCallback.
     */
    private Function<String, ResponseCallback> smsCallback = this::createVoiceCallback;

    @Override
    protected int getLayoutId() {
        return Layouts.activity_login;
    }

    @Override
    protected void initView() {
        smsCodeButton = (Button) findViewById(Ids.sms_code_button);
        voiceCodeButton = (Button) findViewById(Ids.voice_code_button);
        loginButton = (Button) findViewById(Ids.login_button);

        smsCodeEdit = (EditText) findViewById(Ids.sms_code_edit);
        phoneEdit = (EditText) findViewById(Ids.phone_edit);
    }

    @Override
    protected void initData() {
        // One watcher serves both fields, so an edit to either re-checks both buttons.
        TextChangeWatcher textWatcher = new TextChangeWatcher(this::onTextChanged);
        phoneEdit.addTextChangedListener(textWatcher);
        smsCodeEdit.addTextChangedListener(textWatcher);

        smsCodeButton.setOnClickListener(this::onSmsClick);
        voiceCodeButton.setOnClickListener(this::onVoiceClick);
        loginButton.setOnClickListener(this::onLoginClick);

        loginHelper = new LoginHelper(this);
        loginHelper.init();
    }

    private void onTextChanged(CharSequence chars) {
        updateButtons();
    }

    private void onSmsClick(View v) {
        sendSmsCode();
    }

    private void onVoiceClick(View v) {
        showVoiceConfirm();
    }

    private void onLoginClick(View v) {
        submitLogin();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ExitActivity.class);
        // Clearing the task drops this activity and everything below it, so the exit screen
        // becomes the only one in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    private void submitLogin() {
        String phone = phoneEdit.getText().toString();
        String code = smsCodeEdit.getText().toString();
        // The checks run in order and stop at the first failure, so only one toast shows; the code
        // is then sent as an int.
        if (checkPhone(phone) && checkCode(code)) {
            ValidateCodeRequests.login(phone, Integer.parseInt(code), this::handleLoginResponse);
        }
    }

    private void showVoiceConfirm() {
        new DialogBuilder().setMessage(getString(Strings.text_login_voice_sms))
                .setPositiveText(getString(Strings.btn_login_voice_vcode))
                .setPositiveListener(this::onVoiceConfirm)
                .setNegativeListener(LoginActivity::onVoiceDialogIgnore)
                .build().a(f(), null);
    }

    final void onVoiceConfirm(DialogInterface dialog, int which) {
        String phone = phoneEdit.getText().toString();
        if (checkPhone(phone)) {
            // A voice request also disables and grays the voice button, on top of the countdown
            // that disables the SMS button.
            startCountdown();
            voiceCodeButton.setEnabled(false);
            voiceCodeButton.setTextColor(getResources().getColor(Colors.gray_cc));
            ValidateCodeRequests.sendVoiceCode(phone, "", 1, smsCallback.apply("语音验证码已发送"));
        }
    }

    final ResponseCallback createVoiceCallback(String callingPhone) {
        // Captures the text so the shared handler can show it when the request succeeds.
        return json -> handleVoiceCodeResponse(callingPhone, json);
    }

    private void sendSmsCode() {
        String phone = phoneEdit.getText().toString();
        if (checkPhone(phone)) {
            startCountdown();
            ValidateCodeRequests.sendSmsCode(phone, "", 1, smsCallback.apply("验证码已发送"));
        }
    }

    private void startCountdown() {
        countDownTimer.start();

        smsCodeButton.setEnabled(false);
        // Sets the first label to 60 seconds; later label changes are left to the timer.
        smsCodeButton.setText(getString(Strings.text_time_60s_1s_clock, "60"));
        smsCodeButton.setTextColor(getResources().getColor(Colors.gray_cc));
        smsCodeEdit.requestFocus();
    }

    private void updateButtons() {
        String phone = phoneEdit.getText().toString();
        String code = smsCodeEdit.getText().toString();
        // While the countdown runs, the SMS button is not touched, so typing can't restyle it in
        // the middle of the count.
        if (countDownTimer.isFinished()) {
            setButtonEnabled(smsCodeButton, phone.length() == 11);
        }
        // Login looks available only with an 11-character phone and a 4-character code; 11 and 3
        // characters keep it in the disabled style.
        setButtonEnabled(loginButton, phone.length() == 11 && code.length() == 4);
    }

    private void setButtonEnabled(Button button, boolean enabled) {
        // Only the background and the text color change here.
        int bgRes = enabled ? Drawables.btn_code_selector : Drawables.btn_com_disabled;
        int textColor = enabled ? Colors.white : Colors.gray_cc;
        button.setBackgroundResource(bgRes);
        button.setTextColor(getResources().getColor(textColor));
    }

    /**
     * 验证手机号是否正确
     */
    private boolean checkPhone(String phone) {
        // Empty and wrong-length input get different toasts; length is the only format check, so
        // any 11 characters pass.
        if (("").equals(phone)) {
            ToastUtil.show("请先输入手机号码");
            return false;
        }
        if (phone.length() != 11) {
            ToastUtil.show("输入的手机号码有误");
            return false;
        }
        return true;
    }

    /**
     * 验证码的回调
     */
    private void handleVoiceCodeResponse(String phone, c_2 response) {

        // Outcomes by value: 1 shows the success text; 26 shows the server message and keeps the
        // countdown; any other non-negative value, or -10, cancels the countdown and runs its
        // finish step, then shows the server message for non-negative values and the network-error
        // string for -10. Other negative values do nothing.
        int errorCode = response.b("code").b();
        if (errorCode == 1) {
            ToastUtil.show(phone);
        } else if (errorCode == 26) {
            ToastUtil.show(response.b("msg").d());
        } else if (errorCode == -10 || errorCode >= 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
            if (errorCode >= 0) {
                ToastUtil.show(response.b("msg").d());
            } else {
                ToastUtil.show(getString(Strings.error_network_exception));
            }
        }
    }

    /**
     * 点击按钮提示用户的Dialog的监听
     *
     * @param dialog 当前的Dialog
     * @param i      当前按钮的下标
     */
    static void onVoiceDialogIgnore(DialogInterface dialog, int i) {
    }

    /**
     * 处理登录请求的服务器响应。
     *
     * @param response json格式的服务器响应数据
     */
    private void handleLoginResponse(c_2 response) {
        int errorCode = response.b("code").b();
        if (errorCode == 1) {
            User session = AppManager.getUser();
            // With no stored user, a success response changes nothing and the screen stays open.
            if (session != null) {
                session.update(response);
                AppManager.onLoggedIn(this);
                finish();

            }

        } else {
            String msg = response.b("msg").d();
            ToastUtil.show(msg);
        }
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        // After this, the null check in handleVoiceCodeResponse skips the timer for responses that
        // arrive late.
        countDownTimer = null;
        super.onDestroy();
    }

    private boolean checkCode(String smsCode) {
        if (("").equals(smsCode)) {
            ToastUtil.show("");
            return false;
        }
        // Any length other than 4 is rejected, so both "123" and "12345" fail.
        if (smsCode.length() != 4) {
            ToastUtil.show("输入的验证码有误");
            return false;
        }
        return true;
    }


}
