/*
 * Binds VipActivity's six view fields and sends clicks on four views to the single
 * onViewClicked(View): the back image, the monthly row, the yearly row and the free-trial text. It
 * passes along the clicked view so the activity's switch on getId can pick the action. Each
 * listener is a DebouncingOnClickListener. unbind nulls the fields, removes the listeners and
 * throws if called twice.
 */
package de.blinkt.openvpn.activities.mainVPN;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.blinkt.openvpn.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * One field for each clickable view, kept only so unbind can remove its listener.
   */
  private View view2131361977;

  private View view2131361997;

  private View view2131361998;

  private View view2131362185;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The row is both a field and a click target, so it is looked up once as a View. castView then
    // gives the field its RelativeLayout type and reports the given description if the view has
    // another type.
    view = Utils.findRequiredView(source, R.id.ll_buy_month, "field 'llBuyMonth' and method 'onViewClicked'");
    target.llBuyMonth = Utils.castView(view, R.id.ll_buy_month, "field 'llBuyMonth'", RelativeLayout.class);
    view2131361997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view lets onViewClicked tell the four sources apart by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_year, "field 'llBuyYear' and method 'onViewClicked'");
    target.llBuyYear = Utils.castView(view, R.id.ll_buy_year, "field 'llBuyYear'", RelativeLayout.class);
    view2131361998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.try_free, "field 'tryFree' and method 'onViewClicked'");
    target.tryFree = Utils.castView(view, R.id.try_free, "field 'tryFree'", TextView.class);
    view2131362185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The price text views are bound for the activity's use but get no listener.
    target.tvPriceMonth = Utils.findRequiredViewAsType(source, R.id.tv_price_month, "field 'tvPriceMonth'", TextView.class);
    target.tvPriceYear = Utils.findRequiredViewAsType(source, R.id.tv_price_year, "field 'tvPriceYear'", TextView.class);
    // The back image has no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onViewClicked'");
    view2131361977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind reaches the throw above.
    this.target = null;

    target.tvTitle = null;
    target.llBuyMonth = null;
    target.llBuyYear = null;
    target.tryFree = null;
    target.tvPriceMonth = null;
    target.tvPriceYear = null;

    // Each listener captures target, so removing the listeners stops the views from holding the
    // activity.
    view2131361997.setOnClickListener(null);
    view2131361997 = null;
    view2131361998.setOnClickListener(null);
    view2131361998 = null;
    view2131362185.setOnClickListener(null);
    view2131362185 = null;
    view2131361977.setOnClickListener(null);
    view2131361977 = null;
  }
}
