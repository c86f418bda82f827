/*
 * Recharge-card screen: the user types a card number and code, the phone comes from the host
 * ActivityRecharge, and UnlineSubmitListener validates and submits them. A second text view opens
 * ServiceActivity through StoreClickListener. initViews must run before setupListeners, since
 * setupListeners attaches listeners to the button and text that initViews finds.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garrorix.wifi86.jedi.R;

import org.app.fragment.BaseFragment;

public class UnlineRechargeFragment extends BaseFragment {

    /**
     * Package access lets UnlineSubmitListener read these inputs directly on submit.
     */
    EditText cardNumberInput;
    EditText codeInput;
    private Button unlineButton;
    /**
     * A session user must exist when this fragment is constructed, because the userId field
     * initializer reads from it at that moment.
     */
    private org.app.callback.UserInfo session = org.brivefen.net.AppSession.getUser();
    /**
     * Set by UnlineSubmitListener from ActivityRecharge on each submit, not taken from the
     * session.
     */
    String phoneNumber;
    private TextView storeView;
    /**
     * Narrows the user id to an int and sends it to the recharge call as the user id.
     */
    int userId = (int) session.getUserId();

    /**
     * @return {@link R.layout#jedi_recharge_unline}
     */
    @Override
    protected int getLayoutId() {
        return R.layout.jedi_recharge_unline;
    }

    /**
     * @param contentView {@link R.layout#jedi_recharge_unline}
     */
    @Override
    protected void initViews(View contentView) {
        cardNumberInput = (EditText) contentView.findViewById(R.id.cardnumbertext);
        codeInput = (EditText) contentView.findViewById(R.id.unline_code);
        unlineButton = (Button) contentView.findViewById(R.id.unline_btn);
        storeView = (TextView) contentView.findViewById(R.id.store);
    }


    @Override
    protected void setupListeners() {
        unlineButton.setOnClickListener(new UnlineSubmitListener(this));
        storeView.setOnClickListener(new StoreClickListener(this));
    }
}
