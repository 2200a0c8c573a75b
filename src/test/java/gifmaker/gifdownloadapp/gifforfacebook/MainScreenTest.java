/*
 * Robolectric tests of MainActivity: the trending page and its paging, search with suggestion tags
 * and the More dialog, and opening a tapped GIF with every fifth tap going through an
 * interstitial. They also cover the float menu, the offline and failed-request alerts, the rate
 * dialog's schedule and back handling. Helpers wait on the progress dialog pDialog and on the
 * grid's adapter being replaced, which is how a finished load shows.
 */
package gifmaker.gifdownloadapp.gifforfacebook;

import static gifmaker.gifdownloadapp.gifforfacebook.utils.FastSaveConstant.APP_OPEN_COUNT;
import static gifmaker.gifdownloadapp.gifforfacebook.utils.FastSaveConstant.REVIEW_CLICK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import cn.pedant.SweetAlert.SweetAlertDialog;

import co.lujun.androidtagview.TagContainerLayout;

import com.appizona.yehiahd.fastsave.FastSave;

import gifmaker.gifdownloadapp.gifforfacebook.bean.GifBean;
import gifmaker.gifdownloadapp.gifforfacebook.utils.CommanUtils;

import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moreapps.activity.AppListActivity;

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
public class MainScreenTest {

  MainActivity main;

  @Before
  public void setUp() throws Exception {
    Stubs.start();
    // clickCount is static; starting it at 1 makes the fifth tap in a test the one that shows an
    // interstitial.
    CommanUtils.clickCount = 1;
    main = open();
  }

