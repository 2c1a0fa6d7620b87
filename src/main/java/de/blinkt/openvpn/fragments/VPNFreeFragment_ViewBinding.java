/*
 * Binds VPNFreeFragment's list and label fields to views found by id under a given root view, and
 * clears those fields again on unbind. Each view is required, so a missing id fails when binding.
 */
package de.blinkt.openvpn.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.blinkt.openvpn.R;

public class VPNFreeFragment_ViewBinding implements Unbinder {
  private VPNFreeFragment target;

  @UiThread
  public VPNFreeFragment_ViewBinding(VPNFreeFragment target, View source) {
    this.target = target;

    target.listVpnFree = Utils.findRequiredViewAsType(source, R.id.list_vpn, "field 'listVpnFree'", RecyclerView.class);
    target.tryFree = Utils.findRequiredViewAsType(source, R.id.try_free, "field 'tryFree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPNFreeFragment target = this.target;
    // Because target is set to null below, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listVpnFree = null;
    target.tryFree = null;
  }
}
