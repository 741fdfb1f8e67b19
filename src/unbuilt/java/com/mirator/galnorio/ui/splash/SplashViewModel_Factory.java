/*
 * Builds SplashViewModel for Dagger from two providers, a CipherInitializer and a
 * PreferenceManager. create only stores the providers. Each get call asks both providers for a
 * value and hands them to newInstance, which is the one place here that calls the constructor.
 */
package com.mirator.galnorio.ui.splash;

import ai.prinolix.cipher.CipherInitializer;
import ai.prinolix.photoeditor.core.sharedpreferences.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<CipherInitializer> initializerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public SplashViewModel_Factory(Provider<CipherInitializer> initializerProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.initializerProvider = initializerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public SplashViewModel get() {
    // Both providers are queried on every call, so whether instances are shared depends on how
    // those providers are bound, not on this factory.
    return newInstance(initializerProvider.get(), preferenceManagerProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<CipherInitializer> initializerProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new SplashViewModel_Factory(initializerProvider, preferenceManagerProvider);
  }

  public static SplashViewModel newInstance(CipherInitializer initializer,
      PreferenceManager preferenceManager) {
    return new SplashViewModel(initializer, preferenceManager);
  }
}
