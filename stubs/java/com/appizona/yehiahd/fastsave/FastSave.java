package com.appizona.yehiahd.fastsave;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the FastSave library: values kept across starts in SharedPreferences. init must
 * run once (the Application does it) before getInstance.
 */
public class FastSave {

  private static FastSave instance;
  private final SharedPreferences preferences;

  private FastSave(Context context) {
    preferences = context.getSharedPreferences("FastSave", Context.MODE_PRIVATE);
  }

  public static void init(Context context) {
    instance = new FastSave(context);
  }

  public static FastSave getInstance() {
    return instance;
  }

  public int getInt(String key) {
    return preferences.getInt(key, 0);
  }

  public void saveInt(String key, int value) {
    preferences.edit().putInt(key, value).apply();
  }

  public boolean getBoolean(String key) {
    return preferences.getBoolean(key, false);
  }

  public void saveBoolean(String key, boolean value) {
    preferences.edit().putBoolean(key, value).apply();
  }
}
