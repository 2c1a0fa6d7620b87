/*
 * Subscription screen in which three clickable views each choose a SKU string and pass it to the
 * inherited buy method. On creation it hides the option that matches an active, auto-renewing
 * subscription. The subscription flags, the current SKU and buy are inherited and not declared in
 * this class.
 */
package de.blinkt.openvpn.activities.mainVPN;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.blinkt.openvpn.R;
import de.blinkt.openvpn.activities.BaseActivity;

public class VipActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_buy_month)
    RelativeLayout llBuyMonth;
    @BindView(R.id.ll_buy_year)
    RelativeLayout llBuyYear;
    @BindView(R.id.try_free)
    TextView tryFree;
    @BindView(R.id.tv_price_month)
    TextView tvPriceMonth;
    @BindView(R.id.tv_price_year)
    TextView tvPriceYear;

    /**
     * SKU chosen by the most recent click. buySubscription resets it to "" after each purchase
     * call, so a call made without a new choice falls back to the trial SKU.
     */
    String mSelectedSubscriptionPeriod = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);
        // The shared title view is not shown on this screen.
        tvTitle.setVisibility(View.GONE);
        checkhasSubscribed();
    }



    /**
     * A row is hidden only when the subscribed flag and the auto-renew flag are both set. The row
     * hidden is the one whose SKU matches, ignoring case, and an unknown SKU hides nothing.
     * Otherwise all three options are made visible.
     */
    public void checkhasSubscribed() {
        if ( mSubscribedToDelaroy && mAutoRenewEnabled){
            if ( mDelaroySku.equalsIgnoreCase( "delaroy_monthly")){
                llBuyMonth.setVisibility(View.GONE);
            } else if ( mDelaroySku.equalsIgnoreCase( "delaroy_yearly")){
                llBuyYear.setVisibility(View.GONE);
            } else if ( mDelaroySku.equalsIgnoreCase( "delaroy_trailer")){
                tryFree.setVisibility(View.GONE);
            }
        } else {
            llBuyMonth.setVisibility(View.VISIBLE);
            llBuyYear.setVisibility(View.VISIBLE);
            tryFree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The back image and the three purchase views share this handler, which tells them apart by
     * view id.
     */
    @OnClick({R.id.imv_back, R.id.ll_buy_month, R.id.ll_buy_year, R.id.try_free})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.ll_buy_month:
                mSelectedSubscriptionPeriod = "delaroy_monthly";
                buySubscription();
                break;
            case R.id.ll_buy_year:
                mSelectedSubscriptionPeriod = "delaroy_yearly";
                buySubscription();
                break;
            case R.id.try_free:
                mSelectedSubscriptionPeriod = "delaroy_trailer";
                buySubscription();
                break;
        }
    }

    public void buySubscription() {
        // With no choice made, the trial SKU is used.
        if (TextUtils.isEmpty(mSelectedSubscriptionPeriod)) {
            mSelectedSubscriptionPeriod = "delaroy_trailer";
        }
        buy(mSelectedSubscriptionPeriod);
        // Cleared so a stale choice does not carry over into the next purchase.
        mSelectedSubscriptionPeriod = "";
    }
}
