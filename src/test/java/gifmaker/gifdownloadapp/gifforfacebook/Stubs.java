package gifmaker.gifdownloadapp.gifforfacebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.widget.Adapter;

import gifmaker.gifdownloadapp.gifforfacebook.bean.GifBean;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import moreapps.utils.Constant;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.MoreAppsStub;
import stubserver.StubHttp;
import stubserver.TenorStub;

/**
 * Starts the stand-in servers once and points the app's settings at them; runs the main looper
 * until the app has done what a test waits for.
 */
final class Stubs {

  static String tenor;
  static File storage;

  /**
   * Gives external storage one folder for the whole run (FileProvider keeps the roots it first saw)
   * and returns its MyGif folder, emptied.
   */
  static File storage() throws Exception {
    if (storage == null) {
      storage = Files.createTempDirectory("storage").toFile();
    }
    ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
    File folder = new File(storage, "MyGif");
    if (folder.exists()) {
      try (Stream<Path> files = Files.walk(folder.toPath())) {
        files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
      }
    }
    folder.mkdirs();
    return folder;
  }

  static void start() throws Exception {
    if (tenor == null) {
      tenor = TenorStub.start(0);
      System.setProperty("tenor.api", tenor + "v1/");
      Constant.MORE_APP_API = MoreAppsStub.start(0) + MoreAppsStub.PATH;
    }
  }

  /** Runs the main looper and its clock, as the app's own thread would, until the condition holds (10 s at most). */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 10000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      Thread.sleep(20);
    }
  }

  /** Creates the activity that the started intent names, as the system would. */
  static <T extends Activity> T follow(Intent intent, Class<T> type) {
    if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
      throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
    }
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Opens the main screen's FAB menu and taps the item. */
  static void fab(MainActivity main, int item) {
    main.floatMenu.getChildAt(1).performClick();
    main.findViewById(item).performClick();
  }

  /** The bytes the Tenor stub serves for a GIF's rendition (tenor, medium, tiny, nano). */
  static byte[] gif(String id, String rendition) throws Exception {
    try (InputStream in = new URL(tenor + "images/" + id + "/" + rendition + ".gif").openStream()) {
      return in.readAllBytes();
    }
  }

  /** The GIF ids (as in the stub's catalogue) that the grid's adapter holds. */
  static List<String> ids(Adapter adapter) {
    List<String> ids = new ArrayList<>();
    for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
      ids.add(id((GifBean) adapter.getItem(i)));
    }
    return ids;
  }

  static String id(GifBean gif) {
    return gif.gif.replaceAll(".*/images/([^/]+)/tenor.gif", "$1");
  }
}
