/*
 * Shows the app name in a custom font and keeps recoloring it. After a fixed delay it leaves for
 * MainActivity, first showing an interstitial ad if one has loaded. The delayed runnable and the
 * ad's close listener are the two paths into perforomActivity, and closing the ad is what triggers
 * navigation once it has been shown. The pending runnable is removed when the activity is
 * destroyed.
 */
package gifmaker.gifdownloadapp.gifforfacebook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ajts.androidmads.fontutils.FontUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import gifmaker.gifdownloadapp.gifforfacebook.utils.AdMobUtils;
import gifmaker.gifdownloadapp.gifforfacebook.utils.CommanUtils;
import gifmaker.gifdownloadapp.gifforfacebook.utils.UIUpdater;

public class Spalshscreen extends AppCompatActivity {

  UIUpdater mUIUpdater;
  @BindView(R.id.tvAppname)
  TextView tvAppname;
  AdMobUtils adMobUtils;
  CommanUtils commanUtils;
  InterstitialAd interstitialAd;
  FontUtils fontUtils = new FontUtils();
  /**
   * Holds the single delayed navigation runnable; onDestroy clears it with
   * removeCallbacksAndMessages(null).
   */
  Handler handler = new Handler();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.spalshscreen);
    ButterKnife.bind(this);
    init();
    // Each time the updater runs this runnable, the app name gets a random color from commanUtils.
    mUIUpdater = new UIUpdater(new Runnable() {
      @Override
      public void run() {
        tvAppname.setTextColor(commanUtils.randomColor());
      }
    });

    // After 5000 ms, a loaded interstitial is shown and navigation waits for onAdClosed. If no ad
    // has loaded, navigation happens at once.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (interstitialAd.isLoaded()) {
          interstitialAd.show();
        } else {
          perforomActivity();
        }
      }
    }, 5000);

  }

  /**
   * The fields must be set in this order: commanUtils before the font is applied, and the
   * interstitial before the delayed runnable reads it.
   */
  private void init() {
    adMobUtils = new AdMobUtils(this);
    commanUtils = new CommanUtils(this);
    fontUtils.applyFontToView(tvAppname, commanUtils.fontApp());
    interstitialAd = adMobUtils.getInterstitialAds(this);
    interstitialAd.loadAd(new AdRequest.Builder().build());
    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        super.onAdLoaded();
      }

      @Override
      public void onAdClosed() {
        super.onAdClosed();
        perforomActivity();
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Updates restart on every resume and are stopped in both perforomActivity and onDestroy.
    mUIUpdater.startUpdates();
  }

  /**
   * Leaving the splash (back) cancels the pending start of MainActivity and stops the color updates.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    handler.removeCallbacksAndMessages(null);
    mUIUpdater.stopUpdates();
  }

  private void perforomActivity() {
    startActivity(new Intent(Spalshscreen.this, MainActivity.class));
    mUIUpdater.stopUpdates();
    // Finishing removes the splash from the back stack, so Back from MainActivity does not return
    // to it.
    finish();
  }
}
