/*
 * Bundles a payload, a remote path and a local target for one download.
 */
package download

data class DownloadRequest(val data: Any?, val remotePath: String, val localAsset: LocalAsset)
