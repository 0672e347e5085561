/*
 * Wires MainActivity's views under a root view: the logOut field gets the logoutView layout, and a
 * click on nav_logout reaches target.onClick through a debouncing listener. unbind clears both
 * references and may run only once; a second call finds target null and throws.
 */
package com.calnovel.cliniquevip.Activity.Main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovel.cliniquevip.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View navLogoutView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.logOut = Utils.findRequiredViewAsType(source, R.id.logoutView, "field 'logOut'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.nav_logout, "method 'onClick'");
    navLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logOut = null;

    navLogoutView.setOnClickListener(null);
    navLogoutView = null;
  }
}
