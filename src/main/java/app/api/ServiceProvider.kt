package app.api

import retrofit2.x_2

interface ServiceProvider {

    /**
     * Read-only for callers; each implementation decides whether every read returns the same
     * instance.
     */
    val service: x_2

}
