/*
 * Sends an already serialized JSON event string, wrapped in AppRequestBody, to the HostConfig base
 * URL through AnalyticsApi; the returned Completable signals only success or failure.
 */
package ru.zenvinex.api_impl.analytics

import app.account.api2.EventService
import net.selberex.HostConfig
import ru.zenvinex.api_impl.tools.AppRequestBody
import io.reactivex.Completable

class AnalyticsDataSourceImpl(
  private val networkService: AnalyticsApi,
  private val urlProvider: HostConfig
) : EventService {

  override fun sendEvent(paramsJsonString: String): Completable =
    networkService.sendZenvinexAnalyticsEvent(
      urlProvider.provideBaseUrl().url,
      AppRequestBody(paramsJsonString)
    )
}
