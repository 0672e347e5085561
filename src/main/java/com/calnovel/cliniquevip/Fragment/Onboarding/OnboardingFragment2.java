/*
 * Onboarding page 2. Fragment(int) inflates the layout, and the public no-argument constructor
 * lets the framework recreate it.
 */
package com.calnovel.cliniquevip.Fragment.Onboarding;

import androidx.fragment.app.Fragment;

import com.calnovel.cliniquevip.R;

/** Onboarding page 2. */
public class OnboardingFragment2 extends Fragment {

    public OnboardingFragment2() {
        super(R.layout.fragment_onboarding2);
    }
}
