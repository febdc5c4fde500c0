/* Stand-in for the Play Billing client (version 1 API), which no registry serves here. */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
