/*
 * Builds a CapabilityFactory from two injected values, the application Context and an Integer
 * phone RAM figure, plus a RenderOperationListener supplied per call. That per-call argument comes
 * in through AssistedCapabilityFactory_Impl.
 */
package ai.prinolix.photoeditor.remove.glengine.factory;

import ai.prinolix.photoeditor.glengine.interfaces.RenderOperationListener;

import android.content.Context;

import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
public final class CapabilityFactory_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<Integer> phoneRamProvider;

  public CapabilityFactory_Factory(Provider<Context> contextProvider,
      Provider<Integer> phoneRamProvider) {
    this.contextProvider = contextProvider;
    this.phoneRamProvider = phoneRamProvider;
  }

  /**
   * The context and RAM value are taken from their providers on each call, while the listener
   * comes only from the caller.
   */
  public CapabilityFactory get(RenderOperationListener renderOperationListener) {
    return newInstance(contextProvider.get(), phoneRamProvider.get(), renderOperationListener);
  }

  public static CapabilityFactory_Factory create(Provider<Context> contextProvider,
      Provider<Integer> phoneRamProvider) {
    return new CapabilityFactory_Factory(contextProvider, phoneRamProvider);
  }

  /**
   * phoneRam is a primitive int here, so a null Integer from the provider fails with
   * NullPointerException while unboxing in get.
   */
  public static CapabilityFactory newInstance(Context context, int phoneRam,
      RenderOperationListener renderOperationListener) {
    return new CapabilityFactory(context, phoneRam, renderOperationListener);
  }
}
