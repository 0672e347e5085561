/*
 * Shows a three-page swipeable introduction, then records the installed build's version code and
 * opens the login screen. onCreate inflates and binds the views, builds the pager adapter, and
 * attaches a page listener that swaps between the bottom button and the dot indicator. It also
 * writes fixed default push and location preferences. The version code saved by finishOnboarding
 * is what the splash screen compares with BuildConfig.VERSION_CODE to decide whether this flow is
 * shown again.
 */
package com.calnovel.cliniquevip.Activity.Onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.calnovel.cliniquevip.Activity.Login.LoginActivity;
import com.calnovel.cliniquevip.BuildConfig;
import com.calnovel.cliniquevip.Fragment.Onboarding.OnboardingFragment1;
import com.calnovel.cliniquevip.Fragment.Onboarding.OnboardingFragment2;
import com.calnovel.cliniquevip.Fragment.Onboarding.OnboardingFragment3;
import com.calnovel.cliniquevip.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class OnboardingActivity extends FragmentActivity  {

    @BindView(R.id.id_onboard_indicator) SmartTabLayout indicator;
    @BindView(R.id.id_onboard_pager) ViewPager pager;
    @BindView(R.id.id_btn_onboard_skip) TextView skip;

    //Lifecycle methods\\
    //--------------------------------------------------------------------------------------------//

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context with ViewPump routes view inflation through its interceptors;
        // this must happen here, before onCreate inflates any layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: setView binds the ButterKnife fields, and the next two calls dereference
        // skip, pager and indicator, which would still be null if they ran first.
        setView();
        setUIAdapters();
        setUIListeners();
        setNotificationAndGPSSettings();
    }
    //--------------------------------------------------------------------------------------------//

    ////Run methods\\\\
    private void setView() {
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.activity_onboarding_main);
        // ButterKnife.bind must follow setContentView because it looks up the @BindView ids in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    private void setUIAdapters() {

        // The button starts hidden because the pager opens on page 0; the page listener shows it
        // only on the last page.
        skip.setVisibility(View.GONE);
        skip.setText(getResources().getString(R.string.onboarding_button_text_skip));

        // Pages are built on demand from their position; getCount must stay in step with the
        // switch cases, or getItem returns null for a position the pager asks for.
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0: return  new OnboardingFragment1();
                    case 1: return  new OnboardingFragment2();
                    case 2: return  new OnboardingFragment3();
                    default: return null;
                }
            }

            @Override
            public int getCount() {
                return 3;
            }
        };

        pager.setAdapter(adapter);
        // SmartTabLayout reads the pager's adapter to build its indicator, so the adapter is set
        // first.
        indicator.setViewPager(pager);
        indicator.setVisibility(View.VISIBLE);
        indicator.setSelectedIndicatorColors(getResources().getColor(R.color.white));
    }

    private void setUIListeners() {
        // The listener goes on the indicator because SmartTabLayout installs its own listener on
        // the pager and forwards page events to this one.
        indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                skip.setText(getResources().getString(R.string.onboarding_button_text_next));

                if (position >= 1) {
                    skip.setText(getResources().getString(R.string.onboarding_button_text_next));
                } else {
                    skip.setText(getResources().getString(R.string.onboarding_button_text_skip));

                }

                // The switch sets the final state: on pages 0 and 1 the button is hidden and the
                // dots are shown; on page 2 the button appears and the dots hide. Each case ends
                // by setting the skip text.
                switch (position) {
                    case 0:
                        skip.setVisibility(View.GONE);
                        indicator.setVisibility(View.VISIBLE);
                        skip.setText(getResources().getString(R.string.onboarding_button_text_skip));
                        break;
                    case 1:
                        skip.setVisibility(View.GONE);
                        indicator.setVisibility(View.VISIBLE);
                        skip.setText(getResources().getString(R.string.onboarding_button_text_skip));
                        break;
                    case 2:
                        skip.setVisibility(View.VISIBLE);
                        indicator.setVisibility(View.GONE);
                        skip.setText(getResources().getString(R.string.onboarding_button_text_skip));
                        break;
                }
            }
        });

        // This is the only exit from onboarding, and it is reachable only once the button becomes
        // visible on page 2.
        skip.setOnClickListener(v -> finishOnboarding());
    }


    /**
     * Runs on every onCreate, so each time onboarding is shown these defaults overwrite whatever
     * was stored under the "push" and "ubicacion" keys.
     */
    private void setNotificationAndGPSSettings(){
        //Valor por defecto de las notificaciones\\
        SharedPreferences df_push_preferences =  getSharedPreferences("push", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = df_push_preferences.edit();
        editor.putString("push","nop");
        editor.apply();

        //Se activa el servicio de Ubicacion por defecto\\
        SharedPreferences df_gps_preferences = getSharedPreferences("ubicacion", Context.MODE_PRIVATE);
        SharedPreferences.Editor ubi_editor = df_gps_preferences.edit();
        ubi_editor.putString("ubicacion","on");
        ubi_editor.apply();
    }

    /**
     * Saving the current code stops the splash check savedVersionCode < VERSION_CODE from firing.
     * For example, saving 12 on build 12 sends later launches to login or main, while a build 13
     * shows onboarding again.
     */
    private void finishOnboarding(){
        SharedPreferences dfPreferences =  getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
        dfPreferences.edit().putInt("version_code", BuildConfig.VERSION_CODE).apply();
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes onboarding from the back stack, so pressing back on the login screen
        // does not return here.
        finish();
    }
}