  /** Lets ButterKnife's click debouncing, shared by all screens, take clicks again. */
  @After
  public void tearDown() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  MainActivity open() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // isFinishing lets open also return when the screen closes instead of loading a grid.
    Stubs.waitFor(() -> activity.categoryGrid.getAdapter() != null || activity.isFinishing());
    return activity;
  }

  List<String> grid() {
    // Ids of the GIFs in grid order, such as t001.
    return Stubs.ids(main.categoryGrid.getAdapter());
  }

  List<String> tags(TagContainerLayout tagList) {
    List<String> tags = new ArrayList<>();
    // Reads the tag layout's first child as the row of tag TextViews; a tag view of another class
    // would throw here.
    ViewGroup row = (ViewGroup) tagList.getChildAt(0);
    for (int i = 0; i < row.getChildCount(); i++) {
      tags.add(((android.widget.TextView) row.getChildAt(i)).getText().toString());
    }
    return tags;
  }

  /** Types the text and taps search; waits for the grid to change or an alert, unless told not to. */
  void search(String text, boolean changesGrid) throws Exception {
    Object before = main.categoryGrid.getAdapter();
    main.edtSearch.setText(text);
    main.imgSearch.performClick();
    // Done when the progress dialog is hidden and, if changesGrid, the adapter has been replaced.
    // It is also done when a SweetAlertDialog other than pDialog is the latest dialog, as on an
    // error.
    Stubs.waitFor(() -> !main.pDialog.isShowing() && (!changesGrid || main.categoryGrid.getAdapter() != before)
        || ShadowDialog.getLatestDialog() != main.pDialog && ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
  }

  void tapTag(TagContainerLayout tagList, int position) throws Exception {
    Object before = main.categoryGrid.getAdapter();
    ((ViewGroup) tagList.getChildAt(0)).getChildAt(position).performClick();
    Stubs.waitFor(() -> !main.pDialog.isShowing() && main.categoryGrid.getAdapter() != before);
  }

  SweetAlertDialog alert() {
    return (SweetAlertDialog) ShadowDialog.getLatestDialog();
  }

  void tapGif(int position) {
    main.categoryGrid.performItemClick(null, position, position);
    // Idling the main looper lets work posted by the tap finish before opened() reads the next
    // start.
    shadowOf(main.getMainLooper()).idle();
  }

  GifBean opened() {
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(GifEditActivity.class.getName(), intent.getComponent().getClassName());
    return (GifBean) intent.getSerializableExtra("gifBean");
  }

  static List<String> range(int from, int to) {
    List<String> ids = new ArrayList<>();
    for (int i = from; i <= to; i++) {
      // range(1, 3) gives t001, t002, t003; both ends are included.
      ids.add(String.format("t%03d", i));
    }
    return ids;
  }

  @Test
  public void trendingFirstPageFillsTheGrid() {
    assertEquals("Trending", main.tvGifListName.getText().toString());
    // One page holds 20 GIFs, matching CommanUtils.limit.
    assertEquals(range(1, 20), grid());
  }

  @Test
  public void scrollingToTheLastRowAppendsTheNextTrendingPage() throws Exception {
    // Selecting position 19, the last of the first page, loads the next page and appends it to
    // give t001 to t040.
    main.categoryGrid.setSelection(19);
    Stubs.waitFor(() -> grid().size() == 40);
    assertEquals(range(1, 40), grid());
  }

  @Test
  public void searchShowsFiveTagsMoreCountAndTheFirstSuggestionsGifs() throws Exception {
    search("cat", true);
    assertEquals("cat", main.tvGifListName.getText().toString());
    assertEquals(range(1, 20), grid());
    // Five tags show inline with cat first; the remaining three suggestions sit behind More +3, as
    // the More dialog later shows.
    assertEquals(Arrays.asList("cat", "catnap", "catwalk", "bobcat", "wildcat"), tags(main.tagList));
    assertEquals(View.VISIBLE, main.relativSearcTag.getVisibility());
    assertEquals(View.VISIBLE, main.tvMore.getVisibility());
    assertEquals("More +3", main.tvMore.getText().toString());
    main.categoryGrid.setSelection(19);
    // The cat results end at 26, so paging adds only six.
    Stubs.waitFor(() -> grid().size() == 26);
    assertEquals(range(1, 26), grid());
  }

  @Test
  public void aPhraseWithASpaceIsSuggestedAndSearchedWhole() throws Exception {
    // The space is kept, so the whole phrase is the title and the search term.
    search("happy dance", true);
    assertEquals("happy dance", main.tvGifListName.getText().toString());
    assertEquals(Arrays.asList("t044", "t045"), grid());
  }

  @Test
  public void aNewSearchPagesAgainAfterAShortListHasReachedItsEnd() throws Exception {
    search("dog", true);
    // dog's list is short. After isLoaded is set, a new cat search must still page, which reaching
    // 26 shows.
    Stubs.waitFor(() -> main.isLoaded && !main.pDialog.isShowing());
    search("cat", true);
    main.categoryGrid.setSelection(19);
    Stubs.waitFor(() -> grid().size() == 26);
  }

  @Test
  public void emptyBoxOnlyToastsAndATermWithoutSuggestionsHidesTheTags() throws Exception {
    // The keyboard's search action on an empty box only toasts; the title stays Trending.
    main.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertEquals("Search is empty :-(", ShadowToast.getTextOfLatestToast());
    assertEquals("Trending", main.tvGifListName.getText().toString());
    search("dog", true);
    assertEquals(Arrays.asList("dog", "doggo"), tags(main.tagList));
    assertEquals(View.GONE, main.tvMore.getVisibility());
    // xyz gets no suggestions, so the grid is not waited on. The tag row hides and the title still
    // reads dog.
    search("xyz", false);
    assertEquals(View.GONE, main.relativSearcTag.getVisibility());
    assertEquals("dog", main.tvGifListName.getText().toString());
  }

  @Test
  public void tagsInlineAndInTheMoreDialogSearchAndClearEmptiesTheRow() throws Exception {
    search("cat", true);
    // Tapping the second inline tag, catnap, searches it: the title and the grid change to its
    // three GIFs.
    tapTag(main.tagList, 1);
    assertEquals("catnap", main.tvGifListName.getText().toString());
    assertEquals(Arrays.asList("t001", "t019", "t037"), grid());

    main.tvMore.performClick();
    Dialog more = ShadowDialog.getLatestDialog();
    TagContainerLayout dialogTags = more.findViewById(R.id.tagList);
    // The More dialog holds only the suggestions beyond the five inline ones.
    assertEquals(Arrays.asList("copycat", "vacation", "education"), tags(dialogTags));
    // Picking a tag in the dialog closes the dialog and searches that tag.
    tapTag(dialogTags, 1);
    assertFalse(more.isShowing());
    assertEquals("vacation", main.tvGifListName.getText().toString());
    assertEquals(Arrays.asList("t006", "t024", "t042"), grid());

    main.imgClearTag.performClick();
    assertEquals(0, ((ViewGroup) main.tagList.getChildAt(0)).getChildCount());
    assertEquals("", main.edtSearch.getText().toString());
    assertEquals(View.GONE, main.relativSearcTag.getVisibility());
  }

  @Test
  public void tappedGifOpensAndEveryFifthTapShowsAnInterstitialFirst() throws Exception {
    for (int tap = 1; tap <= 10; tap++) {
      tapGif(tap);
      assertEquals(String.format("t%03d", tap + 1), Stubs.id(opened()));
      // After tap t the count is t % 5 + 1, but every fifth tap resets it to 1: tap 4 leaves 5,
      // tap 5 leaves 1, and the GIF still opens on that tap.
      assertEquals(tap % 5 == 0 ? 1 : tap % 5 + 1, CommanUtils.clickCount);
    }
    search("cat", true);
    CommanUtils.clickCount = 5;
    // Replaces mInterstitialAdFB with a new instance, then waits for mInterstitialAd to report
    // loaded, so the tap at count 5 meets a loaded mInterstitialAd.
    main.mInterstitialAdFB = new com.facebook.ads.InterstitialAd(main, "");
    Stubs.waitFor(() -> main.mInterstitialAd.isLoaded());
    tapGif(3);
    assertEquals("t004", Stubs.id(opened()));
    // The GIF reached through the ad path is still the tapped one, marked as not from a saved
    // file.
    assertEquals(0, CommanUtils.fromMyGif);
  }

  @Test
  public void trendingFromTheFabClearsTheSearchAndReloadsTheFirstPageOnce() throws Exception {
    search("cat", true);
    Stubs.fab(main, R.id.fb_trending);
    Stubs.waitFor(() -> "Trending".equals(main.tvGifListName.getText().toString()) && !main.pDialog.isShowing());
    assertFalse(main.floatMenu.isOptionsMenuOpened());
    assertEquals(View.GONE, main.relativSearcTag.getVisibility());
    assertEquals("", main.edtSearch.getText().toString());
    assertEquals(range(1, 20), grid());
    // A second Trending tap reloads only the first page, so the grid stays at twenty rather than
    // growing.
    Stubs.fab(main, R.id.fb_trending);
    Stubs.waitFor(() -> !main.pDialog.isShowing());
    assertEquals(range(1, 20), grid());
  }

  @Test
  public void fabOpensSettingsAndMoreApps() {
    Stubs.fab(main, R.id.fb_setting);
    assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    Stubs.fab(main, R.id.fb_moreapp);
    assertEquals(AppListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void offlineShowsTheInternetAlertWhoseOkClosesTheScreen() throws Exception {
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network is what CommanUtils.isOnline reads as offline.
    shadowOf(cm).setActiveNetworkInfo(null);
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertEquals(main.getString(R.string.inter_alert), alert().getContentText());
    alert().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    assertTrue(main.isFinishing());
  }

  @Test
  public void failedRequestShowsTheErrorAlertRetryDismissesCancelCloses() throws Exception {
    ProxySelector direct = ProxySelector.getDefault();
    // Opening a server socket on port 0 takes a free port, and closing it leaves a port that
    // nothing listens on.
    int closedPort;
    try (ServerSocket socket = new ServerSocket(0)) {
      closedPort = socket.getLocalPort();
    }
    // Every connection now goes through a proxy at that port, so the search request fails.
    ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", closedPort)));
    try {
      search("cat", false);
      SweetAlertDialog error = alert();
      assertEquals(main.getString(R.string.error_msg), error.getContentText());
      assertFalse(main.pDialog.isShowing());
      error.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
      // One second of idle time lets the dialog's dismissal finish before isShowing is checked.
      shadowOf(main.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
      assertFalse(error.isShowing());
      assertFalse(main.isFinishing());
      search("cat", false);
      assertNotSame(error, alert());
      alert().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
      assertTrue(main.isFinishing());
    } finally {
      // The default selector is restored in finally, so later tests in the same JVM connect
      // directly.
      ProxySelector.setDefault(direct);
    }
  }

  long rateDialogs() {
    // Counts every dialog shown so far that contains tvRateUs.
    return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tvRateUs) != null).count();
  }

  @Test
  public void rateDialogComesAfterTenOpeningsAndNeverAfterRate() throws Exception {
    assertEquals(1, FastSave.getInstance().getInt(APP_OPEN_COUNT));
    // Opening at 9 only counts up to 10. The dialog comes on the opening that finds 10, and that
    // opening also resets the count to 1.
    FastSave.getInstance().saveInt(APP_OPEN_COUNT, 9);
    open();
    assertEquals(10, FastSave.getInstance().getInt(APP_OPEN_COUNT));
    Dialog before = ShadowDialog.getLatestDialog();
    main = open();
    Dialog rate = ShadowDialog.getLatestDialog();
    assertNotSame(before, rate);
    assertEquals(1, FastSave.getInstance().getInt(APP_OPEN_COUNT));
    rate.findViewById(R.id.tvLater).performClick();
    assertFalse(rate.isShowing());
    assertFalse(FastSave.getInstance().getBoolean(REVIEW_CLICK));

    FastSave.getInstance().saveInt(APP_OPEN_COUNT, 10);
    main = open();
    rate = ShadowDialog.getLatestDialog();
    rate.findViewById(R.id.tvRateUs).performClick();
    assertTrue(FastSave.getInstance().getBoolean(REVIEW_CLICK));
    assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
    // Once REVIEW_CLICK is set, an opening at 10 shows no rate dialog and leaves the count at 10.
    FastSave.getInstance().saveInt(APP_OPEN_COUNT, 10);
    long rateDialogs = rateDialogs();
    open();
    assertEquals(rateDialogs, rateDialogs());
    assertEquals(10, FastSave.getInstance().getInt(APP_OPEN_COUNT));
  }

  @Test
  public void backClosesTheFabMenuThenAsksAgainThenFinishes() {
    // Opens the float menu through its child at index 1.
    main.floatMenu.getChildAt(1).performClick();
    main.onBackPressed();
    // The first back only closes the menu and shows no toast; the second warns, and the third
    // finishes.
    assertFalse(main.floatMenu.isOptionsMenuOpened());
    assertNull(ShadowToast.getTextOfLatestToast());
    main.onBackPressed();
    assertEquals("Press again to exit App", ShadowToast.getTextOfLatestToast());
    assertFalse(main.isFinishing());
    main.onBackPressed();
    assertTrue(main.isFinishing());
  }
}
