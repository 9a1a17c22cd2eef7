package org.cocos2dx.javascript;

import android.app.Application;

public class GameApplication extends Application {
}
