/*
 * Home screen. Two rows open the account screen and the about menu, and the nav_logout view signs
 * the member out through BaseActivity.logout.
 */
package com.calnovel.cliniquevip.Activity.Main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovel.cliniquevip.Activity.Base.BaseActivity;
import com.calnovel.cliniquevip.Activity.Main.MyAccount.AboutProgramActivity_menu;
import com.calnovel.cliniquevip.Activity.Main.MyAccount.MyAccountActivity;
import com.calnovel.cliniquevip.R;

public class MainActivity extends BaseActivity {

    /**
     * The view is required: without a logoutView of this type in activity_main, ButterKnife.bind
     * throws.
     */
    @BindView(R.id.logoutView) LinearLayout logOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because it looks the views up in the layout just
        // set.
        ButterKnife.bind(this);
        findViewById(R.id.id_my_account).setOnClickListener(v -> startActivity(new Intent(this, MyAccountActivity.class)));
        findViewById(R.id.id_about_program_menu).setOnClickListener(v -> startActivity(new Intent(this, AboutProgramActivity_menu.class)));
    }

    /**
     * ButterKnife wires this handler to taps on nav_logout when bind runs. MainScreensTest checks
     * that it opens login and clears the stores.
     */
    @OnClick(R.id.nav_logout)
    void onClick() {
        logout();
    }
}
