/*
 * Declares the hook a Hilt component implements to inject dependencies into MainActivity.
 */
package com.mirator.galnorio.ui;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
