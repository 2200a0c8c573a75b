/*
 * Sends an HTTP GET as soon as it is constructed and reports the outcome to the activity that
 * created it.
 */
package gifmaker.gifdownloadapp.gifforfacebook.customapi;

import android.app.Activity;
import android.util.Log;

import com.rw.velocity.Velocity;

public class VollyGetMethod {
  Activity activity;
  int service_code;
  private ApiResultInterface listener;

  public VollyGetMethod(Activity activity, final int service_code, String url) {
    this.activity = activity;
    this.service_code = service_code;
    // The activity must implement ApiResultInterface, or this cast throws ClassCastException.
    listener = (ApiResultInterface) activity;
    Velocity
        .get(url)
        .connect(new Velocity.ResponseListener() {
          @Override
          public void onVelocitySuccess(Velocity.Response response) {
            Log.d("======Response :- ", response.body);
            // Both outcomes pass the response body back, with the service code echoed so one
            // activity can tell several requests apart.
            listener.onTaskCompleted(service_code, response.body, true);
          }

          @Override
          public void onVelocityFailed(Velocity.Response error) {
            Log.d("======Error", error.body);
            listener.onTaskCompleted(service_code, error.body, false);
          }
        });
  }
}
