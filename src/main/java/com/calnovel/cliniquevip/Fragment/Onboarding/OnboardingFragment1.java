/*
 * Onboarding page 1. Fragment(int) inflates the layout, and the public no-argument constructor
 * lets the framework recreate it.
 */
package com.calnovel.cliniquevip.Fragment.Onboarding;

import androidx.fragment.app.Fragment;

import com.calnovel.cliniquevip.R;

/** Onboarding page 1. */
public class OnboardingFragment1 extends Fragment {

    public OnboardingFragment1() {
        super(R.layout.fragment_onboarding1);
    }
}
