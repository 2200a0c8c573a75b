/*
 * Checks and requests the storage permissions, and re-requests them from a dialog that explains
 * the need after a denial.
 */
package gifmaker.gifdownloadapp.gifforfacebook.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import gifmaker.gifdownloadapp.gifforfacebook.R;

/**
 * The storage permission the GIF folder needs. 144 is the request code that
 * GifEditActivity.onRequestPermissionsResult handles.
 */
public class Permission {

  /**
   * Write comes first, and checkPermission reads only that entry.
   */
  static final String[] STORAGE = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
      android.Manifest.permission.READ_EXTERNAL_STORAGE};

  public static boolean checkPermission(Activity activity) {
    // Only write access is checked, so write granted with read denied still counts as granted.
    return ContextCompat.checkSelfPermission(activity, STORAGE[0]) == PackageManager.PERMISSION_GRANTED;
  }

  public static void requestPermission(Activity activity) {
    // Both permissions are requested together; the answer comes back through the activity's
    // onRequestPermissionsResult.
    ActivityCompat.requestPermissions(activity, STORAGE, 144);
  }

  /**
   * Shown after a denial: says why the permission is needed, and Allow asks for it again.
   */
  public static void ShowPermissionDialog(final Activity activity) {
    // The warning dialog shows a cancel button with no listener set here.
    new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
        .setTitleText(activity.getString(R.string.error_title))
        .setContentText(activity.getString(R.string.permission_msg))
        .setConfirmText(activity.getString(R.string.permission_allow))
        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
          @Override
          public void onClick(SweetAlertDialog sDialog) {
            // Dismisses the dialog, then asks again with the same code 144.
            sDialog.dismissWithAnimation();
            requestPermission(activity);
          }
        })
        .setCancelText(activity.getString(R.string.error_cancel))
        .showCancelButton(true)
        .show();
  }
}
