package gifmaker.gifdownloadapp.gifforfacebook;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gifmaker.gifdownloadapp.gifforfacebook.bean.GifBean;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of a start (README): starts the stand-in servers, points the app at them,
 * creates the launcher activity as the launcher does, follows the activity it starts and runs the
 * main looper, then prints what the main screen shows. Run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() throws Exception {
    Stubs.start();
    Spalshscreen splash = Robolectric.buildActivity(Spalshscreen.class).setup().get();
    System.out.println("Splash: " + splash.tvAppname.getText());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    MainActivity main = Stubs.follow(shadowOf(splash).getNextStartedActivity(), MainActivity.class);
    Stubs.waitFor(() -> main.categoryGrid.getAdapter() != null);
    System.out.println("Main screen list: " + main.tvGifListName.getText());
    System.out.println("GIFs in the grid: " + main.categoryGrid.getAdapter().getCount());
    for (int i = 0; i < 3; i++) {
      System.out.println("  " + ((GifBean) main.categoryGrid.getAdapter().getItem(i)).gif);
    }
  }
}
