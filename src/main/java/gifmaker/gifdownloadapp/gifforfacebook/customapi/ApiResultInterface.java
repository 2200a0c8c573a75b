/*
 * Callback receiving a request's service code, body and success flag.
 */
package gifmaker.gifdownloadapp.gifforfacebook.customapi;

public interface ApiResultInterface {
  void onTaskCompleted(int serviceCode, String result, boolean isSuccess);
}
