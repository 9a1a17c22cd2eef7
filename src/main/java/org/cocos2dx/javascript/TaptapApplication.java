/*
 * Runs the base application setup, then obtains the SDKWrapper instance.
 */
package org.cocos2dx.javascript;

public class TaptapApplication extends GameApplication {
  @Override
  public void onCreate() {
    super.onCreate();
    SDKWrapper.getInstance();
  }
}
