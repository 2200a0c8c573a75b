/*
 * Wraps AdMob for an activity: a banner bound to the view with id admob, and interstitials built
 * from a resource ad unit id.
 */
package gifmaker.gifdownloadapp.gifforfacebook.utils;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import gifmaker.gifdownloadapp.gifforfacebook.R;

public class AdMobUtils {

  public AdView adview;
  private Activity mActivity;

  public AdMobUtils(Activity activity) {
    mActivity = activity;
    // Null when the activity's layout has no admob view, and then loadBanner does nothing.
    adview = mActivity.findViewById(R.id.admob);
  }

  /**
   * The view is made visible before the request and hidden again if loading fails.
   */
  public void loadBanner() {
    if (adview != null) {
      adview.setVisibility(View.VISIBLE);
      AdRequest adRequest = new AdRequest.Builder().build();
      adview.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
          adview.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
          adview.setVisibility(View.GONE);
        }
      });
      adview.loadAd(adRequest);
    }
  }

  public void requestNewInterstitial(InterstitialAd mInterstitial) {
    AdRequest adRequest = new AdRequest.Builder().build();
    mInterstitial.loadAd(adRequest);
  }


  /**
   * Returns an ad that has not started loading, so the caller must call loadAd and attach its own
   * listener.
   */
  public InterstitialAd getInterstitialAds(Activity activity) {
    InterstitialAd mInterstitialAd = new InterstitialAd(activity);
    mInterstitialAd.setAdUnitId(activity.getResources().getString(R.string.admob_init_id));
    return mInterstitialAd;
  }


}
