/*
 * Measures the bottom navigation bar and the top notch or cutout, and keeps the results in public
 * static fields for other code to read. init reads the manufacturer, measures the navigation bar,
 * requests fullscreen, and below API 28 dispatches to a vendor-specific notch check. Those checks
 * use reflection, system features or system properties. checkAndroidP reads the display cutout on
 * API 28 and later and can be called separately. All results pass through sendTopInfo and
 * sendBottomInfo, which only assign and log.
 */
package org.cocos2dx.lua;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class NotchInfo {
    /**
     * Secure setting read by each vendor check. When it reads 1, no top info is stored and the top
     * fields keep their previous values.
     */
    public static final String DISPLAY_NOTCH_STATUS = "display_notch_status";
    /**
     * Set by getInfo and null until then.
     */
    public static String carrier;//手机厂商

    public static int bottomHeight;//虚拟键高度
    public static int liuhaiPixel;//刘海高度
    /**
     * Boxed Boolean, so it stays null until getNavigationBarInfo runs.
     */
    public static Boolean isOpenBottom;//是否开始底部虚拟导航
    /**
     * isHasLiuhai and liuhaiPixel are written only through sendTopInfo.
     */
    public static boolean isHasLiuhai;//是否是刘海屏

    /**
     * Order matters: getInfo sets carrier, which ISAndroidPFullScreen reads below API 28.
     */
    public static void init(Activity activity) {

        //获取手机厂商
        getInfo();
        //虚拟键部分
        getNavigationBarInfo(activity);
        //适配全面屏
        ISAndroidPFullScreen(activity);
    }

    static void getInfo() {
        // 获取手机型号
        String model = android.os.Build.MODEL;

        //手机厂商
        carrier = android.os.Build.MANUFACTURER;//ro.product.manufacturer
        Log.d("NotchInfo", "手机型号型号" + model + "+手机厂商+" + carrier);

    }

    static void getNavigationBarInfo(Activity activity) {
        //底部虚拟键是否开启
        Boolean hasBottom = isNavigationBarShow(activity);
        Log.d("NotchInfo", "是否开启底部导航栏" + hasBottom);

        //底部高度
        int bottomHeight = getBottomNavigatorHeight(activity);
        Log.d("NotchInfo", "底部导航栏高度" + bottomHeight);

        sendBottomInfo(hasBottom, bottomHeight);
    }

    /**
     * Requests fullscreen. From API 28 (P) on, the status bar height is only logged and no top
     * info is stored; below that, carrier chooses the vendor check.
     */
    static void ISAndroidPFullScreen(Activity activity) {
        Window mwindow = activity.getWindow();
        // Fullscreen is requested twice: through system UI visibility flags and through the
        // window's FLAG_FULLSCREEN.
        mwindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        mwindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = mwindow.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //是安卓P
            int status = getTopStatusBarHeight(activity);
            Log.d("NotchInfo", "是安卓P状态栏:" + status);

        } else {
            Log.d("NotchInfo", "不是安卓P");
            //手机厂商
            if (carrier.equalsIgnoreCase("HUAWEI")) {
                checkHuaweiDisplayNotchStatus(activity);// 华为手机
            } else if (carrier.equalsIgnoreCase("xiaomi")) {
                checkXiaoMiDisplayNotchStatus(activity);// 小米手机
            } else if (carrier.equalsIgnoreCase("oppo")) {
                checkOPPODisplayNotchStatus(activity);// oppo手机
            } else if (carrier.equalsIgnoreCase("vivo")) {
                checkVIVODisplayNotchStatus(activity);// vivo手机
            }
        }
        //重新设置窗口属性
        mwindow.setAttributes(lp);
    }

    /**
     * From API 28 on, stores the display cutout of the activity's window: its safe inset top, or
     * false and 0 without one. Below 28, init's vendor checks keep the fields.
     */
    public static void checkAndroidP(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            // A null insets object is treated the same as a window without a cutout.
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                sendTopInfo(true, cutout.getSafeInsetTop());
            } else {
                sendTopInfo(false, 0);
            }
        }
    }

    /**
     * 判断是否存在虚拟键
     *
     * @param activity
     * @return
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isNavigationBarShow(Activity activity) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            // On API 17 and later, a bar is assumed when the real display height differs from the
            // usable height. Example: real 2340 and usable 2214 gives true.
            result = realSize.y != size.y;
        } else {
            // On older APIs, a bar is assumed only when the device has neither a permanent menu
            // key nor a back key.
            boolean menu = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (menu || back) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 获取虚拟键高度
     *
     * @param context
     * @return
     */
    public static int getBottomNavigatorHeight(Context context) {
        // Only checks that the config_showNavigationBar resource exists, not its value. It then
        // returns navigation_bar_height in pixels, or 0 when the resource is absent.
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 获取状态栏高度
     *
     * @param context 获取状态栏高度
     * @return 状态栏高度值
     */
    public static int getTopStatusBarHeight(Context context) {
        int statusBarHeight = 0;

        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Stays 0 when the platform has no status_bar_height resource.
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            Log.d("NotchInfo", "状态栏高度" + statusBarHeight);
        }
        return statusBarHeight;
    }

    static void checkHuaweiDisplayNotchStatus(Activity activity) {
        boolean hasNotch = hasNotchInHuawei(activity);

        Log.d("NotchInfo", "这个华为是刘海屏吗" + hasNotch);

        if (hasNotch) {
            // The setting defaults to 0 when absent, so a missing setting counts as not 1 and the
            // notch gets stored.
            int result = Settings.Secure.getInt(activity.getContentResolver(), DISPLAY_NOTCH_STATUS, 0);
            Log.d("NotchInfo", "刘海开启状态=" + result);

            if (result != 1) {
                // Huawei takes the notch height from getNotchSize; the OPPO, vivo and Xiaomi
                // checks use the status bar height instead.
                int length = getNotchSize(activity);
                Log.d("NotchInfo", "刘海长度=" + length);
                sendTopInfo(true, length);
            }
        } else {
            sendTopInfo(false, 0);
        }
    }

    public static boolean hasNotchInHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // Loaded by reflection; on devices without this class the exception is caught and the
            // result stays false.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            if (get != null) {
                ret = (Boolean) get.invoke(HwNotchSizeUtil);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static int getNotchSize(Context context) {
        // Starts as {0, 0}, so any failure returns 0. The return in finally gives the second
        // element, marked as pixels, in every case.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("NotchInfo", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("NotchInfo", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("NotchInfo", "getNotchSize Exception");
        } finally {
            return ret[1];//px
        }
    }

    static void checkOPPODisplayNotchStatus(Activity activity) {
        boolean hasNotch = hasNotchInOppo(activity);
        Log.d("NotchInfo", "这个OPPO是刘海屏吗" + hasNotch);

        if (hasNotch) {
            int result = Settings.Secure.getInt(activity.getContentResolver(), DISPLAY_NOTCH_STATUS, 0);
            Log.d("NotchInfo", "刘海开启状态=" + result);

            if (result != 1) {
                int length = getTopStatusBarHeight(activity);
                Log.d("NotchInfo", "刘海长度=" + length);
                sendTopInfo(true, length);
            }
        } else {
            sendTopInfo(false, 0);
        }
    }

    public static boolean hasNotchInOppo(Context context) {
        // A system feature flag decides this; there is no reflection.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    static void checkVIVODisplayNotchStatus(Activity activity) {
        boolean hasNotch = hasNotchInVivo(activity);
        Log.d("NotchInfo", "这个vivo是刘海屏吗" + hasNotch);

        if (hasNotch) {
            int result = Settings.Secure.getInt(activity.getContentResolver(), DISPLAY_NOTCH_STATUS, 0);
            Log.d("NotchInfo", "刘海开启状态=" + result);

            if (result != 1) {
                int length = getTopStatusBarHeight(activity);
                Log.d("NotchInfo", "刘海长度=" + length);
                sendTopInfo(true, length);
            }
        } else {
            sendTopInfo(false, 0);
        }
    }

    //    FTFeature.isFeatureSupport(0x00000020)
    public static boolean hasNotchInVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method[] methods = FtFeature.getDeclaredMethods();
            if (methods != null) {
                // Scans the declared methods for one named isFeatureSupport, ignoring case. It
                // invokes the first match statically with 0x20, as the comment above shows. Any
                // exception leaves false.
                for (int i = 0; i < methods.length; i++) {
                    Method method = methods[i];
                    if (method != null) {
                        if (method.getName().equalsIgnoreCase("isFeatureSupport")) {
                            ret = (Boolean) method.invoke(FtFeature, 0x20);
                            break;
                        }

                    }
                }

            }
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        }

        return ret;
    }

    static void checkXiaoMiDisplayNotchStatus(Activity activity) {
        boolean hasNotch = hasNotchXiaoMi(activity);
        Log.d("NotchInfo", "这个小米是刘海屏吗" + hasNotch);

        if (hasNotch) {
            int result = Settings.Secure.getInt(activity.getContentResolver(), DISPLAY_NOTCH_STATUS, 0);
            Log.d("NotchInfo", "刘海开启状态=" + result);

            if (result != 1) {
                int length = getTopStatusBarHeight(activity);
                Log.d("NotchInfo", "刘海长度=" + length);
                sendTopInfo(true, length);
            }
        } else {
            sendTopInfo(false, 0);
        }
    }

    private static boolean hasNotchXiaoMi(Activity activity) {
        boolean ret = false;
        try {
            // Calls the hidden SystemProperties.getInt by reflection. True only when ro.miui.notch
            // equals 1; any failure gives false.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("getInt", String.class, int.class);
            ret = (int) get.invoke(c, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * The only writer of isHasLiuhai and liuhaiPixel.
     */
    static void sendTopInfo(boolean ishas, int liuhaiPixel) {
        isHasLiuhai = ishas;
        NotchInfo.liuhaiPixel = liuhaiPixel;
        Log.e("NotchInfo", "isHasLiuhai" + ishas + "|liuhaiPixel:" + liuhaiPixel);
    }

    /**
     * The only writer of isOpenBottom and bottomHeight.
     */
    static void sendBottomInfo(boolean isopen, int bottomHeight) {
        isOpenBottom = isopen;
        NotchInfo.bottomHeight = bottomHeight;
        Log.e("NotchInfo", "isOpenBottom:" + isopen + "|bottomHeight:" + bottomHeight);


    }

}
