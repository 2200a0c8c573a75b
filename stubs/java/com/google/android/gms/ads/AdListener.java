package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad callbacks.
 */
public abstract class AdListener {

  public void onAdLoaded() {
  }

  public void onAdClosed() {
  }

  public void onAdFailedToLoad(int errorCode) {
  }
}
