/*
 * Shows one GIF, either one saved earlier or one from a remote URL, and lets the user send it to a
 * chosen app, share it through a chooser, save it to external storage or delete it. onCreate reads
 * the GifBean extra, and intitData picks a mode from the static CommanUtils.fromMyGif flag: 1
 * means gifBean.gif is a local file path, otherwise it is a URL whose saved copy may already
 * exist. loadGif previews the GIF through Glide, and the action buttons work only after a preview
 * loads. Sending a file that is not saved yet first downloads it to temp.gif, then finishes in the
 * download callback.
 */
package gifmaker.gifdownloadapp.gifforfacebook;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.ybq.android.spinkit.SpinKitView;
import com.rw.velocity.Velocity;

import gifmaker.gifdownloadapp.gifforfacebook.bean.GifBean;
import gifmaker.gifdownloadapp.gifforfacebook.utils.CommanUtils;
import gifmaker.gifdownloadapp.gifforfacebook.utils.FacebookAdsUtils;
import gifmaker.gifdownloadapp.gifforfacebook.utils.Permission;

import java.io.File;

public class GifEditActivity extends AppCompatActivity {

    @BindView(R.id.txtGifName)
    TextView txtGifName;
    @BindView(R.id.videoPlayer)
    ImageView videoPlayer;
    @BindView(R.id.progressBar)
    SpinKitView progressBar;
    @BindView(R.id.ivWhatsapp)
    ImageView ivWhatsapp;
    @BindView(R.id.ivFB)
    ImageView ivFB;
    @BindView(R.id.ivMessager)
    ImageView ivMessager;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivDownload)
    ImageView ivDownload;
    @BindView(R.id.tvPowerdBy)
    TextView tvPowerdBy;
    @BindView(R.id.ivTG)
    ImageView ivTG;
    /**
     * Set only by createFolder, so it stays null when fromMyGif is 1; sendImage and shareGif read
     * it only in the other mode.
     */
    File folder;
    /**
     * Written by isGifFileExsit: 0 when filepath exists, 1 when it does not.
     */
    int tempFile = 0;
    GifBean gifBean;
    /**
     * filepath is the local GIF when fromMyGif is 1, otherwise the place a download is saved.
     * strPkgName keeps the target app chosen by a tap so the download callback can send to it.
     */
    String filepath, strPkgName;
    String imageName;
    /**
     * Shared download target for send and share, overwritten by each such download.
     */
    String filepathTemp;
    /**
     * True only when every result of the last request-code-144 callback was granted.
     */
    Boolean permission_flag = false;
    CommanUtils commanUtils;
    FacebookAdsUtils facebookAdsUtils;
    /**
     * Built only in the remote-URL mode of intitData; the download methods and dismisDialog use
     * it.
     */
    SweetAlertDialog pDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_screen);
        // Must be read before intitData, which dereferences gifBean in both modes.
        gifBean = (GifBean) getIntent().getSerializableExtra("gifBean");
        // Binding after setContentView wires the @OnClick listeners; intitData then turns
        // clickability off, so this order keeps the buttons disabled until a preview loads.
        ButterKnife.bind(this);
        intitData();
    }

    /**
     * Also the retry path of showErrorAlert, so it rebuilds CommanUtils, the ads, pDialog and the
     * preview each time it runs.
     */
    private void intitData() {
        commanUtils = new CommanUtils(GifEditActivity.this);
        initAds();

        // Runs after binding, because attaching a click listener makes a view clickable again.
        disbleButton();
        if (CommanUtils.fromMyGif == 1) {
            filepath = gifBean.gif;
            txtGifName.setText(getString(R.string.fb_mywish));
            // In saved mode the download button acts as delete; onViewClicked tests the same flag.
            ivDownload.setImageResource(R.drawable.ic_delete_black_48dp);
            tvPowerdBy.bringToFront();
            loadGif(filepath);
        } else {
            ivDownload.setImageResource(R.drawable.ic_download);
            createFolder();
            tvPowerdBy.bringToFront();
            pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setCancelable(false);
            txtGifName.setText(CommanUtils.strGIfCategory);
            videoPlayer.setBackgroundColor(commanUtils.randomColor());
            // Takes the text between "images/" and "/tenor.gif": for "…/images/abc/tenor.gif"
            // imageName is "abc". The URL must contain both markers in that order, or substring
            // throws.
            imageName = gifBean.gif.substring(gifBean.gif.indexOf("images/") + 7, gifBean.gif.indexOf("/tenor.gif"));
            // The saved copy is named after imageName, so the same GIF always maps to the same
            // file and isGifFileExsit can find an earlier download.
            filepath = Environment.getExternalStorageDirectory() + getString(R.string.folderName) + "/" + imageName + ".gif";
            // Previews the saved file when it exists, otherwise the smaller tinygif URL.
            if (isGifFileExsit())
                loadGif(filepath);
            else
                loadGif(gifBean.tinygif);
        }
    }

    private void initAds() {
        facebookAdsUtils = new FacebookAdsUtils(this);
        facebookAdsUtils.loadFbBanner();
    }

    /**
     * Shows the spinner, then hands path (a file path or URL) to Glide. Both listener methods
     * return false, so Glide still puts a loaded drawable into videoPlayer. Only success enables
     * the buttons and starts the attention animation; failure opens the retry dialog.
     */
    void loadGif(String path) {
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(this).load(path).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                showErrorAlertGIF();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                tvPowerdBy.setVisibility(View.VISIBLE);
                enbleButton();
                btnAnimtion();
                return false;
            }
        }).into(videoPlayer);

    }


    /**
     * Plays RubberBand on one button at a time, each step starting in the previous step's onEnd:
     * Whatsapp, FB, Messager, TG, Share, and Download last.
     */
    private void btnAnimtion() {
        YoYo.with(Techniques.RubberBand).duration(800).repeat(1).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                YoYo.with(Techniques.RubberBand).duration(800).repeat(1).onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        YoYo.with(Techniques.RubberBand).duration(800).repeat(1).onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                                YoYo.with(Techniques.RubberBand).duration(800).repeat(1).onEnd(new YoYo.AnimatorCallback() {
                                    @Override
                                    public void call(Animator animator) {
                                        YoYo.with(Techniques.RubberBand).duration(800).repeat(1).onEnd(new YoYo.AnimatorCallback() {
                                            @Override
                                            public void call(Animator animator) {
                                                // Download is skipped in saved mode, where that
                                                // button deletes instead.
                                                if (CommanUtils.fromMyGif == 0) {
                                                    YoYo.with(Techniques.RubberBand).duration(800).repeat(1).playOn(findViewById(R.id.ivDownload));
                                                }

                                            }
                                        }).playOn(findViewById(R.id.ivShare));

                                    }
                                }).playOn(findViewById(R.id.ivTG));
                            }
                        }).playOn(findViewById(R.id.ivMessager));

                    }
                }).playOn(findViewById(R.id.ivFB));


            }
        }).playOn(findViewById(R.id.ivWhatsapp));

    }

    /**
     * Each send button stores its package in strPkgName, then sends at once if filepath exists or
     * downloads to temp.gif first with mode 0. Share uses mode 1. Download deletes in saved mode,
     * otherwise it saves or only reports that the file is already saved.
     */
    @OnClick({R.id.imgBack, R.id.ivWhatsapp, R.id.ivFB, R.id.ivMessager, R.id.ivTG, R.id.ivShare, R.id.ivDownload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.ivWhatsapp:
                strPkgName = getString(R.string.pkg_whatsapp);
                if (isGifFileExsit()) {
                    sendImage(getString(R.string.pkg_whatsapp));
                } else {
                    downloadRequestForSend(gifBean.gif, 0);
                }
                break;
            case R.id.ivFB:
                strPkgName = getString(R.string.pkg_fb);
                if (isGifFileExsit()) {
                    sendImage(getString(R.string.pkg_fb));
                } else {
                    downloadRequestForSend(gifBean.gif, 0);
                }
                break;
            case R.id.ivMessager:
                strPkgName = getString(R.string.pkg_messanger);
                if (isGifFileExsit()) {
                    sendImage(getString(R.string.pkg_messanger));
                } else {
                    downloadRequestForSend(gifBean.gif, 0);
                }
                break;
            case R.id.ivTG:
                strPkgName = getString(R.string.pkg_tg);
                if (isGifFileExsit()) {
                    sendImage(getString(R.string.pkg_tg));
                } else {
                    downloadRequestForSend(gifBean.gif, 0);
                }
                break;
            case R.id.ivShare:
                if (isGifFileExsit()) {
                    shareGif();
                } else {
                    downloadRequestForSend(gifBean.gif, 1);
                }
                break;
            case R.id.ivDownload:
                if (CommanUtils.fromMyGif == 1) {
                    deleteAlert();
                } else {
                    if (isGifFileExsit()) {
                        commanUtils.showToast(getString(R.string.download_msg));
                    } else
                        downloadRequest(gifBean.gif);
                }
                break;
        }
    }


    /**
     * Saves url to filepath, so later taps find the file through isGifFileExsit. On Android M and
     * later, a missing storage permission only triggers the request and nothing is downloaded; the
     * user must tap again after granting it. Older versions have no runtime permission, so they
     * download at once. Failure logs the body and shows showErrorAlert.
     */
    private void downloadRequest(String url) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (Permission.checkPermission(GifEditActivity.this)) {
                pDialog.setTitleText(getString(R.string.downloading));
                pDialog.show();
                Velocity.download(url
                ).setDownloadFile(filepath)
                        .connect(new Velocity.ResponseListener() {
                            @Override
                            public void onVelocitySuccess(Velocity.Response response) {
                                commanUtils.showToast("GIF downloaded at following folder in SdCard:\n/storage/emulated/0/MyGif");
                                dismisDialog();
                            }

                            @Override
                            public void onVelocityFailed(Velocity.Response error) {
                                Log.d("=====Downlaod Error:", error.body);
                                dismisDialog();
                                showErrorAlert();
                            }
                        });
            } else {
                Permission.requestPermission(GifEditActivity.this);
            }
        } else {
            pDialog.setTitleText(getString(R.string.downloading));
            pDialog.show();
            Velocity.download(url
            ).setDownloadFile(filepath)
                    .connect(new Velocity.ResponseListener() {
                        @Override
                        public void onVelocitySuccess(Velocity.Response response) {
                            commanUtils.showToast("GIF downloaded at following folder in SdCard:\n/storage/emulated/0/MyGif");
                            dismisDialog();
                        }

                        @Override
                        public void onVelocityFailed(Velocity.Response error) {
                            Log.d("=====Downlaod Error:", error.body);
                            dismisDialog();
                            showErrorAlert();
                        }
                    });
        }

        Log.d("IMG", "target filename: " + filepath);
    }

    /**
     * Like downloadRequest but writes to temp.gif, leaving filepath absent so sendImage and
     * shareGif fall back to temp.gif. isSendto picks the next step: 0 sends to strPkgName, 1 opens
     * the share chooser, and any other value only closes the dialog.
     */
    private void downloadRequestForSend(String url, int isSendto) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (Permission.checkPermission(GifEditActivity.this)) {
                // Built here rather than in intitData, only once the permission is held.
                filepathTemp = Environment.getExternalStorageDirectory() + getString(R.string.folderName) + "/" + "temp.gif";
                Log.d("IMG", "target filename: " + "ForSend" + filepathTemp);
                pDialog.setTitleText(getString(R.string.preparing_gif));
                pDialog.show();
                Velocity.download(url
                ).setDownloadFile(filepathTemp)
                        .connect(new Velocity.ResponseListener() {
                            @Override
                            public void onVelocitySuccess(Velocity.Response response) {
                                dismisDialog();
                                if (isSendto == 0)
                                    sendImage(strPkgName);
                                else if (isSendto == 1)
                                    shareGif();
                            }

                            @Override
                            public void onVelocityFailed(Velocity.Response error) {
                                Log.d("=====Downlaod Error:", error.body);
                                dismisDialog();
                                showErrorAlert();
                            }
                        });
            } else {
                Permission.requestPermission(GifEditActivity.this);
            }
        } else {
            filepathTemp = Environment.getExternalStorageDirectory() + getString(R.string.folderName) + "/" + "temp.gif";
            Log.d("IMG", "target filename: " + "ForSend" + filepathTemp);
            pDialog.setTitleText(getString(R.string.preparing_gif));
            pDialog.show();
            Velocity.download(url
            ).setDownloadFile(filepathTemp)
                    .connect(new Velocity.ResponseListener() {
                        @Override
                        public void onVelocitySuccess(Velocity.Response response) {
                            dismisDialog();
                            if (isSendto == 0)
                                sendImage(strPkgName);
                            else if (isSendto == 1)
                                shareGif();
                        }

                        @Override
                        public void onVelocityFailed(Velocity.Response error) {
                            Log.d("=====Downlaod Error:", error.body);
                            dismisDialog();
                            showErrorAlert();
                        }
                    });
        }


    }

    /**
     * Creates only the last directory level; the mkdir result is not checked.
     */
    public void createFolder() {
        folder = new File(Environment.getExternalStorageDirectory() + getString(R.string.folderName));
        if (!folder.exists()) {
            folder.mkdir();
        }
    }

    /**
     * Checks filepath, not temp.gif, and records the result in tempFile.
     */
    private boolean isGifFileExsit() {
        File file = new File(filepath);
        if (file.exists()) {
            tempFile = 0;
            Log.d("====File Exist", "=====");
            return true;
        } else {
            tempFile = 1;
            Log.d("====File not. Exist", "=====");
            return false;
        }
    }

    /**
     * Builds an ACTION_SEND intent aimed at one package. The file is filepath in saved mode,
     * otherwise the saved copy if present or else temp.gif. EXTRA_TEXT carries the app_url string
     * with the image. When the package has no matching activity, a toast replaces the crash.
     */
    private void sendImage(String packgeName) {
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("image/*");
        whatsappIntent.setPackage(packgeName);
        File file;
        if (CommanUtils.fromMyGif == 1) {
            file = new File(filepath);
        } else {
            File dir = new File(folder.getAbsolutePath());
            if (isGifFileExsit()) {
                file = new File(dir, imageName + ".gif");

            } else {
                file = new File(dir, "temp.gif");
            }
        }
        // Lets the receiving app read the content URI attached below.
        whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_url));
        if (Build.VERSION.SDK_INT > 23) {
            Uri photoURI = FileProvider.getUriForFile(GifEditActivity.this, getPackageName() + ".provider", file);
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        } else {
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.app_not_installed), Toast.LENGTH_SHORT).show();
        }
    }

    private void shareGif() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        File file;
        if (CommanUtils.fromMyGif == 1) {
            file = new File(filepath);
        } else {
            File dir = new File(folder.getAbsolutePath());
            if (isGifFileExsit()) {
                file = new File(dir, imageName + ".gif");
            } else {
                file = new File(dir, "temp.gif");
            }
        }
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_url));
        if (Build.VERSION.SDK_INT > 23) {
            Uri photoURI = FileProvider.getUriForFile(GifEditActivity.this, commanUtils.getMyPackageName() + ".provider", file);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        } else {
            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        startActivity(Intent.createChooser(sharingIntent, "Share Gif using"));
    }


    /**
     * Download failure dialog; it cannot be dismissed by tapping outside. Retry reruns intitData,
     * which reloads the preview but does not repeat the download. Cancel closes the activity.
     */
    void showErrorAlert() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setTitleText(getString(R.string.error_title));
        sweetAlertDialog.setContentText(getString(R.string.error_msg));
        sweetAlertDialog.setCancelText(getString(R.string.error_cancel));
        sweetAlertDialog.setConfirmText(getString(R.string.error_retry));
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                intitData();
            }
        });
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.cancel();
                finish();
            }
        });
        sweetAlertDialog.show();

    }

    /**
     * Preview failure dialog. Retry always loads tinygif, whatever path failed; cancel closes the
     * activity.
     */
    void showErrorAlertGIF() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setTitleText(getString(R.string.error_title));
        sweetAlertDialog.setContentText(getString(R.string.error_msg));
        sweetAlertDialog.setCancelText(getString(R.string.error_cancel));
        sweetAlertDialog.setConfirmText(getString(R.string.error_retry));
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                loadGif(gifBean.tinygif);
            }
        });
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.cancel();
                finish();
            }
        });
        sweetAlertDialog.show();

    }

    //delete gif file
    void deleteAlert() {
        // Confirming deletes filepath, the local GIF in saved mode; cancelling only closes the
        // dialog.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setTitleText(getString(R.string.delete_title));
        sweetAlertDialog.setContentText(getString(R.string.delete_msg));
        sweetAlertDialog.setCancelText(getString(R.string.delete_no));
        sweetAlertDialog.setConfirmText(getString(R.string.delete_yes));
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                deleteGifFile(filepath);

            }
        });
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.cancel();
            }
        });
        sweetAlertDialog.show();

    }

    /**
     * The activity closes only when the file existed and was deleted; otherwise it stays open
     * without a message.
     */
    private void deleteGifFile(String filepath) {
        final File fdelete = new File(filepath);
        if (fdelete.exists()) {
            if (fdelete.delete()) {
                finish();
            }
        }
    }

    /**
     * Called only from a successful Glide load.
     */
    private void enbleButton() {
        ivWhatsapp.setClickable(true);
        ivFB.setClickable(true);
        ivMessager.setClickable(true);
        ivTG.setClickable(true);
        ivShare.setClickable(true);
        ivDownload.setClickable(true);
    }

    private void disbleButton() {
        ivWhatsapp.setClickable(false);
        ivFB.setClickable(false);
        ivMessager.setClickable(false);
        ivTG.setClickable(false);
        ivShare.setClickable(false);
        ivDownload.setClickable(false);
    }

    /**
     * The isShowing check lets success and failure callbacks call it even when the dialog is
     * already closed.
     */
    private void dismisDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly, without the default back handling.
        finish();
    }


    /**
     * Handles request code 144 only. The loop stops at the first denial, so the flag is true only
     * if every result was granted. An empty result array leaves the flag at its last value.
     * Granting does not resume the download that asked for it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 144: {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        permission_flag = false;
                        break;
                    } else {
                        permission_flag = true;
                    }
                }
                if (!permission_flag) {
                    Permission.ShowPermissionDialog(GifEditActivity.this);
                }
            }

            break;
        }
    }
}
