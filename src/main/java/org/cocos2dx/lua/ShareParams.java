package org.cocos2dx.lua;

/**
 * Share data the script sends for TYPE_SHARE. This platform reads no field of it.
 */
public class ShareParams {
    public static ShareParams parseParams(String data) {
        return new ShareParams();
    }
}
