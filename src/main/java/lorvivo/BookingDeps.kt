/*
 * Lists the inputs needed to build booking dependencies: host configuration, auth token source and
 * API client factory.
 */
package lorvivo

import app.order.auth.AuthTokenSource
import net.selberex.HostConfig
import network.client.ApiClientFactory

interface BookingDeps {

    fun hostConfig(): HostConfig

    fun authTokenSource(): AuthTokenSource

    fun apiClientFactory(): ApiClientFactory
}
