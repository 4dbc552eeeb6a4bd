package app.navigation3

import io.reactivex.Completable

/**
 * AppRouter extends this, so every router exposes a Completable repository.
 */
interface RepositoryProvider {
    val repository: Completable
}
