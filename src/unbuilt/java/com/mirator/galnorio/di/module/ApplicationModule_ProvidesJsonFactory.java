/*
 * Supplies the kotlinx.serialization Json instance by calling ApplicationModule.providesJson on
 * each get(), failing with a NullPointerException if the module returns null. The factory keeps no
 * state and is shared through the holder singleton.
 */
package com.mirator.galnorio.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class ApplicationModule_ProvidesJsonFactory implements Factory<Json> {
  @Override
  public Json get() {
    return providesJson();
  }

  public static ApplicationModule_ProvidesJsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Json providesJson() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providesJson());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvidesJsonFactory INSTANCE = new ApplicationModule_ProvidesJsonFactory();
  }
}
