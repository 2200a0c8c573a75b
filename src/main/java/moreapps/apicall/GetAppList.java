/*
 * Posts a company id to the more-apps web service and passes the raw reply to a listener.
 * Construction does all the work: it stores its arguments, shows a non-cancelable progress dialog
 * and queues one POST on a new Volley queue. Volley delivers a string or an error on the main
 * thread. Both paths hide the dialog, stop the queue and call onTaskCompleted with the caller's
 * service code, passing null on error.
 */
package moreapps.apicall;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import moreapps.listener.VolleyTaskCompleteListener;
import moreapps.utils.CommanUtils;
import moreapps.utils.Constant;

public class GetAppList {

    Context mContext;
    int service_code;
    String requestBody;
    private VolleyTaskCompleteListener listener;
    Activity mActivity;
    CommanUtils commanUtils;

    /**
     * Ctor with parameter activity, context, service request code, post data
     */
    public GetAppList(Activity activity, Context con, int service_code, String body) {
        this.mContext = con;
        this.service_code = service_code;
        // The context must implement VolleyTaskCompleteListener, or this cast throws
        // ClassCastException before any request is made.
        this.listener = (VolleyTaskCompleteListener) con;
        this.requestBody = body;
        this.mActivity = activity;
        commanUtils = new CommanUtils(mActivity);
        callApi();
    }

    private void callApi() {
        commanUtils.createProgressDialog("Fetching....");
        commanUtils.showProgressDialog();
        // Each call gets its own queue; stopping it in either callback ends its dispatcher threads
        // once the single request is done.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        StringRequest stringRequest =
                new StringRequest(Request.Method.POST, Constant.MORE_APP_API
                        , new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        commanUtils.hideProgressDialog();
                        requestQueue.stop();
                        // The response is passed on unparsed, so the listener handles all JSON
                        // parsing.
                        listener.onTaskCompleted(service_code, response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        commanUtils.hideProgressDialog();
                        Log.e("Send TOP Volly Error", error.toString());
                        requestQueue.stop();
                        listener.onTaskCompleted(service_code, null);
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        // The body is sent form-encoded, so it becomes id=<company id>; for
                        // example, id=5 with the default constant.
                        params.put("id", requestBody);
                        return params;
                    }
                };
        // Volley uses getCurrentTimeout as the per-attempt timeout in milliseconds, so each
        // attempt waits up to 50 seconds. retry rethrows the error at once, so no second attempt
        // is made, and the failure reaches onErrorResponse despite the large retry count.
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                commanUtils.hideProgressDialog();
                throw error;
            }
        });
        requestQueue.add(stringRequest);
    }
}
