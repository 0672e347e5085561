/*
 * Binds AboutProgramActivity_menu's nav_logout view both as the logOut TextView field and as a
 * click source that calls target.onClick through a debouncing listener. The lookup root defaults
 * to the window's decor view. unbind drops the field and the listener; calling it a second time
 * throws.
 */
package com.calnovel.cliniquevip.Activity.Main.MyAccount;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovel.cliniquevip.R;

public class AboutProgramActivity_menu_ViewBinding implements Unbinder {
  private AboutProgramActivity_menu target;

  private View navLogoutView;

  @UiThread
  public AboutProgramActivity_menu_ViewBinding(AboutProgramActivity_menu target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutProgramActivity_menu_ViewBinding(final AboutProgramActivity_menu target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nav_logout, "field 'logOut' and method 'onClick'");
    // castView throws if nav_logout is not a TextView, naming the logOut field in its message.
    target.logOut = Utils.castView(view, R.id.nav_logout, "field 'logOut'", TextView.class);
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
    AboutProgramActivity_menu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logOut = null;

    // navLogoutView is kept here only so the listener, which holds target, can be detached.
    navLogoutView.setOnClickListener(null);
    navLogoutView = null;
  }
}
