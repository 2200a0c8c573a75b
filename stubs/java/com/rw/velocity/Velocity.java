/*
 * Runs connect as one GET on a new thread, reads the whole body into memory and posts the result
 * to the listener on the main thread. On a 2xx status the body is the response text or, after
 * setDownloadFile, the path the bytes were written to. Otherwise it is "HTTP <status>" followed by
 * the error body, or the exception's text.
 */
package com.rw.velocity;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Velocity HTTP library: a GET on a background thread, its body returned as
 * text or written to a file, the result delivered on the main thread. A status outside 2xx or an
 * exception is a failure.
 */
public class Velocity {

  public interface ResponseListener {
    void onVelocitySuccess(Response response);

    void onVelocityFailed(Response error);
  }

  public static class Response {
    public final String body;

    Response(String body) {
      this.body = body == null ? "" : body;
    }
  }

  public static class Request {
    private final String url;
    private String downloadFile;

    Request(String url) {
      this.url = url;
    }

    public Request setDownloadFile(String path) {
      downloadFile = path;
      return this;
    }

    public void connect(final ResponseListener listener) {
      final Handler main = new Handler(Looper.getMainLooper());
      new Thread(new Runnable() {
        @Override
        public void run() {
          Response response;
          boolean ok = false;
          try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int status = connection.getResponseCode();
            ok = status >= 200 && status < 300;
            InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
              byte[] buffer = new byte[8192];
              for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
              }
              in.close();
            }
            if (ok && downloadFile != null) {
              OutputStream out = new FileOutputStream(downloadFile);
              bytes.writeTo(out);
              out.close();
              response = new Response(downloadFile);
            } else {
              response = new Response(ok ? bytes.toString("UTF-8") : "HTTP " + status + " " + bytes.toString("UTF-8"));
            }
          } catch (Exception e) {
            ok = false;
            response = new Response(e.toString());
          }
          final Response result = response;
          final boolean success = ok;
          main.post(new Runnable() {
            @Override
            public void run() {
              if (success) {
                listener.onVelocitySuccess(result);
              } else {
                listener.onVelocityFailed(result);
              }
            }
          });
        }
      }).start();
    }
  }

  public static Request get(String url) {
    return new Request(url);
  }

  public static Request download(String url) {
    return new Request(url);
  }
}
