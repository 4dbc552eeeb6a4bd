/*
 * Exposes a configured Retrofit instance through a single read-only property.
 */
package app.api

import retrofit2.Retrofit

interface ServiceProvider {

    val service: Retrofit

}
