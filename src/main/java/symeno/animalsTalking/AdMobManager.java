/*
 * Counts taps for non-premium users and shows a full-screen interstitial ad on every third tap,
 * keeping one ad loaded in the background. init must run before addClick, because only init
 * creates the interstitial that showInterstitialAd uses. After each closed ad a new one is
 * requested.
 */
package symeno.animalsTalking;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

class AdMobManager {

  private final String AD_MOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
  private final String INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000000";

  private static final AdMobManager ourInstance = new AdMobManager();
  private InterstitialAd interstitialAd;
  /**
   * Tap counter that runs from 1 to 3. It stays at 3, so each later tap retries showing, until an
   * ad actually shows and resets it to 1.
   */
  private Integer count = 1;

  public static AdMobManager getInstance() {
    return ourInstance;
  }

  private AdMobManager() {
  }

  public void init(Context context){

    MobileAds.initialize(context, AD_MOB_APP_ID);

    interstitialAd = new InterstitialAd(context);
    interstitialAd.setAdUnitId(INTERSTITIAL_ID);
    loadInterstitialAd();

    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {
        // Requests a fresh ad after closing, so the next third tap finds one ready.
        loadInterstitialAd();
      }
    });

  }

  public void addClick(){

    if(!GooglePlayManager.getInstance().isPremium()) {

      if (count == 3) {
        showInterstitialAd();
      } else {
        count++;
      }

    }

  }

  private void loadInterstitialAd(){

    AdRequest adRequest = new AdRequest.Builder().build();
    interstitialAd.loadAd(adRequest);

  }

  private void showInterstitialAd(){

    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
      count = 1 ;
    }
    else {
      Log.d("TAG", "The interstitial wasn't loaded yet.");
    }

  }


}
