package com.brivefen.stone.jedi.controller;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivefen.stone.jedi.Ids;
import com.brivefen.stone.jedi.Layouts;

import org.brivefen.activity.BaseActivity;
import org.brivefen.data.UserSession;
import org.brivefen.util.SessionManager;

public class ActivityCode extends BaseActivity {
    //控件
    EditText codeEdit;
    private TextView titleText;
    private ImageButton drawerButton;
    private Button commitButton;
    //参数
    private UserSession account = SessionManager.getSession();
    int userId=(int)account.getUserId();
    String accountPhone=account.getPhone();
    //设置布局id
    @Override
    protected int getLayoutId() {
        return Layouts.jedi_code;
    }
    //绑定控件
    @Override
    protected void initViews() {
        titleText=(TextView)findViewById(Ids.title);
        titleText.setText("赠送码充值");
        drawerButton=(ImageButton)findViewById(Ids.drawerBtn);
        drawerButton.setOnClickListener(new CodeBackClickListener(this));
        commitButton=(Button)findViewById(Ids.code_commit);
        codeEdit=(EditText)findViewById(Ids.code_edit);
    }
    //提交监听
    @Override
    protected void initData() {
        commitButton.setOnClickListener(new CodeCommitClickListener(this));
    }
}
