package com.tapsdk.friends.entities;

import java.util.List;

/**
 * One page of a list; the next page token is null on the last page.
 */
public class FriendResult {
    private final List<TDSFriendInfo> friendList;
    private final String nextPageToken;

    public FriendResult(List<TDSFriendInfo> friendList, String nextPageToken) {
        this.friendList = friendList;
        this.nextPageToken = nextPageToken;
    }

    public List<TDSFriendInfo> getFriendList() {
        return friendList;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
