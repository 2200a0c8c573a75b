/*
 * Tests the saved-GIF screen reached from the floating menu. They cover the toast shown without
 * storage permission, the empty panel, and the listing of saved GIFs, including one in a
 * subfolder. They also open a GIF in saved mode, where the download button deletes it, and use
 * delete-all. Each test works in the MyGif folder that Stubs.storage empties, filled with GIF
 * bytes served by the Tenor stub; confirm taps a button on the latest SweetAlert dialog.
 */
package gifmaker.gifdownloadapp.gifforfacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import gifmaker.gifdownloadapp.gifforfacebook.utils.CommanUtils;

import java.io.File;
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
public class MyGifTest {

  File folder;
  MainActivity main;

  @Before
  public void setUp() throws Exception {
    Stubs.start();
    // Emptied for each test, so files saved by one test do not show up in the next.
    folder = Stubs.storage();
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    Stubs.waitFor(() -> main.categoryGrid.getAdapter() != null);
  }

  @After
  public void tearDown() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  void save(String path, String id) throws Exception {
    File file = new File(folder, path);
    // Creates parent folders so nested paths such as old/t003.gif can be saved.
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), Stubs.gif(id, "tenor"));
  }

  MyGif openFromFab() {
    // Without this grant, the menu item only shows a toast, as the first test checks.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    Stubs.fab(main, R.id.fb_mywish);
    return Stubs.follow(shadowOf(main).getNextStartedActivity(), MyGif.class);
  }

  void confirm(boolean yes) {
    ((SweetAlertDialog) ShadowDialog.getLatestDialog())
        .findViewById(yes ? cn.pedant.SweetAlert.R.id.confirm_button : cn.pedant.SweetAlert.R.id.cancel_button).performClick();
    // Runs the dialog's button action and any follow-up before the test asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void withoutPermissionOnlyToastsAndWithNoSavedGifShowsTheEmptyPanel() {
    // Permission has not been granted yet at this point.
    Stubs.fab(main, R.id.fb_mywish);
    assertEquals(main.getString(R.string.my_gif_empty), ShadowToast.getTextOfLatestToast());
    shadowOf(Looper.getMainLooper()).idle();
    MyGif myGif = openFromFab();
    // An empty folder shows the empty panel and hides both the grid and the delete-all button.
    assertEquals(View.VISIBLE, myGif.relNoFile.getVisibility());
    assertEquals(View.GONE, myGif.categoryGrid.getVisibility());
    assertEquals(View.GONE, myGif.ivDeleteAll.getVisibility());
  }

  @Test
  public void listsEverySavedGifAndATapOpensItInSavedModeWhereDeleteRemovesIt() throws Exception {
    save("t001.gif", "t001");
    save("t002.gif", "t002");
    save("old/t003.gif", "t003");
    // A non-GIF file is left out of the list; the count of 3 includes the GIF in old/.
    Files.write(new File(folder, "notes.txt").toPath(), new byte[] {1});
    MyGif myGif = openFromFab();
    assertEquals(View.GONE, myGif.relNoFile.getVisibility());
    assertEquals(3, myGif.categoryGrid.getAdapter().getCount());
    // The position comes from the screen's own file list, because grid order need not match the
    // order the files were saved in.
    int index = myGif.inFiles.indexOf(new File(folder, "t002.gif"));
    myGif.categoryGrid.getChildAt(index).performClick();
    // fromMyGif set to 1 marks the edit screen as opened from saved GIFs.
    assertEquals(1, CommanUtils.fromMyGif);
    GifEditActivity screen = Stubs.follow(shadowOf(myGif).getNextStartedActivity(), GifEditActivity.class);
    assertEquals(main.getString(R.string.fb_mywish), screen.txtGifName.getText().toString());
    // The test waits until the GIF has loaded and the button is clickable.
    Stubs.waitFor(() -> screen.ivDownload.isClickable());

    screen.ivDownload.performClick();
    // Cancelling keeps the file.
    confirm(false);
    assertTrue(new File(folder, "t002.gif").exists());
    // Lets the cancelled dialog close before the second tap.
    shadowOf(Looper.getMainLooper()).idle();
    screen.ivDownload.performClick();
    confirm(true);
    assertFalse(new File(folder, "t002.gif").exists());
    // Confirming deletes the file and closes the edit screen.
    assertTrue(screen.isFinishing());
  }

  @Test
  public void deleteAllEmptiesTheFolderAfterConfirming() throws Exception {
    save("t001.gif", "t001");
    save("old/t003.gif", "t003");
    MyGif myGif = openFromFab();
    myGif.ivDeleteAll.performClick();
    confirm(false);
    // After a cancel both GIFs are still listed.
    assertEquals(2, myGif.categoryGrid.getAdapter().getCount());
    shadowOf(Looper.getMainLooper()).idle();
    myGif.ivDeleteAll.performClick();
    confirm(true);
    // Counts as zero whether the folder is emptied or removed.
    assertEquals(0, folder.exists() ? folder.list().length : 0);
    assertEquals(View.VISIBLE, myGif.relNoFile.getVisibility());
    assertEquals(View.GONE, myGif.categoryGrid.getVisibility());
  }
}
