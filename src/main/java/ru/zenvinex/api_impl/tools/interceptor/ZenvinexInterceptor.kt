/*
 * Adds common headers to each request: an origin built from the current brand URL, the app user
 * agent, and a device_uuid header filled from environment.osVersion when that value is not blank.
 */
package ru.zenvinex.api_impl.tools.interceptor

import appinfo.AppInfo
import brand.GetBrandUseCase
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ZenvinexInterceptor(
    private val environment: AppInfo,
    private val getBrandUseCase: GetBrandUseCase
) : Interceptor {

    private fun addDeviceUuIdHeader(builder: Request.Builder, deviceUuid: String) {
        builder.addHeader(HEADER_DEVICE_UUID, deviceUuid)
    }

    private fun getBrand() = getBrandUseCase().url

    private fun getDomain() = "https://www.${getBrand()}"

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so headers the request already has under these names are kept
        // alongside the new ones.
        val builder = chain.request().newBuilder().apply {
            val requestUrl = chain.request().url.toUrl().toString()
            addHeader(HEADER_ORIGIN, getDomain())
            addHeader(HEADER_USER_AGENT, environment.userAgent)
        }
        if (environment.osVersion.isNotBlank()) addDeviceUuIdHeader(builder, environment.osVersion)
        return chain.proceed(builder.build())
    }

}

private const val HEADER_DEVICE_UUID = "device_uuid"

private const val HEADER_USER_AGENT = "User-Agent"

private const val HEADER_ORIGIN = "origin"
