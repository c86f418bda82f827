/*
 * Recharge screen with a phone field filled in from the session user and two tabs over a ViewPager
 * that holds two fragments. Separate listener classes in this package act on the screen: they read
 * and write the package-private fields (tabs, underline views, phoneEdit, viewPager) directly.
 * initViews must run before setupListeners, because setupListeners needs the viewPager that
 * initViews finds. The order of the fragment list fixes the page indices that the tab listeners
 * and the page-change listener rely on.
 */
package com.garrorix.wifi86.jedi.controller;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorix.wifi86.jedi.R;
import org.brivefen.controller.BaseActivity;
import org.app.callback.UserInfo;
import org.brivefen.net.AppSession;

import java.util.ArrayList;
import java.util.List;

public class ActivityRecharge extends BaseActivity {
    private UserInfo userSession;
    private String phoneNumber;
    /**
     * Left package-private so the tab, clear and page-change listener classes can reach these
     * views directly.
     */
    TextView onlineTab;
    TextView onlineTabLine;
    TextView offlineTab;
    TextView offlineTabLine;
    EditText phoneEdit;
    ViewPager viewPager;
    private ImageButton drawerButton;
    private ImageView phoneClearImage;
    private TextView codeText;
    private LinearLayout linearLayout;

    private Fragment onlineFragment;
    private Fragment offlineFragment;
    private List<Fragment> fragments;

    /**
     * Reads the session user when the activity is constructed. The phone must be non-null because
     * initViews calls length() on it.
     */
    public ActivityRecharge() {
        userSession = AppSession.getUser();
        phoneNumber = userSession.getPhone();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jedi_recharge;
    }

    @Override
    protected void initViews() {
        onlineTab = (TextView) findViewById(R.id.recharge_online);
        onlineTabLine = (TextView) findViewById(R.id.recharge_onlinet);
        offlineTab = (TextView) findViewById(R.id.recharge_unline);
        offlineTabLine = (TextView) findViewById(R.id.recharge_unlinet);
        drawerButton = (ImageButton) findViewById(R.id.drawerBtn);
        drawerButton.setOnClickListener(new RechargeFinishClickListener(this));
        phoneEdit = (EditText) findViewById(R.id.recharge_phone);
        phoneEdit.setText(phoneNumber);
        // Puts the cursor after the pre-filled number, e.g. at index 11 for an 11-character phone.
        phoneEdit.setSelection(phoneNumber.length());
        codeText = (TextView) findViewById(R.id.recharge_code);
        codeText.setOnClickListener(new RechargeCodeClickListener(this));
        viewPager = (ViewPager) findViewById(R.id.vp);
        phoneClearImage = (ImageView) findViewById(R.id.recharge_phoneImg);
        phoneClearImage.setOnClickListener(new RechargeClearClickListener(this));
        onlineTab.setOnClickListener(new RechargeOnlineTabClickListener(this));
        offlineTab.setOnClickListener(new RechargeOfflineTabClickListener(this));
    }

    @Override
    protected void setupListeners() {
        // Index 0 is the online fragment and index 1 the offline one;
        // RechargeOnlineTabClickListener, RechargeOfflineTabClickListener and
        // RechargePageChangeListener all assume this order.
        fragments = new ArrayList<>();
        onlineFragment = new RechargeFragment();
        offlineFragment = new UnlineRechargeFragment();
        fragments.add(onlineFragment);
        fragments.add(offlineFragment);
        // The adapter reads the outer fragments list, so the list must be filled before the
        // adapter is set.
        viewPager.setAdapter(new RechargePagerAdapter(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new RechargePageChangeListener(this));
    }

    /**
     * Trims surrounding spaces, so " 138 " comes back as "138".
     */
    public String getPhoneInput() {
        return phoneEdit.getText().toString().trim();
    }

    /**
     * Inner (non-static) class so it can read the enclosing activity's fragments list; getCount is
     * therefore always 2 after setupListeners.
     */
    public class RechargePagerAdapter extends FragmentPagerAdapter {

        public RechargePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
