/*
 * Supplies a CipherInitializer to Dagger from ApplicationModule.providesCipherInitializer, calling
 * the module again on each get(). Whether that yields a fresh object is up to the module. The
 * factory keeps no state and is shared through a lazily built holder singleton.
 */
package com.mirator.galnorio.di.module;

import ai.prinolix.cipher.CipherInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesCipherInitializerFactory implements Factory<CipherInitializer> {
  @Override
  public CipherInitializer get() {
    return providesCipherInitializer();
  }

  public static ApplicationModule_ProvidesCipherInitializerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CipherInitializer providesCipherInitializer() {
    // A null from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providesCipherInitializer());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvidesCipherInitializerFactory INSTANCE = new ApplicationModule_ProvidesCipherInitializerFactory();
  }
}
