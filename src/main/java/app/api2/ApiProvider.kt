/*
 * Exposes a static factory that builds an ApiService by handing the given b_2 and HostConfig to
 * ApiServiceProvider.
 */
package app.api2

import api.ApiService
import net.selberex.HostConfig
import network.client.b_2
import unnamed.ApiServiceProvider

interface ApiProvider {
  companion object {
    @JvmStatic
    fun createService(retrofit: b_2, urlProvider: HostConfig): ApiService {
      return ApiServiceProvider.provideApi(retrofit, urlProvider)
    }
  }
}
