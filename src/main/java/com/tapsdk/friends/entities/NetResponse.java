package com.tapsdk.friends.entities;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The server's answer: {"success":true,"data":[...]} or {"success":false,"code":...,"msg":"..."}.
 */
public class NetResponse {
    private final boolean success;
    private final JSONArray dataArray;
    private final int errorCode;
    private final String message;

    /**
     * dataIsArray: the data of a successful answer is a JSON array.
     */
    public NetResponse(JSONObject json, boolean dataIsArray) {
        success = json.optBoolean("success", false);
        dataArray = dataIsArray ? json.optJSONArray("data") : null;
        errorCode = json.optInt("code");
        message = json.optString("msg");
    }

    public boolean isSuccess() {
        return success;
    }

    public JSONArray getDataArray() {
        return dataArray;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
