/*
 * Loads a Facebook banner into the activity's adViewContainer and falls back to the AdMob banner
 * when that fails. The two banners share one screen: a Facebook error hides its container and
 * loads AdMob, while a Facebook success hides the AdMob view. The layout must contain
 * adViewContainer, which is used without a null check.
 */
package gifmaker.gifdownloadapp.gifforfacebook.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

import gifmaker.gifdownloadapp.gifforfacebook.R;

public class FacebookAdsUtils {
  private Activity mActivity;
  private InterstitialAd interstitialAd;
  private NativeAd nativeAd;
  private LinearLayout nativeAdContainer;
  private AdView adViewBanner;
  private AdMobUtils admobUtils;

  public FacebookAdsUtils(Activity activity) {
    mActivity = activity;
    admobUtils = new AdMobUtils(mActivity);
  }

  /**
   * Starts loading a Facebook interstitial and returns it at once, before loading has finished.
   */
  public InterstitialAd loadFbInterstitialAd() {
    interstitialAd = new InterstitialAd(mActivity, mActivity.getResources().getString(R.string.facebook_init));
    interstitialAd.loadAd();
    return interstitialAd;
  }

  public void loadFbBanner() {
    final LinearLayout adViewContainer = mActivity.findViewById(R.id.adViewContainer);
    adViewBanner = new AdView(mActivity, mActivity.getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
    adViewBanner.setAdListener(new AdListener() {
      @Override
      public void onError(Ad ad, AdError adError) {
        adViewContainer.setVisibility(View.GONE);
        admobUtils.loadBanner();
      }

      @Override
      public void onAdLoaded(Ad ad) {
        if (admobUtils.adview != null) {
          admobUtils.adview.setVisibility(View.GONE);
        }
      }

      @Override
      public void onAdClicked(Ad ad) {

      }

      @Override
      public void onLoggingImpression(Ad ad) {

      }
    });
    adViewContainer.addView(adViewBanner);
    adViewBanner.loadAd();
  }

  /**
   * Requires loadFbBanner to have run first, because that is where adViewBanner is created.
   */
  public void destortAds() {
    adViewBanner.destroy();
  }

}
