/*
 * Bundles an image failure handler and an image loader, each falling back to a w8 default when
 * omitted.
 */
package app.norrovo

import w8.ImageFailureHandler
import w8.ImageLoader
import w8.defaultFailureHandler
import w8.defaultImageLoader

data class GalvenorMessageHandler(
    val imageFailureHandler: ImageFailureHandler = ImageFailureHandler.defaultFailureHandler(),
    val imageLoader: ImageLoader = ImageLoader.defaultImageLoader()
)
