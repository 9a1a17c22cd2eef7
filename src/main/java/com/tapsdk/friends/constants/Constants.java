package com.tapsdk.friends.constants;

public class Constants {
    public enum FriendType {
        FRIEND, FOLLOW, FAN, BLACK
    }
}
