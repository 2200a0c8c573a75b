/*
 * The activity shows a grid of GIFs, first the trending list and then search results, and opens
 * GifEditActivity for the tapped GIF. A search has two steps: the typed text fetches suggestion
 * tags, the first tag is searched at once, and tapping another tag searches it instead. Every
 * request passes VollyGetMethod a service code from 0 to 4, and onTaskCompleted sends the response
 * to the matching parser. The parsers append beans to trendingGifList or searchGifList, build a
 * new adapter for a first page and only notify it for a following page, using the stored "next"
 * cursor. isLoaded limits paging to one request at a time, and gridPosistion with isTreanding
 * remember a tapped item while an interstitial is shown, so the ad's close listener can open it
 * afterwards.
 */
package gifmaker.gifdownloadapp.gifforfacebook;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import co.ceryle.fitgridview.FitGridView;
import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.ajts.androidmads.fontutils.FontUtils;
import com.appizona.yehiahd.fastsave.FastSave;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import gifmaker.gifdownloadapp.gifforfacebook.adepter.GifGridAdapter;
import gifmaker.gifdownloadapp.gifforfacebook.bean.GifBean;
import gifmaker.gifdownloadapp.gifforfacebook.customapi.ApiResultInterface;
import gifmaker.gifdownloadapp.gifforfacebook.customapi.VollyGetMethod;
import gifmaker.gifdownloadapp.gifforfacebook.utils.AdMobUtils;
import gifmaker.gifdownloadapp.gifforfacebook.utils.CommanUtils;
import gifmaker.gifdownloadapp.gifforfacebook.utils.FacebookAdsUtils;
import gifmaker.gifdownloadapp.gifforfacebook.utils.Permission;

import java.util.ArrayList;

import moreapps.activity.AppListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import static gifmaker.gifdownloadapp.gifforfacebook.utils.CommanUtils.APIKEY;
import static gifmaker.gifdownloadapp.gifforfacebook.utils.CommanUtils.GIF_LIMIT;
import static gifmaker.gifdownloadapp.gifforfacebook.utils.CommanUtils.NEXT_GIF;
import static gifmaker.gifdownloadapp.gifforfacebook.utils.CommanUtils.SEARCH_GIF;
import static gifmaker.gifdownloadapp.gifforfacebook.utils.CommanUtils.SEARCH_SUGGESTION;
import static gifmaker.gifdownloadapp.gifforfacebook.utils.CommanUtils.TRENDING;
import static gifmaker.gifdownloadapp.gifforfacebook.utils.CommanUtils.clickCount;
import static gifmaker.gifdownloadapp.gifforfacebook.utils.CommanUtils.fromMyGif;
import static gifmaker.gifdownloadapp.gifforfacebook.utils.CommanUtils.isUserSession;
import static gifmaker.gifdownloadapp.gifforfacebook.utils.CommanUtils.limit;
import static gifmaker.gifdownloadapp.gifforfacebook.utils.CommanUtils.strGIfCategory;
import static gifmaker.gifdownloadapp.gifforfacebook.utils.FastSaveConstant.APP_OPEN_COUNT;
import static gifmaker.gifdownloadapp.gifforfacebook.utils.FastSaveConstant.REVIEW_CLICK;

/**
 * Implements ApiResultInterface so onTaskCompleted can take each response, told apart by the
 * integer service code given to VollyGetMethod.
 */
