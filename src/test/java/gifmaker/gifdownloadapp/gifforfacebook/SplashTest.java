/*
 * Tests the launcher splash screen on Robolectric's paused main-looper clock. It checks that the
 * app name changes colour, that MainActivity starts only once 5 s have passed, and that backing
 * out earlier starts nothing.
 */
package gifmaker.gifdownloadapp.gifforfacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

  @Before
  public void setUp() throws Exception {
    Stubs.start();
  }

  @Test
  public void launcherShowsChangingNameThenStartsMainAfterFiveSeconds() throws Exception {
    ActivityController<Spalshscreen> controller = Robolectric.buildActivity(Spalshscreen.class).setup();
    Spalshscreen splash = controller.get();
    assertEquals("GIF App", splash.tvAppname.getText().toString());
    int color = splash.tvAppname.getCurrentTextColor();
    // At 4.9 s nothing has started yet, but the name's colour has already changed.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
    assertNull(shadowOf(splash).getNextStartedActivity());
    assertNotEquals(color, splash.tvAppname.getCurrentTextColor());
    // Another 200 ms brings the clock to 5.1 s, past the start delay.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    MainActivity main = Stubs.follow(shadowOf(splash).getNextStartedActivity(), MainActivity.class);
    assertTrue(splash.isFinishing());
    Stubs.waitFor(() -> main.categoryGrid.getAdapter() != null);
    // The main grid ends up holding 20 GIFs from the Tenor stub.
    assertEquals(20, main.categoryGrid.getAdapter().getCount());
  }

  @Test
  public void backWithinFiveSecondsStartsNothingLater() {
    ActivityController<Spalshscreen> controller = Robolectric.buildActivity(Spalshscreen.class).setup();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    controller.get().onBackPressed();
    // The activity is destroyed at 2 s; the extra 5 s moves the clock past the original 5 s mark.
    controller.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
    assertNull(shadowOf(controller.get()).getNextStartedActivity());
  }
}
