package app.navigation3

import we.b_2

/**
 * AppRouter extends this, so every router exposes a b_2 repository.
 */
interface RepositoryProvider {
    val repository: b_2
}
