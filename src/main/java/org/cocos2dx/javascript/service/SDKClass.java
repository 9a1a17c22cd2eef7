package org.cocos2dx.javascript.service;

import android.content.Context;
import android.os.Bundle;

/**
 * Base of the SDK classes that SDKWrapper holds. The activity hands each one itself through init,
 * then its onCreate; these hooks do nothing themselves.
 */
public class SDKClass {
    public void init(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
