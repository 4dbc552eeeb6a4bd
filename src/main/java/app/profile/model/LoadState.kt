/*
 * Tells whether nothing is loading, a load runs, or a refresh runs.
 */
package app.profile.model

enum class LoadState {
    NONE,
    LOADING,
    REFRESHING
}
