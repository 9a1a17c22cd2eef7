/*
 * Receives JSON strings from the script side and dispatches them by their methodType. Input that
 * is not valid JSON, or that has no methodType, is logged and dropped.
 */
package org.cocos2dx.lua;

import android.util.Log;

import java.util.List;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.sdk.BaseAction;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKHelper {
	public static void js2java(String data){
		Log.e("SDK js2java recv", data);
		try {
			final JSONObject obj = new JSONObject(data);
			if (!obj.has("methodType")) {
				Log.e("SDK js2java", "methodType is not exit ");
				return;
			}
			int methodType = obj.getInt("methodType");
			getSdkAction().doAction(methodType, obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the first SDKClass registered with SDKWrapper that is a BaseAction. When none is, it
	 * falls back to a new plain BaseAction on each call.
	 */
	public static BaseAction getSdkAction() {

		List<SDKClass> instances = SDKWrapper.getInstance().getSdkClasses();
		for (SDKClass sdk : instances) {
			if (sdk instanceof BaseAction) {
				Log.e("getSdkAction",sdk.getClass().getName());
				return (BaseAction)sdk;
			}
		}
		Log.e("getSdkAction","BaseAction");
		return new BaseAction();
	}
}
