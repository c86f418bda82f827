/*
 * Base screen that hooks app-wide behaviour into each activity's lifecycle. A screen on/off
 * receiver is registered in onCreate and unregistered in onDestroy, MobclickAgent is told of each
 * pause and resume, and AppSession is told when the activity resumes or stops. It also provides a
 * lazily created progress dialog, custom toasts with an icon, and fragment replacement guarded by
 * tag. Saved state goes through saveState and restoreState, which subclasses override.
 */
package org.brivefen.controller;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garrorix.wifi86.res.R;
import com.umeng.analytics.MobclickAgent;

import org.app.fragment.BaseFragment;
import org.brivefen.net.AppSession;
import org.brivefen.net.ScreenStateReceiver;

/**
 * Base for screens. Subclasses supply the layout and write the hooks they need (findViews,
 * initViews, setupListeners, initData), which onCreate calls in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created with the activity and registered once in onCreate; the matching unregister call is
     * in onDestroy.
     */
    private ScreenStateReceiver screenReceiver = new ScreenStateReceiver();
    /**
     * Created by the first showProgressDialog call and reused after that; null until then.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, filter);

        // State is restored before the layout is set and the view hooks run, so the views can use it.
        if (savedInstanceState != null)
            restoreState(savedInstanceState);

        setContentView(getLayoutId());
        findViews();
        initViews();
        setupListeners();

        // An exception from initData is printed and swallowed, so the screen still opens with
        // whatever data was loaded before the failure.
        try {
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only calls super, since onCreate has already passed the bundle to restoreState.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null)
            saveState(outState);
    }


    /**
     * 动态添加fragment
     *
     * @param container fragment container
     * @param fragment  fragment 实例
     * @param tag       fragment tag
     */
    protected void addFragment(int container, BaseFragment fragment, String tag) {
        // replace removes whatever the container holds. Because of the tag check, a tag that is
        // already present keeps its existing fragment, even when that fragment sits in another
        // container.
        if (!hasFragment(tag)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(container, fragment, tag)
                    .commit();
        }
    }

    protected boolean hasFragment(@NonNull String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    protected void restoreState(@NonNull Bundle saved) {

    }

    protected void saveState(@NonNull Bundle saveTo) {

    }

    protected void findViews() {
    }

    protected void initViews() {
    }

    protected void setupListeners() {
    }

    protected void initData() throws Exception {
    }

    protected abstract int getLayoutId();

    public void showLoading(String message) {
        // The dialog is shown first, which creates it if needed, so setMessage is never called on
        // a null field.
        showProgressDialog();
        progressDialog.setMessage(message);
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Back can dismiss it; after that dismissProgressDialog does nothing because isShowing
            // is false.
            progressDialog.setCancelable(true);
        }

        // With this guard, repeated showLoading calls only change the message and do not show the
        // dialog again.
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示吐司
     *
     * @param message 吐司消息
     * @param icon    图标
     */
    public void showToast(String message, @DrawableRes int icon) {
        //创建自定义的toast显示对象
        View customView = getLayoutInflater().inflate(R.layout.toast, null);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        TextView toast_text = (TextView) customView.findViewById(R.id.toast_text);
        //设置吐司中的内容
        toast_text.setText(message);
        // The icon goes in the top slot, so it is drawn above the message. The icon must be a
        // valid drawable id, or getDrawable throws.
        toast_text.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(icon), null, null);
        toast.setView(customView);
        toast.show();
    }

    public enum ToastType {
        TOAST_ERROR,
        TOAST_FINISH
    }

    /**
     * 显示吐司
     *
     * @param message 吐司消息
     * @param type    toast type
     */
    public void showToast(String message, ToastType type) {
        // Any type other than TOAST_ERROR, null included, picks the finish icon.
        int icon = type == ToastType.TOAST_ERROR ? R.drawable.pops_error : R.drawable.pops_finish;
        showToast(message, icon);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Each resume sets the background flag in AppSession to false.
        AppSession.setInBackground(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reported on every stop, including a move from one of this app's screens to another.
        AppSession.onActivityStopped();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate; each instance registers once and unregisters
        // once.
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }
}
