/*
 * Bridges script requests to a platform SDK. doAction maps a numeric type code to one
 * ActionInterface method, first turning the JSON params into the matching params object. Most
 * methods here only log that they are not implemented, for subclasses to override. init() reports
 * app, device and notch data, and exit() reports at once. mContext is set by init(Context), and
 * every path that uses it relies on that call having come first.
 */
package org.cocos2dx.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lua.DeviceInfo;
import org.cocos2dx.lua.LoginParams;
import org.cocos2dx.lua.NotchInfo;
import org.cocos2dx.lua.PayParams;
import org.cocos2dx.lua.Result;
import org.cocos2dx.lua.ShareParams;
import org.cocos2dx.lua.SubmitParams;
import org.json.JSONObject;

public class BaseAction extends SDKClass implements ActionInterface {

    /**
     * Type codes shared with script. doAction handles only some of them. The rest, such as
     * TYPE_RESULT, TYPE_SHOW_PAYVIEW and TYPE_CHECK_ORDER, reach the default branch.
     */
    public static final int TYPE_INIT = 1;                // 初始化sdk
    public static final int TYPE_LOGIN = 2;               // 登陆sdk
    public static final int TYPE_LOGOUT = 3;              // 退出游戏SDK,不是退出游戏
    public static final int TYPE_SWITCH = 4;              // 切换登陆
    public static final int TYPE_PAY = 5;                 // 支付
    public static final int TYPE_DEFAULT_EXIT = 6;        // 退出游戏
    public static final int TYPE_RESULT = 7;              // sdk 回调js
    public static final int TYPE_SHARE = 8;               // 分享
    public static final int TYPE_SHOW_PAYVIEW = 9;        // 显示假支付
    public static final int TYPE_SUBMIT_EXTRA = 10;        // 同步角色信息
    public static final int TYPE_INSTALL_APK = 11;        // 安卓 提示用户安装更新包
    public static final int TYPE_CHECK_ORDER = 12;         // 订单验证
    public static final int TYPE_GET_REALNAME = 13;        // 实名认证
    public static final int TYPE_COPY = 16;         // 复制文本

    /**
     * init(Context) casts to Activity, so a Context that is not an Activity throws
     * ClassCastException there.
     */
    protected Activity mContext;

    @Override
    public void init(Context mContext) {
        this.mContext = (Activity) mContext;
    }

    /**
     * params must be non-null for the cases that read it. Logout, switch, exit, init and real-name
     * ignore it.
     */
    public void doAction(int type, JSONObject params) {
        Log.e("doAction", type + "");
        switch (type) {
            case TYPE_PAY: {//支付
                // The parsers take JSON text, so the object is turned back into a string and
                // parsed again.
                PayParams payData = PayParams.parseParams(params.toString());
                pay(payData);
                break;
            }
            case TYPE_COPY: {//copy
                // copy receives the params' mct_id value; installApk below receives the whole
                // params JSON text.
                copy(params.optString("mct_id"));
                break;
            }
            case TYPE_SHARE: {//分享
                ShareParams shareData = ShareParams.parseParams(params.toString());
                share(shareData);
                break;
            }
            case TYPE_LOGIN: {//登陆
                Log.e("sdk login", "==1");
                LoginParams loginParams = LoginParams.parseParams(params.toString());
                // An empty LoginParams goes to the no-argument login. Otherwise the parsed params
                // are passed through.
                if (loginParams.isEmpty()) {
                    login();
                } else {
                    login(loginParams);
                }
                Log.e("sdk login", "==2");
                break;
            }
            case TYPE_LOGOUT: {//退出游戏SDK
                logout();
                break;
            }
            case TYPE_SWITCH: {//切换登陆
                switchLogin();
                break;
            }
            case TYPE_DEFAULT_EXIT: {//渠道退出
                exit();
                break;
            }
            case TYPE_INIT: {
                // The notch check runs before init(), which reads NotchInfo.isHasLiuhai and
                // liuhaiPixel.
                NotchInfo.checkAndroidP(mContext);
                init();
                break;
            }
            case TYPE_SUBMIT_EXTRA: {
                SubmitParams submitData = SubmitParams.parseParams(params.toString());
                submitExtra(submitData);
                break;
            }
            case TYPE_INSTALL_APK: {
                installApk(params.toString());
                break;
            }
            case TYPE_GET_REALNAME: {
                getRealName();
                break;
            }
            // An unknown type is only logged, and script receives no reply.
            default: {
                Log.e("SDK js2java", "methodName is not support ");
                break;
            }
        }
    }

    @Override
    public void init() {
        // Bundle.getInt returns 0 for a missing key, so PAY_SHOW_TYPE, PID or CHANNEL_ID absent
        // from the metadata are reported as 0.
        Bundle metaInfo = DeviceInfo.getMetaInfo();
        Log.e("sdk init", "==2");
        Result.create()
                .put("appName", DeviceInfo.getAppName())
                .put("mac", DeviceInfo.getMacAddress())
                .put("versionCode", DeviceInfo.getVersionCode())
                .put("versionName", DeviceInfo.getVersionName())
                .put("packageName", DeviceInfo.getPackageName())
                .put("brand", DeviceInfo.getBrand())
                .put("payShowType", metaInfo.getInt("PAY_SHOW_TYPE"))
                .put("PID", metaInfo.getInt("PID"))
                .put("CHANNEL_ID", metaInfo.getInt("CHANNEL_ID"))
                .put("isHasLiuhai", NotchInfo.isHasLiuhai)
                .put("liuhaiPixel", NotchInfo.liuhaiPixel)
                .java2js(TYPE_INIT);
    }

    /**
     * These defaults only log and send nothing to script, so a request of these types gets no
     * reply unless a subclass overrides it.
     */
    @Override
    public void login(LoginParams loginData) {
        Log.e("SDK login", "methodName is not impl ");
    }

    @Override
    public void login() {
        Log.e("SDK login", "methodName is not impl ");

    }

    @Override
    public void switchLogin() {
        Log.e("SDK switchLogin", "methodName is not impl ");
    }


    @Override
    public void pay(PayParams data) {
        Log.e("SDK pay", "methodName is not impl ");
    }

    @Override
    public void logout() {
        Log.e("SDK logout", "methodName is not impl ");
    }

    @Override
    public void exit() {
        // Exit is acknowledged at once with an empty TYPE_DEFAULT_EXIT result, leaving script to
        // close the game.
        Result.create()
                .java2js(TYPE_DEFAULT_EXIT);
    }

    @Override
    public void submitExtra(SubmitParams submitParams) {
        Log.e("SDK submitExtra", "methodName is not impl ");
    }

    @Override
    public void installApk(String apkUrl) {
        Log.e("SDK installApk", "methodName is not impl ");
    }

    @Override
    public void getRealName() {
        Log.e("SDK getRealName", "methodName is not impl ");
    }


    @Override
    public void share(ShareParams shareParams) {
        Log.e("SDK share", "methodName is not impl ");
    }


    @Override
    public void copy(String mct_id) {
        // Receives the mct_id string that doAction takes from the params, with optString giving an
        // empty string when the key is missing.
        DeviceInfo.copyText(mct_id);
    }

    /**
     * Only delegates to SDKClass. Subclasses such as TaptapSDKProxy call super first and then set
     * up their SDK.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

}
