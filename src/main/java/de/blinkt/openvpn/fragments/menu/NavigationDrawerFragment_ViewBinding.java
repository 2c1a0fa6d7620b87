/*
 * Adds click handling to four drawer rows of NavigationDrawerFragment and removes it again in
 * unbind. Each row is looked up by id with findRequiredView, which fails when the id is absent.
 * Every row's debounced click goes to the same onViewClicked with the clicked view, so the
 * fragment tells the rows apart by the view's id. No fields of the fragment are set; the views are
 * held here only so unbind can clear their listeners.
 */
package de.blinkt.openvpn.fragments.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.blinkt.openvpn.R;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  private NavigationDrawerFragment target;

  private View llVpnInfoView;

  private View llRateUsView;

  private View llHelpView;

  private View llSettingsView;

  @UiThread
  public NavigationDrawerFragment_ViewBinding(final NavigationDrawerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_vpn_info, "method 'onViewClicked'");
    llVpnInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate_us, "method 'onViewClicked'");
    llRateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onViewClicked'");
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings, "method 'onViewClicked'");
    llSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the listeners are removed, so a repeated unbind throws instead of
    // calling methods on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llVpnInfoView.setOnClickListener(null);
    llVpnInfoView = null;
    llRateUsView.setOnClickListener(null);
    llRateUsView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llSettingsView.setOnClickListener(null);
    llSettingsView = null;
  }
}
