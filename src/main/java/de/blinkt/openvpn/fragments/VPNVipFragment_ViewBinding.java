/*
 * Links VPNVipFragment's list and try-free fields to views in its inflated layout, and sends
 * clicks on the label to onViewClicked. The constructor looks up both views by id and fails if
 * either is missing. unbind clears target first, so a second call throws, then nulls the fields
 * and removes the listener.
 */
package de.blinkt.openvpn.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.blinkt.openvpn.R;

public class VPNVipFragment_ViewBinding implements Unbinder {
  private VPNVipFragment target;

  private View tryFreeView;

  @UiThread
  public VPNVipFragment_ViewBinding(final VPNVipFragment target, View source) {
    this.target = target;

    View view;
    target.listVpnVip = Utils.findRequiredViewAsType(source, R.id.list_vpn, "field 'listVpnVip'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.try_free, "field 'tryFree' and method 'onViewClicked'");
    target.tryFree = Utils.castView(view, R.id.try_free, "field 'tryFree'", TextView.class);
    // Kept here so unbind can still detach the listener after the fragment's own field has been
    // cleared.
    tryFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VPNVipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listVpnVip = null;
    target.tryFree = null;

    tryFreeView.setOnClickListener(null);
    tryFreeView = null;
  }
}
