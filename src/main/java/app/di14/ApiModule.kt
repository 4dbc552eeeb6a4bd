/*
 * Exposes the ApiClient that other modules depend on.
 */
package app.di14

import app.api.ApiClient

interface ApiModule {

    val apiClient: ApiClient
}
