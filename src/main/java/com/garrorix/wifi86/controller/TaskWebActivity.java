package com.garrorix.wifi86.controller;

import android.app.Activity;

/**
 * 功能描述：<br>
 * 任务网页页面
 */
public class TaskWebActivity extends WebActivity {

    @Override
    public void onProgressChanged(int progress) {
        super.onProgressChanged(progress);
        if (progress == 100) {
            //加载完成即返回成功结果
            setResult(Activity.RESULT_OK, getIntent());
        }
    }

}
