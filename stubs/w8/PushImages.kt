// Package `w8` stands for the Galvenor marketing SDK's push-image handling (its `pushes` package; the SDK is
// not served): ImageFailureHandler is what a push does when its image fails to load, ImageLoader what loads
// the image, and defaultFailureHandler()/defaultImageLoader() the SDK's defaults (app.norrovo's
// GalvenorMessageHandler takes them). No push image is loaded in this stand-in: the interfaces carry no
// members because nothing here calls one.
package w8

interface ImageFailureHandler {
    companion object
}

interface ImageLoader {
    companion object
}

private object DefaultFailureHandler : ImageFailureHandler

private object DefaultImageLoader : ImageLoader

fun ImageFailureHandler.Companion.defaultFailureHandler(): ImageFailureHandler = DefaultFailureHandler

fun ImageLoader.Companion.defaultImageLoader(): ImageLoader = DefaultImageLoader
