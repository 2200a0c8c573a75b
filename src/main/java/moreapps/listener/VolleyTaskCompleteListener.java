/*
 * Receives a request's service code and raw reply, or null on failure.
 */
package moreapps.listener;

public interface VolleyTaskCompleteListener {
    public void onTaskCompleted(int service_code, String result);
}
