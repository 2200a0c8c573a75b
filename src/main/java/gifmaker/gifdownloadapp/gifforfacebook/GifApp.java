package gifmaker.gifdownloadapp.gifforfacebook;

import android.app.Application;

import com.appizona.yehiahd.fastsave.FastSave;

/**
 * Sets FastSave up once, before any screen reads a saved value.
 */
public class GifApp extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    FastSave.init(getApplicationContext());
  }
}