public class MainActivity extends AppCompatActivity implements ApiResultInterface {

    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tagList)
    TagContainerLayout tagList;
    @BindView(R.id.imgClearTag)
    ImageView imgClearTag;
    @BindView(R.id.categoryGrid)
    FitGridView categoryGrid;
    @BindView(R.id.tvGifListName)
    TextView tvGifListName;
    @BindView(R.id.relativSearcTag)
    RelativeLayout relativSearcTag;
    @BindView(R.id.float_menu)
    OptionsFabLayout floatMenu;
    /**
     * AdMob interstitial, tried only when the Facebook one below has not loaded; its close
     * listener opens the GIF that was tapped.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Facebook interstitial, tried first on every fifth grid tap; it is replaced by a freshly
     * loaded one after each dismissal.
     */
    com.facebook.ads.InterstitialAd mInterstitialAdFB;
    /**
     * One progress dialog shared by every request method; the parsers and the error alert dismiss
     * it through dismissPdialog.
     */
    SweetAlertDialog pDialog;
    /**
     * Replaced whenever a first page of trending or search results arrives, so it always wraps the
     * list that is currently shown.
     */
    GifGridAdapter gifGridAdapter;

    CommanUtils commanUtils;
    FacebookAdsUtils facebookAdsUtils;
    AdMobUtils adMobUtils;

    /**
     * Set to true by the two next-page methods. Set back to false when a new list starts, when a
     * following page has been parsed, and by the error alert's retry.
     */
    boolean isLoaded = false;
    /**
     * Grid position of the tapped GIF, held while an interstitial is on screen so the ad close
     * listener can find it.
     */
    int gridPosistion = 0;
    /**
     * Tells the ad close listeners whether gridPosistion indexes trendingGifList (true) or
     * searchGifList (false).
     */
    boolean isTreanding = false;
    FontUtils fontUtils = new FontUtils();

    /**
     * Rebuilt from empty by each trending first-page request; following pages append to it.
     */
    ArrayList<GifBean> trendingGifList;
    /**
     * Rebuilt from empty by each search first-page request; it stays null until the first search
     * is made.
     */
    ArrayList<GifBean> searchGifList;
    /**
     * Suggestions from index 5 onward, shown only in the "more" dialog.
     */
    ArrayList<String> searchTagListDialog;
    /**
     * The first five suggestions at most, shown in the tag row under the search box.
     */
    ArrayList<String> searchTagList;
    /**
     * Paging cursor taken from the last parsed response. Trending and search share it, so it
     * belongs to whichever list loaded last.
     */
    String nextGif;
    /**
     * The tag being searched; getSearchNextGif sends it again when it asks for the following page.
     */
    String strSearch;
    /**
     * 0 when no recent back press is pending, 1 during the 4.5 second window that exitDoubleClick
     * opens.
     */
    int backPressed = 0;

    /**
     * Clearing tags hides the tag row and empties the box, but the grid keeps showing the current
     * search results.
     */
    @OnClick({R.id.imgSearch, R.id.imgClearTag, R.id.tvMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                searchTag();
                break;
            case R.id.imgClearTag:
                tagList.removeAllTags();
                edtSearch.setText("");
                relativSearcTag.setVisibility(View.GONE);
                break;
            case R.id.tvMore:
                showTagListDialog();
                break;
        }
    }

    /**
     * ButterKnife.bind has to run before initData, because initData and the methods it calls use
     * the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * commanUtils comes first because isOnline, showToast and the fonts depend on it. pDialog is
     * built before getTrandingGif, since that method shows it straight away.
     */
    private void initData() {
        commanUtils = new CommanUtils(this);
        initAds();
        initFabMenu();


        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setCancelable(true);

        trendingGifList = new ArrayList<>();
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action starts a search. Returning false for other
                // actions leaves their default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTag();
                    handled = true;
                }
                return handled;
            }
        });

        getTrandingGif();

        // Once the user has pressed rate, the prompt never appears again. Otherwise each launch
        // adds 1 to the count, and a launch that reads 10 opens the dialog instead, which resets
        // the count to 1. So a count of 9 becomes 10 on this launch, and the prompt appears on the
        // next launch.
        if (!FastSave.getInstance().getBoolean(REVIEW_CLICK)) {
            if (FastSave.getInstance().getInt(APP_OPEN_COUNT) == 10) {
                openRateDialog();
            } else {
                FastSave.getInstance().saveInt(APP_OPEN_COUNT, FastSave.getInstance().getInt(APP_OPEN_COUNT) + 1);
            }
        }
    }

    /**
     * Sets up the banner and both interstitials. The AdMob one is requested here so it can be
     * ready by the time of a fifth tap.
     */
    private void initAds() {
        facebookAdsUtils = new FacebookAdsUtils(this);
        adMobUtils = new AdMobUtils(this);
        facebookAdsUtils.loadFbBanner();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAdFB = facebookAdsUtils.loadFbInterstitialAd();
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_init_id));
        mInterstitialAd.setAdListener(new AdListener() {
            // Requests a new AdMob ad for the next cycle, then opens the GIF that was tapped
            // before the ad. It uses isTreanding to pick the list and gridPosistion as the index.
            @Override
            public void onAdClosed() {
                adMobUtils.requestNewInterstitial(mInterstitialAd);
                GifBean gifBean;
                if (isTreanding) {
                    gifBean = trendingGifList.get(gridPosistion);
                } else {
                    gifBean = searchGifList.get(gridPosistion);
                }
                startActivity(new Intent(MainActivity.this, GifEditActivity.class).putExtra("gifBean", gifBean));
            }

        });
        adMobUtils.requestNewInterstitial(mInterstitialAd);

        mInterstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                mInterstitialAdFB = facebookAdsUtils.loadFbInterstitialAd();
                mInterstitialAdFB.setAdListener(this);
                GifBean gifBean;
                if (isTreanding) {
                    gifBean = trendingGifList.get(gridPosistion);
                } else {
                    gifBean = searchGifList.get(gridPosistion);
                }
                startActivity(new Intent(MainActivity.this, GifEditActivity.class).putExtra("gifBean", gifBean));
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Sets up the mini buttons: my GIFs, trending, settings and more apps. Each one closes the
     * menu before it acts.
     */
    void initFabMenu() {

        floatMenu.setMiniFabsColors(R.color.colorPrimary, R.color.green, R.color.red, R.color.blue_light);

        floatMenu.setMainFabOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFabMenu();
            }
        });
        floatMenu.setMiniFabSelectedListener(new OptionsFabLayout.OnMiniFabSelectedListener() {
            @Override
            public void onMiniFabSelected(MenuItem fabItem) {
                switch (fabItem.getItemId()) {

                    case R.id.fb_mywish:
                        // From API 23 the storage permission is checked at runtime. Without it,
                        // the user gets a toast saying there are no saved GIFs instead of the
                        // MyGif screen.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (!Permission.checkPermission(MainActivity.this)) {
                                closeFabMenu();
                                commanUtils.showToast(getString(R.string.my_gif_empty));
                            } else {
                                closeFabMenu();
                                startActivity(new Intent(MainActivity.this, MyGif.class));
                            }
                        } else {
                            closeFabMenu();
                            startActivity(new Intent(MainActivity.this, MyGif.class));
                        }
                        break;

                    case R.id.fb_trending:
                        closeFabMenu();
                        // performClick runs the clear branch of onViewClicked, so the tag row is
                        // hidden and the box emptied before trending reloads.
                        if (imgClearTag.getVisibility() == View.VISIBLE) {
                            imgClearTag.performClick();
                        }
                        getTrandingGif();
                        break;


                    case R.id.fb_setting:
                        closeFabMenu();
                        startActivity(new Intent(MainActivity.this, SettingActivity.class));
                        break;


                    case R.id.fb_moreapp:
                        closeFabMenu();
                        startActivity(new Intent(MainActivity.this, AppListActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * Service code 0. The query is URI-encoded, so spaces and symbols survive in the URL, and at
     * most 50 suggestions are asked for.
     */
    private void getSearchSuggestionTag(String strSearch) {
        if (commanUtils.isOnline()) {
            pDialog.setTitleText(getString(R.string.loading));
            pDialog.show();
            new VollyGetMethod(this, 0, SEARCH_SUGGESTION + Uri.encode(strSearch) + APIKEY + GIF_LIMIT + "50");
        } else {
            showInternetAlert();
        }
    }

    /**
     * A trending (re)load starts a new trendingGifList, and code 1 then builds the adapter over it.
     */
    private void getTrandingGif() {
        if (commanUtils.isOnline()) {
            pDialog.setTitleText(getString(R.string.loading));
            pDialog.show();
            strGIfCategory = "Trending";
            tvGifListName.setText("Trending");
            trendingGifList = new ArrayList<>();
            isLoaded = false;
            new VollyGetMethod(this, 1, TRENDING + GIF_LIMIT + limit);
        } else {
            showInternetAlert();
        }
    }

    /**
     * Service code 2. It keeps trendingGifList and adds the stored cursor, so the parser appends
     * the next page. Setting isLoaded stops further scroll events from sending it again.
     */
    private void getTrandingNextGif() {
        if (commanUtils.isOnline()) {
            pDialog.setTitleText(getString(R.string.loading));
            pDialog.show();
            isLoaded = true;
            new VollyGetMethod(this, 2, TRENDING + GIF_LIMIT + limit + NEXT_GIF + nextGif);
        } else {
            showInternetAlert();
        }
    }

    /**
     * Service code 3. It starts a fresh searchGifList and shows the query as the list title and as
     * strGIfCategory.
     */
    private void getSearcGif(String strSearch) {
        if (commanUtils.isOnline()) {
            pDialog.setTitleText(getString(R.string.loading));
            pDialog.show();
            strGIfCategory = strSearch;
            tvGifListName.setText(strSearch);
            searchGifList = new ArrayList<>();
            isLoaded = false;
            new VollyGetMethod(this, 3, SEARCH_GIF + Uri.encode(strSearch) + APIKEY + GIF_LIMIT + limit);
        } else {
            showInternetAlert();
        }
    }

    /**
     * Service code 4. It repeats the search for strSearch from the stored cursor, and the results
     * are appended to searchGifList.
     */
    private void getSearchNextGif() {
        if (commanUtils.isOnline()) {
            pDialog.setTitleText(getString(R.string.loading));
            pDialog.show();
            isLoaded = true;
            new VollyGetMethod(this, 4, SEARCH_GIF + Uri.encode(strSearch) + APIKEY + GIF_LIMIT + limit + NEXT_GIF + nextGif);
        } else {
            showInternetAlert();
        }
    }

    @Override
    public void onTaskCompleted(int service_code, String response, boolean isSucces) {
        switch (service_code) {
            case 0:
                if (isSucces) {
                    setSuggestionTagData(response);
                } else {
                    showErrorAlert();
                }
                break;
            case 1:
                if (isSucces) {
                    setTradningGifData(response, service_code);
                } else {
                    showErrorAlert();
                }
                break;
            case 2:
                if (isSucces) {
                    setTradningGifData(response, service_code);
                } else {
                    showErrorAlert();
                }
                break;
            case 3:
                if (isSucces) {
                    setSearchGifData(response, service_code);
                } else {
                    showErrorAlert();
                }
                break;
            case 4:
                if (isSucces) {
                    setSearchGifData(response, service_code);
                } else {
                    showErrorAlert();
                }
                break;
        }
    }

    /**
     * Splits the suggestions between the row and the dialog. With 8 results, tags 0 to 4 go in the
     * row, tvMore shows the "more" text followed by 3, and tags 5 to 7 go in the dialog. With 5 or
     * fewer, all go in the row and tvMore is hidden.
     */
    private void setSuggestionTagData(String response) {
        try {
            searchTagList = new ArrayList<>();
            searchTagListDialog = new ArrayList<>();
            JSONObject jobjResult = new JSONObject(response);
            JSONArray jarryResult = jobjResult.getJSONArray("results");

            if (jarryResult.length() > 5) {
                for (int i = 0; i < 5; i++) {
                    tvMore.setVisibility(View.VISIBLE);
                    tvMore.setText(getString(R.string.more) + String.valueOf(jarryResult.length() - 5));
                    searchTagList.add(jarryResult.getString(i));
                }
            } else {
                for (int i = 0; i < jarryResult.length(); i++) {
                    tvMore.setVisibility(View.GONE);
                    searchTagList.add(jarryResult.getString(i));
                }
            }

            // Only if there is at least one suggestion is the first one searched at once and the
            // tag row shown. The loop starting at 5 adds nothing when there are 5 or fewer
            // results.
            if (searchTagList.size() > 0) {
                for (int i = 5; i < jarryResult.length(); i++) {
                    searchTagListDialog.add(jarryResult.getString(i));
                }
                strSearch = searchTagList.get(0);
                getSearcGif(strSearch);
                relativSearcTag.setVisibility(View.VISIBLE);
            } else {
                relativSearcTag.setVisibility(View.GONE);
            }

            tagList.setTags(searchTagList);
            // Tapping a row tag replaces strSearch and starts a new first-page search for it.
            tagList.setOnTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String text) {
                    strSearch = text;
                    getSearcGif(strSearch);
                }

                @Override
                public void onTagLongClick(int position, String text) {
                }

                @Override
                public void onTagCrossClick(int position) {
                }
            });

            dismissPdialog();
        } catch (Exception e) {
            dismissPdialog();
        }
    }


    /**
     * Parses a trending page into GifBean objects holding four sizes of URL. Code 1 wires up a new
     * grid over the list, and code 2 only refreshes the grid after appending.
     */
    private void setTradningGifData(String response, int servicecode) {
        try {

            JSONObject jobjResult = new JSONObject(response);
            JSONArray jarryResult = jobjResult.getJSONArray("results");
            // "next" is read before any item, so a response without it throws before anything is
            // added, and the list stays as it was.
            nextGif = jobjResult.getString("next");
            for (int i = 0; i < jarryResult.length(); i++) {
                JSONObject jobjItem = jarryResult.getJSONObject(i);
                JSONArray jarryMedia = jobjItem.getJSONArray("media");
                GifBean gifBean = new GifBean();
                // Each media entry fills the same bean with its tinygif, mediumgif, nanogif and
                // gif URLs and adds it to the list. A missing size throws and ends parsing,
                // keeping the items added so far.
                for (int j = 0; j < jarryMedia.length(); j++) {
                    JSONObject jobjMediaItem = jarryMedia.getJSONObject(j);
                    JSONObject jobjTiny = jobjMediaItem.getJSONObject("tinygif");
                    JSONObject jobjMedium = jobjMediaItem.getJSONObject("mediumgif");
                    JSONObject jobjnano = jobjMediaItem.getJSONObject("nanogif");
                    JSONObject jobjgif = jobjMediaItem.getJSONObject("gif");

                    gifBean.tinygif = jobjTiny.getString("url");
                    gifBean.mediumgif = jobjMedium.getString("url");
                    gifBean.nanogif = jobjnano.getString("url");
                    gifBean.gif = jobjgif.getString("url");

                    trendingGifList.add(gifBean);
                }
            }

            // Only a first page sets a new adapter and listeners. This replaces whatever search
            // listeners were on the grid, so paging and taps follow the trending list.
            if (servicecode == 1) {
                gifGridAdapter = new GifGridAdapter(this, trendingGifList);
                categoryGrid.setAdapter(gifGridAdapter);
                categoryGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView absListView, int i) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // The last row is on screen when first plus visible equals total. For
                        // example, first 10 plus visible 8 against total 18 asks for the next
                        // page, while against total 20 it does not.
                        int lastInScreen = firstVisibleItem + visibleItemCount;
                        // isLoaded blocks a second request while one is in flight, because
                        // onScroll fires many times during a single fling. It is cleared in the
                        // code 2 and code 4 branches and by the error alert's retry, so an
                        // unparsable next page leaves it set and stops paging of this list until
                        // a new list starts.
                        if ((lastInScreen == totalItemCount) && !(isLoaded)) {
                            getTrandingNextGif();
                        }
                    }
                });
                categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        fromMyGif = 0;
                        isTreanding = true;
                        // clickCount is a static counter, so the fifth tap tries an ad. If an ad
                        // shows, the count drops to 1 and the ad's close listener opens the GIF.
                        // If neither ad has loaded, the GIF opens at once and the count stays at
                        // 5, so the next tap tries again.
                        if (clickCount == 5) {

                            if (mInterstitialAdFB.isAdLoaded()) {
                                clickCount = 1;
                                gridPosistion = position;
                                mInterstitialAdFB.show();
                            } else if (mInterstitialAd.isLoaded()) {
                                clickCount = 1;
                                gridPosistion = position;
                                mInterstitialAd.show();
                            } else {
                                GifBean gifBean = trendingGifList.get(position);
                                startActivity(new Intent(MainActivity.this, GifEditActivity.class).putExtra("gifBean", gifBean));
                            }
                        } else {
                            clickCount++;
                            GifBean gifBean = trendingGifList.get(position);
                            startActivity(new Intent(MainActivity.this, GifEditActivity.class).putExtra("gifBean", gifBean));
                        }
                    }
                });
            } else if (servicecode == 2) {
                // The adapter already wraps trendingGifList, so notifying it is enough to show the
                // appended items.
                gifGridAdapter.notifyDataSetChanged();
                isLoaded = false;
            }
            dismissPdialog();
        } catch (Exception e) {
            dismissPdialog();
        }
    }

    /**
     * Works like the trending parser but fills searchGifList. Code 3 wires up the grid and code 4
     * appends a page.
     */
    private void setSearchGifData(String response, int servicecode) {
        try {
            JSONObject jobjResult = new JSONObject(response);
            JSONArray jarryResult = jobjResult.getJSONArray("results");
            nextGif = jobjResult.getString("next");

            for (int i = 0; i < jarryResult.length(); i++) {
                JSONObject jobjItem = jarryResult.getJSONObject(i);
                JSONArray jarryMedia = jobjItem.getJSONArray("media");
                GifBean gifBean = new GifBean();
                for (int j = 0; j < jarryMedia.length(); j++) {
                    JSONObject jobjMediaItem = jarryMedia.getJSONObject(j);
                    JSONObject jobjTiny = jobjMediaItem.getJSONObject("tinygif");
                    JSONObject jobjMedium = jobjMediaItem.getJSONObject("mediumgif");
                    JSONObject jobjnano = jobjMediaItem.getJSONObject("nanogif");
                    JSONObject jobjgif = jobjMediaItem.getJSONObject("gif");

                    gifBean.tinygif = jobjTiny.getString("url");
                    gifBean.mediumgif = jobjMedium.getString("url");
                    gifBean.nanogif = jobjnano.getString("url");
                    gifBean.gif = jobjgif.getString("url");

                    searchGifList.add(gifBean);
                }
            }

            // Replaces the trending listeners, so that scrolling pages the search through
            // getSearchNextGif and taps read searchGifList.
            if (servicecode == 3) {
                gifGridAdapter = new GifGridAdapter(this, searchGifList);
                categoryGrid.setAdapter(gifGridAdapter);
                categoryGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView absListView, int i) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        int lastInScreen = firstVisibleItem + visibleItemCount;
                        // Uses the same isLoaded flag as the trending grid, so at most one
                        // next-page request of either kind is outstanding.
                        if ((lastInScreen == totalItemCount) && !(isLoaded)) {
                            getSearchNextGif();
                        }
                    }
                });
                categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        fromMyGif = 0;
                        isTreanding = false;
                        // Same every-fifth-tap rule as the trending grid, with isTreanding false
                        // so the ad close listener reads searchGifList.
                        if (clickCount == 5) {

                            if (mInterstitialAdFB.isAdLoaded()) {
                                clickCount = 1;
                                gridPosistion = position;
                                mInterstitialAdFB.show();
                            } else if (mInterstitialAd.isLoaded()) {
                                clickCount = 1;
                                gridPosistion = position;
                                mInterstitialAd.show();
                            } else {
                                GifBean gifBean = searchGifList.get(position);
                                startActivity(new Intent(MainActivity.this, GifEditActivity.class).putExtra("gifBean", gifBean));
                            }
                        } else {
                            clickCount++;
                            GifBean gifBean = searchGifList.get(position);
                            startActivity(new Intent(MainActivity.this, GifEditActivity.class).putExtra("gifBean", gifBean));
                        }

                    }
                });
            } else if (servicecode == 4) {
                // The adapter already wraps searchGifList, so notifying it is enough to show the
                // appended items.
                gifGridAdapter.notifyDataSetChanged();
                isLoaded = false;
            }

            dismissPdialog();
        } catch (Exception e) {
            // Logs the exception message, then closes the progress dialog, just as the trending
            // parser does.
            Log.d("===Search Ex: ", e.getMessage());
            dismissPdialog();
        }
    }

    /**
     * Can be called whether or not a request is showing the dialog, including before it is built.
     */
    void dismissPdialog() {
        if (pDialog != null) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }

    /**
     * An empty box only shows a toast. Any other text first fetches suggestions, and the search
     * itself follows from the first suggestion.
     */
    void searchTag() {
        if (edtSearch.getText().length() == 0) {
            commanUtils.showToast("Search is empty :-(");
        } else {
            getSearchSuggestionTag(edtSearch.getText().toString());
        }
    }

    /**
     * Builds a new dialog on every open over searchTagListDialog. Tapping a tag searches it and
     * closes the dialog.
     */
    private void showTagListDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_taglist);

        TagContainerLayout tList = dialog.findViewById(R.id.tagList);
        tList.setTags(searchTagListDialog);
        tList.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                strSearch = text;
                getSearcGif(strSearch);
                dialog.dismiss();
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });
        dialog.show();
    }

    /**
     * Closes the menu only when it is open, so it can be called from any handler.
     */
    void closeFabMenu() {
        if (floatMenu.isOptionsMenuOpened()) {
            floatMenu.closeOptionsMenu();
        }
    }

    /**
     * Shown whenever a request finds no connection, including a next-page request, and its only
     * button closes the activity.
     */
    void showInternetAlert() {
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(getString(R.string.error_title))
                .setContentText(getString(R.string.inter_alert))
                .setConfirmText(getString(R.string.error_ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Retry dismisses the alert and lets the grid ask for a next page again when scrolled; it does
     * not repeat the request itself. Cancel closes the activity.
     */
    void showErrorAlert() {
        dismissPdialog();
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.error_title))
                .setContentText(getString(R.string.error_msg))
                .setCancelText(getString(R.string.error_cancel))
                .setConfirmText(getString(R.string.error_retry))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        isLoaded = false;
                    }
                })
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        finish();
                    }
                })
                .show();
    }

    /**
     * An open FAB menu uses up the back press. Otherwise the double-press exit rule applies.
     */
    @Override
    public void onBackPressed() {
        if (floatMenu.isOptionsMenuOpened()) {
            floatMenu.closeOptionsMenu();
        } else {
            exitDoubleClick();
        }
    }

    /**
     * Both buttons release the Facebook ads, set isUserSession and close the activity. Rate tries
     * the market URI first and falls back to the Play Store web address when no app handles it.
     */
    void exitsDialog() {
        new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setTitleText(getString(R.string.exit_title))
                .setContentText(getString(R.string.exit_message))
                .setCustomImage(R.drawable.rating)
                .setCancelText(getString(R.string.exit_txt))
                .setConfirmText(getString(R.string.rate_txt))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(CommanUtils.strMarketURI + commanUtils.getMyPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(CommanUtils.strPlaystore + commanUtils.getMyPackageName())));
                        }
                        facebookAdsUtils.destortAds();
                        isUserSession = true;
                        finish();
                    }
                })
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        facebookAdsUtils.destortAds();
                        isUserSession = true;
                        finish();
                    }
                })
                .show();
    }

    /**
     * The first press shows a toast and opens a 4.5 second window. A second press within it
     * releases the ads and finishes. After 4500 ms the handler sets backPressed back to 0, so a
     * later press starts over.
     */
    private void exitDoubleClick() {
        if (backPressed == 0) {
            backPressed = 1;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed = 0;
                }
            }, 4500);
            Toast.makeText(this, "Press again to exit App", Toast.LENGTH_LONG).show();
        } else {
            facebookAdsUtils.destortAds();
            finish();
        }
    }

    //  << >> Rate US Click event
    public void openRateDialog() {
        // Called when the count reads 10, so it sets it back to 1 and the prompt comes back after
        // the same number of launches. Any other count is simply increased by 1.
        if (FastSave.getInstance().getInt(APP_OPEN_COUNT) == 10) {
            FastSave.getInstance().saveInt(APP_OPEN_COUNT, 1);
        } else {
            FastSave.getInstance().saveInt(APP_OPEN_COUNT, FastSave.getInstance().getInt(APP_OPEN_COUNT) + 1);
        }

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the shape of the dialog_rateus layout show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_rateus);

        TextView txt_rate_later = dialog.findViewById(R.id.tvLater);
        TextView txt_rate = dialog.findViewById(R.id.tvRateUs);
        TextView txt_message = dialog.findViewById(R.id.textView2);

        fontUtils.applyFontToView(txt_message, commanUtils.fontRegular());
        fontUtils.applyFontToView(txt_rate, commanUtils.fontBold());
        fontUtils.applyFontToView(txt_rate_later, commanUtils.fontBold());

        txt_rate_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        txt_rate_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        txt_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // REVIEW_CLICK is saved before opening the store, so initData never counts
                // launches or prompts again, even if the store cannot open.
                FastSave.getInstance().saveBoolean(REVIEW_CLICK, true);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CommanUtils.strPlaystore + getApplicationContext().getPackageName())));
                }
                dialog.dismiss();
            }
        });
        dialog.show();

    }

}
