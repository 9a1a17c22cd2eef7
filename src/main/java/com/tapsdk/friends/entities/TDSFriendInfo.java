package com.tapsdk.friends.entities;

import org.json.JSONObject;

public class TDSFriendInfo {
    private String id;
    private String name;

    /**
     * A null item gives a friend with null id and name.
     */
    public static TDSFriendInfo parseData(JSONObject json) {
        TDSFriendInfo info = new TDSFriendInfo();
        if (json != null) {
            info.id = json.optString("id");
            info.name = json.optString("name");
        }
        return info;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
