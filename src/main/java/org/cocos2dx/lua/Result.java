/*
 * Builds one JSON reply for the script side. put adds fields, setError sets the code, and java2js
 * adds methodType and errorCode and then evaluates sdkHelper.java2js with the JSON on the GL
 * thread. init must store the activity before any java2js call.
 */
package org.cocos2dx.lua;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class Result {

	public static int SUCC = 0;
	public static int ERROR = 3000;
	public static int CANCEL = 2000;
	public static Cocos2dxActivity context;

	/**
	 * Starts at 0, which equals SUCC, so a Result without setError sends no errorMsg.
	 */
	private int code;
	private String errorMsg;
	private JSONObject  data;

	public static void init(Cocos2dxActivity ctx){
		context = ctx;
	}

	public Result() {
		this.data = new JSONObject();
	}
	
	public static Result create() {
		return new Result();
	}

	public Result setError(int code, String msg) {
		this.code = code;
		this.errorMsg = msg;
        return this;
	}

	public Result put(String key, Object value){
		try {
			data.put(key, value);
		} catch (JSONException e) {
			// A rejected pair, such as a NaN double, is logged and dropped, and the chain goes on.
			e.printStackTrace();
		}
		return this;
	}

	public void java2js(int methodType) {
		try {
			data.put("methodType", methodType);
			data.put("errorCode", code);
			// Example: create().put("a", 1).java2js(5) sends a, methodType 5 and errorCode 0, with
			// no errorMsg.
			if (code != SUCC) {
				data.put("errorMsg", errorMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		final String result = data.toString();
		Log.e("SDK", "methodType =============== " + methodType+", result === " + result);

		context.runOnGLThread( new Runnable(){
			public void run(){
			Cocos2dxJavascriptJavaBridge.evalString("sdkHelper.java2js("+result+")");
			}
		});
	}
}
