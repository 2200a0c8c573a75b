/*
 * Robolectric tests of GifEditActivity, mostly reached as a user would: the main screen's trending
 * grid is tapped and the started intent is followed. They check which rendition is shown, the
 * permission request and denial, saving once, sending to installed apps or a chooser through the
 * file provider, and the error dialog when the full GIF cannot be fetched. Buttons are used only
 * after loaded() sees them clickable.
 */
package gifmaker.gifdownloadapp.gifforfacebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import gifmaker.gifdownloadapp.gifforfacebook.bean.GifBean;
import gifmaker.gifdownloadapp.gifforfacebook.utils.CommanUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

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
public class GifScreenTest {

  Application app;
  File folder;
  GifEditActivity screen;

  @Before
  public void setUp() throws Exception {
    Stubs.start();
    // clickCount is static and outlives each test; resetting it to 1 keeps a single tap far from
    // the fifth tap, which would show an interstitial first.
    CommanUtils.clickCount = 1;
    app = RuntimeEnvironment.getApplication();
    folder = Stubs.storage();
  }

  @After
  public void tearDown() {
    // Runs what is posted to the main thread, including the re-enable of debounced clicks, before
    // the next test.
    shadowOf(Looper.getMainLooper()).idle();
  }

  void install(String pkg) throws Exception {
    // Registers an activity in pkg that takes ACTION_SEND of any image type in the default
    // category, so an intent aimed at pkg resolves.
    ComponentName component = new ComponentName(pkg, pkg + ".Send");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
    IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
    filter.addDataType("image/*");
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
  }

  void grant() {
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  /** Taps the GIF at the position in the main screen's trending grid and opens what it starts. */
  GifEditActivity tapInMain(int position) throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    Stubs.waitFor(() -> main.categoryGrid.getAdapter() != null);
    // Position p opens trending GIF number p + 1: position 0 is t001, position 2 is t003.
    main.categoryGrid.performItemClick(null, position, position);
    screen = Stubs.follow(shadowOf(main).getNextStartedActivity(), GifEditActivity.class);
    return screen;
  }

  void loaded() throws Exception {
    Stubs.waitFor(() -> screen.ivShare.isClickable());
  }

  void click(View view) throws Exception {
    view.performClick();
    // pDialog may be null when the click showed no progress dialog; either way the test goes on
    // once none is showing.
    Stubs.waitFor(() -> screen.pDialog == null || !screen.pDialog.isShowing());
  }

  /** The bytes of the GIF that the screen shows. */
  byte[] shown() {
    // duplicate gives an independent position over the same bytes, so rewinding and reading leave
    // the drawable's own buffer untouched.
    ByteBuffer buffer = ((GifDrawable) screen.videoPlayer.getDrawable()).getBuffer().duplicate();
    buffer.rewind();
    byte[] bytes = new byte[buffer.remaining()];
    buffer.get(bytes);
    return bytes;
  }

  Intent started() {
    // getNextStartedActivity removes the intent it returns, so each call sees the next start.
    return shadowOf(screen).getNextStartedActivity();
  }

  @Test
  public void showsThePreviewOrTheSavedCopyUnderTheCategoryAndEnablesTheButtonsOnceLoaded() throws Exception {
    // With no saved copy, the screen is titled with the category Trending and shows the tiny
    // rendition of t001.
    tapInMain(0);
    assertEquals("Trending", screen.txtGifName.getText().toString());
    loaded();
    assertTrue(screen.ivDownload.isClickable() && screen.ivWhatsapp.isClickable());
    assertEquals(View.GONE, screen.progressBar.getVisibility());
    assertArrayEquals(Stubs.gif("t001", "tiny"), shown());

    // A file named after the id in the folder makes the next screen show that saved full rendition
    // instead of the tiny one.
    Files.write(new File(folder, "t002.gif").toPath(), Stubs.gif("t002", "tenor"));
    tapInMain(1);
    loaded();
    assertArrayEquals(Stubs.gif("t002", "tenor"), shown());
  }

