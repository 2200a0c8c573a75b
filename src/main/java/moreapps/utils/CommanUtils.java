/*
 * Activity-bound helpers for the more-apps screens: asset fonts, one progress dialog, a
 * connectivity check and long toasts. The dialog is created first and then shown and hidden. Show
 * and hide check for null and for the dialog's current state, so repeated or unmatched calls do
 * nothing.
 */
package moreapps.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class CommanUtils {
    public ProgressDialog progressDialog;
    Activity mActivity;

    public CommanUtils(Activity activity ){
        this.mActivity=activity;
    }

    public Typeface bold(){
        // Each call reads the font file from assets again, since no Typeface is cached.
        return Typeface.createFromAsset(mActivity.getAssets(),"bold_title.ttf");
    }

    public Typeface robotLight(){
        return Typeface.createFromAsset(mActivity.getAssets(),"robo_light.ttf");
    }

    public Typeface robotThin(){
        return Typeface.createFromAsset(mActivity.getAssets(),"robo_thin.ttf");
    }

    public void createProgressDialog(String message) {
        // Replaces any earlier dialog reference held here.
        progressDialog = new ProgressDialog(mActivity, AlertDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage(message);
        // Not cancelable, so back presses cannot dismiss it; only hideProgressDialog can.
        progressDialog.setCancelable(false);
    }

    public void showProgressDialog() {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }
    public void hideProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public boolean isOnline(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Returns false when no network is active. It also returns true while a network is still
        // connecting, so true does not promise a usable connection.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public void showToast(Context ctx, String strmsg) {
        Toast.makeText(ctx, strmsg, Toast.LENGTH_LONG).show();
    }
}
