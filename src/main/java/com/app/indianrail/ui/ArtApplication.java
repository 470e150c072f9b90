/*
 * Application subclass that, at process start, sets up the Controller's shared maps and then its
 * singleton, and ends the process if either step throws.
 */
package com.app.indianrail.ui;

import android.app.Application;

public class ArtApplication extends Application {

    Controller controller;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // This must run before getController, because installRuntime fills the maps only while
            // no Controller exists.
            Controller.installRuntime(this);
            controller = Controller.getController();
            System.out.println("ArtApplication INITIALIZED");
        } catch (Exception e) {
            System.out.println("ArtApplication.onCreate: " + e);
            System.exit(0);
        }
    }
}
