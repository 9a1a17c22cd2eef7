/*
 * Reads the "custom" integer of a JSON login request as the login type, with -1 meaning none was
 * given.
 */
package org.cocos2dx.lua;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginParams {
    public final static int QQ = 2;
    public final static int WX = 1;

    public int getLoginType() {
        return loginType;
    }

    /**
     * Static, so every instance shares it. parseParams overwrites it, and getLoginType and isEmpty
     * read the latest value.
     */
    public static int loginType = -1;

    public LoginParams() {
    }

    public boolean isEmpty() {
        return loginType == -1;
    }

    public static LoginParams parseParams(String data) {
        LoginParams info = new LoginParams();

        try {
            JSONObject jsonObj = new JSONObject(data);
            if (jsonObj.has("custom")) {
                loginType = jsonObj.getInt("custom");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }
}
