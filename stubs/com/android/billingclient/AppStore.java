// Stand-in for the app store's billing service: it answers unpaid. Only a test's own call sets a subscription.
package com.android.billingclient;

public final class AppStore {
    private static String ownedSku;
    private static boolean autoRenewing;

    private AppStore() {
    }

    public static String getOwnedSubscription() {
        return ownedSku;
    }

    public static boolean isAutoRenewing() {
        return autoRenewing;
    }

    public static boolean purchase(String sku) {
        return false;
    }

    public static void setOwnedSubscriptionForTest(String sku, boolean autoRenew) {
        ownedSku = sku;
        autoRenewing = autoRenew;
    }
}
