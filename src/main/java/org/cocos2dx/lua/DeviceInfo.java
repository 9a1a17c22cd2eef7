/*
 * Static helpers that report on the running app, the device, the network and the clipboard. init
 * must run first: it stores the Context and ConnectivityManager that most methods read. Meta-data
 * lookups rethrow a missing package as RuntimeException, while the package-info getters log any
 * failure and return null or 0. The clipboard helpers cast the stored Context to Activity and do
 * their work on its UI thread.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.List;

public class DeviceInfo {
	/**
	 * Set by init; the network checks return false while it is null.
	 */
	static ConnectivityManager mConnManager = null;
	/**
	 * Last clipboard text read by getCopyStr. It is written on the UI thread and read on the
	 * calling thread, and it keeps its old value when the clipboard holds no text.
	 */
	protected static String copyText = "";

	static Context mContext = null;

	public static Bundle getMetaInfo() {
		ApplicationInfo appInfo = null;
		try {
			appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("getMetaInfo", e.toString());
			throw new RuntimeException(e);
		}
		return appInfo.metaData;
	}

	// 根据关键字 获取配置文件字段的值  String
	public static String getMetaValue(String key) {
		Bundle meta = getMetaInfo();
		Log.e("getMetaValue :", "key:" + key + " value:" + meta.get(key));
		// String.valueOf turns a missing key into the text "null" and a number such as 123 into
		// "123".
		return String.valueOf(meta.get(key));
	}

    public static int getMetaIntValue(String key) {

        Bundle meta = getMetaInfo();
        // Bundle.getInt yields 0 when the key is missing or is not an int; getBoolean below yields
        // false in the same cases.
        return meta.getInt(key);
    }
    public static boolean getMetaBooleanValue(String key) {
        Bundle meta = getMetaInfo();
        return meta.getBoolean(key);
    }

	/**
	 * Scans the full installed-package list, comparing exact, case-sensitive package names.
	 */
	public static final boolean checkAppExist(String pkgName){
		final PackageManager pm = mContext.getPackageManager();
		final List<PackageInfo> installedList = pm.getInstalledPackages(0);
		for (final PackageInfo pkgInfo : installedList) {
			if (pkgInfo.packageName.equals(pkgName)){
				return true;
			}
		}
		return false;
	}

	public static void init(Context context)
	{
		// Stored as given, not as the application context, so getCopyStr and copyText need an
		// Activity here.
		mContext = context;
		mConnManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public static synchronized String getAppName() {
		Context  context = mContext;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo =packageManager.getPackageInfo(context.getPackageName(), 0);
			int labelRes = packageInfo.applicationInfo.labelRes;
			// Resolves the label through its resource id; a failure here is caught below and gives
			// null.
			return context.getResources().getString(labelRes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static synchronized String getVersionName() {
		Context context = mContext;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static synchronized int getVersionCode() {       
		Context context = mContext;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			// Gives 0 when the package lookup fails.
			return packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static synchronized String getPackageName() {
		Context context = mContext;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.packageName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static synchronized  Bitmap getBitmap()
	{
		PackageManager packageManager = null ;
		ApplicationInfo appInfo = null;
		Context context = mContext;
		try {
			packageManager = context.getApplicationContext().getPackageManager();
			appInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		// The result is cast to BitmapDrawable, so this only works for bitmap icons.
		Drawable icon = packageManager.getApplicationIcon(appInfo);
		return ((BitmapDrawable) icon).getBitmap();
	}

	public static String getMacAddress()
	{
		// Returns "" when there is no WifiManager or the connection reports no MAC address.
		final WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		if (wifi == null) {
			return "";
		}

		final WifiInfo info = wifi.getConnectionInfo();
		final String macAddress = info.getMacAddress();
		if (macAddress == null)
		{
			return "";
		}
		return macAddress;
	}

	/**
	 * Stays empty unless the permission is granted, and below API 26 even then.
	 */
	public static String getIMEI() {
		String deviceId = "";
		final String permissionName= android.Manifest.permission.READ_PHONE_STATE;
		// checkCallingOrSelfPermission covers both this app and any caller it serves.
		final int perm = mContext.checkCallingOrSelfPermission(permissionName);
		if(perm == PackageManager.PERMISSION_GRANTED){
			// 允许,去访问电话相关数据,这里获取设备的MEID
			final TelephonyManager tm =   (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			System.out.println("the tel is == " + tm);
			if (tm != null)
			{
				if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O) {
					deviceId = tm.getMeid();
				}
				System.out.println("get the deviceId === " + deviceId);
				return deviceId;
			}
		}
		return deviceId;
	}

	//获取手机型号
	public static String getModel() {
	    return android.os.Build.MODEL;
	}

	//获取手机品牌
	public static String getBrand() {
		return android.os.Build.BRAND;
	}

	//系统版本
	public static String getVersion() {
		return android.os.Build.VERSION.RELEASE;
	}
	//获取粘贴板信息
	public static String getCopyStr(){
		// Posts the clipboard read to the UI thread, waits 100 ms, then returns whatever copyText
		// holds at that moment. The result is fresh only if the posted read has finished within
		// that wait.
		System.out.println("我已经在里面");
		((Activity)mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {

				ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
				if (cm == null) {
					Log.i("cp", "clipboardManager==null");
				}
				if(cm.getText() != null) {
					copyText = cm.getText().toString();
				}
				System.out.println("in the run === " + copyText);
			}
		});
		SystemClock.sleep(100);
		System.out.println("复制信息 === " + copyText);
		return copyText;
	}

	//获取sdk版本号
	public static int getSdkVersion(){
		return android.os.Build.VERSION.SDK_INT;
	}

	/**
	 * Lists the asset entries under path and joins them with commas, e.g. "a.png,b.png". Returns
	 * "" on IOException.
	 */
	public static String getAssetPaths(String path) {
		try {
			String[] files = mContext.getAssets().list(path);
			return TextUtils.join( "," , files );
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public static boolean isLocalWiFiAvailable(){
		if(mConnManager == null)
			return false;
		NetworkInfo.State wifiState = mConnManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState(); 
	    return (NetworkInfo.State.CONNECTED == wifiState);
	}
	
	public static boolean isInternetConnectionAvailable(){
		if(mConnManager == null)
			return false;
		// WiFi is checked first. The mobile lookup is wrapped so that any exception, such as
		// missing mobile network info, gives false.
		if(isLocalWiFiAvailable())
			return true;
		
		NetworkInfo.State mobileNetworkState;
		try{
			mobileNetworkState = mConnManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
		return( NetworkInfo.State.CONNECTED == mobileNetworkState); 
		}
		catch(Exception e){
			return false;
		}
	}

	/**
	 * Returns 1 for WiFi, 2 for another connected network (mobile), 0 for none. Example: WiFi off
	 * and mobile connected gives false for the WiFi check, true for the second check, so 2.
	 */
	public static int getInternetConnectionStatus()
	{
		if(isLocalWiFiAvailable())
			return 1;
		if(isInternetConnectionAvailable())
			return 2;
		
		return 0;
	}

    /**
     * Sets the clipboard on the UI thread, so it returns before the text is actually set.
     */
    public static void copyText(final  String  text){
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(text);
            }
        });
    };
}
