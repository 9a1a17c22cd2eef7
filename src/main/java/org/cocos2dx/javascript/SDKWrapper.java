package org.cocos2dx.javascript;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.platform.TaptapSDKProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds this build's SDK classes, created once with the singleton.
 */
public class SDKWrapper {
    private static SDKWrapper instance;

    private final List<SDKClass> sdkClasses = new ArrayList<>();

    private SDKWrapper() {
        sdkClasses.add(new TaptapSDKProxy());
    }

    public static synchronized SDKWrapper getInstance() {
        if (instance == null) {
            instance = new SDKWrapper();
        }
        return instance;
    }

    public List<SDKClass> getSdkClasses() {
        return sdkClasses;
    }
}
