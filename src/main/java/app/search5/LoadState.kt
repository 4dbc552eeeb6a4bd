/*
 * Enumerates three load phases: loading, ready and error.
 */
package app.search5

enum class LoadState {
    LOADING, READY, ERROR,
}
