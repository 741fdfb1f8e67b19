/*
 * Creates TutorialViewModel instances for Dagger from providers of a repository and a mapper.
 * create wraps the two providers in a factory, get asks each provider for a value on every call,
 * and newInstance is the one place the ViewModel constructor runs.
 */
package ai.prinolix.tutorial.ui;

import ai.prinolix.tutorial.data.mapper.TutorialDataMapper;
import ai.prinolix.tutorial.data.repository.TutorialDataRepository;
import app.tutorial.TutorialViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialViewModel_Factory implements Factory<TutorialViewModel> {
  private final Provider<TutorialDataRepository> tutorialDataRepositoryProvider;

  private final Provider<TutorialDataMapper> tutorialDataMapperProvider;

  public TutorialViewModel_Factory(
      Provider<TutorialDataRepository> tutorialDataRepositoryProvider,
      Provider<TutorialDataMapper> tutorialDataMapperProvider) {
    this.tutorialDataRepositoryProvider = tutorialDataRepositoryProvider;
    this.tutorialDataMapperProvider = tutorialDataMapperProvider;
  }

  @Override
  public TutorialViewModel get() {
    // The providers are read here rather than in the constructor, so dependencies resolve only
    // when a ViewModel is requested. The repository is fetched before the mapper.
    return newInstance(tutorialDataRepositoryProvider.get(), tutorialDataMapperProvider.get());
  }

  public static TutorialViewModel_Factory create(
      Provider<TutorialDataRepository> tutorialDataRepositoryProvider,
      Provider<TutorialDataMapper> tutorialDataMapperProvider) {
    return new TutorialViewModel_Factory(tutorialDataRepositoryProvider, tutorialDataMapperProvider);
  }

  public static TutorialViewModel newInstance(TutorialDataRepository tutorialDataRepository,
      TutorialDataMapper tutorialDataMapper) {
    return new TutorialViewModel(tutorialDataRepository, tutorialDataMapper);
  }
}
