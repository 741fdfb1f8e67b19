/*
 * Dagger assisted factory that builds a DownloadManager around a caller-supplied listener.
 */
package ai.prinolix.editor.download

import dagger.assisted.AssistedFactory

@AssistedFactory
interface AssistedDownloadManagerFactory<T> {
    fun createDownloadManager(listener: DownloadManager.Listener<T>): DownloadManager<T>
}
