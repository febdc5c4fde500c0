package com.android.billingclient.api;

/** Test-only control of the stand-in store's account: the one place where a user may pay. */
public class StoreAccount {

    public static void reset() {
        BillingClient.owned.clear();
        BillingClient.userPays = false;
    }

    public static void userPays() {
        BillingClient.userPays = true;
    }

    public static void owns(String sku) {
        BillingClient.owned.add(new Purchase(sku));
    }
}
