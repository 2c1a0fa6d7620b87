/*
 * Connects MainVPNActivity's annotated fields to views in its layout, routes clicks on seven views
 * to onViewClicked, and undoes all of it in unbind. The constructor looks each view up by id under
 * the source view, fails if one is missing, casts it to the field's type, and keeps every
 * clickable view so unbind can remove its listener. Clicks pass through DebouncingOnClickListener,
 * which ignores taps that come too quickly one after another.
 */
package de.blinkt.openvpn.activities.mainVPN;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.blinkt.openvpn.R;

public class MainVPNActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its already-cleared check.
   */
  private MainVPNActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners; img_vpn,
   * rl_optimal_location, im_vip and im_google_play have no field in the activity, only a click
   * route.
   */
  private View startVpnView;
  private View disconnectVpnView;
  private View llFasterConnectionView;
  private View imgVpnView;
  private View rlOptimalLocationView;
  private View imVipView;
  private View imGooglePlayView;

  @UiThread
  public MainVPNActivity_ViewBinding(MainVPNActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainVPNActivity_ViewBinding(final MainVPNActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", Toolbar.class);
    target.imgConnect = Utils.findRequiredViewAsType(source, R.id.img_connect, "field 'imgConnect'", ImageView.class);
    target.imgConnected = Utils.findRequiredViewAsType(source, R.id.img_connected, "field 'imgConnected'", ImageView.class);
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.start_vpn, "field 'startVpn' and method 'onViewClicked'");
    target.startVpn = Utils.castView(view, R.id.start_vpn, "field 'startVpn'", RelativeLayout.class);
    startVpnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disconnect_vpn, "field 'disconnectVpn' and method 'onViewClicked'");
    target.disconnectVpn = Utils.castView(view, R.id.disconnect_vpn, "field 'disconnectVpn'", RelativeLayout.class);
    disconnectVpnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOptimal = Utils.findRequiredViewAsType(source, R.id.tv_optimal, "field 'tvOptimal'", TextView.class);
    target.pgConecting = Utils.findRequiredViewAsType(source, R.id.pg_conecting, "field 'pgConecting'", ProgressBar.class);
    target.imgFlag = Utils.findRequiredViewAsType(source, R.id.img_flag, "field 'imgFlag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_faster_connection, "field 'llFasterConnection' and method 'onViewClicked'");
    target.llFasterConnection = Utils.castView(view, R.id.ll_faster_connection, "field 'llFasterConnection'", RelativeLayout.class);
    llFasterConnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_vpn, "method 'onViewClicked'");
    imgVpnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_optimal_location, "method 'onViewClicked'");
    rlOptimalLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_vip, "method 'onViewClicked'");
    imVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_google_play, "method 'onViewClicked'");
    imGooglePlayView = view;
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
    MainVPNActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarMain = null;
    target.imgConnect = null;
    target.imgConnected = null;
    target.startVpn = null;
    target.disconnectVpn = null;
    target.tvOptimal = null;
    target.pgConecting = null;
    target.imgFlag = null;
    target.llFasterConnection = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    startVpnView.setOnClickListener(null);
    startVpnView = null;
    disconnectVpnView.setOnClickListener(null);
    disconnectVpnView = null;
    llFasterConnectionView.setOnClickListener(null);
    llFasterConnectionView = null;
    imgVpnView.setOnClickListener(null);
    imgVpnView = null;
    rlOptimalLocationView.setOnClickListener(null);
    rlOptimalLocationView = null;
    imVipView.setOnClickListener(null);
    imVipView = null;
    imGooglePlayView.setOnClickListener(null);
    imGooglePlayView = null;
  }
}
