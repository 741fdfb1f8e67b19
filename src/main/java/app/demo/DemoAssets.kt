package app.demo

/**
 * Where the gallery's demo images are described and kept: the bundled list of demo images, the
 * asset folder of their thumbnails, and the remote folder the full images download from (relative
 * to the download client's base address).
 */
object DemoAssets {
    val imagesFileName: Lazy<String> = lazy { "demo/demo_images.json" }
    val thumbnailsPath: Lazy<String> = lazy { "demo/thumbnails" }
    val imageBaseUrl: Lazy<String> = lazy { "demo/images/" }
}
