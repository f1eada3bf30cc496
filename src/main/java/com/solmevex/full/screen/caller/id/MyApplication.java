/*
 * Application subclass holding a handlerActivity field; onCreate runs only the default startup.
 */
package com.solmevex.full.screen.caller.id;

import android.app.Application;

public class MyApplication  extends Application {
    CallHandlerActivity handlerActivity;
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