  @Test
  public void downloadAsksForPermissionAndADenialExplainsWhy() throws Exception {
    tapInMain(0);
    loaded();
    screen.ivDownload.performClick();
    // Without a grant, download asks for permission with request code 144, and nothing is saved.
    assertEquals(144, shadowOf(screen).getLastRequestedPermission().requestCode);
    screen.onRequestPermissionsResult(144, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
        new int[] {PackageManager.PERMISSION_DENIED});
    assertEquals(screen.getString(R.string.permission_msg), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
    assertFalse(new File(folder, "t001.gif").exists());
  }

  @Test
  public void downloadSavesTheFullGifOnceThenOnlyToasts() throws Exception {
    grant();
    tapInMain(2);
    loaded();
    click(screen.ivDownload);
    File saved = new File(folder, "t003.gif");
    assertArrayEquals(Stubs.gif("t003", "tenor"), Files.readAllBytes(saved.toPath()));
    assertTrue(ShadowToast.getTextOfLatestToast().contains("/MyGif"));
    // Setting the time to 0 lets the test tell whether the second download rewrote the file. It
    // stays 0, and the screen only toasts.
    saved.setLastModified(0);
    click(screen.ivDownload);
    assertEquals(screen.getString(R.string.download_msg), ShadowToast.getTextOfLatestToast());
    assertEquals(0, saved.lastModified());
  }

  @Test
  public void appButtonsSendTheTempCopyOrTheSavedOneThroughTheFileProvider() throws Exception {
    grant();
    // checkActivities makes startActivity fail for intents that nothing resolves, which is why
    // each target is registered with install.
    shadowOf(app).checkActivities(true);
    install("com.whatsapp");
    tapInMain(3);
    loaded();
    click(screen.ivWhatsapp);
    Intent send = started();
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("com.whatsapp", send.getPackage());
    assertEquals(screen.getString(R.string.app_url), send.getStringExtra(Intent.EXTRA_TEXT));
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals(screen.getPackageName() + ".provider", stream.getAuthority());
    // Before a download, sending writes the full GIF to temp.gif in MyGif and shares that file
    // through the provider authority.
    assertTrue(stream.getPath().endsWith("/MyGif/temp.gif"));
    assertArrayEquals(Stubs.gif("t004", "tenor"), Files.readAllBytes(new File(folder, "temp.gif").toPath()));

    click(screen.ivDownload);
    click(screen.ivWhatsapp);
    stream = started().getParcelableExtra(Intent.EXTRA_STREAM);
    // After a download, the saved t004.gif is sent instead of temp.gif.
    assertTrue(stream.getPath().endsWith("/MyGif/t004.gif"));

    click(screen.ivTG);
    // ivTG's package was never installed, so the screen toasts app_not_installed.
    assertEquals(screen.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());
    install("com.facebook.katana");
    install("com.facebook.orca");
    click(screen.ivFB);
    assertEquals("com.facebook.katana", started().getPackage());
    click(screen.ivMessager);
    assertEquals("com.facebook.orca", started().getPackage());
  }

  @Test
  public void shareOpensTheChooserWithTheGif() throws Exception {
    grant();
    tapInMain(4);
    loaded();
    click(screen.ivShare);
    Intent chooser = started();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    // The chooser's inner send names no package, so any installed app may take it.
    assertEquals(null, send.getPackage());
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals(screen.getPackageName() + ".provider", stream.getAuthority());
    assertTrue(stream.getPath().endsWith("/MyGif/temp.gif"));
  }

  @Test
  public void aFailedDownloadOffersRetryOrClose() throws Exception {
    grant();
    GifBean gone = new GifBean();
    // Only the full address points at a missing file. The tiny one loads, so the buttons enable
    // but the download fails.
    gone.gif = Stubs.tenor + "images/gone/tenor.gif";
    gone.tinygif = Stubs.tenor + "images/t001/tiny.gif";
    screen = Robolectric.buildActivity(GifEditActivity.class, new Intent().putExtra("gifBean", gone)).setup().get();
    loaded();
    click(screen.ivDownload);
    SweetAlertDialog error = (SweetAlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(screen.getString(R.string.error_msg), error.getContentText());
    assertFalse(new File(folder, "gone.gif").exists());
    // Confirm keeps the screen open for another try; cancel after the second failure finishes it.
    error.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    loaded();
    click(screen.ivDownload);
    ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
    assertTrue(screen.isFinishing());
  }
}
