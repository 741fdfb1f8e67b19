/*
 * Supplies an AssetManager to Dagger by pulling a Context from the injected provider on every
 * get() and passing it to ApplicationModule.providesAssetManager. Because the factory holds that
 * provider, create() builds a new factory on each call instead of sharing one.
 */
package com.mirator.galnorio.di.module;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAssetManagerFactory implements Factory<AssetManager> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesAssetManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetManager get() {
    return providesAssetManager(contextProvider.get());
  }

  public static ApplicationModule_ProvidesAssetManagerFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesAssetManagerFactory(contextProvider);
  }

  public static AssetManager providesAssetManager(Context context) {
    // A null result from the module fails here with a NullPointerException and never reaches the
    // injection site.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providesAssetManager(context));
  }
}
