/*
 * About menu screen, whose only action is nav_logout, which signs the member out through
 * BaseActivity.logout.
 */
package com.calnovel.cliniquevip.Activity.Main.MyAccount;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovel.cliniquevip.Activity.Base.BaseActivity;
import com.calnovel.cliniquevip.R;

public class AboutProgramActivity_menu extends BaseActivity {

    @BindView(R.id.nav_logout) TextView logOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.activity_about_program_menu);
        // Must come after setContentView. nav_logout has to be a TextView in
        // activity_about_program_menu, or binding throws.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.nav_logout)
    void onClick() {
        logout();
    }
}
