package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Facebook Audience Network SDK's banner: a plain box marked "Ad". A load
 * succeeds at once and is reported on the main thread.
 */
public class AdView extends TextView implements Ad {

  private AdListener listener;

  public AdView(Context context, String placementId, AdSize adSize) {
    super(context);
    setText("Ad");
    setGravity(Gravity.CENTER);
    setBackgroundColor(Color.LTGRAY);
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onAdLoaded(AdView.this);
        }
      }
    });
  }

  public void destroy() {
    listener = null;
  }
}
