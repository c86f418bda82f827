/*
 * Recharge screen with two pages, online and offline, held in a ViewPager and switched by two tab
 * labels. The constructor takes the phone number from the logged-in user, initView puts it in an
 * editable field and wires the tabs and helper views, and initData builds both fragments and hooks
 * the page listener that keeps tab highlight and tip text in step with the shown page. getPhone
 * exposes whatever is in the field at the moment it is called.
 */
package com.brivefen.stone.jedi.controller;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivefen.stone.jedi.Ids;
import com.brivefen.stone.jedi.Layouts;

import org.brivefen.activity.BaseActivity;
import org.brivefen.user.User;
import org.brivefen.util.AppManager;

import java.util.ArrayList;
import java.util.List;

public class ActivityRecharge extends BaseActivity {
    EditText phoneEdit;
    ViewPager viewPager;
    TextView onlineText;
    TextView onlineTipText;
    TextView offlineText;
    TextView offlineTipText;
    /**
     * Holds the two fragments in page order: index 0 online, index 1 offline, matching the
     * positions used by the tab clicks and by onPageSelected.
     */
    List pages;
    private ImageButton backButton;
    private ImageView phoneImage;
    private User session;
    private String phone;
    private TextView codeText;
    private android.support.v4.b.t firstPage;
    private android.support.v4.b.t secondPage;

    public ActivityRecharge() {
        session = AppManager.getUser();
        // Read at construction; initView needs it non-null because it calls phone.length().
        phone = session.getPhone();
    }

    @Override
    protected int getLayoutId() {
        return Layouts.jedi_recharge;
    }

    @Override
    protected void initView() {
        onlineText = (TextView) findViewById(Ids.recharge_online);
        onlineTipText = (TextView) findViewById(Ids.recharge_onlinet);
        offlineText = (TextView) findViewById(Ids.recharge_unline);
        offlineTipText = (TextView) findViewById(Ids.recharge_unlinet);
        backButton = (ImageButton) findViewById(Ids.drawerBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        phoneEdit = (EditText) findViewById(Ids.recharge_phone);
        phoneEdit.setText(phone);
        // Places the cursor after the last character so typing continues at the end; an
        // 11-character number puts the selection at 11.
        phoneEdit.setSelection(phone.length());
        codeText = (TextView) findViewById(Ids.recharge_code);
        codeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the code label only moves focus into the phone field; it does not change
                // the text.
                phoneEdit.requestFocus();
            }
        });
        viewPager = (ViewPager) findViewById(Ids.vp);
        phoneImage = (ImageView) findViewById(Ids.recharge_phoneImg);
        phoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the field in place, so a later getPhone call sees the cleared text.
                phoneEdit.getText().clear();
            }
        });

        onlineText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab indices must match the order in which initData adds the pages.
                viewPager.setCurrentItem(0);
            }
        });
        offlineText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

    }

    @Override
    protected void initData() {
        pages = new ArrayList();
        firstPage = new OnlineRechargeFragment();
        secondPage = new OfflineRechargeFragment();
        pages.add(firstPage);
        pages.add(secondPage);
        viewPager.setAdapter(new MyOnPageChangeListenerAdapter(this, f()));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one tab is marked selected and only its tip is visible; positions other
                // than 0 and 1 change nothing.
                switch (position) {
                    case 0:
                        onlineText.setSelected(true);
                        offlineText.setSelected(false);
                        onlineTipText.setVisibility(View.VISIBLE);
                        offlineTipText.setVisibility(View.GONE);
                        break;
                    case 1:
                        offlineText.setSelected(true);
                        onlineText.setSelected(false);
                        offlineTipText.setVisibility(View.VISIBLE);
                        onlineTipText.setVisibility(View.GONE);
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    public String getPhone() {
        // Reads the live field rather than the phone captured at construction, and trims it, so an
        // edited number with a trailing space comes back without the space.
        return phoneEdit.getText().toString().trim();
    }
}
