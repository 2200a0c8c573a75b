package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook Audience Network SDK's interstitial: a load succeeds at once and is
 * reported on the main thread; show() reports the ad shown and then dismissed at once, so the
 * caller's callbacks run.
 */
public class InterstitialAd implements Ad {

  private final Handler main = new Handler(Looper.getMainLooper());
  private InterstitialAdListener listener;
  private boolean loaded;

  public InterstitialAd(Context context, String placementId) {
  }

  public void setAdListener(InterstitialAdListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    main.post(new Runnable() {
      @Override
      public void run() {
        loaded = true;
        if (listener != null) {
          listener.onAdLoaded(InterstitialAd.this);
        }
      }
    });
  }

  public boolean isAdLoaded() {
    return loaded;
  }

  public void show() {
    loaded = false;
    main.post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onInterstitialDisplayed(InterstitialAd.this);
          listener.onInterstitialDismissed(InterstitialAd.this);
        }
      }
    });
  }
}
