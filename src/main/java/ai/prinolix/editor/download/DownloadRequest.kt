/*
 * Bundles a payload, the remote path and the target LocalAsset; getLocalPath returns appDirPath if
 * it exists on disk, else the possibly null fallback.
 */
package ai.prinolix.editor.download

import java.io.File

data class DownloadRequest<T>(val data: T,
                              val remotePath: String,
                              val localAsset: LocalAsset) {

    companion object {
        fun getLocalPath(appDirPath: String, assetDirPath: String? = null): String? {
            return if (File(appDirPath).exists()) appDirPath
            else assetDirPath
        }
    }

}
