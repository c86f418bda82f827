package com.brivefen.stone.jedi.controller;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivefen.stone.jedi.Colors;
import com.brivefen.stone.jedi.Drawables;
import com.brivefen.stone.jedi.Ids;
import com.brivefen.stone.jedi.Layouts;
import com.brivefen.stone.jedi.Strings;
import com.brivefen.stone.jedi.net.api.AccountApi;
import com.brivefen.stone.jedi.net.api.CodeApi;
import com.brivefen.stone.jedi.util.DialogUtil;

import org.brivefen.activity.BaseActivity;
import org.brivefen.data.UserSession;
import org.brivefen.util.SessionManager;
import org.brivefen.util.SimpleTextWatcher;
import org.brivefen.util.ToastUtil;
import org.brivefen.util.http.CallbackFactory;
import org.brivefen.util.http.ResponseCallback;

public class ActivityMove extends BaseActivity {
    //控件
    private TextView mPhoneText;
    private TextView movePhoneText;
    private TextView moveCodeText;
    Button getCodeButton;
    private Button moveButton;
    private TextView titleText;
    private ImageButton drawerButton;
    //参数
    private UserSession account = SessionManager.getSession();
    private String phone = account.getPhone();
    private int accountId = (int) account.getUserId();
    private CodeCountDownTimer countDownTimer = new CodeCountDownTimer(this);
    private CallbackFactory responseHandler = message -> buildCallback(message);

    //页面布局
    @Override
    protected int getLayoutId() {
        return Layouts.jedi_move;
    }

    //绑定控件
    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(Ids.title);
        titleText.setText("帐户迁移");
        drawerButton = (ImageButton) findViewById(Ids.drawerBtn);
        drawerButton.setOnClickListener(new MoveBackClickListener(this));
        mPhoneText = (TextView) findViewById(Ids.mPhone);
        mPhoneText.setText(phone);
        movePhoneText = (TextView) findViewById(Ids.move_phone);
        moveCodeText = (TextView) findViewById(Ids.move_code);
        getCodeButton = (Button) findViewById(Ids.get_code);
        moveButton = (Button) findViewById(Ids.movebtn);
    }

    //绑定相关
    @Override
    protected void initData() {
        SimpleTextWatcher textWatcher = new SimpleTextWatcher(text -> onTextChanged(text));
        movePhoneText.addTextChangedListener(textWatcher);
        moveCodeText.addTextChangedListener(textWatcher);
        getCodeButton.setOnClickListener(view -> onGetCodeClick(view));
        moveButton.setOnClickListener(view -> onSubmitClick(view));

    }

    //提交按钮
    private void onSubmitClick(View view) {
        submitTransfer();
    }

    //获取验证码按钮
    private void onGetCodeClick(View view) {
        requestSmsCode();
    }

    //生成请求回调
    final ResponseCallback buildCallback(String successMessage) {
        return json -> onRequestResult(successMessage, json);
    }

    //请求验证码
    private void requestSmsCode() {
        String recipientPhone = movePhoneText.getText().toString();
        if (!isPhoneValid(recipientPhone)) {
            return;
        }
        startCountdown();
        CodeApi.sendCode(recipientPhone, "", 3, (ResponseCallback) responseHandler.create("验证码已发送"));
    }

    //校验手机号
    private boolean isPhoneValid(String phone) {
        if ("".equals(phone)) {
            ToastUtil.show("请先输入手机号码");
        } else if (phone.length() != 11) {
            ToastUtil.show("输入的手机号码有误");
        } else {
            return true;
        }
        return false;
    }


    private boolean isCodeValid(String code) {
        if ("".equals(code)) {
            ToastUtil.show("请先输入验证码");
        } else if (code.length() != 4) {
            ToastUtil.show("输入的验证码有误");
        } else {
            return true;
        }
        return false;
    }


    private void startCountdown() {
        // 启动倒计时
        countDownTimer.start();
        // 禁用“获取验证码”按钮，显示倒计时文字
        getCodeButton.setEnabled(false);
        getCodeButton.setText(getString(Strings.text_time_60s_1s_clock, "60"));
        getCodeButton.setTextColor(getResources().getColor(Colors.gray_cc));
        moveCodeText.requestFocus();
    }

    //提交迁移
    private void submitTransfer() {
        String recipientPhone = movePhoneText.getText().toString();
        String code = moveCodeText.getText().toString();
        if (isPhoneValid(recipientPhone) && isCodeValid(code)) {
            int parsedCode = Integer.parseInt(code);
            showLoading("正在迁移");
            AccountApi.migrate(accountId, phone, recipientPhone, parsedCode, json -> onTransferResult(json));
        }
    }

    //监听事件
    private void onTextChanged(CharSequence s) {
        updateButtons();
    }

    //更新按钮状态
    private void updateButtons() {
        String recipientPhone = movePhoneText.getText().toString();
        String code = moveCodeText.getText().toString();
        // 倒计时未进行时，更新验证码按钮样式
        if (countDownTimer.isStopped()) {
            setButtonStyle(getCodeButton, recipientPhone.length() == 11);
        }

        setButtonStyle(moveButton, code.length() == 4 && recipientPhone.length() == 11);
    }

    private void setButtonStyle(Button button, boolean enabled) {
        button.setBackgroundResource(enabled ? Drawables.btn_code_selector : Drawables.btn_com_disabled);
        button.setTextColor(getResources().getColor(enabled ? Colors.white : Colors.gray_cc));
    }

    //请求回调
    private void onRequestResult(String success, b.a.c_2 json) {
        int code = json.b("code").b();
        if (code == 1) {
            ToastUtil.show(success);
        } else if (code == 26) {
            ToastUtil.show(json.b("msg").d());
        } else if (code == -10 || code >= 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
            if (code >= 0) {
                ToastUtil.show(json.b("msg").d());
            } else {
                ToastUtil.show(getString(Strings.error_network_exception));
            }
        }
    }

    private void onTransferResult(b.a.c_2 json) {
        hideLoading();
        if (json.b("code").b() == 1) {
            mPhoneText.setText(movePhoneText.getText().toString());
            ToastUtil.show("迁移成功");
            SessionManager.getSession().clear();
            SessionManager.getSession().toLogin(this);
            finish();
        } else {
            DialogUtil.showMessage(this, json.b("msg").d());
        }
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        countDownTimer = null;
        super.onDestroy();
    }


}
