package gifmaker.gifdownloadapp.gifforfacebook.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread again and again, every INTERVAL ms, until stopUpdates.
 */
public class UIUpdater {

  static final int INTERVAL = 500;
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private final Runnable mStatusChecker;

  public UIUpdater(final Runnable uiUpdater) {
    mStatusChecker = new Runnable() {
      @Override
      public void run() {
        uiUpdater.run();
        mHandler.postDelayed(this, INTERVAL);
      }
    };
  }

  public synchronized void startUpdates() {
    mStatusChecker.run();
  }

  public synchronized void stopUpdates() {
    mHandler.removeCallbacks(mStatusChecker);
  }
}
