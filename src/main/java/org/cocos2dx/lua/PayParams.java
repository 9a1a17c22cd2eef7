package org.cocos2dx.lua;

/**
 * Pay data the script sends for TYPE_PAY. This platform reads no field of it.
 */
public class PayParams {
    public static PayParams parseParams(String data) {
        return new PayParams();
    }
}
