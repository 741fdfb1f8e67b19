/*
 * Declares the hook a Hilt component implements to inject dependencies into SplashFragment.
 */
package com.mirator.galnorio.ui.splash;

public interface SplashFragment_GeneratedInjector {
    void injectSplashFragment(SplashFragment splashFragment);
}
