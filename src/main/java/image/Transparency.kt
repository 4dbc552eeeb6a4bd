/*
 * Values a CanvasTransformation reports for its resulting canvas's transparency.
 */
package image

enum class Transparency {
    UNCHANGED,
    TRANSLUCENT,
    OPAQUE
}
