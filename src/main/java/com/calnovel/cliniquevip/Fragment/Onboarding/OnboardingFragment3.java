/*
 * Onboarding page 3. Fragment(int) inflates the layout, and the public no-argument constructor
 * lets the framework recreate it.
 */
package com.calnovel.cliniquevip.Fragment.Onboarding;

import androidx.fragment.app.Fragment;

import com.calnovel.cliniquevip.R;

/** Onboarding page 3. */
public class OnboardingFragment3 extends Fragment {

    public OnboardingFragment3() {
        super(R.layout.fragment_onboarding3);
    }
}
