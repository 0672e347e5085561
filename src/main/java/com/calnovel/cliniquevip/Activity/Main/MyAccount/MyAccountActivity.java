/*
 * Account screen. It binds five views from activity_my_account, opens AboutProgramActivity from
 * the about row and signs out from nav_logout.
 */
package com.calnovel.cliniquevip.Activity.Main.MyAccount;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovel.cliniquevip.Activity.Base.BaseActivity;
import com.calnovel.cliniquevip.R;

public class MyAccountActivity extends BaseActivity {

    @BindView(R.id.nav_logout) TextView logOut;
    /**
     * Every bound view is required, so each id must exist in activity_my_account with a matching
     * type. Only aboutProgram has a listener.
     */
    @BindView(R.id.id_about_the_program) LinearLayout aboutProgram;
    @BindView(R.id.id_personal_information) LinearLayout personalInformation;
    @BindView(R.id.id_settings) LinearLayout settings;
    @BindView(R.id.id_terms_contactus) LinearLayout contactus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.activity_my_account);
        ButterKnife.bind(this);
        // Set after ButterKnife.bind, since aboutProgram is null until then.
        aboutProgram.setOnClickListener(v -> startActivity(new Intent(this, AboutProgramActivity.class)));
    }

    @OnClick(R.id.nav_logout)
    void onClick() {
        logout();
    }
}
