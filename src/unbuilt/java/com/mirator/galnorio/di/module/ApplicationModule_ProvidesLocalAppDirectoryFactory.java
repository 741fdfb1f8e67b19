/*
 * Supplies the String that ApplicationModule.providesLocalAppDirectory derives from a Context,
 * pulling that Context from the injected provider on each get(). The static method returns the
 * same checked value to callers that have no factory instance.
 */
package com.mirator.galnorio.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesLocalAppDirectoryFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesLocalAppDirectoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return providesLocalAppDirectory(contextProvider.get());
  }

  public static ApplicationModule_ProvidesLocalAppDirectoryFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesLocalAppDirectoryFactory(contextProvider);
  }

  public static String providesLocalAppDirectory(Context context) {
    // A null from the module is rejected with a NullPointerException, so an injected String from
    // here is never null.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providesLocalAppDirectory(context));
  }
}
