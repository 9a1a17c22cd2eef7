package com.tapsdk.friends.dao;

public class FriendResultCache {
    private static final FriendResultCache INSTANCE = new FriendResultCache();

    private FriendResultCache() {
    }

    public static FriendResultCache getInstance() {
        return INSTANCE;
    }
}
