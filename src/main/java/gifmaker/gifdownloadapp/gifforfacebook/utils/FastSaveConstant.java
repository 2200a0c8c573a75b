/*
 * Holds three string keys named for download clicks, review clicks and the app-open count.
 */
package gifmaker.gifdownloadapp.gifforfacebook.utils;

public class FastSaveConstant {
  public static String DOWNLOAD_CLICK = "download_click";
  public static String REVIEW_CLICK = "review_click";
  public static String APP_OPEN_COUNT = "app_open_count";
}
