/*
 * Connects TapTap login to the shared script bridge. onCreate initialises the SDK with the APP_ID
 * meta value and registers one login callback. login either reports the current session straight
 * away or starts the TapTap login screen, whose success comes back through that callback. Both
 * paths send uid, kid and mac_key to script under TYPE_LOGIN. onCreate uses mContext, so
 * BaseAction.init(Context) must run first.
 */
package org.cocos2dx.platform;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;

import org.cocos2dx.lua.DeviceInfo;
import org.cocos2dx.lua.LoginParams;
import org.cocos2dx.lua.Result;
import org.cocos2dx.sdk.BaseAction;

public class TaptapSDKProxy extends BaseAction {
    @Override
    public void login() {
        // The no-argument form passes an empty LoginParams, and login never reads its parameter.
        login(new LoginParams());
    }

    @Override
    public void login(LoginParams loginData) {
        Log.i("tap", "tap login");

        AccessToken accessToken = TapLoginHelper.getCurrentAccessToken();
        // No stored token means no session. The login screen is started on the UI thread, and its
        // result arrives in onLoginSuccess, not here.
        if (accessToken == null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TapLoginHelper.startTapLogin(mContext, "public_profile");
                }
            });
        } else {
            // A stored token is reported at once, without showing any login screen.
            Profile profile = TapLoginHelper.getCurrentProfile();
            Result.create()
                    .put("uid", profile.getOpenid())
                    .put("kid", accessToken.kid)
                    .put("mac_key", accessToken.mac_key)
                    .java2js(TYPE_LOGIN);
        }
    }

    @Override
    public void logout() {
        // Logout runs on the UI thread and sends no result back to script.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TapLoginHelper.logout();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("tap", "tap init");
        TapLoginHelper.init(mContext, DeviceInfo.getMetaValue("APP_ID"));
        TapLoginHelper.TapLoginResultCallback callback = new TapLoginHelper.TapLoginResultCallback() {
            @Override
            public void onLoginSuccess(AccessToken token) {
                Log.d("tap", "TapTap authorization succeed");
                Profile profile = TapLoginHelper.getCurrentProfile();
                Result.create()
                        .put("uid", profile.getOpenid())
                        .put("kid", token.kid)
                        .put("mac_key", token.mac_key)
                        .java2js(TYPE_LOGIN);
            }

            @Override
            public void onLoginCancel() {
                Log.i("tap", "TapTap authorization cancelled");
                // Cancel and error only show a toast. Script gets no TYPE_LOGIN message, so it
                // must not wait on one in these cases.
                Toast.makeText(mContext, "登录取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoginError(AccountGlobalError error) {
                Log.d("tap", "TapTap authorization failed. cause: " + error.getMessage());
                Toast.makeText(mContext, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        };

        TapLoginHelper.registerLoginCallback(callback);
    }
}
