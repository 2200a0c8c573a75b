package gifmaker.gifdownloadapp.gifforfacebook.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.Random;

/**
 * The Tenor API v1 addresses and the state the screens share. The API's base address is the
 * setting tenor.api (a system property), the real service by default.
 */
public class CommanUtils {

  public static final String API = System.getProperty("tenor.api", "https://api.tenor.com/v1/");
  public static final String APIKEY = "&key=" + System.getProperty("tenor.key", "LIVDSRZULELA");
  public static final String GIF_LIMIT = "&limit=";
  public static final String NEXT_GIF = "&pos=";
  public static final String TRENDING = API + "trending?" + APIKEY.substring(1);
  public static final String SEARCH_GIF = API + "search?q=";
  public static final String SEARCH_SUGGESTION = API + "search_suggestions?q=";
  public static final String limit = "20";

  public static String strMarketURI = "market://details?id=";
  public static String strPlaystore = "https://play.google.com/store/apps/details?id=";

  /** Taps since the last interstitial: at 5 the next tap tries one. */
  public static int clickCount = 1;
  /** 1 when the GIF screen shows a saved file, 0 for a GIF from the API. */
  public static int fromMyGif = 0;
  public static boolean isUserSession = false;
  public static String strGIfCategory = "";

  private Activity mActivity;

  public CommanUtils(Activity activity) {
    mActivity = activity;
  }

  public boolean isOnline() {
    ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    return netInfo != null && netInfo.isConnectedOrConnecting();
  }

  public void showToast(String strmsg) {
    Toast.makeText(mActivity, strmsg, Toast.LENGTH_LONG).show();
  }

  public String getMyPackageName() {
    return mActivity.getPackageName();
  }

  public int randomColor() {
    Random random = new Random();
    return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
  }

  public Typeface fontRegular() {
    return Typeface.createFromAsset(mActivity.getAssets(), "robo_light.ttf");
  }

  public Typeface fontBold() {
    return Typeface.createFromAsset(mActivity.getAssets(), "bold_title.ttf");
  }

  public Typeface fontApp() {
    return Typeface.createFromAsset(mActivity.getAssets(), "bold_title.ttf");
  }
}
