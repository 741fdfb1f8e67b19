/*
 * Hilt bindings for the gallery data layer in the singleton component: the settings feed
 * MediaRepositoryImpl, which in turn backs AlbumRepositoryImpl. No provider is scoped, so each
 * request builds a new instance.
 */
package ai.prinolix.editor.home.ui.gallery.di.module

import ai.prinolix.editor.home.ui.gallery.data.AlbumRepository
import ai.prinolix.editor.home.ui.gallery.data.AlbumRepositoryImpl
import ai.prinolix.editor.home.ui.gallery.data.MediaRepository
import ai.prinolix.editor.home.ui.gallery.data.MediaRepositoryImpl
import ai.prinolix.editor.home.ui.gallery.data.factories.GallerySettings

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
object RepositoryModule {

    /**
     * Receives the application Context, which outlives any single screen.
     */
    @Provides
    fun provideMediaRepository(
        @ApplicationContext context: Context,
        settings: GallerySettings
    ): MediaRepository = MediaRepositoryImpl(context,settings)

    @Provides
    fun provideAlbumRepository(mediaRepository: MediaRepository): AlbumRepository =
        AlbumRepositoryImpl(mediaRepository)

    /**
     * Raises the recents album count from 50 to 99999; every other option keeps its default.
     */
    @Provides
    fun provideGallerySettings(): GallerySettings =
        GallerySettings(
            recentsAlbumMediaCount = 99999
        )
}
