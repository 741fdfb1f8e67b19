/*
 * An empty Dagger module whose only role is to pull in RepositoryModule's bindings through
 * includes.
 */
package ai.prinolix.editor.home.ui.gallery.di.module;

import dagger.Module;

@Module(
    includes = RepositoryModule.class
)
public final class HiltWrapper_RepositoryModule {
}
