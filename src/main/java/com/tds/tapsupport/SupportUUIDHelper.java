/*
 * Keeps one identifier per install in a single enum instance. init opens private preferences from
 * the application context, once. getUUID then reads the stored id, or creates, saves and returns a
 * random UUID when the stored value is empty. Before init, getUUID returns GUIDHelper's id
 * instead.
 */
package com.tds.tapsupport;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tds.common.utils.GUIDHelper;

import java.util.UUID;

public enum SupportUUIDHelper {
  INSTANCE;
  private static final String UUID_KEY = "tap_support_uuid";
  private static final String UUID_KEY_SP = "tap_support_uuid_sp";
  private SharedPreferences mSp;

  public void init(Context context) {
    if (mSp == null && context != null) {
      mSp = context.getApplicationContext().getSharedPreferences(UUID_KEY_SP, Context.MODE_PRIVATE);
    }
  }

  public String getUUID() {
    if (mSp != null) {
      String value = mSp.getString(UUID_KEY, "");
      if (TextUtils.isEmpty(value)) {
        value = UUID.randomUUID().toString();
        mSp.edit().putString(UUID_KEY, value).apply();
      }
      return value;
    }
    return GUIDHelper.INSTANCE.getUID();
  }
}
