/*
 * Process-wide singleton wrapping the Play Billing client for one in-app product.
 * initConnectionGooglePlay builds the client and connects. On an OK setup it queries the product
 * details, then the purchase history, whose callback reads the locally cached purchases and runs
 * checkPremium to set the premium flag or start ads. purchaseService launches the purchase flow
 * with the queried details, and onPurchasesUpdated reports a successful purchase to the registered
 * listener. Fields set by asynchronous callbacks are read by later calls, so results depend on
 * those callbacks having arrived.
 */
package symeno.animalsTalking;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class GooglePlayManager implements PurchasesUpdatedListener {

    private BillingClient billingClient;
    private Activity activity;
    private Context context;
    private SkuDetails skuDetails;
    private List<Purchase> purchasesLocal, purchasesHistory;
    /**
     * Both flags start false. INIT_STATE becomes true only after a successful billing setup, and
     * each checkPremium run rewrites PREMIUM_VERSION.
     */
    private Boolean PREMIUM_VERSION = false, INIT_STATE = false;
    private BuyPremiumVersion buyPremiumVersionListener;

    /**
     * Created eagerly at class load, so getInstance returns this object unless the field has been
     * set to null.
     */
    private static GooglePlayManager instance = new GooglePlayManager();

    private GooglePlayManager(){ }

    public static GooglePlayManager getInstance() {
        if (instance != null) {
            return instance;
        } else {
            instance = new GooglePlayManager();
            return instance;
        }
    }

    public boolean isPremium(){
        return PREMIUM_VERSION;
    }

    public boolean isInit(){
        return INIT_STATE;
    }

    public void setBuyPremiumVersionListener(BuyPremiumVersion listener){
        buyPremiumVersionListener = listener;
    }

    /**
     * The activity is kept for launchBillingFlow and its application context for ad setup. Each
     * call builds a new client; MainActivity calls this only while isInit is false.
     */
    public void initConnectionGooglePlay(Activity activity){
        this.activity = activity;
        context = activity.getApplicationContext();
        billingClient = BillingClient.newBuilder(this.activity).setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // A failed setup leaves INIT_STATE false, so the next MainActivity resume tries to
                // connect again.
                if (responseCode == BillingClient.BillingResponse.OK) {
                    retrieveService();
                    updatePurchaseList();
                    INIT_STATE = true;
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void retrieveService(){
        List<String> skuList = new ArrayList<> ();
        skuList.add("premium_version");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // Only one product id is queried, so the first returned detail is the one kept.
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                        if (responseCode == BillingClient.BillingResponse.OK  &&  skuDetailsList != null) {
                            skuDetails = skuDetailsList.get(0);
                        }
                    }
                });
    }

    /**
     * Requires skuDetails, which is set only after the query in retrieveService has answered OK.
     */
    public void purchaseService(){
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        billingClient.launchBillingFlow(activity, flowParams);
    }

    public void getPurchaseClient(){
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result.getResponseCode() == BillingClient.BillingResponse.OK){
            purchasesLocal = result.getPurchasesList();
            checkPremium();
        }
    }

    public void updatePurchaseList(){
        if (billingClient.isReady()){
            billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
                @Override
                public void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList) {
                    // getPurchaseClient runs whatever the response code is, so the local purchase
                    // check happens even when the history query fails.
                    if (responseCode == BillingClient.BillingResponse.OK) purchasesHistory = purchasesList;
                    getPurchaseClient();
                }
            });
        }
    }

    public void checkPremium(){
        if (purchasesLocal != null) {
            for (int i = 0; i < purchasesLocal.size(); i++) {
                if (purchasesLocal.get(i).getSku().equals(skuDetails.getSku())) {
                    PREMIUM_VERSION = true;
                    return;
                }
            }
        }
        // Not premium: ads are enabled
        PREMIUM_VERSION = false;
        AdMobManager.getInstance().init(context);
    }

    /**
     * Returns the store-formatted price once the details are known, and a fixed fallback string
     * before that.
     */
    public String returnPriceProduct(){
        if (skuDetails != null) return skuDetails.getPrice();
        return "0,99 €";
    }

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        // Only notifies the listener that a purchase arrived; PREMIUM_VERSION changes the next
        // time checkPremium runs, for example through updatePurchaseList on resume.
        if (responseCode == BillingClient.BillingResponse.OK
                && purchases != null) {
            if (buyPremiumVersionListener != null) buyPremiumVersionListener.onBuyPremiumVersion();
        }
    }
}
