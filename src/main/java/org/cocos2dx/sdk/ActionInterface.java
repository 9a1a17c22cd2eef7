/*
 * Operations a platform bridge offers to script. BaseAction implements each one with a default and
 * dispatches numeric request types to them, and platform classes such as TaptapSDKProxy override
 * what their SDK supports.
 */
package org.cocos2dx.sdk;

import android.content.pm.PackageManager;

import org.cocos2dx.lua.LoginParams;
import org.cocos2dx.lua.PayParams;
import org.cocos2dx.lua.ShareParams;
import org.cocos2dx.lua.SubmitParams;

public interface ActionInterface {
    void init() throws PackageManager.NameNotFoundException;

    void login(LoginParams loginData);

    void login();

    void logout();

    void exit();

    void switchLogin();

    void pay(PayParams data);

    void submitExtra(SubmitParams data);

    void installApk(String apkUrl);

    void getRealName();

    void share(ShareParams shareParams);

    void copy(String mct_id);
}
