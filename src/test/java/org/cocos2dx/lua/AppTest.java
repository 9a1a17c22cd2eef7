package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.taptap.sdk.TapLoginHelper;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.TaptapApplication;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.platform.TaptapSDKProxy;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app, started from the manifest as the engine starts it, driven through SDKHelper.js2java
 * as the scripts call it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private AppActivity activity;

    @Before
    public void start() {
        NotchInfo.isOpenBottom = null;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> scripts() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    private static JSONObject lastResult() throws Exception {
        List<String> scripts = scripts();
        String script = scripts.get(scripts.size() - 1);
        assertTrue(script, script.startsWith("sdkHelper.java2js(") && script.endsWith(")"));
        return new JSONObject(script.substring("sdkHelper.java2js(".length(), script.length() - 1));
    }

    @Test
    public void startHandsTheActivityToTheBridgeAndInitialisesLogin() {
        assertTrue(activity.getApplication() instanceof TaptapApplication);
        assertSame(activity, Result.context);
        assertSame(activity, DeviceInfo.mContext);
        assertNotNull(NotchInfo.isOpenBottom);
        assertTrue(SDKHelper.getSdkAction() instanceof TaptapSDKProxy);
        assertTrue(logs(TapLoginHelper.TAG).contains("init clientId=tap-client-id"));
    }

    @Test
    public void initSendsAppDeviceMetaAndNotchValues() throws Exception {
        NotchInfo.isHasLiuhai = true;
        NotchInfo.liuhaiPixel = 99;
        SDKHelper.js2java("{\"methodType\":1}");
        JSONObject result = lastResult();
        assertEquals(1, result.getInt("methodType"));
        assertEquals(0, result.getInt("errorCode"));
        assertEquals("Game", result.getString("appName"));
        assertEquals(1, result.getInt("versionCode"));
        assertEquals("1.0", result.getString("versionName"));
        assertEquals(activity.getPackageName(), result.getString("packageName"));
        assertEquals(Build.BRAND, result.getString("brand"));
        assertEquals(1, result.getInt("payShowType"));
        assertEquals(101, result.getInt("PID"));
        assertEquals(7, result.getInt("CHANNEL_ID"));
        // SDK 35 with no display cutout: checkAndroidP replaces the stale values.
        assertFalse(result.getBoolean("isHasLiuhai"));
        assertEquals(0, result.getInt("liuhaiPixel"));
    }

    @Test
    public void belowAndroidPTheVendorCheckFindsTheNotch() throws Exception {
        ShadowBuild.setManufacturer("OPPO");
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O_MR1);
        try {
            NotchInfo.init(activity);
            SDKHelper.js2java("{\"methodType\":1}");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        JSONObject result = lastResult();
        assertTrue(result.getBoolean("isHasLiuhai"));
        assertEquals(NotchInfo.getTopStatusBarHeight(activity), result.getInt("liuhaiPixel"));
    }

    @Test
    public void loginSignsInOnceAndLogoutClearsTheSession() throws Exception {
        SDKHelper.js2java("{\"methodType\":3}");
        SDKHelper.js2java("{\"methodType\":2}");
        JSONObject first = lastResult();
        assertEquals(2, first.getInt("methodType"));
        assertFalse(first.getString("uid").isEmpty());
        assertFalse(first.getString("kid").isEmpty());
        assertFalse(first.getString("mac_key").isEmpty());

        SDKHelper.js2java("{\"methodType\":2}");
        JSONObject stored = lastResult();
        assertEquals(first.getString("uid"), stored.getString("uid"));
        assertEquals(first.getString("kid"), stored.getString("kid"));
        assertEquals(first.getString("mac_key"), stored.getString("mac_key"));

        SDKHelper.js2java("{\"methodType\":3}");
        SDKHelper.js2java("{\"methodType\":2}");
        JSONObject again = lastResult();
        assertNotEquals(first.getString("uid"), again.getString("uid"));
        assertNotEquals(first.getString("kid"), again.getString("kid"));
    }

    @Test
    public void exitSendsAnEmptyResult() throws Exception {
        SDKHelper.js2java("{\"methodType\":6}");
        assertEquals("{\"methodType\":6,\"errorCode\":0}", lastResult().toString());
    }

    @Test
    public void copyPutsTheIdOnTheClipboard() {
        SDKHelper.js2java("{\"methodType\":16,\"mct_id\":\"A-1001\"}");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A-1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("A-1001", DeviceInfo.getCopyStr());
    }

    @Test
    public void unimplementedActionsParseTheirParamsAndLog() {
        String[][] cases = {
                {"4", "SDK switchLogin"}, {"5", "SDK pay"}, {"8", "SDK share"},
                {"10", "SDK submitExtra"}, {"11", "SDK installApk"}, {"13", "SDK getRealName"}};
        for (String[] c : cases) {
            SDKHelper.js2java("{\"methodType\":" + c[0] + ",\"roleId\":\"7\"}");
            assertEquals(c[1], List.of("methodName is not impl "), logs(c[1]));
        }
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void badInputIsDroppedAndUnknownCodesLogged() {
        SDKHelper.js2java("{\"custom\":1}");
        assertEquals(List.of("methodType is not exit "), logs("SDK js2java"));
        SDKHelper.js2java("{methodType:");
        assertTrue(logs("doAction").isEmpty());
        SDKHelper.js2java("{\"methodType\":99}");
        assertEquals(List.of("99"), logs("doAction"));
        assertTrue(logs("SDK js2java").contains("methodName is not support "));
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void deviceHelpersReadTheAppAndDevice() {
        assertEquals("tap-client-id", DeviceInfo.getMetaValue("APP_ID"));
        assertEquals(101, DeviceInfo.getMetaIntValue("PID"));
        assertEquals("Game", DeviceInfo.getAppName());
        assertTrue(DeviceInfo.checkAppExist(activity.getPackageName()));
        assertFalse(DeviceInfo.checkAppExist("com.example.not.installed"));
        // Robolectric's default network is a connected mobile one.
        assertEquals(2, DeviceInfo.getInternetConnectionStatus());
        assertEquals("", DeviceInfo.getIMEI());
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setMeid("A0000012345678");
        assertEquals("A0000012345678", DeviceInfo.getIMEI());
        assertTrue(Arrays.asList(DeviceInfo.getAssetPaths("images").split(",")).contains("android-logo-mask.png"));
    }
}
