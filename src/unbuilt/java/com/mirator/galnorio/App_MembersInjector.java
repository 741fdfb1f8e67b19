/*
 * Fills the four injectable fields of an App from Dagger providers. injectMembers asks each
 * provider for a value in a fixed order (remote config, cipher initializer, coroutine scope,
 * gallery preferences) and passes each to a static setter that writes the field directly. Those
 * fields must therefore be visible within this package. The static setters can also be called
 * alone to set a single field.
 */
package com.mirator.galnorio;

import ai.prinolix.cipher.CipherInitializer;
import ai.prinolix.editor.home.core.GalleryPreferences;
import ai.prinolix.photoeditor.core.config.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<RemoteConfig> configProvider;

  private final Provider<CipherInitializer> cipherInitializerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<GalleryPreferences> homePreferencesProvider;

  public App_MembersInjector(Provider<RemoteConfig> configProvider,
      Provider<CipherInitializer> cipherInitializerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<GalleryPreferences> homePreferencesProvider) {
    this.configProvider = configProvider;
    this.cipherInitializerProvider = cipherInitializerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.homePreferencesProvider = homePreferencesProvider;
  }

  public static MembersInjector<App> create(Provider<RemoteConfig> configProvider,
      Provider<CipherInitializer> cipherInitializerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<GalleryPreferences> homePreferencesProvider) {
    return new App_MembersInjector(configProvider, cipherInitializerProvider, coroutineScopeProvider, homePreferencesProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Each call asks every provider again, so injecting twice may assign new objects unless the
    // bindings are scoped. A provider that throws leaves the later fields unset.
    injectConfig(instance, configProvider.get());
    injectCipherInitializer(instance, cipherInitializerProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
    injectHomePreferences(instance, homePreferencesProvider.get());
  }

  /**
   * This is a plain field write with no null check, so a null config is stored as given.
   */
  public static void injectConfig(App instance, RemoteConfig config) {
    instance.config = config;
  }

  public static void injectCipherInitializer(App instance, CipherInitializer cipherInitializer) {
    instance.cipherInitializer = cipherInitializer;
  }

  public static void injectCoroutineScope(App instance, CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }

  public static void injectHomePreferences(App instance, GalleryPreferences homePreferences) {
    instance.homePreferences = homePreferences;
  }
}
