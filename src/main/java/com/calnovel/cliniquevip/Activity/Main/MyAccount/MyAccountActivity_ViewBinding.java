/*
 * Fills MyAccountActivity's view fields from a root view, by default the window's decor view:
 * nav_logout becomes logOut and forwards debounced clicks to onClick, and four LinearLayouts fill
 * aboutProgram, personalInformation, settings and contactus. unbind nulls all five fields and
 * detaches the click listener. It may run once; a second call finds target null and throws.
 */
package com.calnovel.cliniquevip.Activity.Main.MyAccount;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovel.cliniquevip.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  private View navLogoutView;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nav_logout, "field 'logOut' and method 'onClick'");
    // The same view serves as the logOut field and as the click source, and castView throws if it
    // is not a TextView.
    target.logOut = Utils.castView(view, R.id.nav_logout, "field 'logOut'", TextView.class);
    navLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each required lookup throws if its id is missing under source or has another type, so the
    // layout must hold all four ids.
    target.aboutProgram = Utils.findRequiredViewAsType(source, R.id.id_about_the_program, "field 'aboutProgram'", LinearLayout.class);
    target.personalInformation = Utils.findRequiredViewAsType(source, R.id.id_personal_information, "field 'personalInformation'", LinearLayout.class);
    target.settings = Utils.findRequiredViewAsType(source, R.id.id_settings, "field 'settings'", LinearLayout.class);
    target.contactus = Utils.findRequiredViewAsType(source, R.id.id_terms_contactus, "field 'contactus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logOut = null;
    target.aboutProgram = null;
    target.personalInformation = null;
    target.settings = null;
    target.contactus = null;

    // The listener holds target, so it is detached here as well as the fields being nulled.
    navLogoutView.setOnClickListener(null);
    navLogoutView = null;
  }
}
