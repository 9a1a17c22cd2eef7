package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the TapTap login SDK, a sign-in service that can't be had here. Its login screen
 * signs a player in at once with fresh ids and hands the token to the registered callback; the
 * session is kept for the process until logout.
 */
public class TapLoginHelper {
    public static final String TAG = "TapLoginHelper";

    private static TapLoginResultCallback loginCallback;
    private static AccessToken currentAccessToken;
    private static Profile currentProfile;

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }

    public static void init(Context context, String clientId) {
        Log.i(TAG, "init clientId=" + clientId);
    }

    public static void registerLoginCallback(TapLoginResultCallback callback) {
        loginCallback = callback;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void startTapLogin(Activity activity, String... permissions) {
        currentProfile = new Profile(UUID.randomUUID().toString());
        currentAccessToken = new AccessToken(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        if (loginCallback != null) {
            loginCallback.onLoginSuccess(currentAccessToken);
        }
    }

    public static void logout() {
        currentAccessToken = null;
        currentProfile = null;
    }
}
