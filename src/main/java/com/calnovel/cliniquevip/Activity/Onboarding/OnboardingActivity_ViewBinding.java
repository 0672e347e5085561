/*
 * Fills OnboardingActivity's indicator, pager and skip fields from a view tree and sets them back
 * to null in unbind. The one-argument constructor searches the window's decor view, so it can only
 * find the views after the content view is set.
 */
package com.calnovel.cliniquevip.Activity.Onboarding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.calnovel.cliniquevip.R;

/**
 * ButterKnife binding for OnboardingActivity. The indicator, the pager and the skip button are
 * required, and a missing id or a view of another type throws while binding.
 */
public class OnboardingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the screen until unbind. Its being null marks the binding as already cleared.
   */
  private OnboardingActivity target;

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    // Using the decor view as the root takes in the whole window, including the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
    this.target = target;

    // The quoted field name only goes into the exception message when the view is missing or has
    // the wrong type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.id_onboard_indicator, "field 'indicator'", SmartTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.id_onboard_pager, "field 'pager'", ViewPager.class);
    target.skip = Utils.findRequiredViewAsType(source, R.id.id_btn_onboard_skip, "field 'skip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binder no longer keeps the screen alive.
    this.target = null;

    target.indicator = null;
    target.pager = null;
    target.skip = null;
  }
}
