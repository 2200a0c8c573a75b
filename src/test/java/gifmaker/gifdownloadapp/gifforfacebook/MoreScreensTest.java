package gifmaker.gifdownloadapp.gifforfacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import moreapps.activity.AppListActivity;
import moreapps.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

  MainActivity main;

  @Before
  public void setUp() throws Exception {
    Stubs.start();
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    Stubs.waitFor(() -> main.categoryGrid.getAdapter() != null);
  }

  @After
  public void tearDown() {
    // Runs whatever is still queued on the main looper before the next test starts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  <T extends Activity> T openFromFab(int item, Class<T> type) {
    // follow fails unless the next started intent names the expected class, then builds that
    // activity from the intent.
    Stubs.fab(main, item);
    return Stubs.follow(shadowOf(main).getNextStartedActivity(), type);
  }

  @Test
  public void settingsRateOpensTheStorePageAndShareSendsTheAppLink() {
    SettingActivity settings = openFromFab(R.id.fb_setting, SettingActivity.class);
    settings.findViewById(R.id.tvRate).performClick();
    // Rate opens the store page for the app's own package.
    assertEquals("market://details?id=" + main.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
    settings.findViewById(R.id.tvShare).performClick();
    // Share goes through a chooser, so the ACTION_SEND intent is carried as the started intent's
    // EXTRA_INTENT.
    Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals(main.getString(R.string.app_url), share.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void moreAppsListsTheCompanysOtherAppsAndATapOpensItsStorePage() throws Exception {
    AppListActivity apps = openFromFab(R.id.fb_moreapp, AppListActivity.class);
    ListView list = apps.findViewById(R.id.listApp);
    // The stub serves three apps; the test waits for the rows to be laid out, not just for the
    // adapter to be set.
    Stubs.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < 3; i++) {
      View row = list.getChildAt(i);
      names.add(((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
      assertNotNull(((TextView) row.findViewById(R.id.txtDescription)).getText());
    }
    // Sorted because the test does not fix the order in which the server returns the apps.
    Collections.sort(names);
    assertEquals(Arrays.asList("Photo Frames", "Sticker Maker", "Video Cutter"), names);
    ImageView icon = list.getChildAt(0).findViewById(R.id.imgAppIcon);
    // Waits for the first icon to load before tapping a row.
    Stubs.waitFor(() -> icon.getDrawable() != null);

    View row = list.getChildAt(1);
    row.performClick();
    String name = ((TextView) row.findViewById(R.id.txtTitle)).getText().toString();
    // The store package comes from the title, e.g. "Sticker Maker" gives com.example.stickermaker,
    // matching the stub's catalogue.
    String pkg = "com.example." + name.replace(" ", "").toLowerCase();
    assertEquals("market://details?id=" + pkg, shadowOf(apps).getNextStartedActivity().getDataString());
  }

  @Test
  public void moreAppsRefusedByTheServerGivesUpAndSaysSo() throws Exception {
    String api = Constant.MORE_APP_API;
    // Points the list request at the Tenor stub's search path, which the test expects to fail as a
    // more-apps request.
    Constant.MORE_APP_API = Stubs.tenor + "v1/search";
    try {
      openFromFab(R.id.fb_moreapp, AppListActivity.class);
      Stubs.waitFor(() -> main.getString(R.string.error_msg).equals(ShadowToast.getTextOfLatestToast()));
      // After the failure the loading dialog is dismissed.
      assertFalse(ShadowDialog.getLatestDialog().isShowing());
    } finally {
      // MORE_APP_API is static and Stubs.start sets it only once per run, so it must be restored
      // for the later tests.
      Constant.MORE_APP_API = api;
    }
  }

  @Test
  public void moreAppsOfflineShowsTheInternetToast() {
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network makes the app treat the device as offline.
    shadowOf(cm).setActiveNetworkInfo(null);
    openFromFab(R.id.fb_moreapp, AppListActivity.class);
    // Checked without waitFor: the toast is already shown right after the activity is set up.
    assertEquals(main.getString(R.string.inter_alert), ShadowToast.getTextOfLatestToast());
  }
}
