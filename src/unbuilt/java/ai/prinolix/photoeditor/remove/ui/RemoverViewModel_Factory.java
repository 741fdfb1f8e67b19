/*
 * Builds RemoverViewModel instances for dependency injection. It holds one provider per
 * constructor dependency, twelve in all. Each get call pulls a value from every provider and
 * passes them, in constructor order, to newInstance. create wraps a set of providers, and
 * newInstance serves callers that already hold the resolved values. One dependency,
 * AssistedCapabilityFactory, lets the view model build CapabilityFactory objects later with its
 * own RenderOperationListener.
 */
package ai.prinolix.photoeditor.remove.ui;

import ai.prinolix.editor.download.inference.services.InferenceAPI;
import ai.prinolix.editor.framework.model.drawerase.DrawEraseEvent;
import ai.prinolix.editor.framework.session.EditingSession;
import ai.prinolix.editor.framework.utils.GLRenderOperationInteractor;
import ai.prinolix.photoeditor.core.config.RemoteConfig;
import ai.prinolix.photoeditor.core.sharedpreferences.PreferenceManager;
import ai.prinolix.photoeditor.glengine.resource.BitmapResourceFactory;
import ai.prinolix.photoeditor.preferences.PurchasePreferences;
import ai.prinolix.photoeditor.remove.glengine.factory.AssistedCapabilityFactory;
import ai.prinolix.photoeditor.remove.hints.RemoverHintsRepository;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
public final class RemoverViewModel_Factory implements Factory<RemoverViewModel> {
  private final Provider<EditingSession> editingSessionProvider;

  /**
   * Yields the assisted factory rather than a CapabilityFactory, because a CapabilityFactory needs
   * a RenderOperationListener that only exists at run time.
   */
  private final Provider<AssistedCapabilityFactory> assistedCapabilityFactoryProvider;

  /**
   * Holds the boxed phone RAM value; it is unboxed to int when passed to newInstance.
   */
  private final Provider<Integer> phoneRamProvider;

  private final Provider<RemoverHintsRepository> hintsRepositoryProvider;

  private final Provider<BitmapResourceFactory> bitmapResourceFactoryProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<InferenceAPI> inferenceAPIProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<PurchasePreferences> purchasePreferencesProvider;

  /**
   * Supplies the app file directory as a plain String; nothing in the type separates it from other
   * injected strings.
   */
  private final Provider<String> appFileDirProvider;

  private final Provider<GLRenderOperationInteractor> glRenderOperationInteractorProvider;

  /**
   * The last constructor argument; the order of these fields matches the RemoverViewModel
   * constructor, which newInstance relies on.
   */
  private final Provider<DrawEraseEvent> drawEraseEventProvider;

  public RemoverViewModel_Factory(Provider<EditingSession> editingSessionProvider,
      Provider<AssistedCapabilityFactory> assistedCapabilityFactoryProvider,
      Provider<Integer> phoneRamProvider, Provider<RemoverHintsRepository> hintsRepositoryProvider,
      Provider<BitmapResourceFactory> bitmapResourceFactoryProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<InferenceAPI> inferenceAPIProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<PurchasePreferences> purchasePreferencesProvider,
      Provider<String> appFileDirProvider,
      Provider<GLRenderOperationInteractor> glRenderOperationInteractorProvider,
      Provider<DrawEraseEvent> drawEraseEventProvider) {
    this.editingSessionProvider = editingSessionProvider;
    this.assistedCapabilityFactoryProvider = assistedCapabilityFactoryProvider;
    this.phoneRamProvider = phoneRamProvider;
    this.hintsRepositoryProvider = hintsRepositoryProvider;
    this.bitmapResourceFactoryProvider = bitmapResourceFactoryProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.inferenceAPIProvider = inferenceAPIProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.purchasePreferencesProvider = purchasePreferencesProvider;
    this.appFileDirProvider = appFileDirProvider;
    this.glRenderOperationInteractorProvider = glRenderOperationInteractorProvider;
    this.drawEraseEventProvider = drawEraseEventProvider;
  }

  @Override
  public RemoverViewModel get() {
    // Every call builds a new view model and asks each provider once, so whether dependencies are
    // shared depends on how each provider is scoped. A null from phoneRamProvider throws
    // NullPointerException on unboxing.
    return newInstance(editingSessionProvider.get(), assistedCapabilityFactoryProvider.get(), phoneRamProvider.get(), hintsRepositoryProvider.get(), bitmapResourceFactoryProvider.get(), preferenceManagerProvider.get(), inferenceAPIProvider.get(), remoteConfigProvider.get(), purchasePreferencesProvider.get(), appFileDirProvider.get(), glRenderOperationInteractorProvider.get(), drawEraseEventProvider.get());
  }

  /**
   * Static entry that keeps the providers unresolved until get is called.
   */
  public static RemoverViewModel_Factory create(
      Provider<EditingSession> editingSessionProvider,
      Provider<AssistedCapabilityFactory> assistedCapabilityFactoryProvider,
      Provider<Integer> phoneRamProvider,
      Provider<RemoverHintsRepository> hintsRepositoryProvider,
      Provider<BitmapResourceFactory> bitmapResourceFactoryProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<InferenceAPI> inferenceAPIProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<PurchasePreferences> purchasePreferencesProvider,
      Provider<String> appFileDirProvider,
      Provider<GLRenderOperationInteractor> glRenderOperationInteractorProvider,
      Provider<DrawEraseEvent> drawEraseEventProvider) {
    return new RemoverViewModel_Factory(editingSessionProvider, assistedCapabilityFactoryProvider, phoneRamProvider, hintsRepositoryProvider, bitmapResourceFactoryProvider, preferenceManagerProvider, inferenceAPIProvider, remoteConfigProvider, purchasePreferencesProvider, appFileDirProvider, glRenderOperationInteractorProvider, drawEraseEventProvider);
  }

  /**
   * Arguments map one to one onto the RemoverViewModel constructor; changing that constructor
   * means changing this list and the provider fields in the same order.
   */
  public static RemoverViewModel newInstance(EditingSession editingSession,
      AssistedCapabilityFactory assistedCapabilityFactory, int phoneRam,
      RemoverHintsRepository hintsRepository, BitmapResourceFactory bitmapResourceFactory,
      PreferenceManager preferenceManager, InferenceAPI inferenceAPI, RemoteConfig remoteConfig,
      PurchasePreferences purchasePreferences, String appFileDir,
      GLRenderOperationInteractor glRenderOperationInteractor, DrawEraseEvent drawEraseEvent) {
    return new RemoverViewModel(editingSession, assistedCapabilityFactory, phoneRam, hintsRepository, bitmapResourceFactory, preferenceManager, inferenceAPI, remoteConfig, purchasePreferences, appFileDir, glRenderOperationInteractor, drawEraseEvent);
  }
}
