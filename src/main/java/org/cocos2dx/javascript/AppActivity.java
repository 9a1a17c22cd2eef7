package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.DeviceInfo;
import org.cocos2dx.lua.NotchInfo;
import org.cocos2dx.lua.Result;

/**
 * The launcher activity: hands itself to the bridge helpers, then to each SDK class.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Result.init(this);
        DeviceInfo.init(this);
        NotchInfo.init(this);
        for (SDKClass sdk : SDKWrapper.getInstance().getSdkClasses()) {
            sdk.init(this);
            sdk.onCreate(savedInstanceState);
        }
    }
}
